/*
 * Receives TUIO cursor and object messages on an OSC UDP port and turns them into add, update,
 * remove and refresh callbacks on the registered listeners. connect() starts the port, and
 * acceptMessage then runs for each matching message, keeping one table of live sessions per
 * profile.
 */
package muito.connector.tuio;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import com.illposed.osc.OSCMessage;
import com.illposed.osc.OSCMessageEvent;
import com.illposed.osc.OSCMessageListener;
import com.illposed.osc.messageselector.OSCPatternAddressMessageSelector;
import com.illposed.osc.transport.udp.OSCPortIn;

/**
 * Receives TUIO 1.0 messages (OSC over UDP) of the profiles /tuio/2Dcur and
 * /tuio/2Dobj and passes them on to its {@link TuioListener}s.
 */
public class TuioClient implements OSCMessageListener
{
	private int port;
	/**
	 * Raw list, so listeners are called in the order they were added.
	 */
	private ArrayList listeners = new ArrayList();
	// session id -> session id of the known cursors
	private Hashtable cursors = new Hashtable();
	// session id -> class id of the known objects
	private Hashtable objects = new Hashtable();

	public TuioClient()
	{
		this(3333); // the TUIO default port
	}

	public TuioClient(int port)
	{
		this.port = port;
	}

	/**
	 * Starts listening on the port. The listening thread keeps the program alive.
	 */
	public void connect()
	{
		try
		{
			OSCPortIn oscPort = new OSCPortIn(port);
			oscPort.setDaemonListener(false);
			oscPort.getDispatcher().addListener(new OSCPatternAddressMessageSelector("/tuio/2Dcur"), this);
			oscPort.getDispatcher().addListener(new OSCPatternAddressMessageSelector("/tuio/2Dobj"), this);
			oscPort.startListening();
			System.out.println("TuioClient listening on port " + port);
		}
		catch (Exception e)
		{
			// A failure is only printed, so the client stays unconnected and no callbacks ever
			// arrive.
			System.out.println("TuioClient: could not listen on port " + port + ": " + e.getMessage());
		}
	}

	public void addTuioListener(TuioListener listener)
	{
		listeners.add(listener);
	}

	/**
	 * Handles one message: set, alive or fseq.
	 */
	public void acceptMessage(OSCMessageEvent event)
	{
		OSCMessage message = event.getMessage();
		List args = message.getArguments();
		// Only the two selectors above are registered, so any other address here is an object
		// message.
		boolean isCursor = message.getAddress().equals("/tuio/2Dcur");
		Hashtable known = isCursor ? cursors : objects;
		String command = (String) args.get(0);

		if (command.equals("set"))
		{
			// The key is the argument object itself, so a later alive list matches it through
			// equals on the same boxed type.
			Object session = args.get(1);
			long sessionId = ((Number) session).longValue();
			// This is checked before the put below, so the first set of a session gives an add and
			// then an update.
			boolean added = !known.containsKey(session);
			// Cursors map to themselves, while objects keep their class id for the remove
			// callback.
			known.put(session, isCursor ? session : args.get(2));
			for (int i = 0; i < listeners.size(); i++)
			{
				TuioListener listener = (TuioListener) listeners.get(i);
				if (isCursor)
				{
					if (added) listener.addTuioCur(sessionId);
					listener.updateTuioCur(sessionId, floatArg(args, 2), floatArg(args, 3), floatArg(args, 4),
							floatArg(args, 5), floatArg(args, 6));
				}
				else
				{
					int classId = ((Number) args.get(2)).intValue();
					if (added) listener.addTuioObj(sessionId, classId);
					listener.updateTuioObj(sessionId, classId, floatArg(args, 3), floatArg(args, 4), floatArg(args, 5),
							floatArg(args, 6), floatArg(args, 7), floatArg(args, 8), floatArg(args, 9), floatArg(args, 10));
				}
			}
		}
		else if (command.equals("alive"))
		{
			// The keys are copied to an array so entries can be removed inside the loop.
			Object[] sessions = known.keySet().toArray();
			for (int j = 0; j < sessions.length; j++)
			{
				// Index 0 holds the string "alive", which never equals a numeric session key.
				if (args.contains(sessions[j])) continue;
				long sessionId = ((Number) sessions[j]).longValue();
				Object classId = known.remove(sessions[j]);
				for (int i = 0; i < listeners.size(); i++)
				{
					TuioListener listener = (TuioListener) listeners.get(i);
					if (isCursor) listener.removeTuioCur(sessionId);
					else listener.removeTuioObj(sessionId, ((Number) classId).intValue());
				}
			}
		}
		else if (command.equals("fseq"))
		{
			for (int i = 0; i < listeners.size(); i++)
				((TuioListener) listeners.get(i)).refresh();
		}
	}

	/**
	 * Any Number works, so an Integer 1 gives 1.0f, and any other type throws ClassCastException.
	 */
	private static float floatArg(List args, int index)
	{
		return ((Number) args.get(index)).floatValue();
	}
}
