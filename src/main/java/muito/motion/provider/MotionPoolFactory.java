/*
 * Builds a MotionProviderPool from an array of providers in array order; a provider that appears
 * twice is kept once, because the pool skips a provider it already holds.
 */
package muito.motion.provider;

import muito.motion.MotionProvider;

/**
 * Creates a pool with {@link muito.motion.MotionProvider}s
 */
public class MotionPoolFactory {

	public static MotionProviderPool  createMotionPool(final MotionProvider[] providers){
		final MotionProviderPool mp = new MotionProviderPool();
		for(int i=0;i< providers.length;i++){
			mp.addMotionProvider(providers[i]);
		}
		return mp;
	}
}
