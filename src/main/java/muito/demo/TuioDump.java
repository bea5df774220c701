/*
 * Prints every TUIO listener callback to standard output as one line of text. main creates a
 * client on the default port, or on the port given as the single argument, registers the dump as
 * its listener and connects.
 */
package muito.demo;

import muito.connector.tuio.TuioClient;
import muito.connector.tuio.TuioListener;

public class TuioDump implements TuioListener {
	
	public void addTuioObj(long session_id, int object_id) {
		System.out.println("add object "+object_id+" ("+session_id+")");
	}

	public void updateTuioObj(long session_id, int object_id, float x, float y, float angle,float delta_x, float delta_y, float delta_angle,float motion_accel,float rotation_accel) {
		// The fourth number is the movement magnitude from the deltas, e.g. delta_x 0.3 and
		// delta_y 0.4 print 0.5.
		System.out.println("object "+object_id+" ("+session_id+") "+x+" "+y+" "+angle+" "+(float)Math.sqrt(delta_x*delta_x+delta_y*delta_y)+" "+delta_angle+" "+motion_accel+" "+rotation_accel);
	}

	public void removeTuioObj( long session_id, int object_id) {
		System.out.println("remove object "+object_id+" ("+session_id+")");
	}
	
	public void addTuioCur(long cursor_id) {
		System.out.println("add cursor "+cursor_id);
	}

	public void updateTuioCur(long cursor_id, float x, float y,float delta_x, float delta_y,float motion_accel) {
		System.out.println("cursor "+cursor_id+" "+x+" "+y+" "+(float)Math.sqrt(delta_x*delta_x+delta_y*delta_y)+" "+motion_accel);
	}

	public void removeTuioCur(long cursor_id) {
		System.out.println("remove cursor "+cursor_id);
	}
	
	/**
	 * Nothing to do per bundle, since each callback prints at once.
	 */
	public void refresh() {}

	
	public static void main(String argv[]) {
		TuioDump demo = new TuioDump();
		TuioClient client = null;
		switch (argv.length) {
			case 0: client = new TuioClient();  break;
			// An unparsable port is swallowed and leaves client null, so the usage line below is
			// printed, as it is for two or more arguments.
			case 1: try { client = new TuioClient(Integer.parseInt(argv[0]));   } catch (Exception e) {}; break;									
			default: break;
		}
		if (client!=null) {client.addTuioListener(demo); client.connect();}
		else System.out.println("usage: java TuioDump [port]");
	}
}
