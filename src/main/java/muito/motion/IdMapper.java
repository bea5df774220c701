package muito.motion;

import java.util.Hashtable;

/**
 * Die Klasse liefert eine Mapping-Objekt zwischen im System absolut gültigen IDs und IDs aus externen Datenquellen.
 */
public class IdMapper
{
    /**
     * Both tables are kept in step so that lookups work in either direction. External IDs are
     * always keyed by their string form.
     */
    private Hashtable internalAndExternalId;
    private Hashtable externalAndInternalId;
    private long idCnt;

    public IdMapper()
    {
        internalAndExternalId = new Hashtable();
        externalAndInternalId = new Hashtable();
        idCnt = 0;
    }

    /**
     * Liefert die interne ID, die zur Externen gehört.<br>
     * Wenn die interne ID bisher nicht vergeben wurde, wird sie neu erstellt.
     *
     * @param externalId die Externe ID
     * @return die interne ID
     */
    public long toInternalId(long externalId)
    {
        // Numeric IDs share the string key space, so external 7 and external "7" map to the same
        // internal ID.
        String eId = "" + externalId;
        return toInternalId(eId);
    }

    /**
     * Liefert die interne ID, die zur Externen gehört.<br>
     * Wenn die interne ID bisher nicht vergeben wurde, wird sie neu erstellt.
     *
     * @param externalId die Externe ID
     * @return die interne ID
     */
    public long toInternalId(String externalId)
    {
        Long internal = (Long) externalAndInternalId.get(externalId);
        if (internal == null)
        {
            synchronized (this)
            {
                // Internal IDs count up from 0 in the order in which external IDs are first seen.
                internal = new Long(idCnt++);
            }
            internalAndExternalId.put(internal, externalId);
            externalAndInternalId.put(externalId, internal);
        }

        return internal.longValue();
    }

    /**
     * Liefert die externe ID, die zu der Internen gehört.
     *
     * @param internalId die interne ID
     * @return die Externe ID
     */
    public String toExternalId(long internalId)
    {
        // Returns null for an internal ID that was never handed out.
        String external = (String) internalAndExternalId.get(new Long(internalId));
        return external;
    }
}
