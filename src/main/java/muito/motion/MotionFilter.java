package muito.motion;

/**
 * This Filter can work on the actual data of MotionEvents
 */
public interface MotionFilter
{
    /**
     * Apply the Filter on the MotionEvent.
     * @param me a MotionEvent
     */
    public void applyFilter(MotionEvent me);
}
