package muito.motion;

import java.util.ArrayList;

/**
 * There could be more then one Filter appllied on the MotionEvent-Data.
 * These Filters are hold by this FilterChain.
 */
public class MotionEventFilterChain
{
    private ArrayList filters = new ArrayList();

    public MotionEventFilterChain()
    {

    }

    public void addFilter(MotionFilter mf)
    {
        filters.add(mf);
    }

    public void removeFilter(MotionFilter mf)
    {
        filters.remove(mf);
    }

    /**
     * Applies all filters of this chain, in order, to the given event.
     *
     * @param me the event to filter
     */
    public void applayFilterChain(MotionEvent me)
    {
        // An empty chain returns at once and prints nothing.
        if (filters.size() == 0) return;
        System.out.println("FilterChainSize:" + filters.size());
        MotionEvent tmp = me;
        // Filters run in the order they were added, all on the same event object. Because
        // applyFilter returns nothing, a filter must change the event in place, and each filter
        // sees the changes made by those before it.
        for (int i = 0; i < filters.size(); i++)
        {
            System.out.println("in[" + i + "]: " + tmp);
            ((MotionFilter) filters.get(i)).applyFilter(tmp);
            System.out.println("out[" + i + "]: " + tmp);
        }

    }
}
