package muito.motion;

import java.sql.Timestamp;

/**
 * Represents an event on a Motion, that occurred at a point in time (when) and
 * has a position (xpos/ypers or Position) and additional some more information
 * (e.g. pressur)
 */
public class MotionEvent
{
    private Motion motion;
    private long id;
    private Position position;
    private Position originalPosition;
    private long when;
    /**
     * This counter is shared by all events of all motions, so ids rise by one for every event
     * created anywhere.
     */
    private static long motionEventIdCounter = 0;
    private double pressure = 1.0;

    /**
     * Construct a motion event.
     * @param motion the motion that belongs to this MotionEvent
     * @param pos the real position on the touchscreen.
     * @param pressure the currentpressure of this MotionEvent
     */
    public MotionEvent(Motion motion, Position pos, double pressure)
    {
        this.motion = motion;
        this.id = motionEventIdCounter++;
        this.position = pos;
        // originalPosition keeps the value passed at construction. modifiy replaces only position,
        // so filters can move the point while the raw value stays available.
        this.originalPosition = pos;
        // The time is taken when the event object is created. getEvents(millisAgo) compares
        // against this value.
        this.when = System.currentTimeMillis();
        this.pressure = pressure;
    }


    /**
     * Construct a motion event.
     * @param motion the motion that belongs to this MotionEvent
     * @param xpos the real x position on the touchscreen.
     * @param ypos the real y position on the touchscreen.
     */
    public MotionEvent(Motion motion, double xpos, double ypos)
    {
        this(motion, new Position(xpos, ypos), 1.0);
    }

    /**
     * Construct a motion event.
     * @param motion the motion that belongs to this MotionEvent
     * @param pos the real position on the touchscreen.
     */
    public MotionEvent(Motion motion, Position pos)
    {
        this(motion, pos, 1.0);
    }

    /**
     * Modifies the position of this event
     * @param pos the new position
     */
    public void modifiy(Position pos)
    {
        this.position = pos;
    }

    /**
     * Return the relative x postion on the touchscreen.
     * @return the relative x postion on the touchscreen.
     */
    public double getXRel()
    {
        return position.getX();
    }

    /**
     * Return the relative y postion on the touchscreen.
     * @return the relatvie y postion on the touchscreen.
     */
    public double getYRel()
    {
        return position.getY();
    }

    /**
     * Return the absolute x postion on the touchscreen.
     * @return the absoulute x postion on the touchscreen.
     */
    public int getXAbs()
    {
        // The relative x is scaled by the current screen width and truncated, so 0.5 on 1280 gives
        // 640. Settings is read at call time, so a later change of screen size also changes the
        // result for older events.
        return (int) (Settings.getInstance().getScreensizeX() * getXRel());
    }

    /**
     * Return the absolute y postion on the touchscreen.
     * @return the absolute y postion on the touchscreen.
     */
    public int getYAbs()
    {
        return (int) (Settings.getInstance().getScreensizeY() * getYRel());
    }

    /**
     * Return a description of the event.
     * @return return a description of the event.
     */
    public String toString()
    {
        // Timestamp is used here only to format the creation time.
        return "[" + getXRel() + "/" + getYRel() + "]" + " = " + "(" + getXAbs() + "/" + getYAbs() + ") " + new Timestamp(when);
    }

    /**
     * Return when this event was created.
     * @return return when this event was created.
     */
    public long getWhen()
    {
        return when;
    }

    /**
     * Return the unique id of this MotionEvent.
     * @return the unique id of this MotionEvent.
     */
    public long getId()
    {
        return id;
    }

    /**
     * Return the position of this event.
     * @return the position of this event.
     */
    public Position getPosition()
    {
        return position;
    }

    /**
     * Return the id of the motion that belongs to this event.
     * @return the id of the motion that belongs to this event.
     */
    public long getMotionId()
    {
        return motion.getId();
    }

    /**
     * Tests if an object is equal to this one.
     * @param obj the other obj.
     * @return true if the objects are equal.
     */
    public boolean equals(Object obj)
    {
        // Identity depends only on the counter id, never on position or time.
        if (obj instanceof MotionEvent)
        {
            MotionEvent me = (MotionEvent) obj;
            if (me.getId() == getId())
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Return the hash code of this Event.
     * @return  the hash code of this Event.
     */
    public int hashCode()
    {
        return ("" + getId()).hashCode();
    }

    /**
     * Return the motion that belongs to this event.
     * @return the motion that belongs to this event.
     */
    public Motion getMotion()
    {
        return motion;
    }

    /**
     * Return the pressure of this event.
     * @return the pressure of this event.
     */
    public double getPressure()
    {
        return pressure;
    }

    /**
     * Replacing the timestamp changes which events getEvents(millisAgo) returns.
     */
    protected void setWhen(long when)
    {
        this.when = when;
    }

    public Position getOriginalPosition()
    {
        return originalPosition;
    }
}
