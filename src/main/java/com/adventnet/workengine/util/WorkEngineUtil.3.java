package com.adventnet.workengine.util;

import com.zoho.workengine.services.config.FunctionsConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Constants and lookup tables for the work engine. The static block runs once, when the class
 * loads. If the FunctionsConfig call throws, class initialization fails, and every later use of
 * this class fails with it.
 */
public class WorkEngineUtil {

    /**
     * Mutable, non-final and filled only in the static block below. Insertion order is list order.
     * ArrayList is not synchronized, so later changes need outside locking.
     */
    public static List<String> languageList = new ArrayList<>();

    /**
     * Same rules as languageList. Entries are added in the static block, and duplicates are not
     * checked.
     */
    public static List<String> conttypeList = new ArrayList<>();


    public static final int XML_TEMPLATE_VARS = 277;

    public static final int XML_OPERATOR_EXECUTE = 276;

    public static final int OPEN_URL_TASK = 280;

    public static final int HTML_CONTENT_TASK = 281;

    /**
     * In Java date patterns MMM is the month's short text name, so the result depends on the
     * formatter's locale.
     */
    public static final String DEFAULT_DATE_FORMAT = "dd-MMM-yyyy";

    public static final int MAX_EMAIL_LIMITATION = 500;
    public static final int MAX_DEVELOPERAPI_LIMITATION = 500;

    /**
     * Half of MAX_EMAIL_LIMITATION (250 vs 500).
     */
    public static final int MAX_EMAIL_LIMITATION_FREE_USERS = 250;

    public static final int MAX_GETWEBDATA_LIMITATION = 500;

    public static final int MAX_GETURL_LIMITATION = 500;

    public static final int MAX_POSTURL_LIMITATION = 500;

    public static final int MAX_WEBHOOKS_LIMITATION = 500;

    public static final int MAX_FAAS_FUNCTION_LIMITATION = 500;

    public static final int MAX_ADDROW_LIMITATION = 5000;

    public static final int MAX_WORKFLOW_ALLOWED = 5000;

    public static final int MAX_INVOKEURL_LIMITATION = 500;

    /**
     * One tenth of MAX_INVOKEURL_LIMITATION (50 vs 500).
     */
    public static final int MAX_INVOKEURL_LIMITATION_FREE_USERS = 50;
    public static final int MAX_MONTHLY_SCHEDULE_LIMITATION = 31;



    public static final int WORKFLOW_ALLOWED_DISPLAY_TYPE = 0;

    public static final int EMAIL_DISPLAY_TYPE = 1;

    public static final int GETWEBDATA_DISPLAY_TYPE = 2;

    public static final int GETURL_DISPLAY_TYPE = 3;

    public static final int POSTURL_DISPLAY_TYPE = 4;

    public static final int WEBHOOKS_DISPLAY_TYPE = 12;

    public static final int ADDROW_DISPLAY_TYPE = 6;

    public static final int INVOKEURL_DISPLAY_TYPE = 7;

    public static final int FAAS_FUNCTION_DISPLAY_TYPE = 15;

    public static final int BLUEPRINT_FUNCTION_LIMIT = 16;

    public static final int FILE_SIZE_DISPLAY_TYPE = 1012;

    // SMS LIMIT
    public static final int SMS_DEFAULT_TYPE = 9;


    public static final int SCHEDULE = 1011;

    public static final int DEVELOPER_API = 14;

    public static final int SERVICE_API = 2000;

    public static final int AI_MODELER_EXECUTION = 1033;

    public static final int APP_VARIABLE_UPDATES = 1039;

    public static final int CUSTOM_API = 1040;


    public static final int ASYNC_FUNCTION = 1047;

