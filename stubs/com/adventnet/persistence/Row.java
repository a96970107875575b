/* Stand-in for the outside persistence framework's Row: the column values of one row of a table. */
package com.adventnet.persistence;

import com.adventnet.db.api.RelationalAPI;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Row implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Per table: the columns whose default takes a sequence's next value, with that default. */
    private static final Map<String, Map<String, String>> SEQUENCE_DEFAULTS = new ConcurrentHashMap<>();

    private final String tableName;
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * A new row. Columns whose database default is NEXT VALUE FOR a sequence (generated keys)
     * get their next value at once. Database failures here are thrown unchecked.
     */
    public Row(String tableName) {
        this(tableName, true);
    }

    /** A row without generated values, for rows read from the database. */
    Row(String tableName, boolean fillGeneratedKeys) {
        this.tableName = tableName;
        if (fillGeneratedKeys) {
            fillGeneratedKeys();
        }
    }

    public String getTableName() {
        return tableName;
    }

    /** The column's value, or null when the row holds none. */
    public Object get(String column) {
        return values.get(column);
    }

    public void set(String column, Object value) {
        values.put(column, value);
    }

    /** The columns the row holds, with their values, in the order set. */
    Map<String, Object> values() {
        return Collections.unmodifiableMap(values);
    }

    private void fillGeneratedKeys() {
        Map<String, String> defaults = SEQUENCE_DEFAULTS.get(tableName);
        if (defaults != null && defaults.isEmpty()) {
            return;
        }
        try (Connection conn = RelationalAPI.getInstance().getConnection()) {
            if (defaults == null) {
                defaults = readSequenceDefaults(conn, tableName);
                SEQUENCE_DEFAULTS.put(tableName, defaults);
            }
            for (Map.Entry<String, String> entry : defaults.entrySet()) {
                try (Statement st = conn.createStatement();
                        ResultSet rs = st.executeQuery("SELECT " + entry.getValue())) {
                    rs.next();
                    values.put(entry.getKey(), rs.getObject(1));
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot generate the key values of " + tableName, e);
        }
    }

    private static Map<String, String> readSequenceDefaults(Connection conn, String table)
            throws SQLException {
        Map<String, String> defaults = new LinkedHashMap<>();
        DatabaseMetaData md = conn.getMetaData();
        try (ResultSet rs = md.getColumns(null, conn.getSchema(), table, null)) {
            while (rs.next()) {
                String def = rs.getString("COLUMN_DEF");
                // the name is a pattern ("_" matches any character), so check it exactly
                if (table.equals(rs.getString("TABLE_NAME")) && def != null
                        && def.toUpperCase(Locale.ROOT).contains("NEXT VALUE FOR")) {
                    defaults.put(rs.getString("COLUMN_NAME"), def);
                }
            }
        }
        return defaults;
    }
}
