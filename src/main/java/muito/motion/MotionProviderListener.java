package muito.motion;

/**
 * This interface can be used to catch more then one active motion and to get
 * notificated about each new Motion.
 */
public interface MotionProviderListener
{

    /**
     * Called when a new motion was started.
     *
     * @param c the new Motion
     */
    public void newMotionProvided(Motion c);

    /**
     * Called when a motion updated. The udpate is also represented as
     * MotionEvent ( contains information about the new position)
     *
     * @param c  the update Motion
     * @param ce the new MotionEvent
     */
    public void providedMotionUpdated(Motion c, MotionEvent ce);

    /**
     * Called when a motion was deleted.
     *
     * @param c the deleted Motion
     */
    public void providedMotionCompleted(Motion c);
}
