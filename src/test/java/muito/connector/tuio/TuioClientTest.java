/*
 * Tests drive TUIO input by sending OSC messages over loopback UDP to a port found free just
 * before each test. They check two kinds of output: the raw client's callbacks, printed as text by
 * a dump listener, and the motions a TUIO motion provider reports to a recording listener.
 * Delivery happens on another thread, so each check polls with a time limit instead of reading the
 * result at once.
 */
package muito.connector.tuio;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.Test;

import com.illposed.osc.OSCMessage;
import com.illposed.osc.transport.udp.OSCPortOut;

import muito.demo.TuioDump;
import muito.motion.MotionEvent;
import muito.motion.MotionFilter;
import muito.motion.Position;
import muito.motion.RecordingListener;
import muito.motion.provider.TUIOMotionProvider;

public class TuioClientTest
{
	private static void send(int port, String address, Object[] args) throws Exception
	{
		// A new output port is opened for each message and closed after it, so each call sends one
		// datagram to the loopback address.
		OSCPortOut out = new OSCPortOut(InetAddress.getLoopbackAddress(), port);
		out.send(new OSCMessage(address, Arrays.asList(args)));
		out.close();
	}

	private static void setCursor(int port, int session, float x, float y) throws Exception
	{
		// The arguments are "set", the session id, x, y and three further floats, so repeated
		// calls with one session id update the same cursor.
		send(port, "/tuio/2Dcur", new Object[] { "set", new Integer(session), new Float(x), new Float(y),
				new Float(0.3f), new Float(0.4f), new Float(0.5f) });
	}

	@Test
	public void dumpsCursorsAndObjects() throws Exception
	{
		int port = RecordingListener.freePort();
		TuioClient client = new TuioClient(port);
		client.addTuioListener(new TuioDump()
		{
			public void refresh()
			{
				System.out.println("refresh");
			}
		});
		client.connect();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Standard output is redirected only after connect, so the buffer holds just the callbacks
		// for the messages below; autoflush makes each println visible to the polling loop.
		System.setOut(new PrintStream(output, true));
		try
		{
			setCursor(port, 1, 0.2f, 0.3f);
			setCursor(port, 1, 0.25f, 0.5f);
			// "alive" with session 1 keeps the cursor, "fseq" closes the frame and shows up as
			// "refresh", and the empty "alive" then removes cursor 1.
			send(port, "/tuio/2Dcur", new Object[] { "alive", new Integer(1) });
			send(port, "/tuio/2Dcur", new Object[] { "fseq", new Integer(1) });
			send(port, "/tuio/2Dcur", new Object[] { "alive" });
			// The object is set with session 5 and class id 12, which the dump prints as "12 (5)";
			// the empty "alive" after it removes the object.
			send(port, "/tuio/2Dobj", new Object[] { "set", new Integer(5), new Integer(12), new Float(0.1f),
					new Float(0.2f), new Float(1.5f), new Float(0), new Float(0), new Float(0.7f), new Float(0),
					new Float(0) });
			send(port, "/tuio/2Dobj", new Object[] { "alive" });
			// Polls every 50 ms for at most 100 rounds, about five seconds, and stops once the
			// last expected line has arrived.
			for (int i = 0; i < 100 && !output.toString().contains("remove object"); i++)
				Thread.sleep(50);
		}
		finally
		{
			// Restoring in finally keeps a failed send from leaving standard output redirected for
			// later tests.
			System.setOut(stdout);
		}
		// The whole text is compared, so any extra, missing or reordered callback fails the test.
		assertEquals("add cursor 1\n" + "cursor 1 0.2 0.3 0.5 0.5\n" + "cursor 1 0.25 0.5 0.5 0.5\n" + "refresh\n"
				+ "remove cursor 1\n" + "add object 12 (5)\n" + "object 12 (5) 0.1 0.2 1.5 0.0 0.7 0.0 0.0\n"
				+ "remove object 12 (5)\n", output.toString());
	}

	@Test
	public void cursorBecomesMotion() throws Exception
	{
		int port = RecordingListener.freePort();
		TUIOMotionProvider provider = new TUIOMotionProvider(port);
		RecordingListener listener = new RecordingListener();
		provider.addListener(listener);
		// Two "set" messages for session 2 form one motion: the first gives "new" and the second
		// "updated"; the empty "alive" completes it with 2 events.
		setCursor(port, 2, 0.2f, 0.3f);
		setCursor(port, 2, 0.4f, 0.6f);
		send(port, "/tuio/2Dcur", new Object[] { "alive" });
		assertEquals(Arrays.asList(new String[] { "new 0.200 0.300 1.00", "updated 0.400 0.600 1.00",
				"completed 2 events" }), listener.waitFor(3));
		// Once completed, the motion is no longer held by the provider.
		assertEquals(0, provider.getMotions().length);
	}

	@Test
	public void filterRunsOnTuioEvents() throws Exception
	{
		int port = RecordingListener.freePort();
		TUIOMotionProvider provider = new TUIOMotionProvider(port);
		provider.addMotionFilter(new MotionFilter()
		{
			public void applyFilter(MotionEvent me)
			{
				// The filter mirrors x, so the cursor at 0.2 is reported as 1 - 0.2 = 0.8, which
				// shows that filters run before listeners are told.
				me.modifiy(new Position(1 - me.getXRel(), me.getYRel()));
			}
		});
		RecordingListener listener = new RecordingListener();
		provider.addListener(listener);
		setCursor(port, 3, 0.2f, 0.3f);
		assertEquals(Arrays.asList(new String[] { "new 0.800 0.300 1.00" }), listener.waitFor(1));
	}
}
