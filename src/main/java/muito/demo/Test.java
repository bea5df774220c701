/*
 * Demonstrates the motion framework by registering itself as provider listener on both a TUIO
 * provider and the shared mouse provider, then opening a 640x480 frame whose mouse events go to
 * the mouse provider. Each newly provided motion gets its own listener that prints start, update
 * and completion, and each completed motion is also printed whole.
 */
package muito.demo;

import javax.swing.JFrame;

import muito.motion.Motion;
import muito.motion.MotionEvent;
import muito.motion.MotionListener;
import muito.motion.MotionProviderListener;
import muito.motion.provider.MouseMotionProvider;
import muito.motion.provider.TUIOMotionProvider;

public class Test
	implements MotionProviderListener {
	
    public Test () {
    	TUIOMotionProvider touchLib = new TUIOMotionProvider();
    	MouseMotionProvider mc = MouseMotionProvider.getInstance();
    	
    	
    	touchLib.addListener(this);
    	mc.addListener(this);
        JFrame mouseFrame = new JFrame();
        mouseFrame.setSize(640,480);
        //add mouse-listener (thats the bridge to the mouse-input)
        mouseFrame.addMouseListener(mc);
        mouseFrame.addMouseMotionListener(mc);
        mouseFrame.show();

    }

    public static void main (String[] args) {
        new Test();
    }

	public void newMotionProvided(Motion c) {
		// MotionProvider.fireNewMotionProvided notifies provider listeners before the motion's own
		// listeners, so a listener attached here still receives motionStarted for this motion.
		c.addListener(new MyMotionListener(c));
	}

	public void providedMotionUpdated(Motion c, MotionEvent ce) {
		
	}

	public void providedMotionCompleted(Motion c) {
		System.out.println(c);
	}
	
	class MyMotionListener 
		implements MotionListener {
		
		private Motion motion;
		
		public MyMotionListener ( Motion c ) {
			this.motion = c;
		}
		
		public void motionStarted(Motion m) {
			System.out.println("start: "+motion.getId());
		}

		public void motionCompleted(Motion m) {
			System.out.println("complete: "+motion.getId());
			// Detach once the motion ends so this listener gets no further calls from it.
			motion.removeListener(this);
		}

		public void motionContinued(Motion m, MotionEvent ce) {
			System.out.println("update: "+ce);
			// getAngleFromStartPoint returns 0 until the motion has at least two events.
			System.out.println("\tdirection: "+motion.getAngleFromStartPoint()+" degrees");
		}

	}
}
