package muito.motion;

import java.util.ArrayList;

import muito.motion.util.AngleUtil;

/**
 * Represents a Motion on the Multi-Touch-Device. <br>
 * consists of one ore more MotionEvents which contains the real position on the screen and some
 * more information (e.g. current pressur)
 */
public class Motion
{
    /**
     * Events are kept in arrival order. The first one is where the motion started and the last one
     * is its current point.
     */
    private ArrayList events;
    private long id;
    /**
     * Provider and listeners are transient, so Java serialization writes only the events and the
     * id.
     */
    private transient MotionProvider mcp;
    private transient ArrayList listeners;

    /**
     * Constructs a Motion.
     * @param id the id
     * @param mcp the provider of this motion
     */
    public Motion(long id, MotionProvider mcp)
    {
        this.events = new ArrayList();
        this.id = id;
        this.mcp = mcp;
        listeners = new ArrayList();
    }

    /**
     * Add a event for this motion.
     * @param me a new MotionEvent thats belongs to this motion.
     */
    public void addEvent(MotionEvent me)
    {
        events.add(me);

    }

    /**
     * Return all Events, thats belongs to this Motion.
     * @return all Events, thats belownts to this Motion.
     */
    public MotionEvent[] getEvents()
    {
        // Returns a new array on each call, so changing it leaves the motion's own event list
        // untouched.
        return (MotionEvent[]) events.toArray(new MotionEvent[events.size()]);
    }

    /**
     * Return all Events, thats belongs to this Motion and are not older then millisAgo in this moment. <br>
     * This is a convinience method that makes it possible to get only the latest events.
     *
     * @return all Events, thats belownds to this Motion afrer the currentTimeMillis-millisAgo
     */
    public MotionEvent[] getEvents(int millisAgo)
    {
        ArrayList result = new ArrayList();
        MotionEvent[] allEvents = getEvents();
        long now = System.currentTimeMillis();
        for (int i = 0; i < allEvents.length; i++)
        {
            // Age is measured against the wall clock at call time with a strict comparison. With
            // millisAgo 400, an event created exactly 400 ms ago is left out.
            if ((now - allEvents[i].getWhen()) < millisAgo)
            {
                result.add(allEvents[i]);
            }
        }

        return (MotionEvent[]) result.toArray(new MotionEvent[result.size()]);
    }

    /**
     * Return the last event.
     * @return the last event
     */
    public MotionEvent getLastEvent()
    {
        if (events.size() == 0)
            return null;
        return (MotionEvent) events.get(getEventCount() - 1);
    }

    /**
     * Return the last position of this motion.
     * @return the last position of this motion.
     */
    public Position getLastPosition()
    {
        // Requires at least one event. With none, getLastEvent returns null and this call throws
        // NullPointerException.
        return getLastEvent().getPosition();
    }

    /**
     * Return the initialPosition of Position when this motion started.
     * @return the initialPosition of Position when this motion started.
     */
    public Position getFirstPosition()
    {
        // Same precondition as getLastPosition: a motion without events throws
        // NullPointerException here.
        return getFirstEvent().getPosition();
    }

    /**
     * Return the initialEvent that belongs to this Motion.
     * @return the initialEvent that belongs to this Motion.
     */
    public MotionEvent getFirstEvent()
    {
        if (events.size() == 0)
            return null;
        return (MotionEvent) events.get(0);
    }

    /**
     * Return the number of Events that are attached to this Motion.
     * @return the number of Events that are attached to this Motion.
     */
    public int getEventCount()
    {
        return events.size();
    }

    /**
     * Return the unique id of this Motion.
     * @return the unique id of this Motion.
     */
    public long getId()
    {
        return id;
    }

    /**
     * Tests if an object is equal to this one.
     * @param obj the other obj.
     * @return true if the objects are equal.
     */
    public boolean equals(Object obj)
    {
        // Equality depends only on the id, so two Motion objects with the same id are equal
        // whatever events they hold.
        if (obj instanceof Motion)
        {
            Motion compare = (Motion) obj;
            if (getId() == compare.getId())
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Return the hash code of this Motion.
     * @return  the hash code of this Motion.
     */
    public int hashCode()
    {
        // Hashes the decimal string of the id, which stays consistent with equals.
        return ("" + id).hashCode();
    }

    /**
     * Return a description of this Motion.
     * @return a description of this Motion.
     */
    public String toString()
    {
        String s = "Motion id=" + id + "\n";
        for (int i = 0; i < events.size(); i++)
        {
            s += "\t" + i + ": " + events.get(i) + "\n";
        }
        return s;
    }

    /**
     * Adds a Listener for all events that occur on this Motion.
     * @param cl a primitive Listener without the event itself.
     */
    public void addListener(MotionListener cl)
    {
        // A listener that is already registered, judged by its equals, is not added a second time.
        if (!getListeners().contains(cl))
        {
            listeners.add(cl);
            System.out.println(this.getClass().getName() + "." + "addListener(" + cl.getClass().getName() + ")");
        }
    }

    /**
     * Removes a listener.
     * @param cl
     */
    public void removeListener(MotionListener cl)
    {
        listeners.remove(cl);
    }

    /**
     * Return the listeners of this Motion.
     * @return the listeners of this Motion.
     */
    public ArrayList getListeners()
    {
        // Returns the live list rather than a copy, so changes made through it alter who gets
        // notified.
        return listeners;
    }

    /**
     * Return the angle between the first and the last position of this motion.
     *
     * @return the angle, or 0 if the motion has less than two events
     */
    public double getAngleFromStartPoint()
    {
        // With fewer than two points there is no direction, so 0 is returned.
        if (getEventCount() <= 1)
        {
            return 0;
        }
        int lastElemIndex = getEventCount() - 1;
        MotionEvent[] events = getEvents();

        Position p1 = events[0].getPosition();
        Position p2 = events[lastElemIndex].getPosition();

        // Only the first and last positions count. Every point in between is ignored.
        return AngleUtil.calcAngle(p1, p2);
    }

    /**
     * Liefert die agktuelle Richtung der Bewegung. (Weil die Richtung einer Bewegung sich ja ändern kann)
     *
     * @param millisAgo Wie weit in der vergangenheit soll die Richtung berechnet werden.
     * @return die aktuelle Richtung.
     */
    public Direction getDirection(int millisAgo)
    {
        return new Direction(AngleUtil.calcAngle(this, millisAgo));
    }

    /**
     * get the overall Direction for this motion as Direction
     * @return the overall Direction for this motion as Direction
     */
    public Direction getDirection()
    {
        // Uses a 400 ms window, so this reflects the recent direction of the motion.
        return getDirection(400);
    }


}