    /**
     * Keys for a usage-limit record. A reader must use the same strings, since they are compared
     * as text.
     */
    public static final String LIMIT_MAXIMUM_KEY = "MAXIMUM";
    public static final String LIMIT_OVERFLOW_KEY = "OVERFLOW";
    public static final String LIMIT_CURRENT_KEY = "CURRENT";
    public static final String LIMIT_TASKDATE_KEY = "TASK_DATE";
    public static final String LIMIT_PREVIOUSDONE_KEY = "PREVIOUS_DONE";

    /**
     * Usage-limit mail states, in escalating order: 0 none sent, 1 nearing the limit, 2 limit
     * reached.
     */
    public static final int MAIL_NOT_SENT_USAGELIMITS = 0;

    public static final int MAIL_SENT_REACHING_USAGELIMITS = 1;

    public static final int MAIL_SENT_REACHED_USAGELIMITS = 2;


    public static final int GENERATEJS_CLEAR = 9;


    public static final int GENERATEJS_HIDE = 10;


    public static final int GENERATEJS_SHOW = 11;

    public static final int GENERATEJS_ENABLE = 14;


    public static final int GENERATEJS_DISABLE = 15;

    public static final int GENERATEJS_SETVALUE = 12;

    public static final int GENERATEJS_ADD = 13;

    /**
     * The select group runs 1001 to 1004, followed by GENERATEJS_APPEND at 1005 and
     * GENERATEJS_RESETLOADLOOKUPOPTIONS at 1006.
     */
    public static final int GENERATEJS_SELECT = 1001;

    public static final int GENERATEJS_DESELECT = 1002;

    public static final int GENERATEJS_SELECTALL = 1003;

    public static final int GENERATEJS_DESELECTALL = 1004;

    public static final int GENERATEJS_APPEND = 1005;

    public static final int GENERATEJS_RESETLOADLOOKUPOPTIONS = 1006;

    /**
     * Continues the 1001-based sequence right after GENERATEJS_RESETLOADLOOKUPOPTIONS.
     */
    public static final int BUTTON_ON_CLICK_ERROR = 1007;

    public static final int VALUE_ARG = 1;

    public static final int NVIEW_VARIABLE_ARG = 2;

    /**
     * The task-exec limit types reuse display type numbers only where their comments say so.
     * TASK_EXEC_LIMIT_MULTIPARTPOST (5) and TASK_EXEC_LIMIT_EXTERNALURL (8) have no display type
     * counterpart here.
     */
    public static final int TASK_EXEC_LIMIT_EMAIL = 1;//same as email dis type

    public static final int TASK_EXEC_LIMIT_GETWEBDATA = 2;

    public static final int TASK_EXEC_LIMIT_GETURL = 3;

    public static final int TASK_EXEC_LIMIT_POSTURL = 4;

    public static final int TASK_EXEC_LIMIT_MULTIPARTPOST = 5;


    public static final int TASK_EXEC_LIMIT_ADDROW = 6; //same as addrow dis type

    public static final int TASK_EXEC_LIMIT_INVOKEURL = 7; //same as invokeurl dis type

    /**
     * Equal to TASK_EXEC_LIMIT_INVOKEURL, so integration calls are counted against the same limit
     * type as invoke URL calls.
     */
    public static final int TASK_EXEC_LIMIT_INTEGRATION = 7; //same as invokeurl dis type

    public static final int TASK_EXEC_LIMIT_EXTERNALURL = 8;

    public static final int TASK_EXEC_LIMIT_WEBHOOKS = 12; //same as webhooks dis type

    /**
     * Not equal to SMS_DEFAULT_TYPE, unlike the email, addrow, invoke URL and webhooks entries,
     * which share their display type value.
     */
    public static final int TASK_EXEC_LIMIT_SMS = 23;

    public static final int INSERT_ROW_NVIEW_TASK = 287;

    public static final int DELETE_ROW_DATAOBJ_VAR_TASK = 288;

    public static final int SHARECOMPONENTS_TASK = 289;

    public static final String SHARE_APPLICATION = "APPLICATION";
    public static final String SHARE_SECTION = "SECTION";
    public static final String SHARE_PAGE = "PAGE";
    public static final String SHARE_TAB = "TAB";
    public static final String SHARE_FORM = "FORM";
    public static final String SHARE_VIEW = "VIEW";

