/*
 * Writes rows for paths, pointers, parameter lists, templates, out-variables, verified emails and
 * a view, then checks WorkEngineUtil's lookups against what was stored. Each test builds its rows
 * with TestRows.row, which gives each row its generated key at creation, so rows that refer to
 * others can copy those ids before anything is saved. TestRows.save then writes them all in one
 * update. Nothing here deletes rows, so the tests keep to their own parameter ids, table names and
 * view names to stay apart in the shared database.
 */
package com.adventnet.workengine.util;

import static com.adventnet.workengine.util.TestRows.row;
import static com.adventnet.workengine.util.TestRows.save;
import static org.junit.jupiter.api.Assertions.*;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.workengine.error.exception.WorkEngineSystemException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class PersistenceJobsTest {

    /**
     * Used directly only to read back the Parameter_List_Values rows that a test has just saved.
     */
    private static final Persistence DB = PersistenceUtil.getPersistence();

    /**
     * A pointer row whose origin table becomes one hop of a path; the uniqueness flag is stored as
     * given.
     */
    private static Row pointer(String origin, boolean unique) {
        return row("Fk_Pointers", "POINTER_ORIGIN_TABLE", origin, "IS_POINTER_UNIQUE", unique);
    }

    /**
     * Copies the generated PATH_ID and POINTER_ID from rows not yet saved, which is why the step
     * rows must come after both of them in the same save.
     */
    private static Row step(Row path, int index, Row pointer) {
        return row("Pointers_In_Path", "PATH_ID", path.get("PATH_ID"), "PATH_INDEX", index,
                "POINTER_ID", pointer.get("POINTER_ID"));
    }

    /**
     * Compares result arrays without regard to order or repeats; HashSet also holds the null that
     * makeLongArrayFromIterator can return.
     */
    private static Set<Long> set(Long... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    @Test
    void findsPathsByLengthWithTheirTables() throws Exception {
        // the longer path is written first, so only the sort puts the shorter one first
        Row longPath = row("Fk_Paths", "PATH_ORIGIN_TABLE", "Orders", "PATH_DESTINATION_TABLE",
                "Customers", "PATH_LENGTH", 2);
        Row shortPath = row("Fk_Paths", "PATH_ORIGIN_TABLE", "Orders", "PATH_DESTINATION_TABLE",
                "Customers", "PATH_LENGTH", 1);
        Row fromOrders = pointer("Orders", true);
        Row fromLines = pointer("Order_Lines", true);
        // The short path's only step uses this non-unique pointer, yet getPathInfo below still
        // lists the path.
        Row manyOrders = pointer("Orders", false);
        // the rows that point to others come after the rows they point to, in the same update
        save(longPath, shortPath, fromOrders, fromLines, manyOrders, step(longPath, 2, fromLines),
                step(longPath, 1, fromOrders), step(shortPath, 1, manyOrders));

        // The lookup is directional: only Orders to Customers was stored, so the reverse gives
        // false.
        assertTrue(WorkEngineUtil.doesPathExist("Orders", "Customers"));
        assertFalse(WorkEngineUtil.doesPathExist("Customers", "Orders"));

        // The expected order follows PATH_LENGTH ascending, length 1 before length 2, which is the
        // reverse of insertion.
        List<?> paths = WorkEngineUtil.getPathBasedOnLength("Orders", "Customers");
        assertEquals(2, paths.size());
        assertEquals(shortPath.get("PATH_ID"), ((Row) paths.get(0)).get("PATH_ID"));
        assertEquals(longPath.get("PATH_ID"), ((Row) paths.get(1)).get("PATH_ID"));

        // Each map is keyed by the path's position in the sorted list, and its value is the origin
        // tables of the steps in PATH_INDEX order followed by the destination. For example, the
        // long path has step 1 from Orders and step 2 from Order_Lines, which gives Orders,
        // Order_Lines, Customers.
        assertEquals(List.of(Map.of(0, List.of("Orders", "Customers")),
                Map.of(1, List.of("Orders", "Order_Lines", "Customers"))),
                WorkEngineUtil.getPathInfo("Orders", "Customers"));
        // With no path in that direction the result is an empty list, not null.
        assertEquals(List.of(), WorkEngineUtil.getPathInfo("Customers", "Orders"));
    }

    @Test
    void linksTablesByKeysAndPathObject() throws Exception {
        // No rows exist for these tables in this test, so the column names come from the foreign
        // keys between the tables themselves.
        assertEquals("POINTER_ID", WorkEngineUtil.getConnectingColumn("Pointers_In_Path", "Fk_Pointers"));
        assertEquals("INTEGRAL_EXPRESSION_ID",
                WorkEngineUtil.getConnectingColumn("Int_Const_Opr_Expr", "Integral_Expressions"));

        // Pointers_In_Path refers to both; nothing refers to both Expressions and Fk_Pointers
        assertEquals("Pointers_In_Path", WorkEngineUtil.getConnectingTable("Fk_Paths", "Fk_Pointers", null));
        assertNull(WorkEngineUtil.getConnectingTable("Expressions", "Fk_Pointers", null));
        assertEquals("Pointers_In_Path", WorkEngineUtil.getConnectingTable("Fk_Paths", "Fk_Pointers",
                List.of("Expressions", "Pointers_In_Path"), null));
        assertNull(WorkEngineUtil.getConnectingTable("Fk_Paths", "Fk_Pointers", List.of("Expressions"), null));

        // a caller's path object with BIGINT-like (Long) sequence ids, the second one first:
        // the Integer criteria of the lookups must pick each row by its value
        DataObject pathObject = new WritableDataObject();
        pathObject.addRow(row("Rename_Table_In_Path", "PATH_ID", 70L, "SEQUENCE_ID", 2L,
                "TABLE_NAME", "Fk_Pointers", "TABLE_ALIAS", "ptr2"));
        pathObject.addRow(row("Rename_Table_In_Path", "PATH_ID", 70L, "SEQUENCE_ID", 1L,
                "TABLE_NAME", "Pointers_In_Path", "TABLE_ALIAS", "pip1"));
        // The expected table matches the TABLE_NAME of the SEQUENCE_ID 1 row, while getTableAlias
        // below matches the SEQUENCE_ID 2 row's alias, ptr2. Both hold even though the rows were
        // added in the opposite order.
        assertEquals("Pointers_In_Path", WorkEngineUtil.getConnectingTable("Expressions", "Templates", pathObject));
        // An empty candidate list together with a path object still yields the same table as the
        // call without a list.
        assertEquals("Pointers_In_Path",
                WorkEngineUtil.getConnectingTable("Expressions", "Templates", List.of(), pathObject));
        assertEquals("ptr2", WorkEngineUtil.getTableAlias(pathObject));
    }

    @Test
    void turnsRowsIntoArraysAndCounts() throws Exception {
        Row e1 = new Row("Expressions");
        Row e2 = new Row("Expressions");
        // Each new Row already holds its generated EXPRESSION_ID, so the ids can be used before
        // the rows are saved.
        Long id1 = (Long) e1.get("EXPRESSION_ID");
        Long id2 = (Long) e2.get("EXPRESSION_ID");
        // Four rows under parameter 500: two refer to id1, one has no EXPRESSION_ID, and one
        // refers to id2.
        save(e1, e2, row("Parameter_List_Values", "PARAMETER_ID", 500L, "SEQUENCE_ID", 1, "EXPRESSION_ID", id1),
                row("Parameter_List_Values", "PARAMETER_ID", 500L, "SEQUENCE_ID", 2, "EXPRESSION_ID", id1),
                row("Parameter_List_Values", "PARAMETER_ID", 500L, "SEQUENCE_ID", 3),
                row("Parameter_List_Values", "PARAMETER_ID", 500L, "SEQUENCE_ID", 4, "EXPRESSION_ID", id2));
        DataObject values = DB.get("Parameter_List_Values",
                new Criteria(new Column("Parameter_List_Values", "PARAMETER_ID"), 500L, 0));

        Long[] fromTable = WorkEngineUtil.makeLongArrayFromTable(values, "Parameter_List_Values", "EXPRESSION_ID");
        // The column values id1, id1, null, id2 give two entries here, so this form drops both the
        // null and the repeat.
        assertEquals(2, fromTable.length);
        assertEquals(set(id1, id2), set(fromTable));
        assertEquals(0, WorkEngineUtil.makeLongArrayFromTable(values, "Expressions", "EXPRESSION_ID").length);
        assertEquals(0, WorkEngineUtil.makeLongArrayFromTable(null, "Expressions", "EXPRESSION_ID").length);
        DataObject none = DB.get("Parameter_List_Values",
                new Criteria(new Column("Parameter_List_Values", "PARAMETER_ID"), 501L, 0));
        assertEquals(0, WorkEngineUtil.makeLongArrayFromTable(none, "Parameter_List_Values", "EXPRESSION_ID").length);

        Long[] fromRows = WorkEngineUtil.makeLongArrayFromIterator(values.getRows("Parameter_List_Values"),
                "EXPRESSION_ID");
        // Here the same values give three entries, id1, id2 and null, so the repeat is dropped but
        // the null is kept.
        assertEquals(3, fromRows.length);
        assertEquals(set(id1, id2, null), set(fromRows));

        // With 123 the expected 4 equals the number of rows in values; 124 is refused with
        // WorkEngineSystemException.
        assertEquals(4L, WorkEngineUtil.evaluateNumericExpressionFromCollection(values, 123));
        assertThrows(WorkEngineSystemException.class,
                () -> WorkEngineUtil.evaluateNumericExpressionFromCollection(values, 124));
    }

    @Test
    void looksUpMaximumOutVarEmailsAndViewCriteria() throws Exception {
        Row t1 = row("Templates", "NAME", "first");
        Row t2 = row("Templates", "NAME", "second");
        Long id2 = (Long) t2.get("TEMPLATE_ID");
        save(t1, t2, row("DataObj_Var_Tables", "TEMPLATE_ID", id2, "VARIABLE_NAME", "input", "OUT_VAR_NAME", "result"),
                row("Verified_Email_Address", "EMAIL_ADDRESS", "Owner@Example.test", "STATUS", 1),
                row("Verified_Email_Address", "EMAIL_ADDRESS", "pending@example.test", "STATUS", 0),
                row("NView", "NVIEW_NAME", "Orders_View", "DOMINANT_TABLE", "Orders"));

        // the generated keys written are the ones the rows held
        assertEquals(id2 + 1, WorkEngineUtil.getMaximumValue("Templates", "TEMPLATE_ID"));
        assertEquals(-1L, WorkEngineUtil.getMaximumValue("Form_Components", "FORMCOMPONENTID"));

        // The out-variable name is found by template id together with variable name; an unknown
        // variable name gives null.
        assertEquals("result", WorkEngineUtil.getOutVarName(id2, "input"));
        assertNull(WorkEngineUtil.getOutVarName(id2, "other"));

        assertTrue(WorkEngineUtil.isVerifiedEmailAddress("Boss <owner@example.test>"));
        assertFalse(WorkEngineUtil.isVerifiedEmailAddress("pending@example.test"));
        assertFalse(WorkEngineUtil.isVerifiedEmailAddress("xowner@example.test"));
        JSONArray fields = new JSONArray().put("kept");
        // The same array comes back, with one object appended per STATUS 1 address after the
        // caller's own entry. Its value, fval and label keep the stored case.
        assertSame(fields, WorkEngineUtil.getVerifiedEmailAdresses(fields));
        assertEquals(2, fields.length());
        JSONObject email = fields.getJSONObject(1);
        assertEquals("Owner@Example.test", email.getString("value"));
        assertEquals("Owner@Example.test", email.getString("fval"));
        assertEquals("Owner@Example.test", email.getString("label"));
        assertEquals("Verified Email Addresses", email.getString("category"));
        assertTrue(email.getBoolean("ISADDRESS"));

        Criteria byDefault = new Criteria(new Column("Orders", "RECORD_LINK_ID"), 0L, 1);
        // Orders is the view's DOMINANT_TABLE, so criteria on its RECORD_LINK_ID are removed
        // (null). The same criteria on another table come back as the very same object.
        assertNull(WorkEngineUtil.eliminateDefaultCriteria("Orders_View", byDefault));
        Criteria other = new Criteria(new Column("Customers", "RECORD_LINK_ID"), 0L, 1);
        assertSame(other, WorkEngineUtil.eliminateDefaultCriteria("Orders_View", other));
    }
}
