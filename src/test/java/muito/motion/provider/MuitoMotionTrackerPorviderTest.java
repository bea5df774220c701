/*
 * Runs the project's UDP server on a free port, with the tracker provider connected to it as a
 * client on localhost. The first test sends text messages made of key:value pairs split by
 * semicolons. The second checks that sending to all clients goes on while another thread keeps
 * connecting new clients.
 */
package muito.motion.provider;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.Test;

import muito.motion.RecordingListener;
import muito.motion.provider.muito.PackageSizeUtil;
import muito.motion.provider.muito.UDPServer;

public class MuitoMotionTrackerPorviderTest
{
	@Test
	public void trackerMessagesBecomeMotion() throws Exception
	{
		int port = RecordingListener.freePort();
		UDPServer server = new UDPServer(port);
		server.connect();
		MuitoMotionTrackerPorvider provider = new MuitoMotionTrackerPorvider("localhost", port);
		RecordingListener listener = new RecordingListener();
		provider.addListener(listener);
		Thread.sleep(500); // the client's connect reaches the server

		// Id 41 starts and is updated once, then finished with 2 events; the update for id 42,
		// which never started, produces no call.
		server.sendToAll("msg:started;time:1;id:41;xRel:0.2;yRel:0.3;pressure:0.8");
		server.sendToAll("msg:update;time:2;id:42;xRel:0.9;yRel:0.9;pressure:1.0");
		server.sendToAll("msg:update;time:3;id:41;xRel:0.4;yRel:0.5;pressure:0.6");
		server.sendToAll("msg:finished;id:41");
		assertEquals(Arrays.asList(new String[] { "new 0.200 0.300 0.80", "updated 0.400 0.500 0.60",
				"completed 2 events" }), listener.waitFor(3));
	}

	@Test
	public void broadcastGoesOnWhileClientsConnect() throws Exception
	{
		final int port = RecordingListener.freePort();
		UDPServer server = new UDPServer(port);
		server.connect();
		new Thread() {
			public void run()
			{
				// Each connect goes from a new socket, so the server sees up to 200 different
				// client addresses while it broadcasts.
				byte[] connect = PackageSizeUtil.toBytes("connect");
				try
				{
					for (int i = 0; i < 200; i++)
						new DatagramSocket().send(new DatagramPacket(connect, connect.length, new InetSocketAddress("localhost", port)));
				}
				catch (IOException e)
				{
				}
			}
		}.start();
		// Broadcasts for one second; the test passes as long as sendToAll throws nothing while
		// clients keep connecting.
		for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end;)
			server.sendToAll("msg:finished;id:1");
	}
}
