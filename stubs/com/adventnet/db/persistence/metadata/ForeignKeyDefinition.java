/* Stand-in for the outside persistence framework's ForeignKeyDefinition: one foreign key, as the database reports it. */
package com.adventnet.db.persistence.metadata;

import java.io.Serializable;
import java.util.List;

public class ForeignKeyDefinition implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String slaveTableName;
    private final String masterTableName;
    private final List<String> fkColumns;
    private final List<String> fkRefColumns;

    /**
     * The slave table refers to the master table; the column lists are in key order, the
     * i-th referring column pointing to the i-th referred one.
     */
    public ForeignKeyDefinition(String slaveTableName, String masterTableName, List<String> fkColumns,
            List<String> fkRefColumns) {
        this.slaveTableName = slaveTableName;
        this.masterTableName = masterTableName;
        this.fkColumns = List.copyOf(fkColumns);
        this.fkRefColumns = List.copyOf(fkRefColumns);
    }

    /** The referring table. */
    public String getSlaveTableName() {
        return slaveTableName;
    }

    /** The referred table. */
    public String getMasterTableName() {
        return masterTableName;
    }

    public List<String> getFkColumns() {
        return fkColumns;
    }

    public List<String> getFkRefColumns() {
        return fkRefColumns;
    }
}
