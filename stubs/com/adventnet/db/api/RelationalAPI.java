/* Stand-in for the outside persistence framework's RelationalAPI: JDBC connections and queries, handed to H2. */
package com.adventnet.db.api;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SortColumn;
import com.zoho.conf.Configuration;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class RelationalAPI {

    private static final String DEFAULT_URL =
            "jdbc:h2:mem:workengine;DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE";
    private static final RelationalAPI INSTANCE = new RelationalAPI();

    /** Whether the schema has been run on the default in-memory database. */
    private boolean schemaLoaded;

    private RelationalAPI() {
    }

    public static RelationalAPI getInstance() {
        return INSTANCE;
    }

    /**
     * A new connection to the database named by the setting db.url. When it is unset, the
     * in-memory default is used, and the first connection to it runs /workengine-schema.sql.
     */
    public Connection getConnection() throws SQLException {
        String url = Configuration.getString("db.url");
        if (url != null) {
            return DriverManager.getConnection(url);
        }
        Connection conn = DriverManager.getConnection(DEFAULT_URL);
        synchronized (this) {
            if (!schemaLoaded) {
                try (Statement st = conn.createStatement()) {
                    st.execute("RUNSCRIPT FROM 'classpath:/workengine-schema.sql'");
                } catch (SQLException e) {
                    conn.close();
                    throw e;
                }
                schemaLoaded = true;
            }
        }
        return conn;
    }

    /**
     * Runs SELECT cols FROM table [WHERE ...] [ORDER BY ...] with the values bound as
     * parameters. Closing the DataSet leaves the connection open.
     */
    public DataSet executeQuery(SelectQuery query, Connection conn) throws SQLException {
        StringBuilder sql = new StringBuilder("SELECT ");
        List<Column> columns = query.getSelectColumns();
        if (columns.isEmpty()) {
            sql.append('*');
        }
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(columns.get(i).toSql());
        }
        sql.append(" FROM ").append(Column.quote(query.getTable().getTableName()));
        List<Object> params = new ArrayList<>();
        if (query.getCriteria() != null) {
            sql.append(" WHERE ").append(query.getCriteria().toSql(params));
        }
        List<SortColumn> sorts = query.getSortColumns();
        for (int i = 0; i < sorts.size(); i++) {
            SortColumn sort = sorts.get(i);
            sql.append(i == 0 ? " ORDER BY " : ", ").append(sort.getColumn().toSql())
                    .append(sort.isAscending() ? " ASC" : " DESC");
        }
        PreparedStatement ps = conn.prepareStatement(sql.toString());
        try {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            return new DataSet(ps.executeQuery(), ps);
        } catch (SQLException | RuntimeException e) {
            ps.close();
            throw e;
        }
    }
}
