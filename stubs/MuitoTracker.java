/*
 * Stand-in for the MuitoMotionTracker, the camera tracking program that
 * MuitoMotionTrackerPorvider connects to; the tracker can't be had here.
 * It starts the project's own UDPServer on a port (6666 unless one is given)
 * and sends each line typed on standard input to the connected clients.
 * Start: java -cp target/classes stubs/MuitoTracker.java [port]
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;

import muito.motion.provider.muito.UDPServer;

public class MuitoTracker
{
	public static void main(String[] args) throws Exception
	{
		UDPServer server = new UDPServer(args.length > 0 ? Integer.parseInt(args[0]) : 6666);
		server.connect();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null)
			server.sendToAll(line);
	}
}
