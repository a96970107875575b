/*
 * Creates one Persistence when the class loads and hands that same instance to every caller. The
 * two lookups query it with a single name criterion each, on the Templates and NView tables. The
 * private constructor limits the class to its static members.
 */
package com.adventnet.workengine.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;

/**
 * Access to the one shared Persistence and a few lookups built on it.
 */
public class PersistenceUtil {

    private static final Persistence PERSISTENCE = new Persistence();

    private PersistenceUtil() {
    }

    /** The one Persistence instance the project shares. */
    public static Persistence getPersistence() {
        return PERSISTENCE;
    }

    /** The Templates rows whose NAME is the given template name. */
    public static DataObject getSystemVariables(String templateName) throws DataAccessException {
        Criteria byName = new Criteria(new Column("Templates", "NAME"), templateName, 0);
        return PERSISTENCE.get("Templates", byName);
    }

    /** The DOMINANT_TABLE of the NView row with that name, or null when there is none. */
    public static String getDominantTableofView(String nViewName) throws DataAccessException {
        Criteria byName = new Criteria(new Column("NView", "NVIEW_NAME"), nViewName, 0);
        // When no NView row has that name, getRow gives null, so the method returns null instead
        // of throwing.
        Row view = PERSISTENCE.get("NView", byName).getRow("NView");
        return view == null ? null : (String) view.get("DOMINANT_TABLE");
    }
}
