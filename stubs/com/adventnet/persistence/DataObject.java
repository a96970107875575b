/* Stand-in for the outside persistence framework's DataObject: rows of several tables, held in memory. */
package com.adventnet.persistence;

import com.adventnet.ds.query.Criteria;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public interface DataObject extends Serializable {

    /** The first row of the table, or null. */
    Row getRow(String table);

    /** The first row of the table that meets the criteria, or null. */
    Row getRow(String table, Criteria criteria);

    Iterator<Row> getRows(String table);

    /** The rows held of the table that meet the criteria, filtered in memory. */
    Iterator<Row> getRows(String table, Criteria criteria);

    /** A copy: the tables holding rows, in the order they first came in. */
    List<String> getTableNames();

    int size(String table);

    /** True only when at least one row of the table is held. */
    boolean containsTable(String table);

    void addRow(Row row);

    /** Removes the rows of the table that meet the criteria; null criteria removes them all. */
    void deleteRows(String table, Criteria criteria);
}
