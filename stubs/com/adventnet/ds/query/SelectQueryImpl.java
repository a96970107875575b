/* Stand-in for the outside persistence framework's SelectQueryImpl: the plain SelectQuery. */
package com.adventnet.ds.query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectQueryImpl implements SelectQuery {

    private final Table table;
    private final List<Column> selectColumns = new ArrayList<>();
    private final List<SortColumn> sortColumns = new ArrayList<>();
    private Criteria criteria;

    public SelectQueryImpl(Table table) {
        this.table = table;
    }

    @Override
    public void addSelectColumn(Column column) {
        selectColumns.add(column);
    }

    @Override
    public void setCriteria(Criteria criteria) {
        this.criteria = criteria;
    }

    @Override
    public void addSortColumn(SortColumn sortColumn) {
        sortColumns.add(sortColumn);
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public List<Column> getSelectColumns() {
        return Collections.unmodifiableList(selectColumns);
    }

    @Override
    public Criteria getCriteria() {
        return criteria;
    }

    @Override
    public List<SortColumn> getSortColumns() {
        return Collections.unmodifiableList(sortColumns);
    }
}