    public static final String SHARE_ACTION_STR = "SHARE";
    public static final String UNSHARE_ACTION_STR = "UNSHARE";

    /**
     * SHARE_FORM_CONST and SHARE_VIEW_CONST are ints, while the SHARE_FORM and SHARE_VIEW
     * constants above are strings. Both forms exist side by side.
     */
    public static final int SHARE_FORM_CONST = 1;
    public static final int SHARE_VIEW_CONST = 2;

    /**
     * Numeric counterparts of SHARE_ACTION_STR and UNSHARE_ACTION_STR.
     */
    public static final int SHARE_ACTION = 1;
    public static final int UNSHARE_ACTION = 2;
    /**
     * Separate from MAX_ADDROW_LIMITATION (5000). Changing one does not change the other.
     */
    public static final int MAX_ADDROW_LIMIT = 10;
    public static final int STRING_FIELDVALUE_FUNCTION = 1312;
    public static final int LIST_FORMFIELDS_FUNCTION = 1313;
    public static final int FORMDATA_OPERATOR_GETFIELDNAMES = 1;
    public static final int FORMDATA_OPERATOR_GETFIELDVALUE = 2;

    public static final String THIS_VARIABLE_NAME = "this";//No I18N

    public static final String MODIFIED_TIME_COL_NAME = "MODIFIED_TIME";

    public static final int FORM_JS_TASK = 1314;
    public static final int FORMJS_RELOAD = 1;
    /**
     * Same value as GENERATEJS_ADD (13), so the two cannot be told apart once stored.
     */
    public static final int GENERATEJS_INSERTROW = 13;

    public static final int EMAIL_ATTACHMENT_VIEW = 1;

    public static final int EMAIL_ATTACHMENT_FILE = 2;

    public static final int EMAIL_ATTACHMENT_REPORT = 3;

    public static final int EMAIL_ATTACHMENT_TEMPLATE = 4;


    /**
     * Name prefixes for workflows. DELUGE_BOOLEANEXP_PREFIX begins with different text, so a
     * startsWith check on this prefix does not match it.
     */
    public static final String DELUGE_WORKFLOW_PREFIX = "WorkFlow";

    public static final String DELUGE_BOOLEANEXP_PREFIX = "BEWorkFlow";

    public static final String DELUGE_MICKEYCR_PREFIX = "MickeyCr";

    public static final String DELUGE_WORKFLOW_POOL = "DelugeWorkFlowPool";

    public static final String DELUGE_WORKFLOW_CACHE_PROP = "DelugeWorkFlowCacheProp";


    /**
     * HH is the 24-hour clock field (00 to 23), so no AM/PM marker is needed.
     */
    public static final String TIME_FORMAT = "HH:mm:ss";

    public static final String URL_CREATEINVOICECUSTOMER = "zoho.invoice._createcustomer";
    public static final String URL_CREATE_INVOICECUSTOMER = "zoho.invoice.createcustomer";

    public static final String URL_CREATEINVOICEDRAFT = "zoho.invoice._createdraft";

    public static final String URL_GETINVOICEINFO = "zoho.invoice.getInvoiceInfo";

    public static final String URL_CREATE_INVOICEDRAFT = "zoho.invoice.createdraft";

    public static final String URL_CREATEINVOICE = "zoho.invoice._createinvoice";
    public static final String URL_CREATE_INVOICE = "zoho.invoice.createinvoice";

    public static final String URL_CREATEPAYMENT = "zoho.invoice.createpayment";
    public static final String URL_CREATEESTIMATE = "zoho.invoice.createestimate";
    public static final String URL_CREATEEXPENSE = "zoho.invoice.createexpense";
    public static final String URL_CREATEEXPENSECATEGORY = "zoho.invoice.createexpensecategory";
    public static final String URL_ADDITEMS = "zoho.invoice.additems";
    public static final String URL_GETITEMS = "zoho.invoice.getitems";
    public static final String URL_SEARCHITEMS = "zoho.invoice.searchitems";

