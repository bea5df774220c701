/*
 * Groups several motion providers so that callers can read every active motion, or its last
 * position, from all of them at once. All methods synchronize on the pool, so adding or removing
 * providers does not interleave with the loops that read them. Listeners are passed through to
 * each provider that is held when the call is made.
 */
package muito.motion.provider;

import java.util.ArrayList;

import muito.motion.Motion;
import muito.motion.MotionProvider;
import muito.motion.MotionProviderListener;
import muito.motion.Position;

/**
 * Stores a pool with {@link muito.motion.MotionProvider}s
 */
public class MotionProviderPool {

	/**
	 * A raw list that holds each provider at most once, in the order in which they were added.
	 */
	private ArrayList motionProviders;

	public MotionProviderPool() {
		this.motionProviders = new ArrayList();
	}

	protected synchronized void addMotionProvider(final MotionProvider mp) {
		// contains compares with equals, so a provider that equals one already held is not added
		// again.
		if ( ! this.motionProviders.contains(mp) ){
			this.motionProviders.add(mp);
		}
	}

	protected synchronized void removeMotionProvider(final MotionProvider mp) {
		this.motionProviders.remove(mp);
	}

	/**
	 * Flattens the current motions of all providers into one array, first by provider order and
	 * then by each provider's own order; it returns an empty array when there are no providers.
	 */
	public synchronized Motion[] getMotions() {
		final ArrayList motions = new ArrayList();
		for (int i = 0; i < this.motionProviders.size(); i++) {
			final MotionProvider current = (MotionProvider) this.motionProviders
					.get(i);
			final Motion[] tmpMotions = current.getMotions();
			for (int j = 0; j < tmpMotions.length; j++) {
				motions.add(tmpMotions[j]);
			}
		}
		return (Motion[]) motions.toArray(new Motion[motions.size()]);
	}

	/**
	 * The result lines up index for index with the array from getMotions taken at the same moment.
	 */
	public synchronized Position[] getCurrentPositions() {
		final Motion[] motions = this.getMotions();
		final Position[] positions = new Position[motions.length];
		for (int i = 0; i < motions.length; i++)
			positions[i] = motions[i].getLastPosition();
		return positions;
	}

	/**
	 * Only providers held now get the listener; a provider added later does not get it.
	 */
	public synchronized void addMotionProviderListener(MotionProviderListener mpl){
		for(int i=0;i<this.motionProviders.size();i++)
			((MotionProvider) this.motionProviders.get(i)).addListener(mpl);
	}
	
	/**
	 * @param mpl {@link MotionProviderListener}
	 */
	public synchronized void removeMotionProviderListener(MotionProviderListener mpl){
		for(int i=0;i<this.motionProviders.size();i++)
			((MotionProvider) this.motionProviders.get(i)).removeListener(mpl);
	}
}
