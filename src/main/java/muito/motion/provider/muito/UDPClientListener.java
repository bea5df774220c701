/*
 * Callback that UDPClient's reader thread invokes with each decoded packet's text.
 */
package muito.motion.provider.muito;

public interface UDPClientListener {
	void messageReceived(String msg);
}
