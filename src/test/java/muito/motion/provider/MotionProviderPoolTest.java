/*
 * Checks that a pool built from two providers gathers the motions of both and forwards their
 * listener calls, and that removing the listener stops the calls.
 */
package muito.motion.provider;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import muito.motion.Motion;
import muito.motion.MotionEvent;
import muito.motion.MotionProvider;
import muito.motion.RecordingListener;

public class MotionProviderPoolTest
{
	/**
	 * Starts a motion with one event on demand. The motion is registered before listeners are
	 * fired, so the provider already holds it when they hear of it.
	 */
	static class StartingProvider extends MotionProvider
	{
		void start(long id, double x, double y)
		{
			Motion m = new Motion(id, this);
			m.addEvent(new MotionEvent(m, x, y));
			addMotion(m);
			fireNewMotionProvided(m);
		}
	}

	@Test
	public void poolJoinsProviders()
	{
		StartingProvider first = new StartingProvider();
		StartingProvider second = new StartingProvider();
		MotionProviderPool pool = MotionPoolFactory.createMotionPool(new MotionProvider[] { first, second });
		RecordingListener listener = new RecordingListener();
		pool.addMotionProviderListener(listener);

		first.start(101, 0.1, 0.2);
		second.start(102, 0.3, 0.4);
		// The pool sees one motion from each provider, and the calls arrive in the order the
		// motions started.
		assertEquals(2, pool.getMotions().length);
		assertEquals(2, pool.getCurrentPositions().length);
		assertEquals(Arrays.asList(new String[] { "new 0.100 0.200 1.00", "new 0.300 0.400 1.00" }), listener.calls);

		pool.removeMotionProviderListener(listener);
		first.start(103, 0.5, 0.5);
		second.start(104, 0.5, 0.5);
		// After the listener is removed, the calls stay at the two recorded before.
		assertEquals(2, listener.calls.size());
	}
}
