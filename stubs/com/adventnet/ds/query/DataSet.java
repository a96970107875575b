/* Stand-in for the outside persistence framework's DataSet: the rows of a query, read from a JDBC ResultSet. */
package com.adventnet.ds.query;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DataSet {

    private final ResultSet resultSet;
    private final Statement statement;

    /**
     * Wraps the result and the statement that made it; close() closes both, but not the
     * connection, which stays with the caller.
     */
    public DataSet(ResultSet resultSet, Statement statement) {
        this.resultSet = resultSet;
        this.statement = statement;
    }

    public boolean next() throws SQLException {
        return resultSet.next();
    }

    /**
     * The value of the 1-based column as its Java type (BIGINT gives Long, INT Integer).
     */
    public Object getValue(int index) throws SQLException {
        return resultSet.getObject(index);
    }

    public int getColumnCount() throws SQLException {
        return resultSet.getMetaData().getColumnCount();
    }

    /** The label of the 1-based column. */
    public String getColumnName(int index) throws SQLException {
        return resultSet.getMetaData().getColumnLabel(index);
    }

    public void close() throws SQLException {
        try {
            resultSet.close();
        } finally {
            statement.close();
        }
    }
}
