/*
 * Turns TUIO cursor messages from a TuioClient into motions. A cursor's add message registers a
 * motion without notifying anyone. Its first update announces the motion as new, and later updates
 * are reported as updates. Its remove message completes the motion. Object messages and refreshes
 * are ignored.
 */
package muito.motion.provider;

import muito.connector.tuio.TuioClient;
import muito.connector.tuio.TuioListener;
import muito.motion.Motion;
import muito.motion.MotionEvent;
import muito.motion.MotionProvider;
import muito.motion.Settings;

public class TUIOMotionProvider extends MotionProvider implements TuioListener {

	private int port;

	private TuioClient client;

	public TUIOMotionProvider() {
		// 3333 is the usual TUIO port over UDP.
		this.port = 3333; // default port
		this.client = new TuioClient(this.port);
		// The client connects before this provider registers as its listener.
		client.connect();
		System.out.println("TUIO Provider connected ...");
		client.addTuioListener(this);
	}

	public TUIOMotionProvider(final int port) {
		this.port = port;
		this.client = new TuioClient(port);
		client.connect();
		client.addTuioListener(this);
	}

	/*
	 * (non-Javadoc)
	 * @see muito.connector.tuio.TuioListener#addTuioCur(long)
	 */
	public void addTuioCur(final long id) {
		final long cId = Settings.getInstance().getIdMapper().toInternalId(id);
		final Motion c = new Motion(cId, this);
		// Listeners are not told here; they first hear of the motion when its first position
		// arrives.
		this.addMotion(c);
	}
	
	/*
	 * (non-Javadoc)
	 * @see muito.connector.tuio.TuioListener#removeTuioCur(long)
	 */
	public void removeTuioCur(final long id) {
		final long cId = Settings.getInstance().getIdMapper().toInternalId(id);
		// The motion is fetched before it is removed so that listeners still receive it in the
		// completion event.
		final Motion c = this.getMotion(cId);
		this.removeMotion(cId);
		this.fireProvidedMotionCompleted(c);
	}
	
	/*
	 * (non-Javadoc)
	 * @see muito.connector.tuio.TuioListener#updateTuioCur(long,
	 *      float, float, float, float, float)
	 */
	public void updateTuioCur(final long id, final float xpos, final float ypos,
			final float xspeed, final float yspeed, final float maccel) {
		final long cId = Settings.getInstance().getIdMapper().toInternalId(id);
		final MotionEvent me = new MotionEvent(this.getMotion(cId),xpos, ypos);
		// Positions come in as floats from TUIO and pass through the filter chain before
		// updateMotion stores them.
		this.getFilterChain().applayFilterChain(me);

		final Motion c = this.getMotion(cId);
		this.updateMotion(me);

		// the first event of a motion announces the new motion
		if (c.getEventCount() == 1) {
			this.fireNewMotionProvided(c);
		} else {
			this.fireProvidedMotionUpdated(c, me);
		}
	}

	public void updateTuioObj(final long sessionId, final int classId, final float xpos,
			final float ypos, final float angle, final float xspeed, final float yspeed,
			final float rspeed, final float maccel, final float raccel) {

	}

	public void removeTuioObj(final long sessionId, final int classId) {
	}

	public void addTuioObj(final long sessionId, final int classId) {
	}

	public void refresh() {
	}
}