    /**
     * Differs from URL_GETINVOICESWITHRANGE only by the leading underscore. The two names map to
     * different ids and expression types below.
     */
    public static final String URL_GETINVOICES = "zoho.invoice._getInvoices";
    public static final String URL_GETINVOICESWITHRANGE = "zoho.invoice.getInvoices";

    public static final String URL_GAPPUSERS = "zoho.gapps.users";
    public static final String URL_GAPPS_CREATEEVENT = "zoho.gapps.createEvent";
    public static final String URL_GAPPS_CREATEEVENTS = "zoho.gapps.createEvents";

    public static final String URL_CRMCREATE = "zoho.crm._create";
    public static final String URL_CRM_CREATE = "zoho.crm.create";
    public static final String URL_CRMATTACHFILE = "zoho.crm.attachFile";
    public static final String URL_CRMGETRECORDS = "zoho.crm.getRecords";
    public static final String URL_CRMGETRECORDBYID = "zoho.crm.getRecordById";
    public static final String URL_CRMSEARCHRECORDS = "zoho.crm.searchRecords";
    public static final String URL_CRMUPDATERECORD = "zoho.crm.updateRecord";

    public static final String URL_CREATEREPORTSROW = "zoho.reports.createrow";

    public static final String URL_CREATEEVENT = "zoho.calendar.createEvent";

    /**
     * Same string as URL_PEOPLECREATE, so the two constants can be used interchangeably.
     */
    public static final String URL_CREATE = "zoho.people.create";

    public static final String URL_CRMSEARCHPDCRECORDS = "zoho.crm.searchRecordsByPDC";

    public static final String URL_UPDATEREPORTSDATA = "zoho.reports.updatedata";
    public static final String URL_DELETEREPORTSROW = "zoho.reports.deleteRow";
    public static final String URL_CRMGETRELATEDRECORDS = "zoho.crm.getRelatedRecords";

    public static final String URL_RECRUITADDRECORD = "zoho.recruit._addRecord";
    public static final String URL_RECRUITGETRECORDS = "zoho.recruit._getRecords";
    public static final String URL_RECRUITSEARCHRECORDS= "zoho.recruit._searchRecords";
    public static final String URL_RECRUITUPDATERECORD = "zoho.recruit._updateRecord";
    public static final String URL_RECRUITGETRECORDBYID = "zoho.recruit._getRecordById";
    public static final String URL_RECRUITUPLOADDOC = "zoho.recruit._uploadDocument";

    public static final String URL_SENDMAIL = "sendmail";

    public static final String URL_PEOPLECREATE = "zoho.people.create";
    public static final String URL_PEOPLE_UPDATE = "zoho.people.update";
    public static final String URL_PEOPLE_GETRECORDS = "zoho.people.getRecords";
    public static final String URL_PEOPLE_GETRECORDBYID = "zoho.people.getRecordById";
    public static final String URL_PEOPLE_SEARCHRECORDS = "zoho.people.searchRecords";

    public static final String REPLACE_NL_CHAR = "@@@NL@@@";
    public static final String REPLACE_DQ_CHAR = "@@@DQ@@@";
    public static final String REPLACE_SQ_CHAR = "@@@SQ@@@";
    public static final String REPLACE_DS_CHAR = "@@@DS@@@";


    public static final int ONCLICK_TRIGGER_USERINPUT = 42;

    public static final int WORKFLOW_EXPR_IN_CRITERIA_ID = 8;

    public static final int CRM_EXECUTION = 225;

    /**
     * Same value as GENERATEJS_APPEND (1005). A switch cannot hold both as separate case labels,
     * and a stored 1005 cannot tell them apart.
     */
    public static final int GENERATEJS_POPUP = 1005;

