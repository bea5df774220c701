/*
 * Feeds synthetic mouse events to the shared mouse provider through a Swing panel. Press, drag and
 * release must become one motion reported as new, updated and completed, and presses with a click
 * count of 2 must start nothing.
 */
package muito.motion.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JPanel;

import org.junit.Test;

import muito.motion.Motion;
import muito.motion.RecordingListener;

public class MouseMotionProviderTest
{
	@Test
	public void dragBecomesMotion()
	{
		// The provider comes from getInstance rather than a constructor, and is registered below
		// as both mouse listener and mouse motion listener of the panel.
		MouseMotionProvider mc = MouseMotionProvider.getInstance();
		RecordingListener listener = new RecordingListener();
		mc.addListener(listener);
		JPanel panel = new JPanel();
		panel.addMouseListener(mc);
		panel.addMouseMotionListener(mc);

		// Settings' screen is 1280x1024: pixel 1279 is x 1.0, pixel 1023 is y 1.0
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 0, 1023, 1, false));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, 1279, 0, 1, false));
		// The motion is read while still in progress, because the release below takes it out of
		// the provider.
		Motion motion = mc.getMotions()[0];
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, 1279, 0, 1, false));

		assertEquals(Arrays.asList(new String[] { "new 0.000 1.000 1.00", "updated 1.000 0.000 1.00",
				"completed 2 events" }), listener.calls);
		// Events keep a link back to the motion they belong to.
		assertSame(motion, motion.getFirstEvent().getMotion());
		assertEquals(0, mc.getMotions().length);

		// the second press of a double-click starts no motion
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 2, false));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, 20, 20, 2, false));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, 20, 20, 2, false));
		// The calls stay at 3, so the double-click press, drag and release reported nothing.
		assertEquals(3, listener.calls.size());
	}
}
