/*
 * Exercises WorkEngineUtil's workflow helpers against the shared database. Expression chains are
 * written across four tables, then loaded, ordered by parameter and deleted. The field detail held
 * in updateFieldDetail decides whether checkProcessAndUpdateFCDetail resolves a form component id
 * from Form_Components or reads a stored one back. Workflows are cached as copies, and plain
 * values round-trip through getByteArray and getObject. The one Form_Components row saved before
 * all tests is the id the field-detail tests expect.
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
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.configuration.internal.WorkFlowStructureImpl;
import com.adventnet.workengine.error.OperationEvalError;
import com.adventnet.workengine.error.errorcode.ErrorCode;
import com.adventnet.workengine.error.exception.WorkFlowExecException;
import com.zoho.workengine.services.config.FunctionsConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorkFlowStructureTest {

    private static final Persistence DB = PersistenceUtil.getPersistence();

    @BeforeAll
    static void formComponent() throws Exception {
        // The view, table and column stored here are exactly the ones detail() names, so the
        // detail resolves to 7001.
        save(row("Form_Components", "FORMCOMPONENTID", 7001L, "NVIEW_NAME", "Orders_View",
                "TABLE_NAME", "Orders", "COLUMN_NAME", "Amount"));
    }

    /** Expressions, Numeric_Expressions, Integral_Expressions and Int_Const_Opr_Expr of one id. */
    private static Long chain(long constant) throws Exception {
        // The generated EXPRESSION_ID is reused as the key of the other three tables. They are
        // saved after the Expressions row, in the order each one refers to the previous.
        Row expr = new Row("Expressions");
        Long id = (Long) expr.get("EXPRESSION_ID");
        save(expr, row("Numeric_Expressions", "NUMERIC_EXPRESSION_ID", id),
                row("Integral_Expressions", "INTEGRAL_EXPRESSION_ID", id),
                row("Int_Const_Opr_Expr", "INTEGRAL_EXPRESSION_ID", id, "CONSTANT", constant, "OPERATOR", 51));
        return id;
    }

    private static Row find(String table, String column, Object value) throws Exception {
        // The tests rely on this being null when no row matches.
        return DB.get(table, new Criteria(new Column(table, column), value, 0)).getRow(table);
    }

    private static HashMap<String, Object> detail() {
        // A fresh mutable map on each call, so a test that changes its copy cannot affect another
        // test.
        return new HashMap<>(Map.of("nviewname", "Orders_View", "updtablename", "Orders", "columnname", "Amount"));
    }

    @Test
    void loadsAndDeletesExpressionChains() throws Exception {
        Long a = chain(1), b = chain(2);
        // a is referenced by a Java API argument and by parameter 800 at sequence 2; b is at
        // sequence 1 only.
        save(row("Java_Api_Arguments", "TASK_TEMPLATE_ID", 900L, "EXTERNAL_VARIABLE_NAME", "x", "EXPRESSION_ID", a),
                row("Parameter_List_Values", "PARAMETER_ID", 800L, "SEQUENCE_ID", 2, "EXPRESSION_ID", a),
                row("Parameter_List_Values", "PARAMETER_ID", 800L, "SEQUENCE_ID", 1, "EXPRESSION_ID", b));
        WorkFlowStructure loaded = WorkEngineUtil.loadExpression(new Long[] {a, b});
        // The map follows SEQUENCE_ID, so b (sequence 1) precedes a (sequence 2) even though a was
        // saved first.
        assertEquals(List.of(b, a), new ArrayList<>(WorkEngineUtil.getParameterMap(800L, loaded).values()));

        WorkEngineUtil.getDeleteExpressionObject(a);
        assertNotNull(find("Expressions", "EXPRESSION_ID", a), "only builds the deletes");
        // Removes a's row from each table listed below, plus its Java API argument, while b's
        // chain and parameter row stay.
        WorkEngineUtil.deleteExpression(a);
        // Pairs of table name and key column, walked two at a time by the loop.
        String[] keys = {"Expressions", "EXPRESSION_ID", "Numeric_Expressions", "NUMERIC_EXPRESSION_ID",
            "Integral_Expressions", "INTEGRAL_EXPRESSION_ID", "Int_Const_Opr_Expr", "INTEGRAL_EXPRESSION_ID",
            "Parameter_List_Values", "EXPRESSION_ID"};
        for (int i = 0; i < keys.length; i += 2) {
            assertNull(find(keys[i], keys[i + 1], a), keys[i]);
            assertNotNull(find(keys[i], keys[i + 1], b), keys[i]);
        }
        assertNull(find("Java_Api_Arguments", "EXPRESSION_ID", a));
    }

    @Test
    void storesAndReadsJavaApiFormComponentId() throws Exception {
        WorkEngineUtil.updateFieldDetail.set(detail());
        Map<String, Object> hash = new HashMap<>();
        // With a detail set and no formcomponentid in the map, the id 7001 is resolved and put in
        // the map. It is also stored as a formcomponentid argument of task 501, whose new
        // expression has constant 7001 and operator 51.
        WorkEngineUtil.checkProcessAndUpdateFCDetail(501L, hash);
        assertEquals(Map.of("formcomponentid", 7001L), hash);
        Row arg = find("Java_Api_Arguments", "TASK_TEMPLATE_ID", 501L);
        assertEquals("formcomponentid", arg.get("EXTERNAL_VARIABLE_NAME"));
        Row constant = find("Int_Const_Opr_Expr", "INTEGRAL_EXPRESSION_ID", arg.get("EXPRESSION_ID"));
        assertEquals(7001L, constant.get("CONSTANT"));
        assertEquals(51, constant.get("OPERATOR"));

        WorkEngineUtil.updateFieldDetail.set(null);
        Map<String, Object> again = new HashMap<>();
        WorkEngineUtil.checkProcessAndUpdateFCDetail(501L, again);
        assertEquals(Map.of("formcomponentid", 7001L), again);
    }

    @Test
    void leavesHashWhenIdGivenOrUnresolvable() throws Exception {
        WorkEngineUtil.updateFieldDetail.set(detail());
        Map<String, Object> given = new HashMap<>(Map.of("formcomponentid", 5L));
        // A map that already holds formcomponentid is left as it is, and no argument is stored.
        WorkEngineUtil.checkProcessAndUpdateFCDetail(502L, given);
        assertEquals(Map.of("formcomponentid", 5L), given);
        assertNull(find("Java_Api_Arguments", "TASK_TEMPLATE_ID", 502L));

        WorkEngineUtil.updateFieldDetail.set(null);
        Map<String, Object> hash = new HashMap<>(Map.of("x", 1));
        // No detail and no stored argument means the map is unchanged and nothing is written.
        WorkEngineUtil.checkProcessAndUpdateFCDetail(503L, hash);
        assertEquals(Map.of("x", 1), hash);
        assertNull(find("Java_Api_Arguments", "TASK_TEMPLATE_ID", 503L));

        Row expr = new Row("Expressions");
        save(expr, row("Java_Api_Arguments", "TASK_TEMPLATE_ID", 504L, "EXTERNAL_VARIABLE_NAME", "formcomponentid",
                "EXPRESSION_ID", expr.get("EXPRESSION_ID")));
        Map<String, Object> noConstant = new HashMap<>();
        // The stored argument's expression has no Int_Const_Opr_Expr row, so no id is found and
        // the map stays empty.
        WorkEngineUtil.checkProcessAndUpdateFCDetail(504L, noConstant);
        assertEquals(Map.of(), noConstant);
    }

    @Test
    void cachesCopiesOfWorkflows() throws Exception {
        WorkFlowStructure wf = WorkEngineUtil.loadExpression(new Long[] {chain(3)});
        // Storing marks the workflow as added. Reading gives a different instance whose merged
        // data equals the original's byte for byte, and an unknown key gives null.
        WorkEngineUtil.putWorkFlowToCache(601L, wf);
        assertTrue(wf.isAddedToCache());
        WorkFlowStructure copy = WorkEngineUtil.getWorkFlowFromCache(601L);
        assertNotSame(wf, copy);
        assertEquals(3L, copy.mergeAll().getRow("Int_Const_Opr_Expr").get("CONSTANT"));
        assertArrayEquals(WorkEngineUtil.getByteArray(wf.mergeAll()), WorkEngineUtil.getByteArray(copy.mergeAll()));
        assertNull(WorkEngineUtil.getWorkFlowFromCache(602L));
    }

    @Test
    void skipsAddedAndUnserializableWorkflows() {
        WorkFlowStructure added = new WorkFlowStructureImpl();
        added.setAddedToCache(true);
        // A workflow already marked as added is skipped, so nothing is stored under 603.
        WorkEngineUtil.putWorkFlowToCache(603L, added);
        assertNull(WorkEngineUtil.getWorkFlowFromCache(603L));

        WorkFlowStructure bad = new WorkFlowStructureImpl();
        DataObject vars = new WritableDataObject();
        // A plain Object as a column value cannot be serialized. The workflow is still marked as
        // added, but nothing is cached under 604.
        vars.addRow(row("Templates", "NAME", new Object()));
        bad.setSystemVariables(vars);
        WorkEngineUtil.putWorkFlowToCache(604L, bad);
        assertTrue(bad.isAddedToCache());
        assertNull(WorkEngineUtil.getWorkFlowFromCache(604L));
    }

    @Test
    void serializesValues() {
        HashMap<String, Object> value = new HashMap<>(Map.of("a", 1L, "b", List.of("x")));
        // getSize equals the length of the bytes. An unserializable value gives null bytes and
        // size 0, and bytes that are not a valid serialized value give null.
        byte[] bytes = WorkEngineUtil.getByteArray(value);
        assertEquals(value, WorkEngineUtil.getObject(bytes));
        assertEquals(bytes.length, WorkEngineUtil.getSize(value));
        assertNull(WorkEngineUtil.getByteArray(new Object()));
        assertEquals(0, WorkEngineUtil.getSize(new Object()));
        assertNull(WorkEngineUtil.getObject(new byte[] {1, 2, 3}));
    }

    @Test
    void registersInvokeUrlFunctions() {
        Map<Integer, Object[]> own = WorkEngineUtil.INVOKEURLFUNCTIONS;
        // Both maps must have the same operator keys and element-equal detail arrays for each key.
        assertEquals(own.keySet(), FunctionsConfig.URL_OPERATOR_TO_DETAILS.keySet());
        own.forEach((id, details) -> assertArrayEquals(details, FunctionsConfig.URL_OPERATOR_TO_DETAILS.get(id)));
    }

    @Test
    void namesOperatorInRoundOfNull() {
        WorkFlowExecException e = assertThrows(WorkFlowExecException.class,
                () -> WorkEngineUtil.evaluateNumericExpression(null, 200, 5L, new ArrayList(), new ArrayList(), true));
        OperationEvalError error = (OperationEvalError) e.getEvalError();
        assertEquals(200, error.getOperator());
        assertEquals(ErrorCode.UNABLE_TO_PERM_UNARY_OPERATION, error.getErrorCode());
        assertArrayEquals(new Object[] {"round", null}, error.getParams());
    }
}