    public static final int ISC_CRM_ID = 5;

    public static final int MAP_EXTERNAL_FUNCTIONS = 293;

    public static final int LIST_EXTERNAL_FUNCTIONS = 294;

    public static final int INIT_EXTERNAL_FUN = 3;

    public static final int URL_CONNECTION_TIMEOUT = 30000;

    /**
     * 15728640 bytes = 15 * 1024 * 1024, that is 15 MiB.
     */
    public static final int EMAIL_ATTACHMENT_MAX_SIZE = 15728640;

    /**
     * Each usage limit pairs a limit key with the task type it counts. SMS uses SMS_DEFAULT_TYPE
     * (9), not TASK_EXEC_LIMIT_SMS (23), so fromTaskType(23) returns null.
     */
    public enum ResettingLimit {
        EMAIL(2103, EMAIL_DISPLAY_TYPE),
        WEBHOOKS(2106, WEBHOOKS_DISPLAY_TYPE),
        INVOKEURL(2104, INVOKEURL_DISPLAY_TYPE),
        SCHEDULE(2102, WorkEngineUtil.SCHEDULE),
        SMS(2105, SMS_DEFAULT_TYPE),
        DEV_API(2107, DEVELOPER_API),
        FAAS(2108, FAAS_FUNCTION_DISPLAY_TYPE),
        WORKFLOW_STATEMENTS(2101, WORKFLOW_ALLOWED_DISPLAY_TYPE),
        /**
         * Every other limit key falls in 2101 to 2111. This one is 3001.
         */
        SERVICE_API(3001, WorkEngineUtil.SERVICE_API),
        AI_MODELER_EXECUTION(2109, WorkEngineUtil.AI_MODELER_EXECUTION),
        APP_VARIABLE_UPDATES(2110, WorkEngineUtil.APP_VARIABLE_UPDATES),
        CUSTOM_API(2111, WorkEngineUtil.CUSTOM_API);

        private int limitKey;
        private int taskType;

        ResettingLimit(int limitKey, int taskType){
            this.limitKey = limitKey;
            this.taskType = taskType;
        }

        public int getLimitKey() {
            return limitKey;
        }

        public int getTaskType() {
            return taskType;
        }

        /**
         * Linear scan in declaration order that returns the first match, or null when no constant
         * has this task type. Task types are distinct today. A constant added with an existing
         * task type could never be returned from here.
         */
        public static ResettingLimit fromTaskType(int taskType) {
            for (ResettingLimit eachVal : values()) {
                if(eachVal.getTaskType() == taskType) {
                    return eachVal;
                }
            }
            return null;
        }

        /**
         * Same scan keyed on limitKey; returns null for an unknown key. Limit keys must stay
         * distinct, or the later constant becomes unreachable.
         */
        public static ResettingLimit fromLimitKey(int limitKey) {
            for (ResettingLimit eachVal : values()) {
                if(eachVal.getLimitKey() == limitKey) {
                    return eachVal;
                }
            }
            return null;
        }
    }

    // Invoke URL function id -> {expression type, function name}
    public static final HashMap<Integer,Object[]> INVOKEURLFUNCTIONS = new HashMap<>();

