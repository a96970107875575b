/* Stand-in for the outside persistence framework's Table: names the table a query reads. */
package com.adventnet.ds.query;

public class Table {

    private final String tableName;

    public Table(String name) {
        this.tableName = name;
    }

    public String getTableName() {
        return tableName;
    }
}
