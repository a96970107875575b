package com.adventnet.workengine.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.workengine.join.JoinDetail;
import com.adventnet.workengine.service.ClientServiceFactory;
import com.zoho.conf.Configuration;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class WorkEngineUtil {

	/**
	 * Equals 1024 × 1024.
	 */
	private static final long MAXIMUM_RESPONSE_LENGTH = 1048576L;
	private static Logger out = Logger.getLogger(WorkEngineUtil.class.getName());
	private static Logger instLogger = Logger.getLogger("InstrumentationLogger");
	public static final String REBRAND_URL = URLUtil.rebrand_URL;
	/**
	 * Built once at class initialisation by plain concatenation. No separator is added, so
	 * REBRAND_URL must already end with the one the path needs.
	 */
	public static final String ERRORMESSAGEPROPERTIESFILEURL = REBRAND_URL+"errormessage.properties";

	// Placeholders and tokens used to build a function declaration
	public static final String RETURNTYPE = "<RETURNTYPE>";
	public static final String SPACE = " ";
	public static final String NAMESPACE = "<NAMESPACE>";
	public static final String DOT = ".";
	/**
	 * This value must stay character-for-character equal to the placeholder inside
	 * FUNCTIONDECL_SYNTAX, or replacing it finds nothing.
	 */
	public static final String FUNCTIONNAME = "<FUCTIONNAME>";
	public static final String OPENBRACKET = "(";
	public static final String CLOSEBRACKET = ")";
	public static final String PARAMETERS = "<PARAMETERS>";
	public static final String LINEBREAK = "\n";
	public static final String CURLYBRACEOPEN = "{";
	public static final String WORKFLOW = "<WORKFLOW>";
	public static final String CURLYBRACECLOSE = "}";
	public static final String ADDITIONAL_SPACE = "<ADDITIONAL_SPACE>";
	/**
	 * In this template, Optional[[...]] wraps parts that may be left out, and each <...> is filled
	 * from the tokens above.
	 */
	private static final String FUNCTIONDECL_SYNTAX = "<RETURNTYPE> Optional[[<NAMESPACE>.]]<FUCTIONNAME>(Optional[[<PARAMETERS>]])\n{\nOptional[[<WORKFLOW>]]}";

	public static final Integer JS_RESPONSE = 1;
	public static final Integer XML_RESPONSE = 2;

	private static final Pattern LOCALHOST_RANGE = Pattern.compile("((^[0]+\\.\\z$)|(0\\.0\\.0\\.0)|((?<!\\.)^127|0+127|:127)|(^[0-9]*$)|(^[0-9]*\\.\\z)|(?:\\.l.calh.st$|^l.calh.st$)|(?:\\.l.calh.st\\.\\z$|^l.calh.st\\.\\z$)|(?:\\.localtest\\.me\\.?\\z|^localtest\\.me\\.?\\z)|(::1))");
	private static final Pattern DOMAIN_MATCHER = Pattern.compile("^(?:\\w+://)?([^:/\\\\[\\\\]]+|\\\\[([^\\\\[\\\\]]+)\\\\]).*");
	/**
	 * Matches a literal "@" or "#", or the encoded form "%40".
	 */
	private static final Pattern SPECIAL_CHAR_MATCHER = Pattern.compile("(@|#|%40)");
	/**
	 * The path must start with "/" and have at least one more allowed character. "?", "%", "#" and
	 * spaces are not in the class, so paths with query strings or percent escapes do not match.
	 */
	private static final Pattern REDIRECTION_PATH_REGEX = Pattern.compile("^/([a-zA-Z0-9/._!$&'()*+,;=:@-]+)$");
	private static final Pattern CLOUD_LOCALIP_RANGE = Pattern.compile("\\b(?:172\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}|10\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}|192\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})\\b");
	/**
	 * Evaluated once at class load, and it is the negation of the property. When the property is
	 * false or absent, this is true.
	 */
	private static final Boolean CLOUD_PRIVATEIP_ENABLE = !Configuration.getBoolean("com.zoho.onpermise.privateip");

	/**
	 * Per-thread stack. Values live as long as the thread, so on pooled threads every push needs a
	 * matching pop, or the next task sees stale entries.
	 */
	public static ThreadLocal<Stack<JoinDetail>> joinDetailStackTLV = new ThreadLocal<Stack<JoinDetail>>()
	{
		@Override
		protected Stack<JoinDetail> initialValue()
		{
			return new Stack<JoinDetail>();
		}
	};

	/**
	 * Each thread gets its own call stack of ids. It starts empty and is never shared between
	 * threads.
	 */
	public static ThreadLocal<Stack<Long>> workFlowCallStack = new ThreadLocal<Stack<Long>>()
	{
		@Override
		protected Stack<Long> initialValue()
		{
			return new Stack<Long>();
		}
	};

	/**
	 * Filled by callers on the current thread and read by checkProcessAndUpdateFCDetail. It is not
	 * cleared here, so entries outlive the current task on a reused thread.
	 */
	public static ThreadLocal<HashMap<String, Object>> updateFieldDetail = new ThreadLocal<HashMap<String, Object>>()
	{
		@Override
		protected HashMap<String, Object> initialValue()
		{
			return new HashMap<String, Object>();
		}
	};

	private static Boolean useoldpathfetchcode;
	public static final int NVIEWLEVEL = 0;

	/**
	 * Read once and cached in a static field, so later changes to the property are not seen.
	 * Anything other than exactly "true", including a missing value, gives false.
	 */
	public static Boolean isUseOldPathFetchCode() {
		if (useoldpathfetchcode == null) {
			useoldpathfetchcode = ("true".equals(ClientServiceFactory.getInstance().getZCPropValue("useoldpathfetchcode")));
		}
		return useoldpathfetchcode;
	}

	/**
	 * Makes sure valueHash carries "formcomponentid" for a Java API task. It reads the stored
	 * argument if there is one. Otherwise it resolves the id and persists a new expression chain
	 * plus argument row. It mutates valueHash in place.
	 */
	public static void checkProcessAndUpdateFCDetail(Long taskTemplateID,Map valueHash){
		try{
            // Check whether a form component id argument is already stored in the db for this task
            // (select EXPRESSION_ID from Java_Api_Arguments where EXTERNAL_VARIABLE_NAME = 'formcomponentid');
            // if the row is present, only the value hash needs to be filled from it
			if(!valueHash.containsKey("formcomponentid")){
				SelectQuery query = new SelectQueryImpl(new Table("Java_Api_Arguments"));
				query.addSelectColumn(new Column(null, "*"));
				Criteria cr1 = new Criteria(new Column("Java_Api_Arguments", "TASK_TEMPLATE_ID"), taskTemplateID, 0);
				Criteria cr2 = new Criteria(new Column("Java_Api_Arguments", "EXTERNAL_VARIABLE_NAME"), "formcomponentid", 0 );
				query.setCriteria(cr1.and(cr2));
				DataObject dataObj = PersistenceUtil.getPersistence().get(query);
				Row javaAPIARGRow = dataObj.getRow("Java_Api_Arguments");
				if(javaAPIARGRow!=null){
					Long intExprID = (Long)javaAPIARGRow.get("EXPRESSION_ID");
					String argName = (String)javaAPIARGRow.get("EXTERNAL_VARIABLE_NAME");
					SelectQuery intExprQuery = new SelectQueryImpl(new Table("Int_Const_Opr_Expr"));
					intExprQuery.addSelectColumn(new Column(null, "*"));
					Criteria cr3 = new Criteria(new Column("Int_Const_Opr_Expr", "INTEGRAL_EXPRESSION_ID"), intExprID, 0 );
					intExprQuery.setCriteria(cr3);
					// If no Int_Const_Opr_Expr row matches, getRow returns null and the chained
					// get throws. The catch below then handles it.
					Long formCompID = (Long)(PersistenceUtil.getPersistence().get(intExprQuery)).getRow("Int_Const_Opr_Expr").get("CONSTANT");
					valueHash.put(argName, formCompID);
					out.log(Level.INFO, "java_api_argument correction : No Correction needed form compid already populated.. But not present in workflow struct...");
				}else{
					// This must be filled earlier on the same thread with nviewname, updtablename,
					// columnname and pathobject. A missing key is passed on as null.
					HashMap detailHash = (HashMap)updateFieldDetail.get();// get from thread
					// Form component id is not stored yet: resolve it and persist it as a new argument
					Long formCompID = ClientServiceFactory.getInstance().getFormComponentID((String)detailHash.get("nviewname"),(String)detailHash.get("updtablename"),(String)detailHash.get("columnname"),(DataObject)detailHash.get("pathobject"));
					valueHash.put("formcomponentid", formCompID);
					Row exprRow = new Row("Expressions");
					// The same value read from the new Expressions row is set on every dependent
					// row and on the argument row, so all five rows in this DataObject refer to
					// one expression. Keep this order: Expressions is added first, before the rows
					// that point to it.
					Object exprID = exprRow.get("EXPRESSION_ID");
					// NUMERIC_EXPRESSION_ID
					Row numericExprRow = new Row("Numeric_Expressions");
					numericExprRow.set("NUMERIC_EXPRESSION_ID", exprID);
					// Integer Expression
					Row intExprRow = new Row("Integral_Expressions");
					intExprRow.set("INTEGRAL_EXPRESSION_ID", exprID);
					Row int_Const_OPR_Expr = new Row("Int_Const_Opr_Expr");
					int_Const_OPR_Expr.set("INTEGRAL_EXPRESSION_ID", exprID);
					int_Const_OPR_Expr.set("CONSTANT", formCompID);
					int_Const_OPR_Expr.set("OPERATOR", 51);
					int_Const_OPR_Expr.set("RIGHT_EXPRESSION_ID", null);
					//java_api_args
					javaAPIARGRow = new Row("Java_Api_Arguments");
					javaAPIARGRow.set("TASK_TEMPLATE_ID", taskTemplateID);
					javaAPIARGRow.set("EXTERNAL_VARIABLE_NAME", "formcomponentid");
					javaAPIARGRow.set("EXPRESSION_ID", exprID);
					DataObject exprDataObj = new WritableDataObject();
					exprDataObj.addRow(exprRow);
					exprDataObj.addRow(numericExprRow);
					exprDataObj.addRow(intExprRow);
					exprDataObj.addRow(int_Const_OPR_Expr);
					exprDataObj.addRow(javaAPIARGRow);
					PersistenceUtil.getPersistence().update(exprDataObj);
					out.log(Level.INFO, "JAVA_API_TASK \nTasKTemplateID : {0}, Message : Form CompID Populated Successfully, formCompID = {1}", new Object[]{taskTemplateID, formCompID});
				}
			}else{
				out.log(Level.INFO, "java_api_argument correction : No Correction needed form compid already populated");
			}
		}catch(Exception e){
			out.log(Level.SEVERE, "Error while populating formcompid in java api task", e);
			// This text is built even when FINE logging is off.
			String errorMessage = "\nTRACE : "+getStackTraceAsString(e)+"\nTASK ID : "+taskTemplateID+"\nDETAIL HASH : "+updateFieldDetail.get();
			out.log(Level.FINE, "WorkEngine : DataFetch Fail :: Error Message :: {0}", new String[]{errorMessage});
		}
	}

	/**
	 * Keeps input order and duplicates. For example, {1,2} and {2,3} give {1,2,2,3}. No arguments
	 * give an empty array, and a null inner array throws NullPointerException.
	 */
	public static Long[] mergeArray(Long []... ruleIDs){
		List<Long> returnList = new ArrayList<Long>();
		for(Long[] list : ruleIDs){
			Collections.addAll(returnList, list);
		}
		return returnList.toArray(new Long[0]);
	}

	public static boolean isJoinDetailStackEmpty(){
		return joinDetailStackTLV.get().isEmpty();
	}

	public static JoinDetail peekJoinDetail(){
		// Throws EmptyStackException when this thread's stack is empty. Check
		// isJoinDetailStackEmpty first.
		return joinDetailStackTLV.get().peek();
	}

	public static void pushJoinDetail(JoinDetail joinDetail){
		joinDetailStackTLV.get().push(joinDetail);
	}

	public static JoinDetail popJoinDetail(){
		// Throws EmptyStackException on an empty stack, like peekJoinDetail.
		return joinDetailStackTLV.get().pop();
	}

	public static String formatLogMsg(String logStr, Object... params) {
		return formatMessage(logStr, params);
	}

	public static String formatMessage(String logStr, Object... params) {
		// MessageFormat rules apply: a single quote starts a quoted section, so write '' for a
		// literal quote. Numbers use locale grouping; for example, "id {0}" with 12345L gives "id
		// 12,345" in an English locale.
		return MessageFormat.format(logStr, params);
	}

	/**
	 * Raw per-thread flag, false until a thread sets it. Readers must cast the value to Boolean.
	 */
	public static ThreadLocal isLogEnabled = new ThreadLocal()
	{
		@Override
		protected Object initialValue()
		{
			return Boolean.FALSE;
		}
	};

	public static final int TERMINATE_WORKFLOW_STATUS_ABORT = -1;
	public static final int TERMINATE_WORKFLOW_STATUS_RETURN = 0;

	public static final int CONTEXT_TYPE_INDEPENDENT = 1;
	public static final int CONTEXT_TYPE_WORKFLOW = 2;
	public static final int CONTEXT_TYPE_INNER = 3;
	public static final int CONTEXT_TYPE_INSIDECRITERIA = 4;

	public static final int JOIN_TO_LEFT = 1;
	/**
	 * Left is 1 and right is 0.
	 */
	public static final int JOIN_TO_RIGHT = 0;

	public static final int BOOLEAN_TABLE_VARS = 1;
	public static final int BOOLEAN_TEMPLATE_VARS = 2;
	public static final int BOOLEAN_SET_COMP_VAR = 3;
	public static final int BOOLEAN_EXISTS_VAR = 4;
	public static final int BOOLEAN_NUM_COMP_CONST = 5;
	public static final int BOOLEAN_NUM_COMP_EXP = 6;
	public static final int BOOLEAN_STR_OP_CONST = 7;
	public static final int BOOLEAN_STR_OP_STR = 8;
	public static final int BOOLEAN_CONST_OP_STR = 9;
	public static final int BOOLEAN_TIME_COMPARISON = 10;
	public static final int BOOLEAN_SDO_EXPRESSION = 11;
	public static final int BOOLEAN_NDO_EXPRESSION = 12;
        public static final int COMPOSED_EXPRESSIONS  = 13;
        public static final int BOOLEAN_EXP_WITH_TERMS = 14;
        public static final int BOOLEAN_EXP_TERMS =15;
        public static final int BOOLEAN_NEG_EXPRESSIONS =16;
        public static final int CUSTOM_BOOLEAN_EXPRESSION =17;

	public static final int INTEGRAL_TABLE_VARS = 18;
	public static final int INTEGRAL_TEMPLATE_VARS = 19;
	public static final int INTEGRAL_AGG_VARIABLES = 20;
	public static final int NUMERIC_RANK_VARIABLES = 21;
	public static final int NUMERIC_EXP_OP_EXP = 22;
	public static final int NUMERIC_EXP_OP_CONST = 23;
	public static final int NUMERIC_CONST_OP_EXP = 24;
	public static final int INTEGRAL_DOB_EXPRESSION = 25;
        public static final int STRING_DERIVED_NUM_VAR = 26;

	public static final int STRING_TABLE_VARS = 27;
	public static final int STRING_EXP_OP_EXP = 28;
	public static final int STRING_EXP_OP_CONST = 29;
	public static final int STRING_CONST_OP_EXP = 30;
	public static final int STRING_DOB_EXPRESSION = 31;
	public static final int BOOLEAN_EXPRESSION = 32;
	public static final int STRING_EXPRESSION = 33;
	public static final int NUMERIC_EXPRESSION = 34;
	/**
	 * This sits outside the surrounding numbering, and 212 is used only by this name in this
	 * class.
	 */
	public static final int INTEGRAL_EXPRESSION = 212;

	public static final int TIME_EXPRESSION = 35;
	public static final int RELVARS_TO_VIEWS = 36;
	public static final int RELVARS_TO_TABLES = 37;
	public static final int RENAME_OPERATOR = 38;
	public static final int SELECTION_OPERATOR = 39;
	public static final int SELECTION_PROJECTION_OPERATOR = 40;
	public static final int PROJECTION_OPERATOR = 41;

	public static final int STRING_TEMPLATE_VARS = 42;
	public static final int CONCATENATED_TASK_TEMPLATE = 43;
	public static final int ITERATOR_TASK_TEMPLATE = 44;
	public static final int LOOP_TASK_TEMPLATE = 45;
	public static final int CR_ROW_TASK_TEMPLATE = 46;
	public static final int UPD_ROW_TASK_TEMPLATE = 47;
	public static final int DEL_ROW_TASK_TEMPLATE = 48;
	public static final int UPDATE_TEMPLATE_VARIABLE = 49;
	public static final int COLLECTION_ITERAT_TEMPLATE = 50;
	public static final int EMAIL_TASK = 51;
	public static final int JAVA_API   = 52;
	public static final int WHILE_LOOP_TASK_TEMPLATE = 53;

	public static final int INTEGRAL_OBJ_EXPRESSION = 54;
	public static final int STRING_OBJ_EXPRESSION = 55;

	public static final int TASK_TEMPLATES = 56;
	public static final int RULES = 57;
	public static final int TIME_VARIABLES = 58;
	public static final int TIME_TEMPLATE_VARIABLES = 59;
	public static final int TIME_OPERATOR_DELTA = 60;
	public static final int TIME_OPERATOR_TIME = 61;
	public static final int BOOLEAN_TIME_COMPARISON_CONSTANT = 62;
	public static final int TIME_CONSTANTS = 63;
	public static final int BOOLEAN_STR_DATAOBJ = 64;
	public static final int BOOLEAN_NUM_DATAOBJ = 65;
	public static final int BOOLEAN_CONSTANTS = 66;
	public static final int STRING_EXPR_TO_STRING = 67;
	public static final int INTEGRAL_EXPR_TO_INTEGRAL = 68;
	public static final int TIME_EXPR_TO_TIME = 69;

	public static final int CR_TABLE_TASK        = 70;
	public static final int PRINT_TASK        = 71;

	public static final int BOOLEAN_REG_EXPR = 72;
	public static final int PATTERN_EXPRESSION = 73;
	public static final int CHAR_CLASS_EXPRESSION = 74;
	public static final int SIMPLE_EXPRESSION = 75;
	public static final int CLASS_EXPR_OP_EXPR = 76;
	public static final int PARENT_CHAR_CLASS_EXPR = 77;
	public static final int PRE_DEFN_CHAR_CLASS = 78;
	public static final int USER_DEFN_CHAR_CLASS = 79;
	public static final int UDEF_CHAR_CLASS_CONST = 80;
	public static final int UDEF_CHAR_CLASS_EXPR = 81;
	public static final int UDEF_EXPR_OPR_EXPR = 82;
	public static final int UDEF_CLASS_RANGE = 83;
	public static final int QUANTIFIER_OPERATOR = 84;
	public static final int QUANTIFIER_RANGE = 85;
	public static final int SPLIT_EXPRESSION = 86;
	public static final int PATTERN_STRING = 87;
	public static final int PATTERN_TABLE_VARS = 88;
	public static final int PATTERN_TEMPLATE_VARS = 89;
	public static final int START_END_COUNT = 90;
	public static final int GROUP_COUNT = 91;
	public static final int MATCHER_GROUP = 92;

	public static final int PK_DEFINITION = 93;
	public static final int UK_DEFINITION = 94;
	public static final int FK_DEFINITION = 95;
	public static final int INNER_JOIN_OPERATOR = 96;

	public static final int WORKFLOW_TASK = 97;
	public static final int CR_DATAOBJ_TASK = 98;
	public static final int COMMIT_DATAOBJ_TASK = 99;
	public static final int UPDATE_DATAOBJ_TASK = 100;
	public static final int UPD_DATAOBJ_VAR_TASK = 101;
	public static final int ADD_DATAOBJ_VAR_TASK = 102;
	public static final int ITER_DATAOBJ_TASK    = 103;
	public static final int ITER_DATAOBJECT_TASK    = 121;
	public static final int NVIEW_CRITERIA_TASK    = 122;
	public static final int ITER_TABLE_TASK = 104;


	public static final int BOOLEAN_DATAOBJ_VARS = 105;
	public static final int INTEGRAL_DATAOBJ_VARS = 106;
	public static final int STRING_DATAOBJ_VARS = 107;
	public static final int TIME_DATAOBJ_VARS = 108;
	public static final int PATTERN_DATAOBJ_VARS = 109;

	public static final int INTEGRAL_ROW_COUNT = 110;
	public static final int TIME_AGG_VARIABLES = 111;


	public static final int STR_MESSAGE_CONST = 311;

	public static final int STRING_SYSTEM_DATAOBJ_VARS = 139;
	public static final int STRING_SYSTEM_TABLE_VARS = 140;

	public static final int NUM_EXPR_TO_STR = 2000;


	public static final int DATE_CONSTANTS = 701;
	public static final int DATE_TIME_CONSTANTS = 702;
        public static final int BOOLEAN_TIME_COMPARISON_DATE_CONSTANT = 703;
        public static final int BOOLEAN_TIME_COMPARISON_DATETIME_CONSTANT = 704;
        public static final int INTEGRAL_TIME_OPR_TIME = 224;
        public static final int BOOLEAN_BOOL_COMP_BOOL = 705;

    // Constants for the decimal type
	public static final int DECIMAL_EXPRESSION = 213;
	public static final int DECIMAL_TABLE_VARS = 214;
	public static final int DECIMAL_TEMPLATE_VARS = 215;
	public static final int DECIMAL_DOB_EXPRESSION = 216;
	public static final int DECIMAL_DATAOBJ_VARS = 217;
	public static final int NUMERIC_EXP_OP_DECIMAL = 218;
    public static final int NUMERIC_DECIMAL_OP_EXP = 219;
    public static final int BOOLEAN_NUM_COMP_DECIMAL = 220;
    public static final int BOOLEAN_DECIMAL_DATAOBJ = 221;
    public static final int DECIMAL_EXPR_TO_DECIMAL = 222;
    public static final int DECIMAL_OBJ_EXPRESSION = 223;
    public static final int NULL_TEMPLATE_VARS = 225;
    public static final int BOOLEAN_EXPR_OPR_EXPR = 226;
    public static final int DATE_EXPR_TO_DATE = 227;


	public static final int STRING_TASK_TO_STR = 354;
	public static final int INTEGRAL_TASK_TO_INT = 355;
	public static final int DECIMAL_TASK_TO_DEC = 356;
	public static final int TIME_TASK_TO_TIME = 357;
	public static final int BOOLEAN_TASK_TO_BOOL = 358;


	public static final int STR_STRING_FUNCTION = 301;
	public static final int STR_FUNCTION = 310;
	public static final int BOOL_STRING_FUNCTION = 302;
	public static final int INT_STRING_FUNCTION = 303;
	public static final int TIME_TIME_FUNCTION = 304;
	public static final int NUM_NUM_FUNCTION = 305;
	public static final int INT_TIME_FUNCTION = 306;

	public static final int TIME_FUNCTION = 311;

	public static final int EXPRESSION_TASK = 124;

	public static final int STRING_WORKFLOW_EXPR = 359;
	public static final int INTEGRAL_WORKFLOW_EXPR = 360;
	public static final int DECIMAL_WORKFLOW_EXPR = 361;
	public static final int TIME_WORKFLOW_EXPR = 362;
	public static final int BOOLEAN_WORKFLOW_EXPR = 363;

	public static final int CR_COLLECTION_VAR_TASK = 112;
	public static final int CR_ROW_COLLECTION_TASK = 113;
	public static final int UPDROW_ATTRIB_IN_COLLECTION_TASK = 114;
	public static final int DEL_ROW_COLLECTION_TASK = 115;
	public static final int ITER_COLLECTION_TASK = 116;
	public static final int STRING_COLL_VARS = 117;
	public static final int INTEGRAL_COLL_VARS = 118;
        public static final int DECIMAL_COLL_VARS = 131;
	public static final int BOOLEAN_COLL_VARS = 119;
	public static final int TIME_COLL_VARS = 120;
	/**
	 * Codes are not unique across groups. 121, 122 and 124 are also ITER_DATAOBJECT_TASK,
	 * NVIEW_CRITERIA_TASK and EXPRESSION_TASK, and 311 is both STR_MESSAGE_CONST and
	 * TIME_FUNCTION. A switch over these ints cannot list both names of a pair.
	 */
	public static final int COLL_EXPRESSION = 121;
	public static final int COLL_TEMPLATE_VARS = 122;
	public static final int INS_COLL_TO_TBL_TASK = 123;
	public static final int INS_COLL_TO_TBL_CRIT = 124;
	public static final int COLL_DERIVED_INT_VAR = 125;
	public static final int UPDATE_COLL_VAR_TASK = 126;
	public static final int COLL_SORT_EXPR  = 127;
	public static final int UPDATE_ROW_COLLECTION_TASK = 128;
	public static final int INTEGRAL_DOAGG_VARIABLES = 129;
	public static final int TERMINATE_WORKFLOW = 130;

public static final int DECIMAL_AGG_VARIABLES = 132;
public static final int INTEGRAL_EXP_OP_EXP = 133;
public static final int INTEGRAL_EXP_OP_CONST = 134;
public static final int INTEGRAL_CONST_OP_EXP = 135;
}
