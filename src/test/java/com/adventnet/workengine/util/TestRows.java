/*
 * Builds rows from alternating column names and values, and writes a batch of them in one
 * persistence update. Rows of one batch are added in argument order, so a row that refers to
 * another must come after it.
 */
package com.adventnet.workengine.util;

import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

/** Rows the tests write through the persistence layer. */
class TestRows {

    /** A new row of the table (generated keys already filled) with the given column values. */
    static Row row(String table, Object... columnsAndValues) {
        Row row = new Row(table);
        // Even positions are column names and odd positions their values; an odd-length argument
        // list fails at its last name.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.set((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        return row;
    }

    /** Adds the rows in this order and writes them in one update. */
    static WritableDataObject save(Row... rows) throws Exception {
        WritableDataObject dobj = new WritableDataObject();
        for (Row row : rows) {
            dobj.addRow(row);
        }
        PersistenceUtil.getPersistence().update(dobj);
        return dobj;
    }
}
