/*
 * Plays one host session from start to finish. An anonymous ClientInterface supplies date formats
 * and settings, four WorkEngineUtil evaluators print their results, and then a Form_Components row
 * and an Fk_Paths row are written through the shared Persistence. After the rows are stored and
 * three field details are put on the current thread, checkProcessAndUpdateFCDetail runs twice for
 * task 77, each time into a fresh map. Finally doesPathExist is asked about both directions of the
 * stored path. Everything the task calls might read is written before those calls.
 */
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.workengine.message.ClientInterface;
import com.adventnet.workengine.util.PersistenceUtil;
import com.adventnet.workengine.util.WorkEngineUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the hosting application: it hands in its ClientInterface, evaluates a few expressions and
 * reads and writes rows through the persistence layer (an in-memory H2 database by default).
 */
public class WorkEngineExample {

    public static void main(String[] args) throws Exception {
        ClientInterface client = new ClientInterface() {
            // Each call makes a new SimpleDateFormat, so no formatter instance is shared. It
            // formats in the JVM default zone, and dateOnly drops the time part.
            public String getDateStringWithAppDateFormat(Date d, boolean dateOnly) {
                return new SimpleDateFormat(dateOnly ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").format(d);
            }
            public boolean isNestedMapEnabled() {
                return true;
            }
            public boolean isNewLiveEnabled(String zuid) {
                return false;
            }
            public long getAdminZUID() {
                return 1L;
            }
            public String getZohoPropsValue(String key) {
                return null;
            }
        };
        // One empty list serves as both the left and the right error list. The tests show that an
        // empty list lets null operands pass.
        List noErrors = new ArrayList();

        // 12 is "greater than", 37 "to upper case", 242 "add business days", 56 "average"
        System.out.println("7 > 5: " + WorkEngineUtil.evaluateBooleanExpression((Object) 7, 12, (Object) 5, noErrors, noErrors));
        System.out.println("upper case of 'work engine': " + WorkEngineUtil.evaluateStringExpression("work engine", 37, null, noErrors, noErrors, null));
        // valueOf reads yyyy-mm-dd text into a java.sql.Date at local midnight. The day is a
        // Friday, so adding one business day must cross the weekend.
        Date friday = java.sql.Date.valueOf("2026-12-11");
        // The tests show 242 taking a Friday to the following Monday at midnight. valueToString
        // gets the client so it can format the date.
        System.out.println("Friday 2026-12-11 plus 1 business day: " + WorkEngineUtil.valueToString(WorkEngineUtil.evaluateTimeManipulatedOperation(friday, 242, 1L), client));
        // The sum is 3 + 4 + 8 = 15, and 15 divided by 3 gives 5.
        System.out.println("average of 3, 4 and 8: " + WorkEngineUtil.evaluateDecimalAggOperator(56, Arrays.asList(3, 4, 8)));

        // The form component a Java API task updates, and the detail the task left on its thread
        Row formComponent = new Row("Form_Components");
        // NVIEW_NAME, TABLE_NAME and COLUMN_NAME here equal the three updateFieldDetail values set
        // below. They are also the columns ClientServiceFactory.getFormComponentID matches on, so
        // that lookup would give 9001.
        formComponent.set("FORMCOMPONENTID", 9001L);
        formComponent.set("NVIEW_NAME", "Orders_View");
        formComponent.set("TABLE_NAME", "Orders");
        formComponent.set("COLUMN_NAME", "AMOUNT");
        // Only the Orders to Customers direction is stored, and the two doesPathExist calls at the
        // end set it against its reverse.
        Row path = new Row("Fk_Paths");
        path.set("PATH_ORIGIN_TABLE", "Orders");
        path.set("PATH_DESTINATION_TABLE", "Customers");
        path.set("PATH_LENGTH", 1);
        // Both rows go into one WritableDataObject so that a single update call writes them.
        DataObject rows = new WritableDataObject();
        rows.addRow(formComponent);
        rows.addRow(path);
        PersistenceUtil.getPersistence().update(rows);
        // These are filled on this thread, the same one that makes the calls below.
        WorkEngineUtil.updateFieldDetail.get().put("nviewname", "Orders_View");
        WorkEngineUtil.updateFieldDetail.get().put("updtablename", "Orders");
        WorkEngineUtil.updateFieldDetail.get().put("columnname", "AMOUNT");

        Map firstRun = new HashMap();
        WorkEngineUtil.checkProcessAndUpdateFCDetail(77L, firstRun);
        System.out.println("task 77, first run, resolved and stored: " + firstRun);
        // The second run gets a fresh map, so whatever it prints comes from that call and not from
        // the first map.
        Map secondRun = new HashMap();
        WorkEngineUtil.checkProcessAndUpdateFCDetail(77L, secondRun);
        System.out.println("task 77, second run, read back: " + secondRun);
        System.out.println("path Orders -> Customers known: " + WorkEngineUtil.doesPathExist("Orders", "Customers")
                + ", Customers -> Orders known: " + WorkEngineUtil.doesPathExist("Customers", "Orders"));
    }
}
