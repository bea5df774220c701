package muito.motion;

import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test helper: records what a MotionProvider tells its listeners, with the
 * relative position and pressure of the event.
 */
public class RecordingListener implements MotionProviderListener
{
	/**
	 * Providers add calls from their own threads while the test thread reads them, so the list is
	 * synchronized.
	 */
	public List calls = Collections.synchronizedList(new ArrayList());

	public void newMotionProvided(Motion c)
	{
		calls.add("new " + describe(c.getLastEvent()));
	}

	public void providedMotionUpdated(Motion c, MotionEvent ce)
	{
		calls.add("updated " + describe(ce));
	}

	public void providedMotionCompleted(Motion c)
	{
		calls.add("completed " + c.getEventCount() + " events");
	}

	private static String describe(MotionEvent me)
	{
		return String.format("%.3f %.3f %.2f", new Object[] { new Double(me.getXRel()), new Double(me.getYRel()),
				new Double(me.getPressure()) });
	}

	/** Waits up to five seconds for a number of calls, then returns them. */
	public List waitFor(int count) throws InterruptedException
	{
		// The live list is returned even if it is shorter than count after the timeout, so the
		// assertion then shows what did arrive.
		for (int i = 0; i < 100 && calls.size() < count; i++)
			Thread.sleep(50);
		return calls;
	}

	/**
	 * Port 0 lets the system pick an unused UDP port. It is closed again so the code under test
	 * can bind to it.
	 */
	public static int freePort() throws Exception
	{
		DatagramSocket socket = new DatagramSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}
}
