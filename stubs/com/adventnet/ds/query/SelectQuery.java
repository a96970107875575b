/* Stand-in for the outside persistence framework's SelectQuery: a SELECT on one table. */
package com.adventnet.ds.query;

import java.util.List;

public interface SelectQuery {

    void addSelectColumn(Column column);

    void setCriteria(Criteria criteria);

    void addSortColumn(SortColumn sortColumn);

    Table getTable();

    /** The select columns in the order added; none means all columns. */
    List<Column> getSelectColumns();

    /** The criteria, or null for all rows. */
    Criteria getCriteria();

    List<SortColumn> getSortColumns();
}