    static {
        languageList.add("English"); //NO I18N
        languageList.add("Japanese"); //NO I18N
        languageList.add("Chinese"); //NO I18N
        conttypeList.add("application/octet-stream"); //NO I18N
        conttypeList.add("application/pdf"); //NO I18N
        conttypeList.add("application/zip"); //NO I18N
        conttypeList.add("application/json"); //NO I18N
        conttypeList.add("application/xml"); //NO I18N
        conttypeList.add("image/bmp"); //NO I18N
        conttypeList.add("image/gif"); //NO I18N
        conttypeList.add("image/jpeg"); //NO I18N
        conttypeList.add("text/html"); //NO I18N
        conttypeList.add("text/plain"); //NO I18N
        conttypeList.add("text/richtext"); //NO I18N
        conttypeList.add("text/json"); //NO I18N
        conttypeList.add("text/xml"); //NO I18N
        conttypeList.add("text/css"); //NO I18N
        conttypeList.add("application/atom+xml"); //NO I18N

        // Each value is {Integer expression type, String function name}, read by position.
        // HashMap.put replaces any earlier entry with the same key, so a repeated id silently
        // overwrites the first one.
        INVOKEURLFUNCTIONS.put(285, new Object[]{33, URL_CREATEINVOICE});
        INVOKEURLFUNCTIONS.put(302, new Object[]{502, URL_CREATE_INVOICE});
        INVOKEURLFUNCTIONS.put(311, new Object[]{502, URL_CREATEPAYMENT});
        INVOKEURLFUNCTIONS.put(312, new Object[]{502, URL_CREATEESTIMATE});
        INVOKEURLFUNCTIONS.put(313, new Object[]{502, URL_CREATEEXPENSE});
        INVOKEURLFUNCTIONS.put(314, new Object[]{502, URL_CREATEEXPENSECATEGORY});
        INVOKEURLFUNCTIONS.put(316, new Object[]{502, URL_ADDITEMS});
        INVOKEURLFUNCTIONS.put(317, new Object[]{1200, URL_GETITEMS});
        INVOKEURLFUNCTIONS.put(318, new Object[]{1200, URL_SEARCHITEMS});
        INVOKEURLFUNCTIONS.put(320, new Object[]{1200, URL_GETINVOICES});
        INVOKEURLFUNCTIONS.put(328, new Object[]{1200, URL_GETINVOICESWITHRANGE});
        INVOKEURLFUNCTIONS.put(288, new Object[]{1200, URL_GAPPUSERS});
        INVOKEURLFUNCTIONS.put(308, new Object[]{33, URL_GAPPS_CREATEEVENT});
        INVOKEURLFUNCTIONS.put(309, new Object[]{1200, URL_GAPPS_CREATEEVENTS});
        INVOKEURLFUNCTIONS.put(289, new Object[]{33, URL_CRMCREATE});
        INVOKEURLFUNCTIONS.put(303, new Object[]{502, URL_CRM_CREATE});
        INVOKEURLFUNCTIONS.put(321, new Object[]{502, URL_CRMATTACHFILE});
        INVOKEURLFUNCTIONS.put(291, new Object[]{1200, URL_CRMGETRECORDS});
        INVOKEURLFUNCTIONS.put(315, new Object[]{502, URL_CRMGETRECORDBYID});
        INVOKEURLFUNCTIONS.put(292, new Object[]{1200, URL_CRMSEARCHRECORDS});
        INVOKEURLFUNCTIONS.put(301, new Object[]{502, URL_CRMUPDATERECORD});
        INVOKEURLFUNCTIONS.put(293, new Object[]{33, URL_CREATEINVOICEDRAFT});
        INVOKEURLFUNCTIONS.put(304, new Object[]{502, URL_CREATE_INVOICEDRAFT});
        INVOKEURLFUNCTIONS.put(296, new Object[]{502, URL_CREATEREPORTSROW});
        INVOKEURLFUNCTIONS.put(294, new Object[]{1200, URL_CRMSEARCHPDCRECORDS});
        INVOKEURLFUNCTIONS.put(295, new Object[]{33, URL_CREATEINVOICECUSTOMER});
        INVOKEURLFUNCTIONS.put(305, new Object[]{502, URL_CREATE_INVOICECUSTOMER});
        INVOKEURLFUNCTIONS.put(297, new Object[]{502, URL_GETINVOICEINFO});
        INVOKEURLFUNCTIONS.put(298, new Object[]{502, URL_CREATEEVENT});
        INVOKEURLFUNCTIONS.put(299, new Object[]{33, URL_PEOPLECREATE});
        INVOKEURLFUNCTIONS.put(306, new Object[]{502, URL_UPDATEREPORTSDATA});
        INVOKEURLFUNCTIONS.put(307, new Object[]{502, URL_DELETEREPORTSROW});
        INVOKEURLFUNCTIONS.put(310, new Object[]{1200, URL_CRMGETRELATEDRECORDS});
        INVOKEURLFUNCTIONS.put(327, new Object[]{502, URL_RECRUITADDRECORD});
        INVOKEURLFUNCTIONS.put(322, new Object[]{1200, URL_RECRUITGETRECORDS});
        INVOKEURLFUNCTIONS.put(323, new Object[]{1200, URL_RECRUITSEARCHRECORDS});
        INVOKEURLFUNCTIONS.put(324, new Object[]{502, URL_RECRUITUPDATERECORD});
        INVOKEURLFUNCTIONS.put(325, new Object[]{502, URL_RECRUITGETRECORDBYID});
        INVOKEURLFUNCTIONS.put(326, new Object[]{502, URL_RECRUITUPLOADDOC});
        INVOKEURLFUNCTIONS.put(319, new Object[]{33, URL_SENDMAIL});

        // Called only after every entry above is put. New INVOKEURLFUNCTIONS entries must be added
        // before this line, or this call will not see them.
        FunctionsConfig.populateUrlOperatorToDetailsMap(INVOKEURLFUNCTIONS);
    }

