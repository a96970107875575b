/*
 * Checks a spread of WorkEngineUtil's static helpers: date trimming and time zone arithmetic, the
 * language, encoding and content type tables, function declaration templates, the per-thread join
 * detail stack, instrumentation logging, resetting limits, and email and export URL checks. The
 * JVM default zone is fixed to Tokyo while the user zone is Kolkata, so default-zone and user-zone
 * results differ by a known amount. The logging flag and handler are reset in finally, and the
 * join stack is emptied again, because the same thread runs later tests.
 */
package com.adventnet.workengine.util;

import static com.adventnet.workengine.util.WorkEngineUtil.*;
import static org.junit.jupiter.api.Assertions.*;

import com.adventnet.workengine.join.JoinDetail;
import java.sql.Timestamp;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LookupsAndStateTest {

    static final ZoneId USER = ZoneId.of("Asia/Kolkata");

    /**
     * Fixing the default zone makes at build instants in Tokyo time and sets the offset expected
     * in findsUserDayStartAndOffset.
     */
    @BeforeAll
    static void fixZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
    }

    static Date at(int y, int mo, int d, int h, int mi, int s, int ms) {
        // clear zeroes every field first, so the result depends only on the given values in the
        // default zone; the month is one-based here and shifted to Calendar's zero-based month.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, mo - 1, d, h, mi, s);
        c.set(Calendar.MILLISECOND, ms);
        return c.getTime();
    }

    static void assertUserMidnight(Timestamp ts, int daysBack, LocalDate before, LocalDate after) {
        // The instant is viewed in the user's zone and must be midnight to the second; after
        // adding daysBack it must land on the date read just before or just after the call, which
        // allows for a call that crosses midnight.
        ZonedDateTime z = ts.toInstant().atZone(USER);
        assertEquals(LocalTime.MIDNIGHT, z.toLocalTime().withNano(0));
        LocalDate day = z.toLocalDate().plusDays(daysBack);
        assertTrue(day.equals(before) || day.equals(after), z.toString());
    }

    static HashMap<Object, Object> limit(int current, int overflow) {
        HashMap<Object, Object> m = new HashMap<>();
        m.put(LIMIT_CURRENT_KEY, current);
        m.put(LIMIT_OVERFLOW_KEY, overflow);
        return m;
    }

    @Test
    void handlesDatesAndTimes() {
        Date afternoon = at(2024, 3, 5, 15, 45, 10, 250);
        Date midnight = at(2024, 3, 5, 0, 0, 0, 0);
        // removeTimeComponent drops hours through milliseconds in the default zone, for a Date and
        // for epoch millis alike. isDate is true only for a midnight value. convertIfDate turns
        // such a value into a java.sql.Date with the same millis and returns any other value as
        // the same instance.
        assertEquals(midnight.getTime(), removeTimeComponent(afternoon).getTime());
        assertEquals(midnight.getTime(), removeTimeComponent(afternoon.getTime()).getTime());
        assertNull(removeTimeComponent((Date) null));
        assertNull(removeTimeComponent((Long) null));
        assertTrue(isDate(midnight));
        assertFalse(isDate(afternoon));
        assertFalse(isDate(null));
        Date converted = convertIfDate(midnight);
        assertEquals(java.sql.Date.class, converted.getClass());
        assertEquals(midnight.getTime(), converted.getTime());
        assertSame(afternoon, convertIfDate(afternoon));
        assertEquals(new Timestamp(afternoon.getTime()), getTimestamp(afternoon));
        assertNull(getTimestamp(null));
    }

    @Test
    void findsUserDayStartAndOffset() {
        LocalDate before = LocalDate.now(USER);
        // Today and yesterday are the user's midnights, checked against dates read around the two
        // calls.
        Timestamp today = getUserStartTimeInPST("Asia/Kolkata");
        Timestamp yesterday = getUserStartTimeInPST("Asia/Kolkata", -1);
        LocalDate after = LocalDate.now(USER);
        assertUserMidnight(today, 0, before, after);
        assertUserMidnight(yesterday, 1, before, after);
        // The offset is the user zone minus the default zone: Kolkata at +5:30 minus Tokyo at
        // +9:00 is -3.5 hours, or -12,600,000 ms, and a zone equal to the default gives 0.
        assertEquals(-12600000L, getUserTimeZoneOffset("Asia/Kolkata"));
        assertEquals(0L, getUserTimeZoneOffset("Asia/Tokyo"));
    }

    @Test
    void looksUpEncodingsAndContentTypes() {
        assertEquals(List.of("English", "Japanese", "Chinese"), languageList);
        for (String language : languageList) {
            // Language lookups ignore case, and each language maps to an encoding that maps back
            // to the same name; unknown names or encodings give null.
            assertEquals(language, getLanguageforEncode(getEncodeforLanguage(language.toUpperCase())));
        }
        assertEquals("ISO-2022-JP", getEncodeforLanguage("japanese"));
        assertNull(getEncodeforLanguage("French"));
        assertNull(getLanguageforEncode("utf-8"));
        assertEquals(15, conttypeList.size());
        assertTrue(conttypeList.containsAll(List.of("application/json", "text/html", "text/plain")));
        // Content type names map to indexes and indexes back to MIME types, and several indexes
        // share a MIME type. getContTypeOriginalStr falls back to "HTML" for -1, and tag trimming
        // is wanted for index 1 but not for index 2.
        assertEquals(0, getContTypeInt("HTML"));
        assertEquals(1, getContTypeInt("Plain Text"));
        assertEquals(-1, getContTypeInt("rtf"));
        assertEquals("text/html", getContTypeStr(0));
        assertEquals("text/plain", getContTypeStr(1));
        assertEquals("text/plain", getContTypeStr(2));
        assertEquals("text/html", getContTypeStr(7));
        assertEquals("HTML", getContTypeOriginalStr(0));
        assertEquals("Plain Text", getContTypeOriginalStr(2));
        assertEquals("HTML", getContTypeOriginalStr(-1));
        assertFalse(needTagTriming(2));
        assertTrue(needTagTriming(1));
        assertEquals("The server has not found anything matching the URI given", getHTTPErrorMessage(404));
    }

    @Test
    void buildsFunctionDeclarations() {
        String syntax = getFunctionDeclSyntax();
        HashMap<String, Object> details = new HashMap<>();
        details.put("<RETURNTYPE>", "void");
        details.put("<FUCTIONNAME>", "f");
        details.put("<NAMESPACE>", "ns");
        // Placeholders missing from details are dropped together with their optional text, so no
        // namespace means no dot and no parameters means empty parentheses; ADDITIONAL_SPACE goes
        // in front and WORKFLOW goes between the braces.
        assertEquals("void ns.f()\n{\n}", getSyntaxDef(syntax, details));
        details.remove("<NAMESPACE>");
        details.put("<PARAMETERS>", "int x");
        details.put("<WORKFLOW>", "info x;\n");
        details.put("<ADDITIONAL_SPACE>", "  ");
        assertEquals("  void f(int x)\n{\ninfo x;\n}", getSyntaxDef(syntax, details));
        // With null details, the return type and name placeholders stay as written while the
        // optional parts still vanish.
        assertEquals("<RETURNTYPE> <FUCTIONNAME>()\n{\n}", getSyntaxDef(syntax, null));
        details.put("<PARAMETERS>", "string customerBillingAddressLine, int b");
        // The longer parameter list must come back within five seconds; the preemptive timeout
        // aborts the call rather than waiting for it to end.
        assertEquals("  void f(string customerBillingAddressLine, int b)\n{\ninfo x;\n}",
                assertTimeoutPreemptively(Duration.ofSeconds(5), () -> getSyntaxDef(syntax, details)));
        // An optional block that still holds a placeholder is removed, while one holding plain
        // text keeps its contents without the brackets.
        assertEquals("f", getProperStatement("Optional[[<NAMESPACE>.]]f"));
        assertEquals("ns.f", getProperStatement("Optional[[ns.]]f"));
    }

    @Test
    void keepsJoinDetailsPerThread() throws Exception {
        JoinDetail first = new JoinDetail();
        JoinDetail second = new JoinDetail();
        assertTrue(isJoinDetailStackEmpty());
        pushJoinDetail(first);
        pushJoinDetail(second);
        ExecutorService other = Executors.newSingleThreadExecutor();
        try {
            // The stack is per thread: another thread sees it empty while this one holds two
            // entries.
            assertTrue(other.submit(WorkEngineUtil::isJoinDetailStackEmpty).get());
        } finally {
            other.shutdown();
        }
        // Entries come back last in, first out, and a pop on the empty stack throws
        // EmptyStackException; the test ends with the stack empty again.
        assertSame(second, peekJoinDetail());
        assertSame(second, popJoinDetail());
        assertFalse(isJoinDetailStackEmpty());
        assertSame(first, popJoinDetail());
        assertTrue(isJoinDetailStackEmpty());
        assertThrows(EmptyStackException.class, WorkEngineUtil::popJoinDetail);
    }

    @Test
    void logsTimeOnlyWhenEnabled() {
        // The handler collects records from the named logger; both levels are set to ALL because
        // logTime logs at FINER, below the default threshold.
        Logger logger = Logger.getLogger("InstrumentationLogger");
        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord r) {
                records.add(r);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        handler.setLevel(Level.ALL);
        logger.setLevel(Level.ALL);
        logger.addHandler(handler);
        try {
            // While the flag is unset nothing is logged; once it is set, one record carries the
            // label, the elapsed 150 - 100 = 50 and the message.
            logTime(100L, 150L, "load", "before");
            assertEquals(List.of(), records);
            isLogEnabled.set(Boolean.TRUE);
            logTime(100L, 150L, "load", "done");
            assertEquals(1, records.size());
            assertEquals(Level.FINER, records.get(0).getLevel());
            assertArrayEquals(new Object[] {"load", 50L, "done"}, records.get(0).getParameters());
        } finally {
            isLogEnabled.set(Boolean.FALSE);
            logger.removeHandler(handler);
        }
    }

    @Test
    void mapsAndChecksLimits() {
        // The SMS task type has no resetting limit and 2112 matches no limit key; every constant
        // maps back from both its task type and its limit key.
        assertNull(ResettingLimit.fromTaskType(TASK_EXEC_LIMIT_SMS));
        assertNull(ResettingLimit.fromLimitKey(2112));
        for (ResettingLimit each : ResettingLimit.values()) {
            assertSame(each, ResettingLimit.fromTaskType(each.getTaskType()));
            assertSame(each, ResettingLimit.fromLimitKey(each.getLimitKey()));
        }
        HashMap<Object, Object> limits = new HashMap<>();
        // An update is needed once any entry has a nonzero current count or overflow; an empty map
        // or all-zero entries need none.
        assertFalse(isTaskLimitationUpdationNeeded(limits));
        limits.put(1, limit(0, 0));
        assertFalse(isTaskLimitationUpdationNeeded(limits));
        limits.put(7, limit(0, 3));
        assertTrue(isTaskLimitationUpdationNeeded(limits));
        limits.put(7, limit(2, 0));
        assertTrue(isTaskLimitationUpdationNeeded(limits));
    }

    @Test
    void checksEmailsAndExportUrls() {
        // The display name form needs its angle brackets in order around the address, and a
        // display name holding brackets of its own is refused.
        assertTrue(isValidEmailID("Ann <ann@x.com>"));
        assertTrue(isValidEmailID("ann@x.com"));
        assertFalse(isValidEmailID("Ann <ann@x.com"));
        assertFalse(isValidEmailID("<a> <b@x.com>"));
        assertFalse(isValidEmailID("Ann >ann@x.com<"));
        TestClient client = new TestClient();
        String img = "<img src=\"/sharedBy/a.png\">";
        // The export server name is inserted only once the client's newLiveEnabled is set, and
        // only inside a src attribute; a bare path in plain text stays unchanged.
        assertEquals(img, getUrlWithExportServerName(img, client));
        client.newLiveEnabled = true;
        assertEquals("<img src=\"http://export.example.test/sharedBy/a.png\">", getUrlWithExportServerName(img, client));
        assertEquals("see /sharedBy/a.png", getUrlWithExportServerName("see /sharedBy/a.png", client));
    }
}
