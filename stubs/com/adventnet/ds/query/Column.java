/* Stand-in for the outside persistence framework's Column: a column of a table, "*" for all columns, or MAX of a column. */
package com.adventnet.ds.query;

import java.io.Serializable;
import java.util.Objects;

public class Column implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String tableName;
    private final String columnName;
    /** null for the plain column, "MAX" for its maximum. */
    private final String function;

    /**
     * The table name may be null; the column name "*" stands for all columns.
     */
    public Column(String tableName, String columnName) {
        this(tableName, columnName, null);
    }

    private Column(String tableName, String columnName, String function) {
        this.tableName = tableName;
        this.columnName = columnName;
        this.function = function;
    }

    public static Column getColumn(String table, String name) {
        return new Column(table, name);
    }

    /**
     * A new Column standing for MAX(this column); this one is left as it is.
     */
    public Column maximum() {
        return new Column(tableName, columnName, "MAX");
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * The column as SQL text: *, "T".*, "C", "T"."C" or MAX("T"."C"). Identifiers are
     * double-quoted so their case is kept.
     */
    public String toSql() {
        String prefix = tableName == null ? "" : quote(tableName) + ".";
        String sql = "*".equals(columnName) ? prefix + "*" : prefix + quote(columnName);
        return function == null ? sql : function + "(" + sql + ")";
    }

    /** The identifier double-quoted, so its case is kept. */
    public static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Column)) {
            return false;
        }
        Column other = (Column) o;
        return Objects.equals(tableName, other.tableName) && columnName.equals(other.columnName)
                && Objects.equals(function, other.function);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tableName, columnName, function);
    }
}
