package muito.motion.provider;

import java.net.SocketException;
import java.util.StringTokenizer;

import muito.motion.Motion;
import muito.motion.MotionEvent;
import muito.motion.MotionProvider;
import muito.motion.Position;
import muito.motion.Settings;
import muito.motion.provider.muito.UDPClient;
import muito.motion.provider.muito.UDPClientListener;

/**
 * Example of a MotionProvider that receives data from MuitoMotionTracker over UDP.
 */
public class MuitoMotionTrackerPorvider extends MotionProvider implements UDPClientListener {

	private UDPClient udpClient;
	
	/**
	 * A SocketException is only logged. The provider still exists but never receives messages.
	 */
	public MuitoMotionTrackerPorvider(final String host, final int port){
		try {
			udpClient = new UDPClient(host,port);
			udpClient.addListener(this);
			udpClient.connect();
		} catch (SocketException e) {
			System.out.println("Failed to connect MuitoMotionTracker at "+host+":"+port+": "+e.getMessage());
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see muito.motion.provider.muito.UDPClientListener#messageReceived(java.lang.String)
	 */
	public void messageReceived(final String msgString) {
		// Messages are dispatched by prefix; anything else is logged and dropped.
		if ( msgString.startsWith("msg:update") )
			processMotionUpdateMsg(msgString);
		else if ( msgString.startsWith("msg:finished") )
			processMotionFinishedMsg(msgString);
		else if ( msgString.startsWith("msg:started") )
			processMotionStartedMsg(msgString);
		else
			System.out.println("Invalid Message received: "+msgString);
	}
	
	public MotionEvent processMotionStartedMsg(final String msg){
		// Tokens split on both ';' and ':'. The motion id is the sixth token, followed by
		// label/value pairs for xRel, yRel and pressure. A short message throws
		// NoSuchElementException and a bad number NumberFormatException, both out of
		// messageReceived.
		final StringTokenizer st = new StringTokenizer(msg, ";:");
		
		// skip the tokens before the motion id
		st.nextToken();
		st.nextToken();
		st.nextToken();
		st.nextToken();
		st.nextToken();
		
		// external motion id
		long motionId = Long.parseLong(st.nextToken());
		
		// Later update and finished messages find this motion only through the same mapping of the
		// tracker's id.
		motionId = Settings.getInstance().getIdMapper().toInternalId(motionId);
		final Motion m = new Motion(motionId, this);
		
		st.nextToken(); // xRel
		double xRel = Double.parseDouble(st.nextToken());
		st.nextToken(); // yRel
		double yRel = Double.parseDouble(st.nextToken());
		final Position position = new Position(xRel, yRel);
		
		st.nextToken(); // pressure
		double pressure = Double.parseDouble(st.nextToken());
		
		final MotionEvent me = new MotionEvent(m, position, pressure); 
		// Filtering precedes storing and announcing, so listeners see the filtered start position.
		this.getFilterChain().applayFilterChain(me);
		
		m.addEvent(me);
		this.addMotion(m);
		this.fireNewMotionProvided(m);
		
		return me;
	}

	public MotionEvent processMotionUpdateMsg(final String msg){
		final StringTokenizer st = new StringTokenizer(msg, ";:");
		
		// skip the tokens before the motion id
		st.nextToken();
		st.nextToken();
		st.nextToken();
		st.nextToken();
		st.nextToken();
		
		// external motion id
		long motionId = Long.parseLong(st.nextToken());
		
		motionId = Settings.getInstance().getIdMapper().toInternalId(motionId);
		final Motion m = this.getMotion(motionId);
		
		st.nextToken(); // xRel
		double xRel = Double.parseDouble(st.nextToken());
		st.nextToken(); // yRel
		double yRel = Double.parseDouble(st.nextToken());
		final Position position = new Position(xRel, yRel);
		
		st.nextToken(); // pressure
		double pressure = Double.parseDouble(st.nextToken());
		
		// The event is built and filtered even for an unknown id, with a null motion, and is
		// returned either way.
		final MotionEvent me = new MotionEvent(m, position, pressure); 
		this.getFilterChain().applayFilterChain(me);

		if ( m != null ){
			this.updateMotion(me);
			this.fireProvidedMotionUpdated(m, me);
		} else {
			System.out.println("...unknown motion ignored:"+motionId);
			// ignore the motion
		}
		
		return me;
	}
	
	public Motion processMotionFinishedMsg(final String msg){
		// Here the id is the fourth token. The result is null when the id is unknown.
		final StringTokenizer st = new StringTokenizer(msg, ";:");
		
		st.nextToken();  // msg
		st.nextToken();
		st.nextToken();  // id
		
		// external motion id
		long motionId = Long.parseLong(st.nextToken());
		
		motionId = Settings.getInstance().getIdMapper().toInternalId(motionId);
		final Motion m = this.getMotion(motionId);
		
		if ( m != null ){
			this.removeMotion(m);
			this.fireProvidedMotionCompleted(m);
		} else {
			System.out.println("...unknown motion ignored:"+motionId);
			// ignore the motion
		}
		
		return m;
	}
}
