package muito.motion;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Providers are able to proivde informations about motions (e.g. multi-touch
 * events). The motions are the merged and higher representation of
 * MotionEvents. <br>
 * Thats why one or more Providers can provide Motions with same or different
 * lenght and amount.
 */
public abstract class MotionProvider
{

    private ArrayList listeners;
    /**
     * Motions are keyed by their id, so adding a motion with an id that is already present
     * replaces the earlier one.
     */
    private Hashtable idAndMotion;
    private MotionEventFilterChain filterChain;

    public MotionProvider()
    {
        listeners = new ArrayList();
        idAndMotion = new Hashtable();
        filterChain = new MotionEventFilterChain();
    }

    /**
     * Adds a new Listener to all motions notaions.
     *
     * @param mcl
     */
    public void addListener(MotionProviderListener mcl)
    {
        // Registering the same listener twice has no effect.
        if (!listeners.contains(mcl))
        {
            System.out.println(this.getClass().getName() + "." + "addListener(" + mcl.getClass().getName() + ")");
            listeners.add(mcl);
            System.out.println("#listeners @" + this.getClass().getName() + ":" + getListeners().length);
        }
    }

    /**
     * Removes a listener from before bound motion.
     *
     * @param mcl
     */
    public void removeListener(MotionProviderListener mcl)
    {
        listeners.remove(mcl);
    }

    /**
     * Returns all motion listeners
     *
     * @return all motion listeners
     */
    public MotionProviderListener[] getListeners()
    {
        // Returns a snapshot, so listeners added or removed while an event is being fired only
        // affect later notifications.
        return (MotionProviderListener[]) listeners.toArray(new MotionProviderListener[listeners.size()]);
    }

    // adds a motion
    public synchronized void addMotion(Motion c)
    {
        idAndMotion.put(new Long(c.getId()), c);
    }

    // Removes a motion (after it completed)
    public synchronized void removeMotion(Motion c)
    {
        removeMotion(c.getId());
    }

    public void removeMotion(long motionId)
    {
        idAndMotion.remove(new Long(motionId));
    }

    // adds the event to the motion it belongs to
    public synchronized void updateMotion(MotionEvent ce)
    {
        // The motion must have been registered with addMotion first. Otherwise c is null and
        // addEvent throws NullPointerException.
        Motion c = (Motion) idAndMotion.get(new Long(ce.getMotionId()));
        c.addEvent(ce);
    }

    /**
     * Return the motion with a specific id.
     *
     * @param cId
     *            the id of the motion
     * @return the motion, or null if there is none with this id
     */
    public synchronized Motion getMotion(long cId)
    {
        Motion c = (Motion) idAndMotion.get(new Long(cId));
        return c;
    }

    /**
     * Returns all motion that are registered in the system at the moment called.
     *
     * @return all motions that are registered in the system
     */
    public synchronized Motion[] getMotions()
    {
        return (Motion[]) idAndMotion.values().toArray(new Motion[idAndMotion.size()]);
    }

    /**
     * Provider listeners run first, so a listener they attach in newMotionProvided, as the demo
     * does, already receives motionStarted in the second loop.
     */
    protected void fireNewMotionProvided(Motion m)
    {

        MotionProviderListener[] listeners = getListeners();
        for (int i = 0; i < listeners.length; i++)
        {
            listeners[i].newMotionProvided(m);
        }
        ArrayList cls = m.getListeners();
        for (int i = 0; i < cls.size(); i++)
        {
            ((MotionListener) cls.get(i)).motionStarted(m);
        }
    }

    protected void fireProvidedMotionUpdated(Motion m, MotionEvent ce)
    {

        MotionProviderListener[] listeners = getListeners();
        for (int i = 0; i < listeners.length; i++)
        {
            // Listeners receive the motion registered under the event's motion id rather than m
            // itself. After removeMotion that lookup gives null.
            listeners[i].providedMotionUpdated(getMotion(ce.getMotionId()), ce);
        }
        // Motion listeners come from the motion's live list, unlike the provider listeners, which
        // are a snapshot.
        ArrayList cls = m.getListeners();
        for (int i = 0; i < cls.size(); i++)
        {
            ((MotionListener) cls.get(i)).motionContinued(m, ce);
        }
    }

    protected void fireProvidedMotionCompleted(Motion m)
    {

        MotionProviderListener[] listeners = getListeners();
        for (int i = 0; i < listeners.length; i++)
        {
            listeners[i].providedMotionCompleted(m);
        }
        ArrayList cls = m.getListeners();
        for (int i = 0; i < cls.size(); i++)
        {
            ((MotionListener) cls.get(i)).motionCompleted(m);
        }
    }

    /**
     * The Data of the MotionEvents is incremental.
     * There everyone might apply some own Logic to the motionEvents.
     * @param mf
     */
    public void addMotionFilter(MotionFilter mf)
    {
        filterChain.addFilter(mf);
    }

    protected MotionEventFilterChain getFilterChain()
    {
        return filterChain;
    }


}