    public static final String PRINT_LOG_EXPR = "PRINT_LOG_EXPR"; //NO I18N

    public static final String PRINT_LOG_EXPR_WORKFLOW_TEMPLATE_ID = "WORKFLOW_TEMPLATE_ID"; //NO I18N
    public static final String PRINT_LOG_EXPR_TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID"; //NO I18N
    public static final String PRINT_LOG_EXPR_TASK_TYPE = "TASK_TYPE"; //NO I18N
    public static final String PRINT_LOG_EXPR_PRINT_ID = "PRINT_ID"; //NO I18N
    public static final String PRINT_LOG_EXPR_SEQUENCE_NUMBER = "SEQUENCE_NUMBER"; //NO I18N
    public static final String PRINT_LOG_EXPR_EXPRESSION_ID = "EXPRESSION_ID"; //NO I18N
    public static final String PRINT_LOG_EXPR_EXPRESSION_DATA = "EXPRESSION_DATA"; //NO I18N

    public static final String PRINT_LOG_RELVARS = "PRINT_LOG_RELVARS"; //NO I18N

    /**
     * The first five keys use the same strings as the PRINT_LOG_EXPR_* keys. A single map holding
     * both sets would merge them.
     */
    public static final String PRINT_LOG_RELVARS_WORKFLOW_TEMPLATE_ID = "WORKFLOW_TEMPLATE_ID"; //NO I18N
    public static final String PRINT_LOG_RELVARS_TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID"; //NO I18N
    public static final String PRINT_LOG_RELVARS_TASK_TYPE = "TASK_TYPE"; //NO I18N
    public static final String PRINT_LOG_RELVARS_PRINT_ID = "PRINT_ID"; //NO I18N
    public static final String PRINT_LOG_RELVARS_SEQUENCE_NUMBER = "SEQUENCE_NUMBER"; //NO I18N
    public static final String PRINT_LOG_RELVARS_RELVAR_ID = "RELVAR_ID"; //NO I18N
    public static final String PRINT_LOG_RELVARS_RELVAR_DATA = "RELVAR_DATA"; //NO I18N

    public static final String FORM_COMPONENT_ID = "FORMCOMPONENTID";

    /**
     * A consecutive run, 328 to 332, one per static function result type.
     */
    public static final int INT_STATIC_FUNCTION = 328;
    public static final int TIME_STATIC_FUNCTION = 329;
    public static final int STRING_STATIC_FUNCTION = 330;
    public static final int BOOL_STATIC_FUNCTION = 331;
    public static final int DECIMAL_STATIC_FUNCTION = 332;

}
