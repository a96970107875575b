/*
 * Unit tests that pin the results and error shapes of WorkEngineUtil's statically imported
 * evaluators. They cover comparisons, arithmetic, string transforms, date shifts, aggregates and
 * numeric built-in functions. The helpers fix both error lists to NONE, so each call reads as
 * operands and an operator code. Expected values rely on the zone and locale set once in
 * fixZoneAndLocale. BigDecimal results are checked with equals, so value and scale must both
 * match. Failure tests check which exception class surfaces, which ErrorCode it carries and, where
 * an error was recorded, that the same EvalError instance is rethrown.
 */
package com.adventnet.workengine.util;

import static com.adventnet.workengine.util.WorkEngineUtil.*;
import static org.junit.jupiter.api.Assertions.*;

import com.adventnet.workengine.error.EvalError;
import com.adventnet.workengine.error.OperationEvalError;
import com.adventnet.workengine.error.errorcode.ErrorCode;
import com.adventnet.workengine.error.exception.WorkEngineSystemException;
import com.adventnet.workengine.error.exception.WorkFlowExecException;
import com.adventnet.workengine.message.XMLTemplateData;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ExpressionEvaluationTest {

    /**
     * An immutable empty list passed as both error lists. With it, a null operand is accepted, as
     * isValidOperand(null, NONE, 1) shows.
     */
    static final List<Object> NONE = List.of();

    /**
     * Runs once before any test. at builds dates in the default zone, so setting UTC here makes
     * millisecond values and day boundaries the same on every machine.
     */
    @BeforeAll
    static void fixZoneAndLocale() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
    }

    /** A local date-time in the default zone; month counts from 1. */
    static Date at(int y, int mo, int d, int h, int mi, int s) {
        // Calendar.getInstance starts from the current time in the default zone and locale.
        Calendar c = Calendar.getInstance();
        // clear zeroes every field, milliseconds included. Two calls with the same arguments
        // therefore give equal getTime values.
        c.clear();
        // Calendar counts months from 0, so mo 3 becomes 2, which Calendar reads as March.
        c.set(y, mo - 1, d, h, mi, s);
        return c.getTime();
    }

    /**
     * Gives midnight, the value the date-only results are compared against through getTime.
     */
    static Date day(int y, int mo, int d) {
        return at(y, mo, d, 0, 0, 0);
    }

    /**
     * Passes null as the XMLTemplateData. Only the namespace case passes a real holder.
     */
    static String str(String left, int op, String right) throws Exception {
        return evaluateStringExpression(left, op, right, NONE, NONE, null);
    }

    /**
     * The last flag is evaluateNumericExpression's isToLong. For integer division it decides
     * between a long and a BigDecimal result.
     */
    static Object num(Object left, int op, Object right, boolean toLong) throws Exception {
        return evaluateNumericExpression(left, op, right, NONE, NONE, toLong);
    }

    static Long fromStr(String left, int op, String right) throws Exception {
        return evaluateNumericExpressionFromString(left, op, right, NONE, NONE);
    }

    /**
     * Fails unless the call throws exactly this type. It returns the exception so the test can
     * inspect its EvalError and cause.
     */
    static WorkFlowExecException execError(Executable call) {
        return assertThrows(WorkFlowExecException.class, call);
    }

    @Test
    void comparesNumbersStringsAndDates() throws Exception {
        // Operands of different numeric classes meet here: an int against a BigDecimal, and a
        // BigDecimal of scale 2 against a Long.
        assertTrue(evaluateBooleanExpression(5, 11, new BigDecimal("5.5"), NONE, NONE));
        assertTrue(evaluateBooleanExpression(new BigDecimal("2.00"), 15, 2L, NONE, NONE));
        assertFalse(evaluateBooleanExpression(3, 14, 4, NONE, NONE));
        // A null left operand is evaluated, not refused, because the error lists are empty.
        assertTrue(evaluateBooleanExpression((Object) null, 16, 3, NONE, NONE));
        assertTrue(evaluateBooleanExpression((Object) null, 30, null, NONE, NONE));

        assertTrue(evaluateBooleanExpression("Hello World", 31, "WORLD", NONE, NONE));
        assertFalse(evaluateBooleanExpression("Hello World", 17, "world", NONE, NONE));
        assertTrue(evaluateBooleanExpression("Hello World", 21, "Hell", NONE, NONE));
        assertTrue(evaluateBooleanExpression("Hello World", 62, "H.*d", NONE, NONE));
        assertTrue(evaluateBooleanExpression("Hello", 16, (String) null, NONE, NONE));

        // Two times an hour apart on one day. With UTC fixed, their millisecond values are exact.
        Date early = at(2024, 3, 6, 9, 0, 0), late = at(2024, 3, 6, 10, 0, 0);
        assertTrue(evaluateBooleanExpression(early, 11, late, NONE, NONE));
        assertFalse(evaluateBooleanExpression(early, 14, late, NONE, NONE));
        // Sets a Timestamp built from early's milliseconds against the Date early itself, so the
        // two classes must be handled alike.
        assertTrue(evaluateBooleanExpression(new Timestamp(early.getTime()), 15, early, NONE, NONE));

        // evaluateNullBooleanExpression takes one operand and an operator. The checks cover both a
        // null and a non-null operand.
        assertTrue(evaluateNullBooleanExpression(null, 15));
        assertFalse(evaluateNullBooleanExpression("x", 30));
        assertTrue(evaluateNullBooleanExpression("x", 16));
    }

    @Test
    void computesLongAndDecimalArithmetic() throws Exception {
        // Every result here must be a Long. assertEquals compares boxed objects, so an Integer 12
        // would not equal 12L.
        assertEquals(12L, num(7, 1, 5L, false));
        // With isToLong, -7 divided by 2 gives -3, so the fraction is dropped toward zero rather
        // than floored to -4.
        assertEquals(-3L, num(-7, 4, 2, true));
        assertEquals(-1L, num(-7L, 5, 3L, false));
        // Rounding a long to 2 places leaves 9 unchanged and still a Long, and 2 to the power 10
        // gives 1024.
        assertEquals(9L, num(9, 200, 2, false));
        assertEquals(1024L, num(2, 201, 10, false));
        assertEquals(15000000L, num(15000000L, 202, 2L, true));
        assertEquals(-20000000L, num(-20000000L, 203, 5L, true));

        // without isToLong a division of integers takes the decimal path
        assertEquals(new BigDecimal("3.5"), num(7, 4, 2, false));
        // One third comes back with 16 fractional digits instead of failing on the endless
        // expansion.
        assertEquals(new BigDecimal("0.3333333333333333"), num(1, 4, 3, false));
        // 2.345 to 2 places gives 2.35, so a tie rounds up. Half-even rounding would give 2.34.
        assertEquals(new BigDecimal("2.35"), num(new BigDecimal("2.345"), 200, 2, false));
        assertEquals(new BigDecimal("2.25"), num(new BigDecimal("1.5"), 201, 2, false));
        // The max of 1.5 and 2 is BigDecimal 2 with scale 0. A result of 2.0 would fail, because
        // BigDecimal.equals compares scale too.
        assertEquals(new BigDecimal("2"), num(new BigDecimal("1.5"), 202, 2, false));
        assertEquals(new BigDecimal("1.5"), num(new BigDecimal("1.5"), 203, 2, false));
        assertEquals(new BigDecimal("0.5"), num(new BigDecimal("2.5"), 2, 2, false));
    }

    @Test
    void transformsStrings() throws Exception {
        assertEquals("ba", str("banana", 32, "an"));
        assertEquals("ab-c", str("a-b-c", 33, "-"));
        assertEquals("a-bc", str("a-b-c", 34, "-"));
        assertEquals("value", str("key=value", 35, "="));
        assertEquals("key", str("key=value", 36, "="));
        // 37, upper case, ignores its right operand, so null is passed.
        assertEquals("AB", str("Ab", 37, null));
        assertEquals("ab", str("Ab", 38, null));
        assertEquals("ab1", str("a-b_1", 39, ""));
        assertEquals("ab", str("a-b_1", 40, ""));
        assertEquals("-_", str("a-b_1", 41, ""));
        assertEquals("-_1", str("a-b_1", 42, ""));
        // The surrounding spaces go, and the single inner space is kept.
        assertEquals("x y", str("  x y ", 126, null));
        // Each word gets a leading capital and a lower-case rest, and the hyphen does not start a
        // new word, so wide stays lower case.
        assertEquals("Hello World-wide", str("hello WORLD-wide", 140, null));
        // Of the two b elements, the predicate [2] selects the second, whose text 2 is returned.
        assertEquals("2", str("<a><b>1</b><b>2</b></a>", 276, "/a/b[2]"));
        XMLTemplateData xml = new XMLTemplateData();
        String ns = "<p:a xmlns:p=\"urn:x\"><p:b>v</p:b></p:a>";
        // The prefix p is declared in the document itself. The holder passed last receives the
        // same selected value.
        assertEquals("v", evaluateStringExpression(ns, 276, "/p:a/p:b", NONE, NONE, xml));
        assertEquals("v", xml.getParsedXMLContent());
        // Only the angle brackets are replaced, and the bare ampersand stays as it is.
        assertEquals("&lt;b&gt;&&lt;/b&gt;", str("<b>&</b>", 1400, null));
        // A string member comes back as plain text, while the nested object o comes back as
        // compact JSON text.
        assertEquals("x", str("{\"n\":\"x\",\"o\":{\"k\":1}}", 600, "n"));
        assertEquals("{\"k\":1}", str("{\"n\":\"x\",\"o\":{\"k\":1}}", 600, "o"));
    }

    @Test
    void measuresStringsAsNumbers() throws Exception {
        // 43 is unary, as isUnaryOperator(43) confirms later, so its right operand plays no part
        // in the result.
        assertEquals(6L, fromStr("abcabc", 43, ""));
        assertEquals(2L, fromStr("abcabc", 44, "bc"));
        assertEquals(1L, fromStr("abcabc", 45, "bc"));
        assertEquals(3L, fromStr("abcabc", 46, "bc"));
        assertEquals(4L, fromStr("abcabc", 47, "bc"));
        assertEquals(0L, fromStr("abcabc", 48, "bc"));
    }

    @Test
    void shiftsDatesAndReadsDateParts() throws Exception {
        // The expected 11:10 is 20 minutes after 10:50, which crosses the hour, and the result
        // must stay a Timestamp.
        Timestamp ts = new Timestamp(at(2024, 1, 31, 10, 50, 0).getTime());
        Date added = evaluateDateExpression(ts, 1, 5, 20, NONE, NONE);
        assertInstanceOf(Timestamp.class, added);
        assertEquals(at(2024, 1, 31, 11, 10, 0).getTime(), added.getTime());
        // Starting at 15:00, the expected value is midnight five days on, in the next month, and
        // of class java.sql.Date. This path therefore drops the time of day.
        Date days = evaluateDateExpression(at(2024, 1, 30, 15, 0, 0), 1, 7, 5, NONE, NONE);
        assertInstanceOf(java.sql.Date.class, days);
        assertEquals(day(2024, 2, 4).getTime(), days.getTime());
        // From a date at the end of January, the expected value lies in the previous year, so this
        // shift crosses a year boundary.
        assertEquals(day(2023, 12, 30).getTime(), evaluateDateExpression(day(2024, 1, 30), 2, 9, 1, NONE, NONE).getTime());

        // A Wednesday afternoon, reused by the business-day and date-part checks.
        Date wed = at(2024, 3, 6, 14, 25, 30);
        assertEquals(day(2024, 2, 29).getTime(), evaluateTimeManipulatedOperation(day(2024, 1, 31), 229, 1L).getTime());
        // 242 adds business days. One from a Friday lands on the next Monday, and three from the
        // Wednesday afternoon land on the following Monday at midnight. Weekends are skipped and
        // the time is dropped.
        assertEquals(day(2024, 3, 4).getTime(), evaluateTimeManipulatedOperation(day(2024, 3, 1), 242, 1L).getTime());
        assertEquals(day(2024, 3, 11).getTime(), evaluateTimeManipulatedOperation(wed, 242, 3L).getTime());
        assertEquals(day(2024, 2, 29).getTime(), evaluateTimeManipulatedOperation(day(2024, 1, 15), 340, 1L).getTime());
        // 341 and 342 take no count, so null is passed. From the Wednesday, 341 gives the Sunday
        // three days earlier.
        Date sunday = evaluateTimeManipulatedOperation(day(2024, 3, 6), 341, null);
        assertEquals(day(2024, 3, 3).getTime(), sunday.getTime());
        // The late-evening time must still give a day within the same month, which holds because
        // the zone is fixed to UTC.
        assertEquals(day(2024, 3, 1).getTime(), evaluateTimeManipulatedOperation(at(2024, 3, 6, 22, 30, 0), 342, null).getTime());

        // Pairs of an operator and the expected part of wed. The assertion message names the
        // operator when one fails.
        int[][] parts = {{150, 6}, {151, 3}, {152, 2024}, {153, 4}, {601, 14}, {602, 25}, {603, 30}, {604, 66}};
        for (int[] p : parts) {
            assertEquals(p[1], evaluateUnaryDateExpression(wed, p[0]), "operator " + p[0]);
        }
    }

    @Test
    void aggregatesNumbersAndDates() throws Exception {
        // The list holds a duplicate 3. Under 56, the average, 3 + 1 + 3 + 5 = 12 divided by 4
        // gives 3.
        List<Object> longs = List.of(3L, 1L, 3L, 5L);
        long[][] integral = {{55, 12}, {56, 3}, {57, 5}, {58, 1}, {59, 4}, {60, 3}, {61, 9}};
        for (long[] a : integral) {
            assertEquals(a[1], evaluateIntegralAggOperator((int) a[0], longs), "operator " + a[0]);
        }
        // 1 and 1.0 are equal by compareTo but not by equals, because their scales differ.
        List<Object> decimals = List.of(new BigDecimal("1"), new BigDecimal("1.0"), new BigDecimal("2"));
        // The expected 4.0 has scale 1, the largest scale among the inputs, and assertEquals
        // requires that exact scale.
        assertEquals(new BigDecimal("4.0"), evaluateDecimalAggOperator(55, decimals));
        // Under 56, 4.0 divided by 3 carries 16 fractional digits.
        assertEquals(new BigDecimal("1.3333333333333333"), evaluateDecimalAggOperator(56, decimals));
        assertEquals(new BigDecimal("3"), evaluateDecimalAggOperator(61, decimals));
        assertEquals(new BigDecimal("2"), evaluateDecimalAggOperator(57, decimals));
        assertEquals(new BigDecimal("1"), evaluateDecimalAggOperator(58, decimals));

        // Millisecond instants given out of order, so the results cannot rely on position in the
        // list.
        long first = at(2024, 3, 1, 8, 0, 0).getTime(), last = at(2024, 3, 9, 17, 30, 0).getTime();
        List<Object> times = List.of(at(2024, 3, 5, 12, 0, 0).getTime(), last, first);
        // The flag picks the result type. true gives a Timestamp with the full time, and false
        // gives a java.sql.Date at midnight of that day.
        assertEquals(new Timestamp(last), evaluateTimeAggregateOperator(57, times, true));
        Date min = evaluateTimeAggregateOperator(58, times, false);
        assertInstanceOf(java.sql.Date.class, min);
        assertEquals(day(2024, 3, 1).getTime(), min.getTime());
    }

    @Test
    void appliesNumericBuiltInFunctions() throws Exception {
        // assertEquals compares boxed values, so these checks fix the result class. abs of an int
        // gives a Long. sqrt of a long or a float, and abs of a BigDecimal, give a Double. ceil
        // and floor of a BigDecimal give an Integer.
        assertEquals(5L, evaluateUnaryNumericBuiltInFunction(-5, 204));
        assertEquals(4.0, evaluateUnaryNumericBuiltInFunction(16L, 206));
        assertEquals(2.5, evaluateUnaryNumericBuiltInFunction(new BigDecimal("-2.5"), 204));
        assertEquals(1.5, evaluateUnaryNumericBuiltInFunction(2.25f, 206));
        assertEquals(4, evaluateUnaryNumericBuiltInFunction(new BigDecimal("3.2"), 213));
        assertEquals(3, evaluateUnaryNumericBuiltInFunction(new BigDecimal("3.2"), 214));
        assertTrue(isNumericUnaryBuiltInFunction(204));
        // getOperaterString has no name for 207 either.
        assertFalse(isNumericUnaryBuiltInFunction(207));
        assertTrue(isUnaryOperator(43));
        assertFalse(isUnaryOperator(1));

        // A String operand is refused even when it reads as a number. The params hold abs, the
        // name getOperaterString gives 204, and then the operand as passed.
        WorkFlowExecException e = execError(() -> evaluateUnaryNumericBuiltInFunction("-5", 204));
        assertEquals(ErrorCode.UNABLE_TO_PERM_UNARY_OPERATION, e.getEvalError().getErrorCode());
        assertArrayEquals(new Object[] {"abs", "-5"}, e.getEvalError().getParams());
        assertEquals(204, ((OperationEvalError) e.getEvalError()).getOperator());
    }

    @Test
    void rejectsUnknownOperators() {
        // On the string path an unknown code surfaces as WorkFlowExecException. Its
        // OperationEvalError names 999, and the WorkEngineSystemException is kept as the cause.
        WorkFlowExecException e = execError(() -> str("a", 999, "b"));
        assertEquals(999, ((OperationEvalError) e.getEvalError()).getOperator());
        WorkEngineSystemException cause = assertInstanceOf(WorkEngineSystemException.class, e.getCause());
        assertEquals(ErrorCode.SOMETHING_WENT_WRONG, cause.getErrorCode());

        // These evaluators throw the WorkEngineSystemException directly. 11 works in
        // evaluateBooleanExpression but is refused by evaluateNullBooleanExpression.
        Executable[] direct = {
            () -> evaluateBooleanExpression(1, 999, 2, NONE, NONE),
            () -> evaluateBooleanExpression("a", 999, "b", NONE, NONE),
            () -> evaluateBooleanExpression(new Date(0), 999, new Date(1), NONE, NONE),
            () -> evaluateNullBooleanExpression(null, 11),
            () -> evaluateTimeAggregateOperator(999, List.of(1L), true)};
        for (Executable call : direct) {
            WorkEngineSystemException se = assertThrows(WorkEngineSystemException.class, call);
            assertEquals(ErrorCode.SOMETHING_WENT_WRONG, se.getErrorCode());
        }
        // The numeric path wraps the error the same way the string path does.
        WorkFlowExecException n = execError(() -> num(1, 999, 2, false));
        assertInstanceOf(WorkEngineSystemException.class, n.getCause());
    }

    @Test
    void raisesRecordedErrorOfNullOperand() throws Exception {
        // recorded sits at index 1 behind a decoy, so assertSame proves that exact instance is
        // rethrown and not the first entry.
        EvalError recorded = new EvalError(ErrorCode.ERR_NULL_VALUE_ENCOUNTERED);
        List<Object> info = List.of(new EvalError(ErrorCode.ERROR), recorded);
        // No error is raised with an empty list, or with a non-null operand even when the list has
        // entries.
        assertTrue(isValidOperand(null, NONE, 1));
        assertTrue(isValidOperand("x", info, 1));
        // Each call puts the null on a different side or in a different evaluator. A null right
        // operand is paired with the right error list.
        Executable[] calls = {
            () -> isValidOperand(null, info, 1),
            () -> evaluateNumericExpression(null, 1, 5, info, NONE, false),
            () -> evaluateNumericExpression(new BigDecimal("1"), 1, null, NONE, info, false),
            () -> evaluateStringExpression(null, 37, null, info, NONE, null),
            () -> evaluateBooleanExpression((String) null, 17, "x", info, NONE),
            () -> evaluateDateExpression(null, 1, 7, 1, info, NONE)};
        for (Executable call : calls) {
            WorkFlowExecException e = execError(call);
            assertSame(recorded, e.getEvalError());
        }
    }

    @Test
    void reportsDivisionByZeroAndRoundOff() {
        // Zero divisors as int, long and BigDecimal, with and without isToLong, all give the same
        // code.
        Executable[] divisions = {
            () -> num(7, 4, 0, true),
            () -> num(7L, 5, 0L, false),
            () -> num(7, 4, 0, false),
            () -> num(new BigDecimal("7.5"), 4, BigDecimal.ZERO, false),
            () -> num(new BigDecimal("7.5"), 5, BigDecimal.ZERO, false)};
        for (Executable call : divisions) {
            WorkFlowExecException e = execError(call);
            assertEquals(ErrorCode.DIV_BY_ZERO_ERROR, e.getEvalError().getErrorCode());
        }
        // Rounding to 21 places is refused, while 20 works and gives twenty fractional digits.
        WorkFlowExecException round = execError(() -> num(new BigDecimal("1.5"), 200, 21, false));
        assertEquals(ErrorCode.ERR_ROUND_OFF, round.getEvalError().getErrorCode());
        assertEquals(new BigDecimal("1.50000000000000000000"), assertDoesNotThrow(() -> num(new BigDecimal("1.5"), 200, 20, false)));
    }

    @Test
    void reportsBadJsonXmlAndXPath() {
        // Malformed JSON and malformed XML each report their own code.
        assertEquals(ErrorCode.ERR_JSON_FORMAT_STRING, execError(() -> str("{bad", 600, "n")).getEvalError().getErrorCode());
        assertEquals(ErrorCode.ERR_XML_XPATH, execError(() -> str("<a><b>", 276, "/a/b")).getEvalError().getErrorCode());
        // an XPath that does not compile is a format error of the XPath itself
        WorkFlowExecException e = execError(() -> str("<a><b>1</b></a>", 276, "/a/["));
        assertEquals(ErrorCode.ERR_XPATH_FORMAT, e.getEvalError().getErrorCode());
    }
}
