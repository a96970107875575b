/* Stand-in for the outside persistence framework's WritableDataObject: a DataObject that records its inserts and deletes. */
package com.adventnet.persistence;

import com.adventnet.ds.query.Criteria;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WritableDataObject implements DataObject {

    private static final long serialVersionUID = 1L;

    private final Map<String, List<Row>> rows = new LinkedHashMap<>();
    private final List<Row> inserts = new ArrayList<>();
    private final List<Row> deletes = new ArrayList<>();

    public WritableDataObject() {
    }

    @Override
    public Row getRow(String table) {
        return getRow(table, null);
    }

    @Override
    public Row getRow(String table, Criteria criteria) {
        Iterator<Row> it = getRows(table, criteria);
        return it.hasNext() ? it.next() : null;
    }

    @Override
    public Iterator<Row> getRows(String table) {
        return getRows(table, null);
    }

    @Override
    public Iterator<Row> getRows(String table, Criteria criteria) {
        List<Row> result = new ArrayList<>();
        for (Row row : rows.getOrDefault(table, Collections.emptyList())) {
            if (criteria == null || criteria.matches(row::get)) {
                result.add(row);
            }
        }
        return result.iterator();
    }

    @Override
    public List<String> getTableNames() {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, List<Row>> entry : rows.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                names.add(entry.getKey());
            }
        }
        return names;
    }

    @Override
    public int size(String table) {
        return rows.getOrDefault(table, Collections.emptyList()).size();
    }

    @Override
    public boolean containsTable(String table) {
        return size(table) > 0;
    }

    /** Adds the row and records its insert. */
    @Override
    public void addRow(Row row) {
        rows.computeIfAbsent(row.getTableName(), t -> new ArrayList<>()).add(row);
        inserts.add(row);
    }

    /**
     * Removes the matching rows and records a delete for each; a row whose insert is still
     * recorded only loses that insert.
     */
    @Override
    public void deleteRows(String table, Criteria criteria) {
        List<Row> held = rows.get(table);
        if (held == null) {
            return;
        }
        for (Iterator<Row> it = held.iterator(); it.hasNext();) {
            Row row = it.next();
            if (criteria == null || criteria.matches(row::get)) {
                it.remove();
                if (!inserts.removeIf(r -> r == row)) {
                    deletes.add(row);
                }
            }
        }
    }

    /** Forgets every recorded insert and delete; the rows stay. */
    public void clearOperations() {
        inserts.clear();
        deletes.clear();
    }

    /** The recorded inserts, in the order the rows were added. */
    List<Row> getInsertOperations() {
        return new ArrayList<>(inserts);
    }

    /** The recorded deletes, in the order the rows were deleted. */
    List<Row> getDeleteOperations() {
        return new ArrayList<>(deletes);
    }
}
