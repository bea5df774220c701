/*
 * Turns mouse input from AWT into motions, so the mouse can stand in for a touch point. A press
 * starts a motion, each drag adds a filtered event to it, and a release completes it. Listeners
 * are told at each step. All three handlers look up the motion by the internal id mapped from the
 * same key, so the code tracks a single mouse motion at a time. Clicks, enter, exit and plain
 * moves are ignored.
 */
package muito.motion.provider;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import muito.motion.Motion;
import muito.motion.MotionEvent;
import muito.motion.MotionProvider;
import muito.motion.Position;
import muito.motion.Settings;

public class MouseMotionProvider extends MotionProvider implements
		MouseListener, MouseMotionListener {

	private static final String MOUSE_ID = "MouseId";

	private static MouseMotionProvider instance = null;
	
	// ***************************************************
	// **** Mouse Actions (down, up)
	// ***************************************************

	public void mouseClicked(MouseEvent me) {
	}

	public void mouseEntered(MouseEvent me) {
	}

	public void mouseExited(MouseEvent me) {
	}

	public void mousePressed(MouseEvent me) {
		// A double-click's second press has a count of 2 and starts no motion, which is why
		// release and drag check for a missing motion.
		if (me.getClickCount() == 1) {
			final long cId = Settings.getInstance().getIdMapper().toInternalId(
					MOUSE_ID);
			final Motion c = new Motion(cId, this);
			final MotionEvent moe = new MotionEvent(c,
					new Position(me.getX(), me.getY()) );
			// The filter chain runs before the event is stored, so the motion only ever holds
			// calibrated positions.
			this.getFilterChain().applayFilterChain(moe);
			c.addEvent(moe);
			this.addMotion(c);
			// Listeners are notified only after the motion is registered, so they can already find
			// it through the provider.
			this.fireNewMotionProvided(c);
			System.out.println("fireNewMotionProvided("+c.getId()+")");
		}
	}

	public void mouseReleased(MouseEvent me) {
		System.out.println("void mouseReleased("+me.getID()+")"+"@"+this);
		final long cId = Settings.getInstance().getIdMapper().toInternalId(
				MOUSE_ID);
		final Motion c = this.getMotion(cId);
		if (c == null)
			return; // no motion was started, as for the second press of a double-click
		// The motion is removed before listeners are told it is complete, so they no longer find
		// it among the active motions.
		this.removeMotion(cId);
		System.out.println("fireProvidedMotionCompleted("+c.getId()+")");
		this.fireProvidedMotionCompleted(c);
	}

	public void mouseDragged(MouseEvent me) {
		final long cId = Settings.getInstance().getIdMapper().toInternalId(
				MOUSE_ID);
		if (this.getMotion(cId) == null)
			return; // no motion was started, as for the second press of a double-click
		final Position pos = new Position(me.getX(), me.getY());
		final MotionEvent moe = new MotionEvent(this.getMotion(cId), pos);
		// The event is filtered before updateMotion stores it and before listeners receive it.
		this.getFilterChain().applayFilterChain(moe);

		final Motion c = this.getMotion(cId);
		this.updateMotion(moe);

		System.out.println("fireProvidedMotionUpdated("+c.getId()+")");
		this.fireProvidedMotionUpdated(c, moe);
	}

	// ***************************************************
	// **** Mouse Movements (movements, dragging)
	// ***************************************************

	public void mouseMoved(MouseEvent me) {
		
	}

	//***************************************************
	//**** Singleton
	//***************************************************
	
	private MouseMotionProvider() {
	}
	
	/**
	 * Creates the one shared instance the first time it is called and returns that instance on
	 * every later call; the constructor is private, so no other instance can be made.
	 */
	public static MouseMotionProvider getInstance(){
		if(instance == null){
			instance = new MouseMotionProvider();
		}
		return instance;
	}
}
