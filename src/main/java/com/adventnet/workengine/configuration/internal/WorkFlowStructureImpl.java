/*
 * Keeps a workflow's rows in two DataObjects. expressions is replaced whole by
 * fetchInitialExpressions, while workFlowTemplate is only ever added to by setSystemVariables.
 * mergeAll copies the rows of both into a new DataObject, and getParameterObject filters
 * Parameter_List_Values out of expressions in memory. getAllExpressions is a separate loader that
 * reads from the shared Persistence; nothing in this class stores its result.
 */
package com.adventnet.workengine.configuration.internal;

import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.util.PersistenceUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WorkFlowStructureImpl implements WorkFlowStructure {

    /**
     * This field is not final because fetchInitialExpressions swaps in the caller's object, which
     * getParameterObject and mergeAll then read.
     */
    private DataObject expressions = new WritableDataObject();
    /**
     * getWorkFlowTemplate returns this same object, so rows added through it also appear in
     * mergeAll.
     */
    private final DataObject workFlowTemplate = new WritableDataObject();
    private boolean addedToCache;

    /**
     * Loads the Expressions rows with these ids and, following every foreign key that refers to a
     * loaded table, the rows that point to them, parents first.
     */
    public DataObject getAllExpressions(Long[] expressionIDs) throws DataAccessException {
        Persistence persistence = PersistenceUtil.getPersistence();
        List<Row> loaded = new ArrayList<>();
        for (Long expressionID : expressionIDs) {
            // Each id gets its own query, and a repeated id puts its rows into loaded twice. An
            // empty id array yields an empty DataObject.
            addRows(persistence.get("Expressions", new Criteria(new Column("Expressions", "EXPRESSION_ID"), expressionID, 0)), "Expressions", loaded);
        }
        DataObject dataObject = new WritableDataObject();
        try {
            // loaded.size() is read again on every pass, so rows appended inside the loop are
            // visited too. Children found for the first parents are queued behind all earlier
            // rows, which gives the parents-first order.
            for (int i = 0; i < loaded.size(); i++) {
                Row parent = loaded.get(i);
                dataObject.addRow(parent);
                // For each key whose master is this row's table, the slave table's rows that point
                // at this row are fetched.
                for (ForeignKeyDefinition fk : MetaDataUtil.getReferringForeignKeyDefinitions(parent.getTableName())) {
                    Criteria criteria = null;
                    // A composite key gets one term per column pair, joined with and. Slave column
                    // c is matched to the parent's value of reference column c.
                    for (int c = 0; c < fk.getFkColumns().size(); c++) {
                        Criteria term = new Criteria(new Column(fk.getSlaveTableName(), fk.getFkColumns().get(c)), parent.get(fk.getFkRefColumns().get(c)), 0);
                        criteria = criteria == null ? term : criteria.and(term);
                    }
                    addRows(persistence.get(fk.getSlaveTableName(), criteria), fk.getSlaveTableName(), loaded);
                }
            }
        } catch (MetaDataException e) {
            throw new DataAccessException("Unable to follow the keys of the expressions", e);
        }
        return dataObject;
    }

    private static void addRows(DataObject from, String tableName, List<Row> to) {
        Iterator<Row> rows = from.getRows(tableName);
        while (rows.hasNext()) {
            to.add(rows.next());
        }
    }

    /**
     * Copies every table of the source, table by table, into the target.
     */
    private static void addRows(DataObject from, DataObject to) {
        for (Object tableName : from.getTableNames()) {
            Iterator<Row> rows = from.getRows((String) tableName);
            while (rows.hasNext()) {
                to.addRow(rows.next());
            }
        }
    }

    public void fetchInitialExpressions(DataObject dataObject) {
        expressions = dataObject;
    }

    public DataObject mergeAll() {
        DataObject merged = new WritableDataObject();
        // The expressions rows are added before the template rows, and each call builds a new
        // object.
        addRows(expressions, merged);
        addRows(workFlowTemplate, merged);
        return merged;
    }

    public void setSystemVariables(DataObject systemVariables) {
        // Calling this more than once appends every set passed in.
        addRows(systemVariables, workFlowTemplate);
    }

    public DataObject getWorkFlowTemplate() {
        return workFlowTemplate;
    }

    public DataObject getParameterObject(Long parameterID) {
        DataObject parameters = new WritableDataObject();
        // The matching is done on the in-memory expressions object, not in the database. When no
        // row matches, an empty DataObject is returned.
        Iterator<Row> rows = expressions.getRows("Parameter_List_Values", new Criteria(new Column("Parameter_List_Values", "PARAMETER_ID"), parameterID, 0));
        while (rows.hasNext()) {
            parameters.addRow(rows.next());
        }
        return parameters;
    }

    public boolean isAddedToCache() {
        return addedToCache;
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setAddedToCache(Boolean addedToCache) {
        this.addedToCache = addedToCache;
    }
}
