/* Stand-in for the outside persistence framework's Criteria: column conditions, joined by AND. */
package com.adventnet.ds.query;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public class Criteria implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final int EQUAL = 0;

    private final Column column;
    private final Object value;
    /**
     * Only 0 counts as equal: every other value, such as 2, acts as not equal in both toSql and
     * matches. The framework's Criteria also takes comparators such as LIKE, IN and greater-than.
     */
    private final int comparator;
    /** The conditions of an AND, flattened; null for a single condition. */
    private final List<Criteria> parts;

    /**
     * One condition on a column; comparator 0 is equal, 1 is not equal.
     */
    public Criteria(Column column, Object value, int comparator) {
        this.column = column;
        this.value = value;
        this.comparator = comparator;
        this.parts = null;
    }

    private Criteria(List<Criteria> parts) {
        this.column = null;
        this.value = null;
        this.comparator = EQUAL;
        this.parts = Collections.unmodifiableList(parts);
    }

    /**
     * A new Criteria that is the AND of this one and the other; neither is changed.
     */
    public Criteria and(Criteria other) {
        List<Criteria> all = new ArrayList<>();
        addParts(all, this);
        addParts(all, other);
        return new Criteria(all);
    }

    public Criteria and(Column column, Object value, int comparator) {
        return and(new Criteria(column, value, comparator));
    }

    private static void addParts(List<Criteria> into, Criteria criteria) {
        if (criteria.parts == null) {
            into.add(criteria);
        } else {
            into.addAll(criteria.parts);
        }
    }

    /**
     * Renders the condition as SQL with a ? for each value, adding the values to params in
     * the same order. A null value renders as IS NULL / IS NOT NULL.
     */
    public String toSql(List<Object> params) {
        if (parts != null) {
            StringBuilder sql = new StringBuilder();
            for (Criteria part : parts) {
                if (sql.length() > 0) {
                    sql.append(" AND ");
                }
                sql.append('(').append(part.toSql(params)).append(')');
            }
            return sql.toString();
        }
        if (value == null) {
            return column.toSql() + (comparator == EQUAL ? " IS NULL" : " IS NOT NULL");
        }
        params.add(value);
        return column.toSql() + (comparator == EQUAL ? " = ?" : " <> ?");
    }

    /**
     * Whether a row meets the condition, reading each column's value by its name (pass
     * row::get). Numbers compare by value whatever their class, other values with equals.
     * As in SQL, a null column value never meets a condition on a non-null value, not even
     * "not equal".
     */
    public boolean matches(Function<String, Object> valueOfColumn) {
        if (parts != null) {
            for (Criteria part : parts) {
                if (!part.matches(valueOfColumn)) {
                    return false;
                }
            }
            return true;
        }
        Object actual = valueOfColumn.apply(column.getColumnName());
        if (value == null) {
            return (actual == null) == (comparator == EQUAL);
        }
        if (actual == null) {
            return false;
        }
        return sameValue(actual, value) == (comparator == EQUAL);
    }

    private static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            try {
                return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
            } catch (NumberFormatException e) {
                // NaN or infinity: no decimal form, fall back to equals
            }
        }
        return a.equals(b);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Criteria)) {
            return false;
        }
        Criteria other = (Criteria) o;
        return Objects.equals(parts, other.parts) && Objects.equals(column, other.column)
                && Objects.equals(value, other.value) && comparator == other.comparator;
    }

    @Override
    public int hashCode() {
        return Objects.hash(parts, column, value, comparator);
    }
}
