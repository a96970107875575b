/*
 * Exercises WorkEngineUtil's conversions between maps, lists, JSON, XML and text, and the error
 * codes it raises on bad input. The default locale is fixed to US before any test, so grouped
 * numbers and month names format the same way every run. One shared TestClient supplies the
 * client-dependent date formats. The code helper unwraps the ErrorCode from a
 * WorkFlowExecException, so failure tests compare codes rather than messages, and map and added
 * build inputs in one line.
 */
package com.adventnet.workengine.util;

import static com.adventnet.workengine.util.WorkEngineUtil.*;
import static org.junit.jupiter.api.Assertions.*;

import com.adventnet.workengine.error.errorcode.ErrorCode;
import com.adventnet.workengine.error.exception.WorkFlowExecException;
import com.adventnet.workengine.message.XMLTemplateData;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.*;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class MapXmlTextTest {

    static final TestClient CLIENT = new TestClient();

    @BeforeAll
    static void fixLocale() {
        Locale.setDefault(Locale.US);
    }

    /**
     * assertThrows fails the test unless a WorkFlowExecException is thrown, so code returns only
     * for a call that failed with that type.
     */
    static ErrorCode code(Executable e) {
        return assertThrows(WorkFlowExecException.class, e).getEvalError().getErrorCode();
    }

    /**
     * Arguments are read as key, value pairs; an odd count would index past the end of the array.
     */
    static HashMap<Object, Object> map(Object... kv) {
        HashMap<Object, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Fills a new list through addListToList with the given type name and a null fourth argument,
     * so a test sees only what was added or the error thrown.
     */
    static List<Object> added(String type, Object... values) throws Exception {
        List<Object> dest = new ArrayList<>();
        addListToList(Arrays.asList(values), dest, type, null);
        return dest;
    }

    @Test
    void evaluatesMapExpressions() throws Exception {
        HashMap<Object, Object> src = map("a", "x", "n", 5L);
        // The constructor codes are pinned only by result: one copies the source into a new equal
        // map, one gives an empty map, and an unhandled code gives null.
        HashMap m = evaluateMapConstructor(2, src);
        assertEquals(src, m);
        assertNotSame(src, m);
        assertEquals(Map.of(), evaluateMapConstructor(1, src));
        assertNull(evaluateMapConstructor(3, src));
        // Each operator code is checked by what it returns on the same map; the numeric value
        // comes back as the text "5", and both true and false cases are covered for the key and
        // value checks.
        assertEquals("5", evaluateMapExpression(m, 246, "n", CLIENT));
        assertEquals(2, evaluateMapExpression(m, 247, null, CLIENT));
        assertEquals(true, evaluateMapExpression(m, 249, "a", CLIENT));
        assertEquals(false, evaluateMapExpression(m, 249, null, CLIENT));
        assertEquals(true, evaluateMapExpression(m, 250, "x", CLIENT));
        assertEquals(false, evaluateMapExpression(m, 250, "y", CLIENT));
        assertEquals(Set.of("a", "n"), new HashSet<>((List) evaluateMapExpression(m, 251, null, CLIENT)));
        assertEquals(false, evaluateMapExpression(m, 262, null, CLIENT));
        // This code removes and returns the entry, so the second call finds nothing and m keeps
        // only "n"; later assertions see the smaller map, so the order of these lines matters.
        assertEquals("x", evaluateMapExpression(m, 284, "a", CLIENT));
        assertNull(evaluateMapExpression(m, 284, "a", CLIENT));
        assertEquals(Map.of("n", 5L), m);
        // The emptiness check is true for a new empty map, against false for m above.
        assertEquals(true, evaluateMapExpression(new HashMap<>(), 262, null, CLIENT));
    }

    @Test
    void readsMapValuesAsText() {
        Timestamp ts = Timestamp.valueOf("2024-03-05 06:07:08");
        HashMap<Object, Object> m = map("i", 7, "d", 1.5, "b", true, "l", new ArrayList<>(List.of(1, "z")),
                "m", map("k", "v"), "t", ts, "day", new java.sql.Date(ts.getTime()),
                "ja", new JSONArray("[1,2]"), "bd", new BigDecimal("2.50"), "bi", BigInteger.TEN, "o", new Object());
        // Each value type has its own text form: lists join with commas, nested maps become JSON,
        // Timestamp and java.sql.Date use the client's formats, and BigDecimal keeps its scale as
        // "2.50".
        assertEquals("7", getMapValueByKey(m, "i", CLIENT));
        assertEquals("1.5", getMapValueByKey(m, "d", CLIENT));
        assertEquals("true", getMapValueByKey(m, "b", CLIENT));
        assertEquals("1,z", getMapValueByKey(m, "l", CLIENT));
        assertEquals("{\"k\":\"v\"}", getMapValueByKey(m, "m", CLIENT));
        assertEquals("2024-03-05 06:07:08", getMapValueByKey(m, "t", CLIENT));
        assertEquals("2024-03-05", getMapValueByKey(m, "day", CLIENT));
        assertEquals("[1,2]", getMapValueByKey(m, "ja", CLIENT));
        assertEquals("2.50", getMapValueByKey(m, "bd", CLIENT));
        assertEquals("10", getMapValueByKey(m, "bi", CLIENT));
        // A value of an unhandled type, a missing key and a null client all give null.
        assertNull(getMapValueByKey(m, "o", CLIENT));
        assertNull(getMapValueByKey(m, 1, CLIENT));
        assertNull(getMapValueByKey(m, "m", null));
    }

    @Test
    void convertsMapsAndJson() throws Exception {
        HashMap<Object, Object> m = map("a", 1, "m", map("b", "c"), "l", new ArrayList<>(List.of(1, 2)));
        JSONObject want = new JSONObject("{\"a\":1,\"m\":{\"b\":\"c\"},\"l\":[1,2]}");
        // similar compares JSON by content regardless of key order, since HashMap order is not
        // fixed; both modes of mapToString and mapToStringNestedFix must give the same structure.
        assertTrue(want.similar(new JSONObject(mapToString(m, true))));
        assertTrue(want.similar(new JSONObject(mapToString(m, false))));
        assertTrue(want.similar(mapToStringNestedFix(m)));
        assertEquals("[1,{\"b\":\"c\"},[2,3]]",
                convertListToJSONArray(new ArrayList<>(List.of(1, map("b", "c"), new ArrayList<>(List.of(2, 3))))).toString());
        // exprToMap turns nested objects into HashMaps but leaves arrays as JSONArray; bad JSON
        // text and a non-string argument both give an empty map rather than an error.
        HashMap back = exprToMap("{\"a\":1,\"b\":{\"c\":\"d\"},\"l\":[1]}");
        assertEquals(Set.of("a", "b", "l"), back.keySet());
        assertEquals(1, back.get("a"));
        assertEquals(HashMap.class, back.get("b").getClass());
        assertEquals(Map.of("c", "d"), back.get("b"));
        assertTrue(new JSONArray("[1]").similar(back.get("l")));
        assertEquals(Map.of(), exprToMap("{bad"));
        assertEquals(Map.of(), exprToMap(5));
    }

    @Test
    void evaluatesXPathOnXml() throws Exception {
        XMLTemplateData data = new XMLTemplateData();
        // When data is given, the result is also stored in it as parsed content; whitespace before
        // the root element is accepted.
        assertEquals("2", evaluateXmlExpression("<a><b>1</b><b>2</b></a>", 276, "/a/b[2]", data));
        assertEquals("2", data.getParsedXMLContent());
        assertEquals("<a><b>1</b></a>", evaluateXmlExpression(" <a><b>1</b></a>", 276, "/a", null));
        // "/" returns the whole document, count gives "2" rather than a decimal form, and prefixes
        // are resolved from the document's own declarations.
        assertEquals("<solo><v>1</v></solo>", evaluateXmlExpression("<solo><v>1</v></solo>", 276, "/", null));
        assertEquals("2", evaluateXmlExpression("<a><b/><b/></a>", 276, "count(/a/b)", null));
        assertEquals("v", evaluateXmlExpression("<p:a xmlns:p=\"urn:p\"><p:b>v</p:b></p:a>", 276, "/p:a/p:b", null));
        // Any code other than 276 gives null.
        assertNull(evaluateXmlExpression("<a/>", 1, "/a", null));
    }

    @Test
    void convertsJsonAndXmlToXml() throws Exception {
        // A JSON object is wrapped in a root element with special characters escaped, and a JSON
        // array becomes one json element per item. XML input is written out again with a
        // declaration and double-quoted attributes.
        assertEquals("<root><a>1</a><b>x&lt;y</b></root>",
                convertToXMLFormat(" {\"a\":1,\"b\":\"x<y\"}").getParsedXMLContent());
        assertEquals("<root><json>1</json><json><a>2</a></json></root>",
                convertToXMLFormat("[1,{\"a\":2}]").getParsedXMLContent());
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?><a><b x=\"1\">1</b></a>",
                convertToXMLFormat("<a><b x='1'>1</b></a>").getParsedXMLContent());
    }

    @Test
    void readsNamespaceDeclarations() {
        // Declarations are gathered from every element, not only the root, in either quote style;
        // the default namespace is keyed by the empty string, and plain attributes such as id are
        // skipped.
        assertEquals(Map.of("p", "urn:p", "", "urn:d", "r", "urn:r"),
                getNameSpaceUrlMap("<a xmlns:p=\"urn:p\" xmlns=\"urn:d\" xmlns:r=\"urn:r\"><p:b/></a>"));
        assertEquals(Map.of("p", "http://x/p", "", "urn:q"),
                getNameSpaceUrlMap("<p:a xmlns:p='http://x/p' id='1'><b xmlns=\"urn:q\">t</b></p:a>"));
        assertEquals(Map.of("p", "urn:p", "", "urn:d"),
                getNameSpaceUrlMap("<a><b xmlns:p=\"urn:p\"/><c xmlns=\"urn:d\"/></a>"));
        // A document with no declarations gives an empty map.
        assertEquals(Map.of(), getNameSpaceUrlMap("<a><b/></a>"));
    }

    @Test
    void reportsBadXmlJsonXPathAndHtml() {
        // Truncated JSON and mismatched XML share one error code, which differs from the one for a
        // malformed XPath; a null input to trimHTMLTags has its own code.
        assertEquals(ErrorCode.ERR_INVALID_XML_JSON, code(() -> convertToXMLFormat("{\"a\":")));
        assertEquals(ErrorCode.ERR_INVALID_XML_JSON, code(() -> convertToXMLFormat("[1,")));
        assertEquals(ErrorCode.ERR_INVALID_XML_JSON, code(() -> convertToXMLFormat("<a><b></a>")));
        assertEquals(ErrorCode.ERR_XPATH_FORMAT, code(() -> evaluateXmlExpression("<a/>", 276, "/a[", null)));
        assertEquals(ErrorCode.ERR_REPLACE_TRIM_HTML, code(() -> trimHTMLTags(null)));
    }

    @Test
    void turnsValuesToText() {
        Timestamp ts = Timestamp.valueOf("2024-03-05 16:07:08");
        java.sql.Date day = java.sql.Date.valueOf("2024-03-05");
        XMLTemplateData xml = new XMLTemplateData();
        xml.setParsedXMLContent("<a/>");
        assertNull(valueToString(null, CLIENT));
        // With a client, dates use its formats; with null, the default gives day, month
        // abbreviation and year, which relies on the US locale set above.
        assertEquals("2024-03-05 16:07:08", valueToString(ts, CLIENT));
        assertEquals("2024-03-05", valueToString(day, CLIENT));
        assertEquals("05-Mar-2024 16:07:08", valueToString(ts, null));
        assertEquals("05-Mar-2024", valueToString(day, null));
        // Each list element is converted before joining with commas, so the java.sql.Date inside
        // uses the client format.
        assertEquals("1,2024-03-05,x", valueToString(List.of(1L, day, "x"), CLIENT));
        assertEquals("{\"k\":[1]}", valueToString(map("k", new ArrayList<>(List.of(1))), CLIENT));
        assertEquals("<a/>", valueToString(xml, CLIENT));
        assertEquals("2.5", valueToString(2.5, CLIENT));
        // An empty separator falls back to a comma, and a null list gives an empty string.
        assertEquals("1;2", listToString(List.of(1, 2), ";", CLIENT));
        assertEquals("1,2", listToString(List.of(1, 2), "", CLIENT));
        assertEquals("", listToString(null, ";", CLIENT));
        // A java.util.Date with a time part is shown as a date only, while a Timestamp keeps its
        // time; a null gives the text "null".
        assertEquals("2024-03-05 16:07:08", getDateString(ts, CLIENT));
        assertEquals("2024-03-05", getDateString(new Date(ts.getTime()), CLIENT));
        assertEquals("null", getDateString(null, CLIENT));
        assertEquals("05-Mar-2024", getDefaultDateString(new Date(ts.getTime())));
        assertEquals("null", getDefaultDateString(null));
    }

    @Test
    void formatsMessagesNumbersAndTraces() throws Throwable {
        // The US locale groups 12345 as "12,345"; in formatLogMsg a doubled single quote stands
        // for one.
        assertEquals("id 12,345 of x", formatMessage("id {0} of {1}", 12345L, "x"));
        assertEquals("it's 7", formatLogMsg("it''s {0}", 7));
        assertEquals("1,234.50", formatNumber(new BigDecimal("1234.5"), "#,##0.00"));
        Exception e = new IllegalStateException("boom");
        // The trace is the exception's own line followed by one line per frame, each ending in a
        // newline, so splitting gives the frame count plus one.
        String trace = getStackTraceAsString(e);
        String[] lines = trace.split("\n");
        assertTrue(trace.endsWith("\n"));
        assertEquals("java.lang.IllegalStateException: boom", lines[0]);
        assertEquals(e.getStackTrace().length + 1, lines.length);
        assertEquals(e.getStackTrace()[0].toString(), lines[1]);
    }

    @Test
    void addsListElementsByType() throws Exception {
        Timestamp ts = Timestamp.valueOf("2024-03-05 06:07:08");
        // The type name ignores case. INTEGER keeps Integer and Long values as given but turns
        // numeric text into a Long. A decimal list keeps a Long as is and parses "3.5". Any text
        // other than true, in any case, becomes false. A full timestamp string is parsed, and VOID
        // accepts anything unchanged.
        assertEquals(List.of(1L, 2, 3L), added("INTEGER", 1L, 2, "3"));
        assertEquals(List.of(1L, 2.5, 3.5), added("decimal", 1L, 2.5, "3.5"));
        assertEquals(List.of(true, true, false), added("BOOLEAN", true, "TRUE", "yes"));
        assertEquals(List.of(ts, ts), added("TIMESTAMP", ts, "2024-03-05 06:07:08"));
        assertEquals(List.of(1, "s"), added("VOID", 1, "s"));
    }

    @Test
    void rejectsListElementsThatDoNotFit() {
        List<Object> dest = new ArrayList<>();
        // Elements before the failing one stay in the destination, so dest still holds 1L
        // afterwards.
        assertEquals(ErrorCode.ERR_LIST_ELEMENT_TYPE_NOT_MATCH_NOTCONVERTIBLE,
                code(() -> addListToList(List.of(1L, "x"), dest, "INTEGER", null)));
        assertEquals(List.of(1L), dest);
        // Text that cannot be converted, including a date with no time, raises the not-convertible
        // code, while a value of the wrong kind, null included, raises the plain mismatch code.
        assertEquals(ErrorCode.ERR_LIST_ELEMENT_TYPE_NOT_MATCH_NOTCONVERTIBLE, code(() -> added("TIMESTAMP", "2024-03-05")));
        assertEquals(ErrorCode.ERR_LIST_ELEMENT_TYPE_NOT_MATCH, code(() -> added("BIGINT", true)));
        assertEquals(ErrorCode.ERR_LIST_ELEMENT_TYPE_NOT_MATCH, code(() -> added("STRING", 5)));
        assertEquals(ErrorCode.ERR_LIST_ELEMENT_TYPE_NOT_MATCH, code(() -> added("BOOLEAN", (Object) null)));
    }

    @Test
    void buildsAndMergesArrays() {
        // Arrays follow the set's iteration order; merging keeps duplicates in argument order, and
        // no arguments give an empty array.
        assertArrayEquals(new Long[] {3L, 1L}, createLongArray(new LinkedHashSet<>(List.of(3L, 1L))));
        assertArrayEquals(new String[] {"b", "a"}, createStringArray(new LinkedHashSet<>(List.of("b", "a"))));
        assertArrayEquals(new Long[] {1L, 2L, 2L, 3L}, mergeArray(new Long[] {1L, 2L}, new Long[] {2L, 3L}));
        assertArrayEquals(new Long[0], mergeArray());
        // Integer, Long and numeric text become Long and null stays null, but a Double throws
        // NumberFormatException.
        assertEquals(7L, getLongValueFromObject(7));
        assertEquals(8L, getLongValueFromObject(8L));
        assertEquals(42L, getLongValueFromObject("42"));
        assertNull(getLongValueFromObject(null));
        assertThrows(NumberFormatException.class, () -> getLongValueFromObject(4.0));
    }

    @Test
    void trimsAndDecodesHtml() throws Exception {
        // As the expected text shows, the opening p, plain br and BR with a space and slash each
        // become a newline, while br/ without a space, closing tags and b with its attribute are
        // removed.
        assertEquals("\nHi\nthere\nx y z", trimHTMLTags("<p>Hi<br>there<BR />x</p> <b class=\"c\">y</b><br/> z"));
        // Named entities such as lt, gt and nbsp are decoded while &amp; stays as written;
        // getOriginalSpecialChar replaces each placeholder, including a final one with no trailing
        // semicolon.
        assertEquals("<b> &amp;", replaceHTMLCharacters("&lt;b&gt;&nbsp;&amp;"));
        assertEquals("<a & b>;\"x'", getOriginalSpecialChar("delugeLT;a delugeAMP; bdelugeGT;delugeQUOTxdelugeAPOS"));
    }
}
