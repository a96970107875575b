/* Stand-in for the outside persistence framework's Persistence: reads rows into DataObjects and writes their changes, through H2 over JDBC. */
package com.adventnet.persistence;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class Persistence {

    /** Per table: its primary-key columns in key order. */
    private static final Map<String, List<String>> PRIMARY_KEYS = new ConcurrentHashMap<>();

    public Persistence() {
    }

    /**
     * Runs the query; the result holds one row per result row, carrying every column of the
     * query, and records no operations.
     */
    public DataObject get(SelectQuery query) throws DataAccessException {
        String table = query.getTable().getTableName();
        RelationalAPI api = RelationalAPI.getInstance();
        try (Connection conn = api.getConnection()) {
            DataSet ds = api.executeQuery(query, conn);
            try {
                WritableDataObject result = new WritableDataObject();
                int count = ds.getColumnCount();
                while (ds.next()) {
                    Row row = new Row(table, false);
                    for (int i = 1; i <= count; i++) {
                        row.set(ds.getColumnName(i), ds.getValue(i));
                    }
                    result.addRow(row);
                }
                result.clearOperations();
                return result;
            } finally {
                ds.close();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Cannot read " + table + ": " + e.getMessage(), e);
        }
    }

    /** All columns of the table's rows that meet the criteria; null criteria reads every row. */
    public DataObject get(String table, Criteria criteria) throws DataAccessException {
        SelectQuery query = new SelectQueryImpl(new Table(table));
        query.addSelectColumn(new Column(null, "*"));
        query.setCriteria(criteria);
        return get(query);
    }

    /** The table's row with the same primary-key values as the given row. */
    public DataObject get(String table, Row row) throws DataAccessException {
        return get(table, keyCriteria(table, row));
    }

    /**
     * Writes the recorded operations in one transaction: first the deletes (by primary key,
     * a table only after the tables in the delete set that refer to it), then the inserts in
     * the order the rows were added. The operations are cleared after success.
     */
    public DataObject update(DataObject dataObject) throws DataAccessException {
        if (!(dataObject instanceof WritableDataObject)) {
            throw new DataAccessException("Only a WritableDataObject can be written");
        }
        WritableDataObject dobj = (WritableDataObject) dataObject;
        List<Row> inserts = dobj.getInsertOperations();
        List<Row> deletes = dobj.getDeleteOperations();
        try {
            List<String> deleteTables = deleteOrder(deletes);
            List<Criteria> deleteKeys = new ArrayList<>();
            for (Row row : deletes) {
                deleteKeys.add(keyCriteria(row.getTableName(), row));
            }
            try (Connection conn = RelationalAPI.getInstance().getConnection()) {
                conn.setAutoCommit(false);
                try {
                    for (String table : deleteTables) {
                        for (int i = 0; i < deletes.size(); i++) {
                            if (deletes.get(i).getTableName().equals(table)) {
                                delete(conn, table, deleteKeys.get(i));
                            }
                        }
                    }
                    for (Row row : inserts) {
                        insert(conn, row);
                    }
                    conn.commit();
                } catch (SQLException | RuntimeException e) {
                    conn.rollback();
                    throw e;
                }
            }
        } catch (SQLException e) {
            throw new DataAccessException("Cannot write the changes: " + e.getMessage(), e);
        } catch (MetaDataException e) {
            throw new DataAccessException("Cannot order the deletes: " + e.getMessage(), e);
        }
        dobj.clearOperations();
        return dobj;
    }

    private static void insert(Connection conn, Row row) throws SQLException {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> params = new ArrayList<>();
        for (Map.Entry<String, Object> entry : row.values().entrySet()) {
            names.append(names.length() == 0 ? "" : ", ").append(Column.quote(entry.getKey()));
            marks.append(marks.length() == 0 ? "?" : ", ?");
            params.add(entry.getValue());
        }
        String sql = "INSERT INTO " + Column.quote(row.getTableName()) + " (" + names + ") VALUES (" + marks + ")";
        execute(conn, sql, params);
    }

    private static void delete(Connection conn, String table, Criteria key) throws SQLException {
        List<Object> params = new ArrayList<>();
        String sql = "DELETE FROM " + Column.quote(table) + " WHERE " + key.toSql(params);
        execute(conn, sql, params);
    }

    private static void execute(Connection conn, String sql, List<Object> params) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            ps.executeUpdate();
        }
    }

    /**
     * The tables of the deletes, each placed after every other table of the set that refers
     * to it. Tables in a reference cycle keep their order and are left to the database.
     */
    private static List<String> deleteOrder(List<Row> deletes) throws MetaDataException {
        Set<String> pending = new LinkedHashSet<>();
        for (Row row : deletes) {
            pending.add(row.getTableName());
        }
        Map<String, Set<String>> referrers = new HashMap<>();
        for (String table : pending) {
            Set<String> slaves = new HashSet<>();
            for (ForeignKeyDefinition fk : MetaDataUtil.getReferringForeignKeyDefinitions(table)) {
                String slave = fk.getSlaveTableName();
                if (!slave.equals(table) && pending.contains(slave)) {
                    slaves.add(slave);
                }
            }
            referrers.put(table, slaves);
        }
        List<String> order = new ArrayList<>();
        while (!pending.isEmpty()) {
            String next = null;
            for (String table : pending) {
                if (order.containsAll(referrers.get(table))) {
                    next = table;
                    break;
                }
            }
            if (next == null) {
                next = pending.iterator().next();
            }
            order.add(next);
            pending.remove(next);
        }
        return order;
    }

    /** A criteria on the table's primary-key columns with the row's values. */
    private static Criteria keyCriteria(String table, Row row) throws DataAccessException {
        Criteria criteria = null;
        for (String column : primaryKey(table)) {
            Object value = row.get(column);
            if (value == null) {
                throw new DataAccessException("The row of " + table + " has no value for key column " + column);
            }
            Criteria part = new Criteria(new Column(null, column), value, 0);
            criteria = criteria == null ? part : criteria.and(part);
        }
        return criteria;
    }

    private static List<String> primaryKey(String table) throws DataAccessException {
        List<String> key = PRIMARY_KEYS.get(table);
        if (key != null) {
            return key;
        }
        TreeMap<Integer, String> columns = new TreeMap<>();
        try (Connection conn = RelationalAPI.getInstance().getConnection();
                ResultSet rs = conn.getMetaData().getPrimaryKeys(null, conn.getSchema(), table)) {
            while (rs.next()) {
                columns.put(rs.getInt("KEY_SEQ"), rs.getString("COLUMN_NAME"));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Cannot read the primary key of " + table + ": " + e.getMessage(), e);
        }
        if (columns.isEmpty()) {
            throw new DataAccessException("Table " + table + " has no primary key");
        }
        key = List.copyOf(columns.values());
        PRIMARY_KEYS.put(table, key);
        return key;
    }
}
