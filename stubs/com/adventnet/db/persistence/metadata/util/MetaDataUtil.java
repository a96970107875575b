/* Stand-in for the outside persistence framework's MetaDataUtil: foreign keys read from the database's JDBC metadata. */
package com.adventnet.db.persistence.metadata.util;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MetaDataUtil {

    private MetaDataUtil() {
    }

    /**
     * The keys of slaveTable that refer to masterTable.
     */
    public static List<ForeignKeyDefinition> getForeignKeys(String slaveTable, String masterTable)
            throws MetaDataException {
        List<ForeignKeyDefinition> result = new ArrayList<>();
        for (ForeignKeyDefinition fk : readKeys(slaveTable, true)) {
            if (fk.getMasterTableName().equals(masterTable)) {
                result.add(fk);
            }
        }
        return result;
    }

    /**
     * Every key, in any table, that refers to masterTable, in the metadata's order.
     */
    public static List<ForeignKeyDefinition> getReferringForeignKeyDefinitions(String masterTable)
            throws MetaDataException {
        return readKeys(masterTable, false);
    }

    /**
     * Reads the imported (keys of the table) or exported (keys referring to the table) foreign
     * keys, one definition per FK_NAME, columns ordered by KEY_SEQ.
     */
    private static List<ForeignKeyDefinition> readKeys(String table, boolean imported)
            throws MetaDataException {
        try (Connection conn = RelationalAPI.getInstance().getConnection()) {
            DatabaseMetaData md = conn.getMetaData();
            String schema = conn.getSchema();
            // per key: slave table, master table, and KEY_SEQ -> {fk column, referred column}
            Map<String, String[]> tables = new LinkedHashMap<>();
            Map<String, TreeMap<Integer, String[]>> columns = new LinkedHashMap<>();
            try (ResultSet rs = imported ? md.getImportedKeys(null, schema, table)
                    : md.getExportedKeys(null, schema, table)) {
                while (rs.next()) {
                    String slave = rs.getString("FKTABLE_NAME");
                    String master = rs.getString("PKTABLE_NAME");
                    String key = rs.getString("FKTABLE_SCHEM") + "." + slave + "." + rs.getString("FK_NAME");
                    tables.putIfAbsent(key, new String[] {slave, master});
                    columns.computeIfAbsent(key, k -> new TreeMap<>()).put(rs.getInt("KEY_SEQ"),
                            new String[] {rs.getString("FKCOLUMN_NAME"), rs.getString("PKCOLUMN_NAME")});
                }
            }
            List<ForeignKeyDefinition> result = new ArrayList<>();
            for (Map.Entry<String, String[]> entry : tables.entrySet()) {
                List<String> fkColumns = new ArrayList<>();
                List<String> refColumns = new ArrayList<>();
                for (String[] pair : columns.get(entry.getKey()).values()) {
                    fkColumns.add(pair[0]);
                    refColumns.add(pair[1]);
                }
                result.add(new ForeignKeyDefinition(entry.getValue()[0], entry.getValue()[1], fkColumns,
                        refColumns));
            }
            return result;
        } catch (SQLException e) {
            throw new MetaDataException("Cannot read the foreign keys of " + table, e);
        }
    }
}
