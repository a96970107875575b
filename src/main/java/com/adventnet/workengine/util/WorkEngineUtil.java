/*
 * Applies the workflow engine's operators to operand values that callers have already evaluated,
 * and keeps per-thread evaluation state. Most evaluate* methods take a left value, an int operator
 * code from the constant families below and a right value. They use isValidOperand as the shared
 * null gate and wrap failures through ErrorUtil into a WorkFlowExecException that names the
 * operator and the ErrorCode reached. Thread-local stacks and a field-detail map belong only to
 * the calling thread. Other helpers query path and metadata tables, load and cache workflow
 * structures, render values as strings, and send HTTP requests once the target host passes the
 * local-address checks.
 */
package com.adventnet.workengine.util;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.iam.security.SecurityUtil;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.configuration.internal.WorkFlowStructureImpl;
import com.adventnet.workengine.error.ErrorUtil;
import com.adventnet.workengine.error.EvalError;
import com.adventnet.workengine.error.OperationEvalError;
import com.adventnet.workengine.error.errorcode.ErrorCode;
import com.adventnet.workengine.error.exception.WorkEngineSystemException;
import com.adventnet.workengine.error.exception.WorkFlowExecException;
import com.adventnet.workengine.join.JoinDetail;
import com.adventnet.workengine.message.ClientInterface;
import com.adventnet.workengine.message.XMLTemplateData;
import com.adventnet.workengine.service.ClientServiceFactory;
import com.zoho.conf.Configuration;
import com.zoho.deluge.encoder.DelugeURLEncoder;
import com.zoho.deluge.error.ErrorConstants;
import com.zoho.deluge.error.ExecutionException;
import com.zoho.workengine.services.config.FunctionsConfig;
import com.zoho.workengine.services.integration.DoHttpRequest;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class WorkEngineUtil {

	/**
	 * 1048576 is 1024 × 1024 bytes. The response-size checks in this class write their own limit
	 * inline as 52428800, which is 50 × 1024 × 1024 characters of decoded text.
	 */
	private static final long MAXIMUM_RESPONSE_LENGTH = 1048576L;
	private static Logger out = Logger.getLogger(WorkEngineUtil.class.getName());
	/**
	 * A separate logger that only logTime writes to, at FINER. A timing line appears only when
	 * this logger is set to FINER or finer and the calling thread's isLogEnabled flag is true.
	 */
	private static Logger instLogger = Logger.getLogger("InstrumentationLogger");
	/**
	 * Read once from URLUtil when the class loads. ERRORMESSAGEPROPERTIESFILEURL is plain
	 * concatenation, so this prefix must already end with any separator the file name needs.
	 */
	public static final String REBRAND_URL = URLUtil.rebrand_URL;
	public static final String ERRORMESSAGEPROPERTIESFILEURL = REBRAND_URL+"errormessage.properties";

	// Placeholders and tokens used to build a function declaration
	public static final String RETURNTYPE = "<RETURNTYPE>";
	public static final String SPACE = " ";
	public static final String NAMESPACE = "<NAMESPACE>";
	public static final String DOT = ".";
	/**
	 * The placeholder text is spelled <FUCTIONNAME>, the same spelling used inside
	 * FUNCTIONDECL_SYNTAX. getSyntaxDef replaces by exact key text, so callers must pass this
	 * constant rather than a hand-typed name.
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
	 * Template for a function declaration. getProperStatement drops a whole Optional[[...]] block
	 * when its placeholder is still unreplaced, and drops only the markers when the placeholder
	 * was filled. For example, a namespace filled as ns turns Optional[[<NAMESPACE>.]] into ns.
	 * while an unfilled one disappears.
	 */
	private static final String FUNCTIONDECL_SYNTAX = "<RETURNTYPE> Optional[[<NAMESPACE>.]]<FUCTIONNAME>(Optional[[<PARAMETERS>]])\n{\nOptional[[<WORKFLOW>]]}";

	public static final Integer JS_RESPONSE = 1;
	public static final Integer XML_RESPONSE = 2;

	/**
	 * Checked with find(), so a match anywhere in a host piece is enough to reject it.
	 * localHostRangeMatcher applies this text test first, then resolves the name and tests every
	 * returned address for loopback or any-local.
	 */
	private static final Pattern LOCALHOST_RANGE = Pattern.compile("((^[0]+\\.\\z$)|(0\\.0\\.0\\.0)|((?<!\\.)^127|0+127|:127)|(^[0-9]*$)|(^[0-9]*\\.\\z)|(?:\\.l.calh.st$|^l.calh.st$)|(?:\\.l.calh.st\\.\\z$|^l.calh.st\\.\\z$)|(?:\\.localtest\\.me\\.?\\z|^localtest\\.me\\.?\\z)|(::1))");
	private static final Pattern DOMAIN_MATCHER = Pattern.compile("^(?:\\w+://)?(?:[^/?#]*@)?([^:/\\[\\]]+|\\[([^\\[\\]]+)\\]).*");
	/**
	 * Characters that can split one host text into several names. isPrivateIP splits on @, # and
	 * the encoded form %40 and checks each piece on its own.
	 */
	private static final Pattern SPECIAL_CHAR_MATCHER = Pattern.compile("(@|#|%40)");
	/**
	 * Matches a text that is only an absolute path, starting with / and built from path
	 * characters, with no scheme or host. When CLOUD_PRIVATEIP_ENABLE is false, checkIPBasedURL
	 * skips the host checks for such a text, since it names no host.
	 */
	private static final Pattern REDIRECTION_PATH_REGEX = Pattern.compile("^/([a-zA-Z0-9/._!$&'()*+,;=:@-]+)$");
	private static final Pattern CLOUD_LOCALIP_RANGE = Pattern.compile("\\b(?:172\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}|10\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}|192\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})\\b");
	/**
	 * Evaluated once at class load, and it is the negation of the property. When the property is
	 * false or absent, this is true.
	 * This is the inverse of the on-premise private-IP property. It is read once at class load, so
	 * changing the property needs a restart.
	 */
	private static final Boolean CLOUD_PRIVATEIP_ENABLE = !Configuration.getBoolean("com.zoho.onpermise.privateip");

	/**
	 * Each thread starts with its own empty stack, filled through pushJoinDetail and drained
	 * through popJoinDetail. Nothing in this class clears it, so an entry a caller does not pop
	 * stays for the rest of that thread's life.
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
	 * Per-thread stack of Long values with the same lifetime rule as joinDetailStackTLV: each
	 * thread gets a fresh empty Stack, and entries remain until the caller pops them.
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
	 * Per-thread map that checkProcessAndUpdateFCDetail reads for the keys nviewname,
	 * updtablename, columnname and pathobject when it must look up a form component id. The caller
	 * has to fill it on the same thread before that call.
	 */
	public static ThreadLocal<HashMap<String, Object>> updateFieldDetail = new ThreadLocal<HashMap<String, Object>>()
	{
		@Override
		protected HashMap<String, Object> initialValue()
		{
			return new HashMap<String, Object>();
		}
	};

	/**
	 * Lazily filled cache of the useoldpathfetchcode property; null means the property has not
	 * been read yet.
	 */
	private static Boolean useoldpathfetchcode;
	public static final int NVIEWLEVEL = 0;

	public static Boolean isUseOldPathFetchCode() {
		// The first read is unsynchronized, so two threads may both fetch the property. Each
		// stores the result of comparing it with the exact text true, so any other value,
		// including a missing one, gives false.
		if (useoldpathfetchcode == null) {
			useoldpathfetchcode = ("true".equals(ClientServiceFactory.getInstance().getZCPropValue("useoldpathfetchcode")));
		}
		return useoldpathfetchcode;
	}

	/**
	 * Makes sure valueHash ends up with a formcomponentid entry for the task template. The value
	 * is either read back from stored argument rows, or looked up and then stored as a new chain
	 * of expression rows. Every exception is caught and only logged, so the caller gets no failure
	 * signal and valueHash may be left without the key.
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
				// getRow yields the first matching row or null. A null here means no stored
				// argument exists yet, which sends control to the branch that creates one.
				Row javaAPIARGRow = dataObj.getRow("Java_Api_Arguments");
				if(javaAPIARGRow!=null){
					Long intExprID = (Long)javaAPIARGRow.get("EXPRESSION_ID");
					String argName = (String)javaAPIARGRow.get("EXTERNAL_VARIABLE_NAME");
					SelectQuery intExprQuery = new SelectQueryImpl(new Table("Int_Const_Opr_Expr"));
					intExprQuery.addSelectColumn(new Column(null, "*"));
					Criteria cr3 = new Criteria(new Column("Int_Const_Opr_Expr", "INTEGRAL_EXPRESSION_ID"), intExprID, 0 );
					intExprQuery.setCriteria(cr3);
					Long formCompID = (Long)(PersistenceUtil.getPersistence().get(intExprQuery)).getRow("Int_Const_Opr_Expr").get("CONSTANT");
					valueHash.put(argName, formCompID);
					out.log(Level.INFO, "java_api_argument correction : No Correction needed form compid already populated.. But not present in workflow struct...");
				}else{
					HashMap detailHash = updateFieldDetail.get();// get from thread
					// Form component id is not stored yet: resolve it and persist it as a new argument
					Long formCompID = ClientServiceFactory.getInstance().getFormComponentID((String)detailHash.get("nviewname"),(String)detailHash.get("updtablename"),(String)detailHash.get("columnname"),(DataObject)detailHash.get("pathobject"));
					valueHash.put("formcomponentid", formCompID);
					Row exprRow = new Row("Expressions");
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
					int_Const_OPR_Expr.set("OPERATOR", UNARY_OPR_CONSTANT);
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
			String errorMessage = "\nTRACE : "+getStackTraceAsString(e)+"\nTASK ID : "+taskTemplateID+"\nDETAIL HASH : "+updateFieldDetail.get();
			out.log(Level.FINE, "WorkEngine : DataFetch Fail :: Error Message :: {0}", new String[]{errorMessage});
		}
	}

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
		return joinDetailStackTLV.get().peek();
	}

	public static void pushJoinDetail(JoinDetail joinDetail){
		joinDetailStackTLV.get().push(joinDetail);
	}

	public static JoinDetail popJoinDetail(){
		return joinDetailStackTLV.get().pop();
	}

	public static String formatLogMsg(String logStr, Object... params) {
		return formatMessage(logStr, params);
	}

	public static String formatMessage(String logStr, Object... params) {
		return MessageFormat.format(logStr, params);
	}

	/**
	 * Raw per-thread flag, false until a thread sets it. Readers must cast the value to Boolean.
	 * This is a per-thread switch that starts as false. logTime casts the value to Boolean, so
	 * only Boolean values may be set.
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

/*
 * Holds only shared constants and two shared lists, so nothing needs an instance. Each int is a
 * code that means something only inside its own family. The same number is reused across families,
 * so a code cannot be read without knowing which family it came from.
 */
	//To differentiate the kind of variable it is used (Used while doing variable.doagg(...))
	public static final int DECIMAL_DOAGG_VARIABLES = 136;
	public static final int DATE_DOAGG_VARIABLES = 137;
	public static final int LIST_DOAGG_VARIABLES = 138;
	//To differentiate the kind of variable it is used (Used while doing variable/doexpr(...))
	public static final int INTEGRAL_DOEXPR_AGG_VARS = 141;
	public static final int DECIMAL_DOEXPR_AGG_VARS = 142;
	public static final int TIME_DOEXPR_AGG_VARS = 143;
	public static final int LIST_DOEXPR_AGG_VARS = 144;

    public static final String SYSTEM_CONSTANTS = "SYSTEM_CONSTANTS";

    public static final String CURRENT_TIME = "CURRENT_TIME";
    public static final String CURRENT_MONTH = "CURRENT_MONTH";
    public static final String CURRENT_YEAR = "CURRENT_YEAR";
    public static final String CURRENT_DATE = "CURRENT_DATE";
    public static final String SYSTEM_NAME = "SYSTEM_NAME";
    public static final String SYSTEM_NULL = "WENULL";

    public static final String MICKEY_USER = "MICKEY_USER";
    public static final String MICKEY_USERMAILID = "MICKEY_USERMAILID";
    public static final String MICKEY_ADMIN = "MICKEY_ADMIN";
    public static final String MICKEY_ADMINMAILID = "MICKEY_ADMINMAILID";

    public static final String CURRENT_APPNAME = "CURRENT_APPNAME";
    public static final String CURRENT_APPURI = "CURRENT_APPURI";
    public static final String CURRENT_IP_ADDRESS = "CURRENT_IP_ADDRESS";
    public static final String PUBLIC_USER = "Public";

    public static final String NOW 			= "NOW";
    public static final String TODAY 		= "TODAY";
    public static final String TOMORROW 	= "TOMORROW";
    public static final String YESTERDAY 	= "YESTERDAY";

    public static final String PRIMITIVE_VOID_TYPE = "VOID";
    public static final String PRIMITIVE_DECIMAL_TYPE = "DECIMAL";
    public static final String PRIMITIVE_BIGINT_TYPE = "BIGINT";
    public static final String PRIMITIVE_INTEGER_TYPE = "INTEGER";
    public static final String PRIMITIVE_STRING_TYPE = "STRING";
    public static final String PRIMITIVE_PATTERN_TYPE = "PATTERN";
    public static final String PRIMITIVE_TIMESTAMP_TYPE = "TIMESTAMP";
    public static final String PRIMITIVE_BOOLEAN_TYPE = "BOOLEAN";
    public static final String PRIMITIVE_LIST_TYPE = "LIST";
    public static final String PRIMITIVE_MAP_TYPE = "MAP";

    // Arithmetic Operators
    public static final int ARITH_OPR_PLUS = 1;
    public static final int ARITH_OPR_MINUS = 2;
    public static final int ARITH_OPR_MULTIPLY = 3;
    public static final int ARITH_OPR_DIVIDE = 4;
    public static final int ARITH_OPR_REMAINDER = 5;

    // Relational Operators
    public static final int REL_OPR_LT = 11;
    public static final int REL_OPR_GT = 12;
    public static final int REL_OPR_LE = 13;
    public static final int REL_OPR_GE = 14;
    public static final int REL_OPR_EQ = 15;
	public static final int REL_OPR_EQ_2 = 30;
    public static final int REL_OPR_NE = 16;
    public static final int REL_OPR_PREFIX = 17;
    public static final int REL_OPR_CONTAINS = 18;
    public static final int REL_OPR_NOTCONTAINS = 19;
    public static final int REL_OPR_MATCHES_REGEX = 62;
    public static final int REL_OPR_SUFFIX = 20;
    public static final int REL_OPR_STARTS_WITH = 21;
    public static final int REL_OPR_ENDS_WITH = 22;
    public static final int REL_OPR_EQUALS_IGNORE_CASE = 23;
	public static final int REG_MATCHES = 24;
	public static final int REG_FIND = 25;
	public static final int START_COUNT=26;
	public static final int END_COUNT=27;
	public static final int REL_OPR_STARTS_WITH_IGNORECASE = 28;
	public static final int REL_OPR_ENDS_WITH_IGNORECASE = 29;
	public static final int REL_OPR_CONTAINS_IGNORECASE = 31;
	public static final int REL_IS_BLANK = 32;
	public static final int REL_IS_NULL = 33;

	// Logical Operators
    public static final int LOG_OPR_AND = 21;
    public static final int LOG_OPR_OR = 22;

    // String Operators
    public static final int STR_CONCATENATE = 31;

    // Collection Operators
    public static final int OPERATOR_REMOVE = 32 ;

	public static final int STR_ELIMINATE_FIRST_INSTANCE = 33  ;
	public static final int STR_ELIMINATE_LAST_INSTANCE = 34  ;
	public static final int STR_GET_STRING_AFTER_SUBSTRING = 35  ;
	public static final int STR_GET_STRING_BEFORE_SUBSTRING = 36  ;
	public static final int STR_CONVERT_TO_UPPERCASE = 37  ;
	public static final int STR_TRIM 		= 126 ;
	public static final int STR_CONVERT_TO_LOWERCASE = 38 ;
	public static final int STR_KEEP_ONLY_ALPHANUMERIC = 39 ;
	public static final int STR_KEEP_ONLY_ALPHA = 40  ;

	public static final int STR_ELIMINATE_ALPHANUMERIC = 41   ;
	public static final int STR_ELIMINATE_ALPHA = 42    ;
	public static final int STR_SUB_STRING = 127 ;
	public static final int STR_EQUALS_IGNORE = 128 ;
	public static final int STR_OPERATOR_REPLACE = 129;
	public static final int STR_OPERATOR_REPLACEALL = 130;
	
	public static final int STR_GET_JSON = 600 ;
	
	public static final int OPERATOR_ESCAPEHTML = 1400 ;

    public static final int STR_SIZEOF = 43     ;
    public static final int STR_NUM_OCCURRENCES = 44    ;
    public static final int INDEX_OF = 45;
    public static final int STR_NUM_CHARACTERS_AFTER_FIRST_OCCURRENCE = 46 ;
    public static final int LAST_INDEX_OF = 47;
    public static final int STR_NUM_CHARACTERS_AFTER_LAST_OCCURRENCE = 48 ;
    public static final int STR_CONVERT_TO_PROPERCASE = 140;

	public static final int IS_INSTANCE_OF_PERS = 200;
	public static final int IS_DOMINANT_PERS = 201;
	public static final int CONTAINS_TABLE = 202;

	// Unary Operators
    public static final int UNARY_OPR_CONSTANT = 51  ;
    public static final int UNARY_OPR_MINUS = 52  ;

    public static final int DATE_GETDAY = 150  ;
    public static final int DATE_GETMONTH = 151  ;
    public static final int DATE_GETYEAR = 152  ;
    public static final int DATE_GETDAYOFWEEK = 153  ;
    public static final int DATE_GETWEEKOFYEAR = 154  ;
  	public static final int DATE_GETHOUR=601;
  	public static final int DATE_GETMINUTES=602;
  	public static final int DATE_GETSECONDS=603;
  	public static final int DATE_GETDAYOFYEAR=604;
    public static final int  TIME_UNIT_NANOSECS =1;
    public static final int  TIME_UNIT_MICROSECS=2;
    public static final int  TIME_UNIT_MILLISECS=3;
    public static final int  TIME_UNIT_SECS=4;
    public static final int  TIME_UNIT_MINS=5;
    public static final int  TIME_UNIT_HOURS=6;
    public static final int  TIME_UNIT_DAYS=7;
    public static final int  TIME_UNIT_WEEKS=8;
    public static final int  TIME_UNIT_MONTHS=9;

    public static final int  TIME_MILLISECONDS=64;
    public static final int  TIME_SECONDS=65;
    public static final int  TIME_MINUTES=66;
    public static final int  TIME_HOURS=67;
    public static final int  TIME_DAYS=68;
    public static final int  TIME_WEEKS=69;
    public static final int  TIME_MONTHS=70;


    //Regex special chars
    public static final int OPR_UNION = 100;
    public static final int IS_DIGIT = 101;
    public static final int IS_NON_DIGIT = 102;
    public static final int SIMPLE_DOT = 103;
    public static final int WHITE_SPACE_CHAR = 104;
    public static final int NON_WHITE_SPACE_CHAR = 105;
    public static final int WORD_CHAR = 106;
    public static final int NON_WORD_CHAR = 107;
    public static final int GREEDY_ASTERISK = 108;
    public static final int GREEDY_PLUS = 109;
    public static final int GREEDY_QUESTION = 110;
    public static final int RELUCTANT_QUESTION = 111;
    public static final int RELUCTANT_PLUS = 112;
    public static final int RELUCTANT_ASTERISK = 113;
    public static final int POSSESIVE_QUESTION = 114;
    public static final int POSSESIVE_PLUS = 115;
    public static final int POSSESIVE_ASTERISK = 116;
    public static final int SIMPLE_BACKSLASH = 117;
    public static final int QUOTES = 118;
    public static final int WORD_BOUNDARY = 119;
    public static final int NON_WORD_BOUNDARY = 120;
    public static final int LINE_BEGIN = 121;
    public static final int LINE_END = 122;
   
    //Collection size operator
    public static final int COLL_SIZEOF=123;
 
    public static final int FLOATINGPOINT_SCALE = 16;   // Scale to be taken for the FlowerDecimal datatype upto 16 decimal places.


  	//Rendering JS tasks
  	public static final int GENERATEJS_TASK			= 1300;
  	public static final int GENERATEJS_SETVALUE_TASK	= 1301;
 //Alert Notification
    public static final int GENERATE_ALERT_TASK		= 1302;
    
   	//List DataType
   		
   	public static final int LIST_DEFAULT_CONSTRUCTOR					= 1101;   //list ltest = list ()
    public static final int LIST_STRING_CONSTRUCTOR						= 1102;   //list ltest = list (valist)
    public static final int LIST_LONG_CONSTRUCTOR						= 1103;   //list l = list(vlist)
    public static final int LIST_FLOAT_CONSTRUCTOR						= 1104;	  //list l = list(vlist)
    public static final int LIST_DATE_CONSTRUCTOR						= 1105;	  //list l = list(vlist)
    public static final int LIST_BOOL_CONSTRUCTOR						= 1106;	  //list l = list(vlist)
    public static final int LIST_FLOWERLIST_CONSTRUCTOR					= 1107;	  //list l = list(vlist)
    public static final int LIST_MAP_CONSTRUCTOR                        = 1110;   //List= List(MapVariable)
    public static final int LIST_EXPRESSION								= 1200;	// List
    public static final int LIST_TEMPLATE_VARS							= 1201;	//List Template Vars
    public static final int LIST_CONSTRUCTORS							= 1202;	//List Constructors
    public static final int TASK_LIST_FUNCTIONS							= 1203;	// Task List Vars
    public static final int BOOL_LIST_FUNCTIONS							= 1204;	// Bool List Funtions
    public static final int LIST_LIST_FUNCTIONS							= 1205;	// list list funtions
    public static final int STR_LIST_FUNCTIONS							= 1206;	// Str List funtions
    public static final int INT_LIST_FUNCTIONS							= 1207;	// int List funtions
    public static final int DEC_LIST_FUNCTIONS							= 1208;	// dec List funtions
    public static final int DATE_LIST_FUNCTIONS							= 1209;	// date List funtions
    public static final int LIST_STRING_FUNCTIONS						= 1210;	// list(strList)
    public static final int ITERATE_LIST								= 1211;
    public static final int LIST_DATAOBJECT_VARS						= 1212;	//List.dataobjVars
    public static final int XML_LIST_FUNCTIONS						    = 1213;	//xmllist.functions
    public static final int LIST_TASK_TO_LIST						    = 1214;	//tasklist.tolist
    public static final int MAP_LIST_FUNCTIONS                          = 1215; //List.tolist()
    public static final int LIST_WORKFLOW_EXPR							= 1216;
    public static final int TASK_LIST_FUNCTIONS_ADD						= 1;
    public static final int TASK_LIST_FUNCTIONS_REMOVE_INDEX			= 2;
    public static final int TASK_LIST_FUNCTIONS_REMOVEELEMENT			= 3;
    public static final int TASK_LIST_FUNCTIONS_ADDALL					= 4;
    public static final int TASK_LIST_FUNCTIONS_REMOVEALL				= 5;
    public static final int TASK_LIST_FUNCTIONS_CLEAR					= 6;
    public static final int TASK_LIST_FUNCTIONS_SORT					= 7;
    public static final int DATAOBJECT_OPR_DEFAULT						= 0;
    public static final int DATAOBJECT_OPR_MULTI						= 1;
    public static final int DATAOBJECT_OPR_ALL							= 2;
    public static final int OPERATOR_GET								= 1300;   //get operator
    public static final int OPERATOR_SORT						        = 1301;	// list.sort()
    public static final int OPERATOR_SIZE						        = 1302;	// list.size()
    public static final int OPERATOR_ISEMPTY						    = 1303;	// list.isempty()
    public static final int OPERATOR_SUBLIST						    = 1304;	// list.sublist(list)
    public static final int OPERATOR_TOLIST						        = 1305;	// list.tolist()
    public static final int OPERATOR_TOXMLLIST						    = 1310;	// list.toXmlList()
    public static final int OPERATOR_DISTINCT						    = 1311;	// list.distinct()
    public static final int OPERATOR_INTERSECT						    = 1316;	// list.intersect()
    public static final int OPERATOR_CLONE							    = 1307;	// list.clone()
    public static final int CRITERIA_IN								 = 1308;	//list.in(list)
    public static final int CRITERIA_NOT_IN							 = 1309;	//list.notIn(List)
    public static final int OPERATOR_TOJSONLIST							 = 1315;	//tojsonlist

  	//Global Variable Operators
  	public static final int STR_DO_VARS                      = 1401 ;
  	public static final int STR_SYSTEM_DO_VARS				= 1407 ;
    public static final int INT_DO_VARS                      = 1402 ;
    public static final int DEC_DO_VARS                      = 1403 ;
    public static final int BOOL_DO_VARS                     = 1404 ;
    public static final int DATE_DO_VARS                     = 1405 ;
    public static final int LIST_DO_VARS                     = 1406 ;
    
  	//Global Conditional Variable Operators
    public static final int STR_COND_EXPR                    = 1411 ;
    public static final int INT_COND_EXPR                    = 1412 ;
    public static final int DEC_COND_EXPR                    = 1413 ;
    public static final int BOOL_COND_EXPR                   = 1414 ;
    public static final int DATE_COND_EXPR                   = 1415 ;
    public static final int MAP_COND_EXPR                    = 1416;
    public static final int LIST_COND_EXPR                   = 1417 ;
    public static final int PORTAL_FUNCTION                  = 1418;
    
   //NumberExp List Operator
   public static final int NUMBER_EXPR_OPR_IEXPR = 500;

   //NumberList Operator
   public static final int NUM_ROUND = 200;
   public static final int NUM_POWER = 201;
   public static final int NUM_MAX = 202;
   public static final int NUM_MIN = 203;
   public static final int NUM_ABS = 204;
   public static final int NUM_LOG = 205;
   public static final int NUM_SQRT = 206;
   public static final int NUM_EXP = 209;
   public static final int NUM_SIN = 210;
   public static final int NUM_COS = 211;
   public static final int NUM_TAN = 212;
   public static final int NUM_CEIL = 213;
   public static final int NUM_FLOOR = 214;
   
   //Global Variable Operators

   public static final int FUNC_APP_NAME = 5000;
   public static final int FUNC_IP_ADDRESS = 5001;
   public static final int FUNC_APP_URI = 5002;
   public static final int ADMIN_NAME_OPR = 5003;
   public static final int ADMIN_EMAIL_OPR = 5004;
   public static final int LOGINUSER_NAME_OPR = 5005;
   public static final int LOGINUSER_EMAIL_OPR = 5006;
   public static final int CURRENT_DATE_OPR = 5007;
   public static final int CURRENT_TIME_OPR = 5008;
   public static final int NOW_OPR = 5009;
   public static final int TODAY_OPR = 5010;
   public static final int TOMORROW_OPR = 5011;
   public static final int YESTERDAY_OPR = 5012;
   //get
   public static final int TEXT_HTML = 0;
   public static final int TEXT_PLAIN = 1;
   public static final int TEXT_PLAIN_NO_HTML_TRIMING = 2;
   public static final int TIME_ADDYEAR = 228 ;
   public static final int TIME_ADDMONTH = 229;
   public static final int TIME_ADDWEEK = 230;
   public static final int TIME_ADDDAY = 231;
   public static final int TIME_ADDBUSINESSDAY=242;
   
   public static final int TIME_ADDHOUR = 232;
   public static final int TIME_ADDMINUTES = 233;
   public static final int TIME_ADDSECONDS = 234;
   
   public static final int TIME_SUBYEAR = 235;
   public static final int TIME_SUBMONTH = 236;
   public static final int TIME_SUBWEEK = 237;
   public static final int TIME_SUBDAY = 238;
   public static final int TIME_SUBHOUR = 239;
   public static final int TIME_SUBMINUTES = 240;
   public static final int TIME_SUBSECONDS = 241;
   public static final int TIME_ENDOFMONTH = 340;
   public static final int TIME_START_OF_WEEK = 341;
   public static final int TIME_START_OF_MONTH = 342;
   
   //TimeExp List Operator
   public static final int TIME_TEXP_OP_IEXP     = 501;
   //Map Datatype Constant
       public static final int MAP_EXPRESSION                  = 502;
       public static final int MAP_DEFAULT_CONSTRUCTOR         = 1;
       public static final int MAP_PARAMETER_CONSTRUCTOR       = 2;
       public static final int MAP_PYTHON_STYLE_CONSTRUCTOR    = 3;
       public static final int MAP_CONSTRUCTORS                = 243;
       public static final int MAP_TEMPLATE_VARS               = 245;
       public static final int MAP_OPERATOR_GET                = 246;
       public static final int MAP_OPERATOR_SIZE               = 247;
       public static final int MAP_OPERATOR_CONTAINS_KEY       = 249;
       public static final int MAP_OPERATOR_CONTAINS_VALUE     = 250;
       public static final int MAP_OPERATOR_ASSIGN             = 260;
       public static final int MAP_OPERATOR_KEYS               = 251;
       public static final int MAP_OPERATOR_ISEMPTY            = 262;
       public static final int MAP_OPERATOR_REMOVE             = 284;
       public static final int TASK_MAP_FUNCTIONS              = 253;
       public static final int MAP_TASK_OPERATOR_PUT           = 252;
       public static final int MAP_TASK_OPERATOR_CLEAR         = 259;
       public static final int MAP_TASK_OPERATOR_REMOVE        = 248;
       public static final int MAP_TASK_OPERATOR_PUTALL        = 261;
       
    //STRING MExp List Operator
       public static final int STRING_MEXP_OP_SEXP     = 244;
       //INTEGRAL MExp List Operator
       public static final int INTEGRAL_MEXP_OP_SEXP    = 254;
       //NUMERIC MExp List Operator
       public static final int NUMERIC_MEXP_OP_SEXP     = 255;
       //LIST MExp List Operator
        public static final int LIST_MEXP_OP_SEXP       = 256;
        //BOOL MExp List Operator
        public static final int BOOL_MEXP_OP_SEXP       = 257;
        //TIME MExp List Operator
        public static final int TIME_MEXP_OP_SEXP       = 258;
        //MAP MExp List Operator
        public static final int MAP_MEXP_OP_SEXP        = 263;
        
        
    public static final int MAP_EXP_TO_MAP            = 273;
    public static final int MAP_TASK_TO_MAP           = 279;
    public static final int MAP_WORKFLOW_EXPR         = 364;
    
    public static final int INT_INSERTROW	 		= 230;
    
    public static final int MAP_URL_FUNCTIONS        = 270;
    public static final int URL_OPERATOR_GETURL       = 271;
    public static final int URL_OPERATOR_GETURL1       = 281;
    public static final int URL_OPERATOR_POSTURL       = 282;
    public static final int URL_OPERATOR_MULTIPARTPOST       = 283;
    public static final int URL_OPERATOR_POSTURL_DATA     = 300;
    
    public static final int STR_URL_FUNCTIONS     = 285 ;
    public static final int URL_OPERATOR_ENCODE   = 286 ;
    public static final int URL_OPERATOR_BASE64ENCODE   = 333 ;
    public static final int URL_OPERATOR_BASE64DECODE   = 334 ;
    public static final int URL_OPERATOR_ENCODER   = 335 ;
    public static final int URL_OPERATOR_DECODER   = 336 ;
    public static final int URL_OPERATOR_AESENCODER   = 432 ;
    public static final int URL_OPERATOR_AESDECODER   = 433 ;
    public static final int URL_OPERATOR_SHA512   = 434 ;
    public static final int URL_OPERATOR_HMACSHA1   = 435 ;
    public static final int URL_OPERATOR_MD5   = 436 ;
    
    public static final int URL_OPERATOR_CREATEINVOICE   = 285 ; // creating invoice.URL
    public static final int URL_OPERATOR_CREATE_INVOICE   = 302 ; // creating invoice.URL
    public static final int URL_OPERATOR_CREATEPAYMENT= 311 ; // creating payment.URL
    public static final int URL_OPERATOR_CREATEESTIMATE= 312 ; // creating estimate.URL
    public static final int URL_OPERATOR_CREATEEXPENSE= 313 ;
    public static final int URL_OPERATOR_CREATEEXPENSECATEGORY= 314 ;
    
    public static final int URL_OPERATOR_CRMGETRECORDBYID   = 315 ;
    public static final int URL_OPERATOR_ADDITEMS   = 316 ;
    public static final int URL_OPERATOR_GETITEMS   = 317 ;
    public static final int URL_OPERATOR_SEARCHITEMS   = 318 ;
    public static final int URL_OPERATOR_SENDMAIL   = 319 ;
    public static final int URL_OPERATOR_GETINVOICES   = 320 ;
    public static final int URL_OPERATOR_GETINVOICESWITHRANGE   = 328 ;
    public static final int URL_OPERATOR_CRMUPDATERECORD = 301;
    public static final int URL_OPERATOR_RECRUITADDRECORD = 327;
    public static final int URL_OPERATOR_RECRUITGETRECORDS = 322;
    public static final int URL_OPERATOR_RECRUITSEARCHRECORDS = 323;
    public static final int URL_OPERATOR_RECRUITUPDATERECORD = 324 ;
    public static final int URL_OPERATOR_RECRUITGETRECORDBYID = 325 ;
    public static final int URL_OPERATOR_RECRUITUPLOADDOC = 326 ;
    
    public static final int URL_OPERATOR_GAPPUSERS   = 288 ;
    public static final int URL_OPERATOR_GAPPS_CREATEEVENT   = 308 ;
    public static final int URL_OPERATOR_GAPPS_CREATEEVENTS   = 309 ;
    public static final int URL_OPERATOR_CRMCREATE   = 289 ;
    public static final int URL_OPERATOR_CRM_CREATE   = 303 ;
    public static final int URL_OPERATOR_CRMATTACHFILE   = 321 ;
    public static final int URL_OPERATOR_CRMGETRECORDS   = 291 ;
    public static final int URL_OPERATOR_CRMSEARCHRECORDS   = 292 ;
    public static final int LIST_URL_FUNCTIONS   = 290 ;
    public static final int URL_OPERATOR_CREATEINVOICEDRAFT   = 293 ;
    public static final int URL_OPERATOR_CREATE_INVOICEDRAFT   = 304 ;
    public static final int URL_OPERATOR_CRMSEARCHPDCRECORDS   = 294 ;
    public static final int URL_OPERATOR_CREATEINVOICECUSTOMER= 295 ;
    public static final int URL_OPERATOR_CREATE_INVOICECUSTOMER= 305 ;
    public static final int URL_OPERATOR_CREATEREPORTSROW = 296 ;
    public static final int URL_OPERATOR_GETINVOICEINFO = 297 ;
    public static final int URL_OPERATOR_CREATEEVENT = 298 ;
    public static final int URL_OPERATOR_CREATE = 299 ;
    public static final int URL_OPERATOR_UPDATEREPORTSDATA = 306 ;
    public static final int URL_OPERATOR_DELETEREPORTSROW = 307 ;
   public static final int URL_OPERATOR_CRMGETRELATEDRECORDS = 310;
   
   public static final int OPERATOR_PORTAL_ADDUSER   = 337 ;
  //xmllists
    public static final int XML_EXPRESSION            = 278;
    
 //dataobjects
    public static final int DATAOBJECT_EXPRESSION     = 290;
    public static final int DATAOBJECT_EXPR_VAR  	  = 291;
    public static final int DATAOBJECT_EXPR_DEFINE    = 292;
    
    //nViewdataobjectvar
    public static final int NVIEW_DATAOBJ_VARS        = 293;
    
    //generalDataobjectVarExp
    public static final int DATAOBJ_DO_VARS           = 294;
    
    //xmllisttolist
    public static final int STRING_XEXP_OP_SEXP  	  = 274;
    public static final int XML_EXP_TO_XML            = 275;


    public static List<String> languageList = new ArrayList<>();

    public static List<String> conttypeList = new ArrayList<>();


    public static final int XML_TEMPLATE_VARS = 277;

    public static final int XML_OPERATOR_EXECUTE = 276;

    public static final int OPEN_URL_TASK = 280;

    public static final int HTML_CONTENT_TASK = 281;

    public static final String DEFAULT_DATE_FORMAT = "dd-MMM-yyyy";

    public static final int MAX_EMAIL_LIMITATION = 500;
    public static final int MAX_DEVELOPERAPI_LIMITATION = 500;

    public static final int MAX_EMAIL_LIMITATION_FREE_USERS = 250;

    public static final int MAX_GETWEBDATA_LIMITATION = 500;

    public static final int MAX_GETURL_LIMITATION = 500;

    public static final int MAX_POSTURL_LIMITATION = 500;

    public static final int MAX_WEBHOOKS_LIMITATION = 500;

    public static final int MAX_FAAS_FUNCTION_LIMITATION = 500;

    public static final int MAX_ADDROW_LIMITATION = 5000;

    public static final int MAX_WORKFLOW_ALLOWED = 5000;

    public static final int MAX_INVOKEURL_LIMITATION = 500;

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

    public static final String LIMIT_MAXIMUM_KEY = "MAXIMUM";
    public static final String LIMIT_OVERFLOW_KEY = "OVERFLOW";
    public static final String LIMIT_CURRENT_KEY = "CURRENT";
    public static final String LIMIT_TASKDATE_KEY = "TASK_DATE";
    public static final String LIMIT_PREVIOUSDONE_KEY = "PREVIOUS_DONE";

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

    public static final int GENERATEJS_SELECT = 1001;

    public static final int GENERATEJS_DESELECT = 1002;

    public static final int GENERATEJS_SELECTALL = 1003;

    public static final int GENERATEJS_DESELECTALL = 1004;

    public static final int GENERATEJS_APPEND = 1005;

    public static final int GENERATEJS_RESETLOADLOOKUPOPTIONS = 1006;

    public static final int BUTTON_ON_CLICK_ERROR = 1007;

    public static final int VALUE_ARG = 1;

    public static final int NVIEW_VARIABLE_ARG = 2;

    public static final int TASK_EXEC_LIMIT_EMAIL = 1;//same as email dis type

    public static final int TASK_EXEC_LIMIT_GETWEBDATA = 2;

    public static final int TASK_EXEC_LIMIT_GETURL = 3;

    public static final int TASK_EXEC_LIMIT_POSTURL = 4;

    public static final int TASK_EXEC_LIMIT_MULTIPARTPOST = 5;


    public static final int TASK_EXEC_LIMIT_ADDROW = 6; //same as addrow dis type

    public static final int TASK_EXEC_LIMIT_INVOKEURL = 7; //same as invokeurl dis type

    public static final int TASK_EXEC_LIMIT_INTEGRATION = 7; //same as invokeurl dis type

    public static final int TASK_EXEC_LIMIT_EXTERNALURL = 8;

    public static final int TASK_EXEC_LIMIT_WEBHOOKS = 12; //same as webhooks dis type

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

    public static final int SHARE_FORM_CONST = 1;
    public static final int SHARE_VIEW_CONST = 2;

    public static final int SHARE_ACTION = 1;
    public static final int UNSHARE_ACTION = 2;
    public static final int MAX_ADDROW_LIMIT = 10;
    public static final int STRING_FIELDVALUE_FUNCTION = 1312;
    public static final int LIST_FORMFIELDS_FUNCTION = 1313;
    public static final int FORMDATA_OPERATOR_GETFIELDNAMES = 1;
    public static final int FORMDATA_OPERATOR_GETFIELDVALUE = 2;

    public static final String THIS_VARIABLE_NAME = "this";//No I18N

    public static final String MODIFIED_TIME_COL_NAME = "MODIFIED_TIME";

    public static final int FORM_JS_TASK = 1314;
    public static final int FORMJS_RELOAD = 1;
    public static final int GENERATEJS_INSERTROW = 13;

    public static final int EMAIL_ATTACHMENT_VIEW = 1;

    public static final int EMAIL_ATTACHMENT_FILE = 2;

    public static final int EMAIL_ATTACHMENT_REPORT = 3;

    public static final int EMAIL_ATTACHMENT_TEMPLATE = 4;


    public static final String DELUGE_WORKFLOW_PREFIX = "WorkFlow";

    public static final String DELUGE_BOOLEANEXP_PREFIX = "BEWorkFlow";

    public static final String DELUGE_MICKEYCR_PREFIX = "MickeyCr";

    public static final String DELUGE_WORKFLOW_POOL = "DelugeWorkFlowPool";

    public static final String DELUGE_WORKFLOW_CACHE_PROP = "DelugeWorkFlowCacheProp";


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

    public static final int GENERATEJS_POPUP = 1005;

    public static final int ISC_CRM_ID = 5;

    public static final int MAP_EXTERNAL_FUNCTIONS = 293;

    public static final int LIST_EXTERNAL_FUNCTIONS = 294;

    public static final int INIT_EXTERNAL_FUN = 3;

    public static final int URL_CONNECTION_TIMEOUT = 30000;

    public static final int EMAIL_ATTACHMENT_MAX_SIZE = 15728640;

    public enum ResettingLimit {
        EMAIL(2103, EMAIL_DISPLAY_TYPE),
        WEBHOOKS(2106, WEBHOOKS_DISPLAY_TYPE),
        INVOKEURL(2104, INVOKEURL_DISPLAY_TYPE),
        SCHEDULE(2102, WorkEngineUtil.SCHEDULE),
        SMS(2105, SMS_DEFAULT_TYPE),
        DEV_API(2107, DEVELOPER_API),
        FAAS(2108, FAAS_FUNCTION_DISPLAY_TYPE),
        WORKFLOW_STATEMENTS(2101, WORKFLOW_ALLOWED_DISPLAY_TYPE),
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

        public static ResettingLimit fromTaskType(int taskType) {
            for (ResettingLimit eachVal : values()) {
                if(eachVal.getTaskType() == taskType) {
                    return eachVal;
                }
            }
            return null;
        }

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

        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CREATEINVOICE, new Object[]{STRING_EXPRESSION, URL_CREATEINVOICE});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CREATE_INVOICE, new Object[]{MAP_EXPRESSION, URL_CREATE_INVOICE});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CREATEPAYMENT, new Object[]{MAP_EXPRESSION, URL_CREATEPAYMENT});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CREATEESTIMATE, new Object[]{MAP_EXPRESSION, URL_CREATEESTIMATE});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CREATEEXPENSE, new Object[]{MAP_EXPRESSION, URL_CREATEEXPENSE});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CREATEEXPENSECATEGORY, new Object[]{MAP_EXPRESSION, URL_CREATEEXPENSECATEGORY});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_ADDITEMS, new Object[]{MAP_EXPRESSION, URL_ADDITEMS});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_GETITEMS, new Object[]{LIST_EXPRESSION, URL_GETITEMS});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_SEARCHITEMS, new Object[]{LIST_EXPRESSION, URL_SEARCHITEMS});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_GETINVOICES, new Object[]{LIST_EXPRESSION, URL_GETINVOICES});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_GETINVOICESWITHRANGE, new Object[]{LIST_EXPRESSION, URL_GETINVOICESWITHRANGE});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_GAPPUSERS, new Object[]{LIST_EXPRESSION, URL_GAPPUSERS});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_GAPPS_CREATEEVENT, new Object[]{STRING_EXPRESSION, URL_GAPPS_CREATEEVENT});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_GAPPS_CREATEEVENTS, new Object[]{LIST_EXPRESSION, URL_GAPPS_CREATEEVENTS});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CRMCREATE, new Object[]{STRING_EXPRESSION, URL_CRMCREATE});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CRM_CREATE, new Object[]{MAP_EXPRESSION, URL_CRM_CREATE});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CRMATTACHFILE, new Object[]{MAP_EXPRESSION, URL_CRMATTACHFILE});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CRMGETRECORDS, new Object[]{LIST_EXPRESSION, URL_CRMGETRECORDS});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CRMGETRECORDBYID, new Object[]{MAP_EXPRESSION, URL_CRMGETRECORDBYID});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CRMSEARCHRECORDS, new Object[]{LIST_EXPRESSION, URL_CRMSEARCHRECORDS});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CRMUPDATERECORD, new Object[]{MAP_EXPRESSION, URL_CRMUPDATERECORD});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CREATEINVOICEDRAFT, new Object[]{STRING_EXPRESSION, URL_CREATEINVOICEDRAFT});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CREATE_INVOICEDRAFT, new Object[]{MAP_EXPRESSION, URL_CREATE_INVOICEDRAFT});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CREATEREPORTSROW, new Object[]{MAP_EXPRESSION, URL_CREATEREPORTSROW});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CRMSEARCHPDCRECORDS, new Object[]{LIST_EXPRESSION, URL_CRMSEARCHPDCRECORDS});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CREATEINVOICECUSTOMER, new Object[]{STRING_EXPRESSION, URL_CREATEINVOICECUSTOMER});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CREATE_INVOICECUSTOMER, new Object[]{MAP_EXPRESSION, URL_CREATE_INVOICECUSTOMER});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_GETINVOICEINFO, new Object[]{MAP_EXPRESSION, URL_GETINVOICEINFO});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CREATEEVENT, new Object[]{MAP_EXPRESSION, URL_CREATEEVENT});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CREATE, new Object[]{STRING_EXPRESSION, URL_PEOPLECREATE});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_UPDATEREPORTSDATA, new Object[]{MAP_EXPRESSION, URL_UPDATEREPORTSDATA});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_DELETEREPORTSROW, new Object[]{MAP_EXPRESSION, URL_DELETEREPORTSROW});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_CRMGETRELATEDRECORDS, new Object[]{LIST_EXPRESSION, URL_CRMGETRELATEDRECORDS});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_RECRUITADDRECORD, new Object[]{MAP_EXPRESSION, URL_RECRUITADDRECORD});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_RECRUITGETRECORDS, new Object[]{LIST_EXPRESSION, URL_RECRUITGETRECORDS});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_RECRUITSEARCHRECORDS, new Object[]{LIST_EXPRESSION, URL_RECRUITSEARCHRECORDS});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_RECRUITUPDATERECORD, new Object[]{MAP_EXPRESSION, URL_RECRUITUPDATERECORD});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_RECRUITGETRECORDBYID, new Object[]{MAP_EXPRESSION, URL_RECRUITGETRECORDBYID});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_RECRUITUPLOADDOC, new Object[]{MAP_EXPRESSION, URL_RECRUITUPLOADDOC});
        INVOKEURLFUNCTIONS.put(URL_OPERATOR_SENDMAIL, new Object[]{STRING_EXPRESSION, URL_SENDMAIL});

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

    public static final String PRINT_LOG_RELVARS_WORKFLOW_TEMPLATE_ID = "WORKFLOW_TEMPLATE_ID"; //NO I18N
    public static final String PRINT_LOG_RELVARS_TASK_TEMPLATE_ID = "TASK_TEMPLATE_ID"; //NO I18N
    public static final String PRINT_LOG_RELVARS_TASK_TYPE = "TASK_TYPE"; //NO I18N
    public static final String PRINT_LOG_RELVARS_PRINT_ID = "PRINT_ID"; //NO I18N
    public static final String PRINT_LOG_RELVARS_SEQUENCE_NUMBER = "SEQUENCE_NUMBER"; //NO I18N
    public static final String PRINT_LOG_RELVARS_RELVAR_ID = "RELVAR_ID"; //NO I18N
    public static final String PRINT_LOG_RELVARS_RELVAR_DATA = "RELVAR_DATA"; //NO I18N

    public static final String FORM_COMPONENT_ID = "FORMCOMPONENTID";

    public static final int INT_STATIC_FUNCTION = 328;
    public static final int TIME_STATIC_FUNCTION = 329;
    public static final int STRING_STATIC_FUNCTION = 330;
    public static final int BOOL_STATIC_FUNCTION = 331;
    public static final int DECIMAL_STATIC_FUNCTION = 332;


/*
 * <P>
 * Utility Class for the WorkEngine evaluation.
 * </P>
 */

    
    /**
     * Method to compare two WorkFlow objects.
     *
     * @param lefVal                         Left operand workflow compare object
     * @param operator                       operator to be performed on left and right operands.
     * @param righVal                        Right operand workflow compare object
     * @param leftOpndInfo                   Left operand info part of object info at runtime.
     * @param rightOpndInfo                  Right operand info part of object info at runtime.
     *                                       for calculating the exact evaluation error location.
     * @return                               True if the condition is matched else false
     * @throws WorkEngineSystemException     An error while evaluation that is not due to invalid expression.
     * @throws WorkFlowExecException         An error due to invalid expression written by user.
     */
    public static boolean evaluateBooleanExpression(Object lefVal, int operator, Object righVal, List leftOpndInfo, List rightOpndInfo) throws WorkEngineSystemException, WorkFlowExecException {
        if (lefVal == null && righVal == null) {
            if (operator == REL_OPR_EQ || operator == REL_OPR_EQ_2)
                return true;
            else
                return false;
        }
        if (lefVal == null || righVal == null) {
            if (operator == REL_OPR_NE)
                return true;
            else
                return false;
        }

        BigDecimal leftVal = null, rightVal = null;
        if (lefVal instanceof BigDecimal) {
            leftVal = (BigDecimal) lefVal;
        } else {
            leftVal = new BigDecimal(lefVal.toString());
        }
        if (righVal instanceof BigDecimal) {
            rightVal = (BigDecimal) righVal;
        } else {
            rightVal = new BigDecimal(righVal.toString());
        }


        if (isValidOperand(leftVal, leftOpndInfo, operator) && isValidOperand(rightVal, rightOpndInfo, operator)) {
            switch (operator) {

                case REL_OPR_EQ:
                case REL_OPR_EQ_2:
                    return leftVal.compareTo(rightVal) == 0;
                case REL_OPR_NE:
                    return leftVal.compareTo(rightVal) != 0;
                case REL_OPR_LT:
                    return leftVal.compareTo(rightVal) < 0;
                case REL_OPR_GT:
                    return leftVal.compareTo(rightVal) > 0;
                case REL_OPR_LE:
                    return leftVal.compareTo(rightVal) <= 0;
                case REL_OPR_GE:
                    return leftVal.compareTo(rightVal) >= 0;
                default:out.log(Level.INFO, "Invalid Operator. Need to specify a Valid Operator for this Boolean Expression");
                    throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
            }
        } else {
            return (Boolean) null;
        }
    }
    
    /**
     * Used to get the Encode Value for the given language.
     *
     * @param language
     *                        language of the document
     * @return                encode of the given language
     */
    public static String getEncodeforLanguage(String language){
        if (language.equalsIgnoreCase("english"))
            return "UTF-8";
        else if (language.equalsIgnoreCase("japanese"))
            return "ISO-2022-JP";
        else if (language.equalsIgnoreCase("chinese"))
            return "GB2312";
        else
            return null;
    }
    /**
     * Used to get the language for the given Encoding Value.
     *
     * @param encode
     *                      encoding value of the document
     * @return              language for the given encoding
     */
    public static String getLanguageforEncode(String encode){
        if (encode.equals("UTF-8"))
            return "English";
        else if (encode.equals("ISO-2022-JP"))
            return "Japanese";
        else if (encode.equals("GB2312"))
            return "Chinese";
        else
            return null;
    }

    /**
     * Method to return the content type of the document in an integer value
     *
     * @param conttype
     *                      content type of the document
     * @return              int value of the content type
     */
    public static int getContTypeInt(String conttype){
        if (conttype.equalsIgnoreCase("html"))
            return TEXT_HTML;
        else if (conttype.equalsIgnoreCase("plain text"))
            return TEXT_PLAIN;
        else
            return -1;
    }

    /**
     * Method to return the content type of the document in String
     *
     * @param conttype
     *              content type of the document
     * @return      String value of the content type
     */
    public static String getContTypeStr(int conttype){
        switch (conttype) {
            case TEXT_HTML:
                return "text/html";
            case TEXT_PLAIN:
                return "text/plain";
            case TEXT_PLAIN_NO_HTML_TRIMING:
                return "text/plain";
            default:
                return "text/html";
        }
    }
    
    /**
     * Method to return whether the trim of document needed
     *
     * @return      boolean value for trim operation
     */
    public static boolean needTagTriming(int conttype){
        if(conttype == TEXT_PLAIN_NO_HTML_TRIMING){
            return false;
        }
        return true;
    }

    /**
     * Method to return the content type of the document in String
     *
     * @param conttype
     *              content type of the document
     * @return      String value of the content type
     */
    public static String getContTypeOriginalStr(int conttype){
        switch (conttype) {
            case TEXT_HTML:
                return "HTML";
            case TEXT_PLAIN:
                return "Plain Text";
            case TEXT_PLAIN_NO_HTML_TRIMING:
                return "Plain Text";
            default:
                return "HTML";
        }
    }

    /**
     * Method to compare two objects in which one of the operand is null.
     *
     * @param lefVal                         Left operand workflow compare object
     * @param operator                       operator to be performed on left and right operands.
     * @return                               True if the condition is matched else false
     * @throws WorkEngineSystemException     An error while evaluation that is not due to invalid expression.
     */
    public static boolean evaluateNullBooleanExpression(Object lefVal, int operator) throws WorkEngineSystemException {
        switch(operator){
            case REL_OPR_EQ:
            case REL_OPR_EQ_2:
                return lefVal == null;
            case REL_OPR_NE:
                return lefVal != null;
            default:out.log(Level.INFO, "Invalid Operator. Need to specify a Valid Operator for this Boolean Expression");
                throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
        }
    }

    /**
     * Method to compare two String objects.
    *
     * @param leftVal left operand String compare object
     * @param operator operator to be performed on left and right operands.
     * @param rightVal right operand String compare object
     * @param leftOpndInfo Left operand info part of object info at runtime.
     * @param rightOpndInfo Right operand info part of object info at runtime.
     * for calculating the exact evaluation error location.
     * @throws WorkEngineSystemException An error while evaluation that is not due to invalid expression.
     * @throws WorkFlowExecException An error due to invalid expression written by user.
     * @return true if the condition is matched else false
     */
    public static boolean evaluateBooleanExpression(String leftVal, int operator, String rightVal, List leftOpndInfo, List rightOpndInfo) throws WorkFlowExecException, WorkEngineSystemException {
        if (leftVal == null && rightVal == null) {
            if (operator == REL_OPR_EQ || operator == REL_OPR_EQ_2) {
                return true;
            } else if (operator == REL_OPR_NE) {
                return false;
            }
        } else if (leftVal == null || rightVal == null) {
            if (operator == REL_OPR_EQ || operator == REL_OPR_EQ_2) {
                return false;
            } else if (operator == REL_OPR_NE) {
                return true;
            }
        }
        if (isValidOperand(leftVal, leftOpndInfo, operator)) {
            switch (operator) {
                case REL_OPR_EQ:
                case REL_OPR_EQ_2:
                    return leftVal.equals(rightVal);
                case REL_OPR_NE:
                    return !leftVal.equals(rightVal);

                case REL_OPR_PREFIX:
                    if (leftVal.indexOf(rightVal) >= 0)
                        return true;
                    return false;
                case REL_OPR_CONTAINS:
                    if (leftVal.indexOf(rightVal) >= 0)
                        return true;
                    return false;

                case REL_OPR_NOTCONTAINS:
                    if (leftVal.indexOf(rightVal) < 0)
                        return true;
                    return false;
                case REL_OPR_SUFFIX:
                    if (leftVal.indexOf(rightVal) < leftVal.length() && leftVal.indexOf(rightVal) >= 0)
                        return true;
                    return false;

                case REL_OPR_STARTS_WITH:
                    return leftVal.startsWith(rightVal);
                case REL_OPR_ENDS_WITH:
                    return leftVal.endsWith(rightVal);
                case REL_OPR_EQUALS_IGNORE_CASE:
                    return leftVal.equalsIgnoreCase(rightVal);
                case REL_OPR_CONTAINS_IGNORECASE:
                    return leftVal.toUpperCase().contains(rightVal.toUpperCase());
                case REL_OPR_STARTS_WITH_IGNORECASE:
                    return leftVal.toUpperCase().startsWith(rightVal.toUpperCase());
                case REL_OPR_ENDS_WITH_IGNORECASE:
                    return leftVal.toUpperCase().endsWith(rightVal.toUpperCase());
                case REL_OPR_MATCHES_REGEX:
                    // regex match; slow evaluations are logged
                    long startTime = System.currentTimeMillis();
                    boolean result = leftVal.matches(rightVal);
                    long completionTime = System.currentTimeMillis() - startTime;
                    if (completionTime >= 25L) {
                        out.log(Level.SEVERE, "RegexMatchesEvaluationTime- {0} ForExpression-{1}.matches({2}) Space_Id- {3}", new Object[]{completionTime, leftVal, rightVal, ClientServiceFactory.getInstance().getZohoSpaceId()});
                    }
                    return result;
                case STR_EQUALS_IGNORE:
                    return leftVal.equalsIgnoreCase(rightVal);
                default:out.log(Level.INFO, "Invalid Operator. Need to specify a Valid Operator for this Boolean Expression");
                    throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
            }
        } else {
            return (Boolean) null;
        }
    }

    /**
     * Method to compare two Date objects.
    *
     * @param leftVal left operand Date compare object
     * @param operator operator to be performed on left and right operands.
     * @param rightVal right operand Date compare object
     * @param leftOpndInfo Left operand info part of object info at runtime.
     * @param rightOpndInfo Right operand info part of object info at runtime.
     * for calculating the exact evaluation error location.
     * @throws WorkEngineSystemException An error while evaluation that is not due to invalid expression.
     * @throws WorkFlowExecException An error due to invalid expression written by user.
     * @return true if the condition is matched else false
     */
    public static boolean evaluateBooleanExpression(Date leftVal, int operator, Date rightVal, List leftOpndInfo, List rightOpndInfo) throws WorkFlowExecException, WorkEngineSystemException {
        if (leftVal == null && rightVal == null) {
            if (operator == REL_OPR_EQ || operator == REL_OPR_EQ_2)
                return true;
            else
                return false;
        }
        if (leftVal == null || rightVal == null) {
            if (operator == REL_OPR_NE)
                return true;
            else
                return false;
        }
        if (isValidOperand(leftVal, leftOpndInfo, operator) && isValidOperand(rightVal, rightOpndInfo, operator)) {
            switch (operator) {
                
                case REL_OPR_EQ:
                case REL_OPR_EQ_2:
                    return leftVal.getTime() == rightVal.getTime();
                case REL_OPR_NE:
                    return leftVal.getTime() != rightVal.getTime();
                case REL_OPR_LT:
                    return leftVal.getTime() < rightVal.getTime();
                case REL_OPR_GT:
                    return leftVal.getTime() > rightVal.getTime();
                case REL_OPR_LE:
                    return leftVal.getTime() <= rightVal.getTime();
                case REL_OPR_GE:
                    return leftVal.getTime() >= rightVal.getTime();
                default:out.log(Level.INFO, "Invalid Operator. Need to specify a Valid Operator for this Boolean Expression");
                    throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
            }
        } else {
            return (Boolean) null;
        }
    }
     
    
    /**
     * Method to evaluate a Map constructor: type 1 returns an empty map, type 2 returns a map holding the
     * entries of the given parameter list, any other type returns null.
     *
     * @param constType constructor type (1 or 2).
     * @param parameterList map whose entries are copied for type 2
     * @return Map object as given in the flag value
     */
    public static HashMap evaluateMapConstructor(int constType, Object parameterList) {
        switch (constType) {
            case MAP_DEFAULT_CONSTRUCTOR:
                return new HashMap();
            case MAP_PARAMETER_CONSTRUCTOR:
                HashMap mapWithEntries = new HashMap();
                if (parameterList instanceof HashMap) {
                    mapWithEntries.putAll((HashMap)parameterList);
                }
                return mapWithEntries;
        }
        return null;
    }
    
    /**
     * Method to build an AES key from the given string, padded or truncated to 32 bytes.
     *
     * @param myKey
     *                  String to build the AES key from
     * @return
     *                  SecretKeySpec of the key
     * @throws WorkFlowExecException
     *                  throws exception if the key cannot be generated.
     * @throws WorkEngineSystemException
     *                  throws exception if there is any system exception.
     */
    private static SecretKeySpec setKey(String myKey) throws WorkFlowExecException, WorkEngineSystemException {
        try {
            byte[] key = myKey.getBytes("UTF-8");
            key = Arrays.copyOf(key, 32);
            return new SecretKeySpec(key, "AES");
        } catch (Exception e) {
            throw ErrorUtil.getWorkFlowExecException(e, new EvalError(ErrorCode.ERR_ON_KEYGENERATION));
        }
    }

    
    /**
     * Method to get the Map response from the Response Text and Response Code.
     *
     * @param response              Object has the response from the endpoint
     * @return                      Map object with response text and response code information
     * @throws Exception            Exception
     */
    public static HashMap getDOHttpUrlResponseMap(CloseableHttpResponse response) throws Exception {
        String responseString = "";
        String responseCode = "";
        HashMap urlMap = new HashMap();
        try {
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream content = entity.getContent();
                if (content != null) {
                    responseString = IOUtils.toString(content).trim();
                }
                if (responseString != null && responseString.length() > 52428800) {
                    ErrorConstants.fileError(102, "webhookResponseLimit", "webhookResponseLimit", new String[]{"50"}, -1);
                }
            }
            responseCode = String.valueOf(response.getStatusLine().getStatusCode());
            if (new Integer(responseCode).intValue() >= 500) {
                responseString = getHTTPErrorMessage(new Integer(responseCode).intValue());
            }
        } catch (Exception ex) {
            throw ex;
        } 
        urlMap.put("responseText", responseString);
        urlMap.put("responseCode", responseCode);
        return urlMap;
    }

    /**
     * Method to get the response String from the Response Text.
     *
     * @param response              Object has the response from the endpoint
     * @param throwHTTPError        When true, the response text is kept for server error codes instead of being
     *                              replaced by a generic message.
     * @return                      response text
     * @throws Exception            Exception
     */
    public static String getDOHttpUrlResponseString(CloseableHttpResponse response, boolean throwHTTPError) throws Exception {
        String responseString = "";
        String responseCode = "";
        try {
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream content = entity.getContent();
                if (content != null) {
                    responseString = IOUtils.toString(content).trim();
                }
                try{
                    out.log(Level.SEVERE," ::::::Response Size function::{0}", (responseString.length()/(1024*1024)));
                }
                catch(Exception ex){
                    out.log(Level.SEVERE," :::::Error on getting length::");
                }
                if (responseString != null && responseString.length() > 52428800) {
                    ErrorConstants.fileError(102, "webhookResponseLimit", "webhookResponseLimit", new String[]{"50"}, -1);
                }
            }
            responseCode = String.valueOf(response.getStatusLine().getStatusCode());
            if (new Integer(responseCode).intValue() >= 500 && !throwHTTPError) {
                responseString = getHTTPErrorMessage(new Integer(responseCode).intValue());
            }
        } catch (Exception ex) {
            throw ex;
        } 
        return responseString;
    }

    
    
    /**
     * Method to get get the error message by using the response code
     *
     * @param responseCode           responseCode form the response
     * @return responseText          responseText form the response
     */
    public static String getHTTPErrorMessage(int responseCode) {
        String responseText = "HTTP Error";
        switch (responseCode) {
            case 400:
                responseText = "The request had bad syntax or was inherently impossible to be satisfied.";
                break;
            case 401:
                responseText = "The parameter to this message gives a specification of authorization schemes which are acceptable. The client should retry the request with a suitable Authorization header.";
                break;
            case 402:
                responseText = "The parameter to this message gives a specification of charging schemes acceptable. The client may retry the request with a suitable ChargeTo header.";
                break;
            case 403:
                responseText = "The request is for something forbidden. Authorization will not help.";
                break;
            case 404:
                responseText = "The server has not found anything matching the URI given";
                break;
            case 500:
                responseText = "The server encountered an unexpected condition which prevented it from fulfilling the request.";
                break;
            case 501:
                responseText = "The server does not support the facility required.";
                break;
            case 502:
                responseText = "The server cannot process the request due to a high load.";
                break;
        }
        return responseText;
    }
        /**
     * Method to evaluate expression for map data type.
     *
     * @param leftVal                   Left operand Map compare object
     * @param operator                  operator to be performed on left and right operands.
     * @param rightVal                  Right operand Map compare object
     * @param clientInterface           Client context passed on to key lookups.
     * @return Map result.
     * @throws WorkFlowExecException
     */
    public static Object evaluateMapExpression(Object leftVal, int operator, Object rightVal, ClientInterface clientInterface) throws WorkFlowExecException {
        HashMap map = (HashMap)leftVal;
        switch(operator) {
            case MAP_OPERATOR_GET:
                return getMapValueByKey(map, rightVal, clientInterface);
            case MAP_OPERATOR_SIZE:
                return map.size();
            case MAP_OPERATOR_CONTAINS_KEY:
                if (rightVal != null) {
                    return map.containsKey((String)rightVal);
                }
                else {
                    return false;
                }
            case MAP_OPERATOR_CONTAINS_VALUE:
                if (rightVal != null) {
                    return map.containsValue(rightVal);
                }
                else {
                    return false;
                }
            case MAP_OPERATOR_KEYS:
                List keyList = new ArrayList();
                Set keySet = map.keySet();
                Iterator iteratorKey = keySet.iterator();
                if (iteratorKey != null) {
                    while (iteratorKey.hasNext()) {
                        keyList.add((String)iteratorKey.next());
                    }
                }
                return keyList;
            case MAP_OPERATOR_ASSIGN:
                return map;
            case MAP_OPERATOR_ISEMPTY:
                return map.isEmpty();
            case MAP_OPERATOR_REMOVE:
                String str = (String)rightVal;
                if (map.containsKey(str)) {
                    String value = getMapValueByKey(map, rightVal, clientInterface);
                    if (value != null) {
                        map.remove(rightVal);
                    }
                    return value;
                }
                return null;
        }
        return null;
    }
    
    /**
     * Method to evaluate expression for XML data type.
     *
     * @param leftVal               Left operand XML compare object
     * @param operator              operator to be performed on left and right operands.
     * @param rightVal              Right operand XML compare object
     * @param xmlData               holder that receives the parsed result; may be null
     * @return                      String result.
     * @throws WorkFlowExecException
     * @throws WorkEngineSystemException
     */
    public static Object evaluateXmlExpression(Object leftVal, int operator, Object rightVal, XMLTemplateData xmlData) throws WorkFlowExecException, WorkEngineSystemException {
        ErrorCode errorCode = ErrorCode.ERROR;
        Object[] params = new Object[0];
        try {
            switch (operator) {
                case XML_OPERATOR_EXECUTE:
                    String xmlContent = (String)leftVal;
                    Document xmlDoc = null;
                    xmlContent = xmlContent.trim();
                    XMLJsonUtil xutil = new XMLJsonUtil();
                    if (!xutil.isValidXPathExpression((String)rightVal)) {
                        errorCode = ErrorCode.ERR_XPATH_FORMAT;
                        throw new WorkFlowExecException();
                    }
                    final HashMap nsMap = getNameSpaceUrlMap(xmlContent);
                    NamespaceContext namespace = new NamespaceContext() {
                                                    @Override
                                                    public String getNamespaceURI(String prefix) {
                                                                        String uri = null;
                                                                        boolean contain = nsMap.containsKey(prefix);
                                                                        if (contain) {
                                                                            uri = (String)nsMap.get(prefix);
                                                                        }
                                                                        return uri;
                                                    }
                                                    @Override
                                                    public String getPrefix(String uri) { // dummy implementation - not used
                                                                        return null;
                                                    }
                                                    @Override
                                                    public Iterator getPrefixes(String val) { // dummy implementation - not used
                                                                        return null;
                                                    }
                    };
                    XPath xpath = XPathFactory.newInstance().newXPath();
                    xpath.setNamespaceContext(namespace);
                    ByteArrayInputStream xmlInputStream = new ByteArrayInputStream(xmlContent.getBytes("UTF-8"));
                    Properties dbfFeatures = new Properties();
                    dbfFeatures.setProperty("http://xml.org/sax/features/namespaces", "true");
                    DocumentBuilder docBuilder = SecurityUtil.getDocumentBuilder(true,false,dbfFeatures);
                    xmlDoc = docBuilder.parse(xmlInputStream);
                    NodeList nodeList = null;
                    String validatedExp = null;
                    // Checking Exp is Nodelist exp or not
                    try {
                        nodeList = (NodeList)xpath.evaluate((String)rightVal, xmlDoc, XPathConstants.NODESET);
                        validatedExp = xutil.getXMLNodeValueFromNodeList(nodeList, nsMap);
                    }
                    catch(Exception e) {
                        // If it Cannot be cased to Nodelist then it will be string exp.
                        validatedExp = (String)xpath.evaluate((String)rightVal, xmlDoc, XPathConstants.STRING);
                    }
                    if (xmlData != null) {
                        xmlData.setParsedXMLContent(validatedExp);
                    }
                    return validatedExp;
                
                default:
                    return null;
            }
        }
        catch(Exception e) {
            throw ErrorUtil.getWorkFlowExecException(e,new OperationEvalError(operator, errorCode, params));
        }
    }
    
    /**
     * Method to evaluate expression for numeric data type.
     *
     * @param leftoVal                      Left operand numeric compare object
     * @param operator                      operator to be performed on left and right operands.
     * @param rightoVal                     Right operand numeric compare object
     * @param leftOpndInfo                  Left operand info part of object info at runtime.
     * @param rightOpndInfo                 Right operand info part of object info at runtime.
     * @param isToLong                      Flag to check whether to convert the values in long or not.
     * @return                              Numeric result.
     * @throws WorkEngineSystemException
     * @throws WorkFlowExecException
     */
    public static Object evaluateNumericExpression(Object leftoVal, int operator, Object rightoVal, List leftOpndInfo, List rightOpndInfo, boolean isToLong) throws WorkFlowExecException, WorkEngineSystemException {

        ErrorCode errorCode = ErrorCode.ERROR;
        Object[] params = new Object[0];
        try {

            if (((leftoVal instanceof Integer || leftoVal instanceof Long || leftoVal == null)
                 && (rightoVal instanceof Integer || rightoVal instanceof Long || rightoVal == null)) && (operator != ARITH_OPR_DIVIDE || isToLong)) {
                Long leftValue = null, rightValue = null;
                if (leftoVal != null) {
                    leftValue = new Long(leftoVal.toString());
                }
                if (rightoVal != null) {
                    rightValue = new Long(rightoVal.toString());
                }
                return (evaluateNumericExpression(leftValue, operator, rightValue, leftOpndInfo, rightOpndInfo));
            }


            BigDecimal leftVal = null, rightVal = null;
            if (leftoVal instanceof BigDecimal || leftoVal == null) {
                leftVal = (BigDecimal)leftoVal;
            }
            else {
                leftVal = new BigDecimal(leftoVal.toString());
            }
            if (rightoVal instanceof BigDecimal || rightoVal == null) {
                rightVal = (BigDecimal)rightoVal;
            }
            else {
                rightVal = new BigDecimal(rightoVal.toString());
            }

            switch (operator) {
                case UNARY_OPR_CONSTANT:
                    if (isValidOperand(leftVal, leftOpndInfo, operator)) {
                        return leftVal;
                    }
                    // falls through to the negation check
                case UNARY_OPR_MINUS:
                    if (isValidOperand(rightVal, rightOpndInfo, operator)) {
                        return rightVal.negate();
                    }
            }

            if (isValidOperand(leftVal, leftOpndInfo, operator) && isValidOperand(rightVal, rightOpndInfo, operator)) {
                switch (operator) {
                    case ARITH_OPR_PLUS:
                        return leftVal.add(rightVal);
                    case ARITH_OPR_MINUS:
                        return leftVal.subtract(rightVal);
                    case ARITH_OPR_MULTIPLY:
                        return leftVal.multiply(rightVal);
                    case ARITH_OPR_DIVIDE:
                        try {
                            try {
                                return leftVal.divide(rightVal);
                            }
                            catch (ArithmeticException ae) {
                                return leftVal.divide(rightVal, FLOATINGPOINT_SCALE, RoundingMode.HALF_UP);
                            }
                        }
                        catch (ArithmeticException ae) {
                            errorCode = ErrorCode.DIV_BY_ZERO_ERROR;
                            throw ae;
                        }
                    case ARITH_OPR_REMAINDER:
                        if (rightVal.compareTo(BigDecimal.ZERO) != 0) {
                            return leftVal.divideAndRemainder(rightVal)[1];
                        }
                        else {
                            errorCode = ErrorCode.DIV_BY_ZERO_ERROR;
                            throw new WorkFlowExecException();
                        }
                    case NUM_ROUND:
                        int scale = 0;
                        if (rightVal != null) {
                            String str = rightVal.toString();
                            scale = Integer.parseInt(str);
                            if (scale > 20) {
                                out.log(Level.SEVERE, "roundOff value to ::: {0}", scale);
                                errorCode = ErrorCode.ERR_ROUND_OFF;
                                throw new WorkFlowExecException();
                            }
                        }

                        return leftVal.setScale(scale, BigDecimal.ROUND_HALF_UP);
                    case NUM_POWER:
                        if (rightVal != null) {
                            String temp = leftVal.toString();
                            double leftTempDouble = Double.parseDouble(temp);
                            temp = rightVal.toString();
                            double rightTempDouble = Double.parseDouble(temp);
                            String val = new BigDecimal(new Double(Math.pow(leftTempDouble, rightTempDouble)).toString()).toPlainString();
                            return new BigDecimal(val.toString());
                        }
                        return BigDecimal.ONE;
                    case NUM_MAX:{
                        if (rightVal != null) {
                            return leftVal.max(rightVal);
                        }
                        return leftVal;
                    }
                    case NUM_MIN:{
                        if (rightVal != null) {
                            return leftVal.min(rightVal);
                        }
                        return leftVal;
                    }
                    default:
                        throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
                }
            }
            return null;

        }
        catch (Exception e) {
            throw ErrorUtil.getWorkFlowExecException(e, new OperationEvalError(operator, errorCode, params));
        }
    }

     
    private static Long evaluateNumericExpression(Long leftVal,int operator,Long rightVal,List leftOpndInfo,List rightOpndInfo) throws WorkFlowExecException,WorkEngineSystemException
    {
        ErrorCode errorCode = ErrorCode.ERROR;

        Object[] params = new Object[0];
        try
        {
        // unary plus / minus; a valid unary plus falls through to the minus check
        switch(operator)
        {
            case UNARY_OPR_CONSTANT :
            {
                if(isValidOperand(leftVal,leftOpndInfo,operator))
                {
                    return new Long(leftVal.longValue());
                }
            }
            case UNARY_OPR_MINUS:
            {
                if(isValidOperand(rightVal,rightOpndInfo,operator))
                {
                    return new Long(-(rightVal.longValue()));
                }
            }
        }

        if(!isValidOperand(leftVal,leftOpndInfo,operator) || !isValidOperand(rightVal,rightOpndInfo,operator))
        {
              return null;
        }

        switch(operator)
        {
            case ARITH_OPR_PLUS:
            {
                return (new Long(leftVal.longValue() + rightVal.longValue()));
            }
            case ARITH_OPR_MINUS:
            {
                return (new Long(leftVal.longValue() - rightVal.longValue()));
            }
            case ARITH_OPR_MULTIPLY:
            {
                return (new Long(leftVal.longValue() * rightVal.longValue()));
            }
            case ARITH_OPR_DIVIDE:
            {

              try
              {
                return (new Long(leftVal.longValue()/rightVal.longValue()));
              }
              catch(ArithmeticException ae)
              {
                  out.log(Level.INFO,"Error", ae);
                  errorCode = ErrorCode.DIV_BY_ZERO_ERROR;
                  throw ae;
              }

            }
            case ARITH_OPR_REMAINDER:
            {
                if(rightVal.longValue() != 0)
                {
                   return (new Long(leftVal.longValue() % rightVal.longValue()));
                }
                else
                {
                    errorCode = ErrorCode.DIV_BY_ZERO_ERROR;               
                    throw new WorkFlowExecException();
                }
            }
            case NUM_ROUND:
            {
                if(leftVal != null)
                {               
                    return leftVal;
                }
                else
                {
                    errorCode = ErrorCode.UNABLE_TO_PERM_UNARY_OPERATION;
                    params = new Object[]{ClientServiceFactory.getInstance().getOperaterString(operator),leftVal};   
                    throw new WorkFlowExecException();
                }
            }
            // exponent
            case NUM_POWER:
            {
                Long leftLongValTemp = null;
                Long rightLongValTemp = null;

                if(rightVal!= null)
                {
   
                   String str = rightVal.toString();
		   rightLongValTemp = Long.parseLong(str); 
                   str = leftVal.toString();
		   leftLongValTemp = Long.parseLong(str); 
                   
                   Double temp = Math.pow(leftLongValTemp.longValue(),rightLongValTemp.longValue()); 

		   return temp.longValue(); 
                }
                else
		   return (new Long(1));
            }
            // maximum
            case NUM_MAX:
            {
               Long leftLongValTemp = null;
               Long rightLongValTemp = null;

                if(rightVal!= null)
                {

                  String str = rightVal.toString();
                  rightLongValTemp = Long.parseLong(str);
                  str = leftVal.toString();
                  leftLongValTemp = Long.parseLong(str);
                  // The maximum is turned into a string of the long itself, so max(3, 7) gives "7" and
                  // then 7; it has no decimal point for the cut below. A null rightVal returns leftVal.
                  String temp = String.valueOf(Math.max(leftLongValTemp.longValue(),rightLongValTemp.longValue()));

                  int index1 = temp.indexOf(".");
                  if(index1>-1)
                 {
                   temp = temp.substring(0,index1);
                 }
               return (new Long(temp));
                }
                else
                {
                   return (new Long(Long.parseLong(leftVal.toString())));
                }
            }
            // minimum
            case NUM_MIN:
            {
                Long leftLongValTemp = null;
                Long rightLongValTemp = null;

                if(rightVal!= null)
                {

                 String str = rightVal.toString();
                 rightLongValTemp = Long.parseLong(str);
                 str = leftVal.toString();
                 leftLongValTemp = Long.parseLong(str);
                 String temp = String.valueOf(Math.min(leftLongValTemp.longValue(),rightLongValTemp.longValue()));

         	 int index1 = temp.indexOf(".");
                 if(index1>-1)
                 {
                   temp = temp.substring(0,index1);
                 }
                 return (new Long(temp));  
                }
                else
                {
                 return (new Long (Long.parseLong(leftVal.toString())));  
                }
            }
        }


            throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);

        }
        catch(Exception e)
        {
            throw ErrorUtil.getWorkFlowExecException(e, new OperationEvalError(operator, errorCode, params));
        }
    }

    public static String evaluateStringExpression(String leftVal,int operator,String rightVal,List leftOpndInfo,List rightOpndInfo,XMLTemplateData xmlData) throws WorkFlowExecException,WorkEngineSystemException
    {
        int startIndex = -1;

        ErrorCode errorCode = ErrorCode.NONE;
        Object[] params = new Object[0];
        try{
        switch(operator)
        {
            case STR_CONCATENATE:
            {
                return leftVal + rightVal;
            }
            // removes every occurrence of rightVal
            case OPERATOR_REMOVE:
            {
                if(isValidOperand(leftVal,leftOpndInfo,operator)&& isValidOperand(rightVal,rightOpndInfo,operator))
                {
                    StringBuffer buff = new StringBuffer(leftVal);

                     if(!"".equals(rightVal))
                     {
                         int localStartIndex = -1;
                         int localEndIndex = -1;

                         localStartIndex = buff.indexOf(rightVal);
                         // The search goes on from where the deleted match stood, so a match
                         // formed by a removal is kept: "aabb" minus "ab" gives "ab".
                         while(localStartIndex >= 0)
                         {
                             localEndIndex = localStartIndex + rightVal.length();
                             buff = buff.delete(localStartIndex,localEndIndex);
                             localStartIndex = buff.indexOf(rightVal, localStartIndex);
                         }
                     }
                     return buff.toString();
                }
                else
                {
                    return null;
                }

            }
            // removes the first occurrence of rightVal
            case STR_ELIMINATE_FIRST_INSTANCE:
            {
                if (!(isValidOperand(leftVal,leftOpndInfo,operator)&& isValidOperand(rightVal,rightOpndInfo,operator)))
                { 
                    return null;
                }
                else
                {
                    StringBuffer buff = new StringBuffer(leftVal);
                    startIndex = buff.indexOf(rightVal);
                    if (startIndex >= 0)
                    {
                        int endIndex = startIndex+rightVal.length();
                        buff = buff.delete(startIndex,endIndex);
                    }
                    return buff.toString();
                }
            }
            // removes the last occurrence of rightVal
            case STR_ELIMINATE_LAST_INSTANCE:
            {
                if (!(isValidOperand(leftVal,leftOpndInfo,operator)&& isValidOperand(rightVal,rightOpndInfo,operator)))
                {
                    return null;
                }
                else
                {
                    StringBuffer buff = new StringBuffer(leftVal);
                    startIndex = buff.lastIndexOf(rightVal);
                    if (startIndex >= 0)
                    {
                        int endIndex = startIndex+rightVal.length();
                        buff = buff.delete(startIndex,endIndex);
                    }
                    return buff.toString();
                }
            }
            // text after the first occurrence of rightVal
            case STR_GET_STRING_AFTER_SUBSTRING:
            {
               if (!(isValidOperand(leftVal,leftOpndInfo,operator)&& isValidOperand(rightVal,rightOpndInfo,operator)))
                {
                    return null;
                }
                else
                {
                   StringBuffer buff = new StringBuffer(leftVal);
                   startIndex = buff.indexOf(rightVal);
                   if (startIndex >= 0)
                   {
                        int endIndex = startIndex+rightVal.length();
                        return buff.substring(endIndex, buff.length());
                   }
                   else
                       return "";
                }
            }
            // text before the first occurrence of rightVal
            case STR_GET_STRING_BEFORE_SUBSTRING:
            {
                if (!(isValidOperand(leftVal,leftOpndInfo,operator)&& isValidOperand(rightVal,rightOpndInfo,operator)))
                {
                    return null;
                }
                else
                {
                   StringBuffer buff = new StringBuffer(leftVal);
                   startIndex = buff.indexOf(rightVal);
                   if (startIndex >= 0)
                   {
                       return buff.substring(0, startIndex);
                   }
                    else
                       return "";
                }
            }
            case STR_CONVERT_TO_UPPERCASE:
            {
                 if (!isValidOperand(leftVal,leftOpndInfo,operator))
                {
                    return null;
                }
                 else
                 {
                     return leftVal.toUpperCase();
                 }
            }
            case STR_CONVERT_TO_LOWERCASE:
            {
                 if (!isValidOperand(leftVal,leftOpndInfo,operator))
                {
                    return null;
                }
                 else
                 {
                    return leftVal.toLowerCase();
                 }
            }
            case STR_KEEP_ONLY_ALPHANUMERIC:
            {                
               if (isValidOperand(leftVal,leftOpndInfo,operator)&& isValidOperand(rightVal,rightOpndInfo,operator))
                 {
                     leftVal=leftVal.replaceAll("[^a-zA-Z0-9]", "");
                     return leftVal;
                 }
                 else
                  {
                    return null;
                  }
            }
            case STR_KEEP_ONLY_ALPHA:
            {
                if (isValidOperand(leftVal,leftOpndInfo,operator)&& isValidOperand(rightVal,rightOpndInfo,operator))
                 {
                     leftVal=leftVal.replaceAll("[^a-zA-Z]", "");
                     return leftVal;
                 }
                 else
                  {
                    return null;
                  }
            }
          case STR_ELIMINATE_ALPHANUMERIC:
            {
                if (isValidOperand(leftVal,leftOpndInfo,operator)&& isValidOperand(rightVal,rightOpndInfo,operator))
                 {
                     leftVal=leftVal.replaceAll("[a-zA-Z0-9]", "");
                     return leftVal;
                 }
                 else
                  {
                    return null;
                  }
            }

           case STR_ELIMINATE_ALPHA:
            {
                if (isValidOperand(leftVal,leftOpndInfo,operator)&& isValidOperand(rightVal,rightOpndInfo,operator))
                 {
                     leftVal=leftVal.replaceAll("[a-zA-Z]", "");
                     return leftVal;
                 }
                 else
                  {
                    return null;
                  }
            }
      case UNARY_OPR_CONSTANT:
        {
            if (!isValidOperand(leftVal,leftOpndInfo,operator))
            {
                return null;
            }
            else
            {
               return leftVal;
            }
        }

      case STR_TRIM:
        {
            if (!isValidOperand(leftVal,leftOpndInfo,operator))
            {
                return null;
            }
            else
            {
               return leftVal.trim();
            }
        }

        // proper case: upper-cases the first letter of each space-separated word
        case STR_CONVERT_TO_PROPERCASE:
      {
        if (!isValidOperand(leftVal,leftOpndInfo,operator))
        {
            return null;
        }
         else
         {
 		StringReader in = new StringReader(leftVal.toLowerCase());
 		int i;
 		boolean precededBySpace = true;
 		StringBuffer properCase = new StringBuffer();
 		while ((i=in.read()) != -1)
 		{
 		char c = (char)i;
 		if (c ==' ')
 		{
 		properCase.append(c);
 		precededBySpace = true;
 		continue;
 		}
 		if (precededBySpace)
 		properCase.append(Character.toUpperCase(c));
            else
               properCase.append(c);
 		precededBySpace = false;
 		}
 		return properCase.toString();
         }
      }
        // evaluates the XPath in rightVal against the XML in leftVal
        case XML_OPERATOR_EXECUTE:
            try
             {
               String xmlContent = leftVal;
               xmlContent = xmlContent.trim();
               XMLJsonUtil xutil = new XMLJsonUtil();
               if(!xutil.isValidXPathExpression(rightVal))
               {
                   errorCode = ErrorCode.ERR_XPATH_FORMAT;
                   throw new WorkFlowExecException();
               }
               HashMap nsMap  = getNameSpaceUrlMap(xmlContent);
               NamespaceContext namespace = new NamespaceContext()
               {
                  @Override
                  public String getNamespaceURI(String prefix)
                  {
                     String uri = null;
                     boolean contain = nsMap.containsKey(prefix);

                     if(contain)
                     {
                     uri = (String)nsMap.get(prefix);
                     }
                    else
                    {
                      out.log(Level.INFO,"Jordan : No Prefix Found For "+prefix);
                    }
                    return uri;

                  }


                  @Override
                  public String getPrefix(String uri)
                  {
                     return null;

                  }

                  @Override
                  public Iterator getPrefixes(String val)
                  {
                     return null;

                  }

               };

		XPath xpath         = XPathFactory.newInstance().newXPath();
		xpath.setNamespaceContext(namespace);

		// Special characters are replaced before parsing. The extracted value goes through
		// getOriginalSpecialChar at the end.
		xmlContent = replaceSpecialCharInXml(xmlContent);
                java.io.ByteArrayInputStream xmlInputStream =new java.io.ByteArrayInputStream(xmlContent.getBytes("UTF-8"));

		Properties dbfFeatures = new Properties();
		dbfFeatures.setProperty("http://xml.org/sax/features/namespaces", "true");

                DocumentBuilder docBuilder = SecurityUtil.getDocumentBuilder(true, false, dbfFeatures);
                org.w3c.dom.Document xmlDoc = docBuilder.parse(xmlInputStream);
		NodeList nodeList = (NodeList)xpath.evaluate(rightVal, xmlDoc, XPathConstants.NODESET);

                String validatedExp = xutil.getXMLNodeValueFromNodeList(nodeList, nsMap);

                // xmlData receives the value before getOriginalSpecialChar is applied.
                if(xmlData != null)
                {
                  xmlData.setParsedXMLContent(validatedExp);
                }
                validatedExp = getOriginalSpecialChar(validatedExp);
                return validatedExp;
            }
            catch(Exception ex)
            {
                out.log(Level.INFO, " WorkEngineUtil Orginal message for Invalid XML or Invalid XPath ",ex);
                // an XPath already found malformed keeps its ERR_XPATH_FORMAT
                if(errorCode == ErrorCode.NONE)
                    errorCode = ErrorCode.ERR_XML_XPATH;
                throw ex;
            }
            
            case OPERATOR_ESCAPEHTML:
           {
              String escapeHTML = leftVal;
              escapeHTML = escapeHTML.replace("<", "&lt;");
              escapeHTML = escapeHTML.replace(">", "&gt;");
              return escapeHTML;
           }
           
          // value of key rightVal in the JSON object leftVal
          case STR_GET_JSON:
           try
           {
              JSONObject jsonObj = new JSONObject(leftVal); 
              return jsonObj.get(rightVal).toString();
           }
           catch(JSONException jsonEx)
           {
              out.log(Level.INFO, " WorkEngineUtil Orginal message for Invalid JSON Format String ", jsonEx);
              errorCode = ErrorCode.ERR_JSON_FORMAT_STRING;
              throw jsonEx;
           } 
      

          }
          out.log(Level.SEVERE,"Invalid Operator. Need to specify a Valid Operator for this String Expression");
          throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
        }
        catch(Exception ex)
        {
            throw ErrorUtil.getWorkFlowExecException(ex, new OperationEvalError(operator, errorCode, params));
        }
    }

    public static Date evaluateTimeManipulatedOperation(Date leftVal,int operator ,Long rightVal)
    {
        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(leftVal.getTime());

        switch(operator)
        {
            // add years
            case TIME_ADDYEAR   : 
                {
                int baseyear = cal.get(Calendar.YEAR);
                int computeyear = baseyear + rightVal.intValue();
                int dt = cal.get(Calendar.DATE);
                cal.clear(Calendar.DATE);
                cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
                cal.set(Calendar.YEAR, computeyear);
                cal.set(Calendar.DATE, Math.min(dt, cal.getActualMaximum(Calendar.DATE)));
                if(leftVal instanceof Timestamp)
                {
                  return new Timestamp(cal.getTimeInMillis());
                }
                else
                {
                  return removeTimeComponent(cal.getTimeInMillis());
                }
                }
            // add months
            case TIME_ADDMONTH  : 
                {
                int basemonth = cal.get(Calendar.MONTH);
                int computemonth = basemonth + rightVal.intValue();
                int dt = cal.get(Calendar.DATE);
                cal.clear(Calendar.DATE);
                cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
                cal.set(Calendar.MONTH,computemonth);
                cal.set(Calendar.DATE, Math.min(dt, cal.getActualMaximum(Calendar.DATE)));
                if(leftVal instanceof Timestamp)
                {
                  return new Timestamp(cal.getTimeInMillis());
                }
                else
                {
                  return removeTimeComponent(cal.getTimeInMillis());
                }
                }
            // add weeks
            case TIME_ADDWEEK   : 
                {
                int baseweek = cal.get(Calendar.WEEK_OF_MONTH);
                int computeweek = baseweek + rightVal.intValue();
                cal.set(Calendar.WEEK_OF_MONTH,computeweek);
                if(leftVal instanceof Timestamp)
                {
                  return new Timestamp(cal.getTimeInMillis());
                }
                else
                {
                  return removeTimeComponent(cal.getTimeInMillis());
                }
                }
            // add days
            case TIME_ADDDAY    : 
                {
                int baseday = cal.get(Calendar.DATE);
                int computeday = baseday + rightVal.intValue();
                cal.set(Calendar.DATE,computeday);
                if(leftVal instanceof Timestamp)
                {
                  return new Timestamp(cal.getTimeInMillis());
                }
                else
                {
                  return removeTimeComponent(cal.getTimeInMillis());
                }
                }
            // add hours
            case TIME_ADDHOUR   : 
                {
                int basehour = cal.get(Calendar.HOUR);
                int computehour = basehour + rightVal.intValue();
                cal.set(Calendar.HOUR, computehour);
                return new Timestamp(cal.getTimeInMillis());
                }
            // add minutes
            case TIME_ADDMINUTES: 
                {
                int baseminutes = cal.get(Calendar.MINUTE);
                int computeminutes = baseminutes + rightVal.intValue();
                cal.set(Calendar.MINUTE, computeminutes);
                return new Timestamp(cal.getTimeInMillis());
                }
            // add seconds
            case TIME_ADDSECONDS: 
                {
                int baseseconds = cal.get(Calendar.SECOND);
                int computeseconds = baseseconds + rightVal.intValue();
                cal.set(Calendar.SECOND, computeseconds);
                return new Timestamp(cal.getTimeInMillis());
                }
            // subtract years
            case TIME_SUBYEAR  : 
                {
                int baseyear = cal.get(Calendar.YEAR);
                int computeyear = baseyear - rightVal.intValue();
                int dt = cal.get(Calendar.DATE);
                cal.clear(Calendar.DATE);
                cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
                cal.set(Calendar.YEAR, computeyear);
                cal.set(Calendar.DATE, Math.min(dt, cal.getActualMaximum(Calendar.DATE)));
                if(leftVal instanceof Timestamp)
                {
                  return new Timestamp(cal.getTimeInMillis());
                }
                else
                {
                  return removeTimeComponent(cal.getTimeInMillis());
                }
                }
            // subtract months
            case TIME_SUBMONTH : 
                {
                int basemonth = cal.get(Calendar.MONTH);
                int computemonth = basemonth - rightVal.intValue();
                int dt = cal.get(Calendar.DATE);
                cal.clear(Calendar.DATE);
                cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
                cal.set(Calendar.MONTH,computemonth);
                cal.set(Calendar.DATE, Math.min(dt, cal.getActualMaximum(Calendar.DATE)));
                if(leftVal instanceof Timestamp)
                {
                  return new Timestamp(cal.getTimeInMillis());
                }
                else
                {
                  return removeTimeComponent(cal.getTimeInMillis());
                }
                }
            // subtract weeks
            case TIME_SUBWEEK  : 
                {
                int baseweek = cal.get(Calendar.WEEK_OF_MONTH);
                int computeweek = baseweek - rightVal.intValue();
                cal.set(Calendar.WEEK_OF_MONTH,computeweek);
                if(leftVal instanceof Timestamp)
                {
                  return new Timestamp(cal.getTimeInMillis());
                }
                else
                {
                  return removeTimeComponent(cal.getTimeInMillis());
                }
              }
            // subtract days
            case TIME_SUBDAY   : 
                {
                int baseday = cal.get(Calendar.DATE);
                int computeday = baseday - rightVal.intValue();
                cal.set(Calendar.DATE,computeday);
                if(leftVal instanceof Timestamp)
                {
                  return new Timestamp(cal.getTimeInMillis());
                }
                else
                {
                  return removeTimeComponent(cal.getTimeInMillis());
                }
                }
            // subtract hours
            case TIME_SUBHOUR  : 
                {
                int basehour = cal.get(Calendar.HOUR);
                int computehour = basehour - rightVal.intValue();
                cal.set(Calendar.HOUR, computehour);
                return new Timestamp(cal.getTimeInMillis());
                }
            // subtract minutes
            case TIME_SUBMINUTES:
                {
                int baseminutes = cal.get(Calendar.MINUTE);
                int computeminutes = baseminutes - rightVal.intValue();
                cal.set(Calendar.MINUTE, computeminutes);
                return new Timestamp(cal.getTimeInMillis());
                }
            // subtract seconds
            case TIME_SUBSECONDS:
                {
                int baseseconds = cal.get(Calendar.SECOND);
                int computeseconds = baseseconds - rightVal.intValue();
                cal.set(Calendar.SECOND, computeseconds);
                return new Timestamp(cal.getTimeInMillis());
                }
            // add business days, skipping weekends
            case TIME_ADDBUSINESSDAY   :
            {
                for(int i=1;i<=rightVal.intValue();i++)
                {
                  cal.add(Calendar.DATE,1);
                  if (cal.get(cal.DAY_OF_WEEK)==Calendar.SATURDAY)
                  {
                     cal.add(Calendar.DATE,2);
                  }
                  else if (cal.get(cal.DAY_OF_WEEK)==Calendar.SUNDAY)
                     {
                       cal.add(Calendar.DATE,1);
                     }
                 }
                 if(leftVal instanceof Timestamp)
                {
                  return new Timestamp(cal.getTimeInMillis());
                }
                else
                {
                  return removeTimeComponent(cal.getTimeInMillis());
                }

            }
            // last day of the month reached after adding rightVal months
            case TIME_ENDOFMONTH:
            {
                Date dt = evaluateTimeManipulatedOperation(leftVal,TIME_ADDMONTH,rightVal);
                Calendar calCurr = Calendar.getInstance();
                calCurr.setTimeInMillis(dt.getTime());
                calCurr.set(Calendar.DATE,calCurr.getActualMaximum(Calendar.DAY_OF_MONTH ));
                return removeTimeComponent(calCurr.getTimeInMillis());
             }
             // first day of the week
             case TIME_START_OF_WEEK:
            {
                int weekNoOfToday = cal.get(Calendar.DAY_OF_WEEK);
                cal.add(Calendar.DAY_OF_MONTH, -(weekNoOfToday-1));
                return removeTimeComponent(cal.getTimeInMillis());
            }
             // first day of the month
             case TIME_START_OF_MONTH:
            {
                cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
                return removeTimeComponent(cal.getTimeInMillis());
            }

        }
        return null;
    }

    public static int evaluateUnaryDateExpression(Date date,int constantOperator) throws WorkFlowExecException,WorkEngineSystemException
    {

            try
            {
                Long timeInMillis = date.getTime();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(timeInMillis);

                switch(constantOperator)
                {
                    case DATE_GETDAY:
                        {
                        return cal.get(Calendar.DATE);
                        }
                    case DATE_GETMONTH   :
                        {
                        return cal.get(Calendar.MONTH)+1;
                        }
                    case DATE_GETYEAR  :
                        {
                        return cal.get(Calendar.YEAR);
                        }
                    case DATE_GETDAYOFWEEK    :
                        {
                        return cal.get(Calendar.DAY_OF_WEEK);
                        }
                    case DATE_GETWEEKOFYEAR     :
                        {
                        return cal.get(Calendar.WEEK_OF_YEAR);
                        }
                    case DATE_GETHOUR     :
                        {
                        return cal.get(Calendar.HOUR_OF_DAY);
                        }
                    case DATE_GETMINUTES      :
                        {
                        return cal.get(Calendar.MINUTE);
                        }
                     case DATE_GETSECONDS      :
                        {
                        return cal.get(Calendar.SECOND);
                        }
                      case DATE_GETDAYOFYEAR      :
                        {
                        return cal.get(Calendar.DAY_OF_YEAR);
                        }
                    default          :
                            return 0;
                }
        }
        catch(Exception  e)
        {
            out.log(Level.INFO, " WorkEngineUtil Date related exception ",e);
            throw ErrorUtil.getWorkFlowExecException(e, new OperationEvalError(constantOperator, ErrorCode.ERR_NULL_VALUE_ENCOUNTERED));
        }
    }

    
    


	/**
	 * This method takes a date field, time unit, operator type and integer to return a date value as a result of the calculation performed
	 */
	public static Date evaluateDateExpression(Date baseDate, int operator, int timeUnit, int deltaTime, List leftOpndInfo, List rightOpndInfo) throws WorkFlowExecException, WorkEngineSystemException
	{
		// Passed to the evaluation error if the operation fails
		ErrorCode errorCode = ErrorCode.NONE;
		Object[] params = new Object[]{};

		try{
			Calendar cal = Calendar.getInstance();
	
			if(!isValidOperand(baseDate, leftOpndInfo, operator))
				return null;
			cal.setTimeInMillis(baseDate.getTime());

			int millDate;
			int secDate;
			int minDate;
			int hourDate;
			int dayDate;
			int weekDate;
			int monthDate;

			switch(operator)
			{
				case ARITH_OPR_PLUS : 
				{
					if(isValidOperand(baseDate, leftOpndInfo, operator) && isValidOperand(deltaTime, rightOpndInfo, operator)){
						switch(timeUnit)
						{
							case TIME_UNIT_MILLISECS : 
							{
								millDate = cal.get(Calendar.MILLISECOND);
								millDate = millDate + deltaTime;
								cal.set(Calendar.MILLISECOND,millDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case TIME_UNIT_SECS : 
							{
								secDate = cal.get(Calendar.SECOND);
								secDate = secDate + deltaTime;
								cal.set(Calendar.SECOND,secDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case TIME_UNIT_MINS : 
							{
								minDate = cal.get(Calendar.MINUTE);
								minDate = minDate + deltaTime;
								cal.set(Calendar.MINUTE,minDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case TIME_UNIT_HOURS : 
							{
								hourDate = cal.get(Calendar.HOUR);
								hourDate = hourDate + deltaTime;
								cal.set(Calendar.HOUR,hourDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case TIME_UNIT_DAYS : 
							{
								dayDate = cal.get(Calendar.DATE);
								dayDate = dayDate + deltaTime;
								cal.set(Calendar.DATE,dayDate);
								if(baseDate instanceof Timestamp){
									return (new Timestamp(cal.getTimeInMillis()));
								}
								return (removeTimeComponent(cal.getTimeInMillis()));
							}
							case TIME_UNIT_WEEKS : 
							{
								weekDate = cal.get(Calendar.WEEK_OF_MONTH);
								weekDate = weekDate + deltaTime;
								cal.set(Calendar.WEEK_OF_MONTH,weekDate);
								if(baseDate instanceof Timestamp){
									return (new Timestamp(cal.getTimeInMillis()));
								}
								return (removeTimeComponent(cal.getTimeInMillis()));
							}
							case TIME_UNIT_MONTHS : 
							{
								monthDate = cal.get(Calendar.MONTH);
								monthDate = monthDate + deltaTime;
								cal.set(Calendar.MONTH,monthDate);
								if(baseDate instanceof Timestamp){
									return (new Timestamp(cal.getTimeInMillis()));
								}
								return (removeTimeComponent(cal.getTimeInMillis()));
							}
							default :
							{
								out.log(Level.INFO,"Invalid Time Unit. Need to specify a Valid Time Unit for this Date Expression");
								throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
							}
						}
					}else
						return null;
				}
				case ARITH_OPR_MINUS : 
				{
					if(isValidOperand(baseDate, leftOpndInfo, operator) && isValidOperand(deltaTime, rightOpndInfo, operator)){
						switch(timeUnit)
						{
							case TIME_UNIT_MILLISECS : 
							{
								millDate = cal.get(Calendar.MILLISECOND);
								millDate = millDate - deltaTime;
								cal.set(Calendar.MILLISECOND,millDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case TIME_UNIT_SECS : 
							{
								secDate = cal.get(Calendar.SECOND);
								secDate = secDate - deltaTime;
								cal.set(Calendar.SECOND,secDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case TIME_UNIT_MINS : 
							{
								minDate = cal.get(Calendar.MINUTE);
								minDate = minDate - deltaTime;
								cal.set(Calendar.MINUTE,minDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case TIME_UNIT_HOURS : 
							{
								hourDate = cal.get(Calendar.HOUR);
								hourDate = hourDate - deltaTime;
								cal.set(Calendar.HOUR,hourDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case TIME_UNIT_DAYS : 
							{
								dayDate = cal.get(Calendar.DATE);
								dayDate = dayDate - deltaTime;
								cal.set(Calendar.DATE,dayDate);
								if(baseDate instanceof Timestamp){
									return (new Timestamp(cal.getTimeInMillis()));
								}
								return (removeTimeComponent(cal.getTimeInMillis()));
							}
							case TIME_UNIT_WEEKS : 
							{
								weekDate = cal.get(Calendar.WEEK_OF_MONTH);
								weekDate = weekDate - deltaTime;
								cal.set(Calendar.WEEK_OF_MONTH,weekDate);
								if(baseDate instanceof Timestamp){
									return (new Timestamp(cal.getTimeInMillis()));
								}
								return (removeTimeComponent(cal.getTimeInMillis()));
							}
							case TIME_UNIT_MONTHS : 
							{
								monthDate = cal.get(Calendar.MONTH);
								monthDate = monthDate - deltaTime;
								cal.set(Calendar.MONTH,monthDate);
								if(baseDate instanceof Timestamp){
									return (new Timestamp(cal.getTimeInMillis()));
								}
								return (removeTimeComponent(cal.getTimeInMillis()));
							}
							default :
							{
								out.log(Level.INFO,"Invalid Time Unit. Need to specify a Valid Time Unit for this Date Expression");
								throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
							}
						}
					}else
						return null;
				}
				case UNARY_OPR_CONSTANT : {
					if(isValidOperand(baseDate, leftOpndInfo, operator)){
						return baseDate;
					}else
						return null;
				}
				default :
				{
					out.log(Level.INFO,"Invalid Time Unit. Need to specify a Valid Time Unit for this Date Expression");
					throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
				}
			}
		} catch (Exception e) {
			throw ErrorUtil.getWorkFlowExecException(e, new OperationEvalError(operator, errorCode, params));
		}
	}


	/**
	 * This method get the leftValue, leftValue, rightOpndInfo rightValue and operator as it's input parameter and returns a integer as the output
	 */
	public static Long evaluateNumericExpressionFromString(String leftVal, int operator, String rightVal, List leftOpndInfo, List rightOpndInfo) throws WorkFlowExecException, WorkEngineSystemException
	{
		// Passed to the evaluation error if the operation fails
		ErrorCode errorCode = ErrorCode.NONE;
		Object[] params = new Object[]{};

		try
		{
			StringBuffer buff = new StringBuffer(leftVal);
			int localStartIndex;
			int startIndex=-1,endIndex=-1;
			if(isValidOperand(leftVal, leftOpndInfo, operator) && isValidOperand(rightVal, rightOpndInfo, operator)){
				switch(operator)
				{
					case STR_NUM_OCCURRENCES :
					{
						// an empty rightVal falls through to the left occurrence index
						int count = 0;
						if(!"".equals(rightVal)){
							localStartIndex = -1;
							while(true){
								// Each match is deleted, and the search goes on from where it
								// stood, so text that closes up after a deletion is not matched
								// anew: "aabb" with "ab" counts 1.
								localStartIndex = buff.indexOf(rightVal, localStartIndex);
								if(localStartIndex < 0)
									return new Long(count);
								endIndex = localStartIndex + rightVal.length();
								buff = buff.delete(localStartIndex, endIndex);
								count++;
								if(localStartIndex >= 0)
									continue;
								else
									break;
							 }
						}
					}
					case INDEX_OF :
					{
						startIndex = leftVal.indexOf(rightVal);
						return new Long(startIndex);
					}
					case LAST_INDEX_OF :
					{
						startIndex = leftVal.lastIndexOf(rightVal);
						return new Long(startIndex);
					}
					case STR_NUM_CHARACTERS_AFTER_FIRST_OCCURRENCE :
					{
						startIndex = leftVal.indexOf(rightVal);
						endIndex = startIndex+rightVal.length();
						return new Long(((leftVal.length()) - endIndex));
					}
					case STR_NUM_CHARACTERS_AFTER_LAST_OCCURRENCE :
					{
						startIndex = leftVal.lastIndexOf(rightVal);
						endIndex = startIndex+rightVal.length();
						return new Long(((leftVal.length()) - endIndex));
					}
					case STR_SIZEOF :
					{
						return (new Long(leftVal.length()));
					}
					default :
					{
						out.log(Level.INFO,"Invalid Operator. Need to specify a Valid Operator for this Numeric Expression");
						throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
					}
					
				}
			}else
				return null;
		} catch(Exception ex) {
			throw ErrorUtil.getWorkFlowExecException(ex, new OperationEvalError(operator, errorCode, params));
		}
	}


	/**
	 * Calculates an aggregate operator on an integral value
	 */
	public static Long evaluateIntegralAggOperator(int aggOperator, List value) throws WorkFlowExecException, WorkEngineSystemException
	{
		// Passed to the evaluation error if the operation fails
		ErrorCode errorCode = ErrorCode.NONE;
		Object[] params = new Object[]{};

		try
		{
			switch(aggOperator)
			{
				case 56 : 
				{
					long avg = 0, avgSum = 0;
					long avgCount = 0;
					Long nextAvgVal;
					Iterator avgIt;
					if(value.size() > 0){
						avgIt = value.iterator();
						while(avgIt.hasNext()) {
							nextAvgVal = new Long(avgIt.next().toString());
							avgSum += nextAvgVal;
							avgCount++;
						}
						if(avgCount > 0)
						{
							avg = avgSum / avgCount;
							return new Long(avg);
						}
						else
							return null;
					}
					else
						return null;
				}

				case 59 : {
					long count = 0;
					Iterator caggIt = value.iterator();
					while(caggIt.hasNext()) {
						caggIt.next();
						count ++;
					}
					return new Long(count);
				}

				case 60 : {
					long countd = 0;
					Object nextVal;
					SortedSet duplicateValue = Collections.synchronizedSortedSet(new TreeSet());
					Iterator cdAggIt = value.iterator();
					while(cdAggIt.hasNext()){
						nextVal = cdAggIt.next();
						if(!duplicateValue.contains(nextVal)) {
							duplicateValue.add(nextVal);
						}
					}
					countd = duplicateValue.size();
					return new Long(countd);
				}

				case 55 : {
					long sum = 0;
					Long val;
					Iterator aggIt = value.iterator();
					while(aggIt.hasNext()) {
						val = new Long(aggIt.next().toString());
						sum +=val;
					}
					return new Long(sum);
				}

				case 61 : {
					long sumd = 0;
					Long toSum;
					Object nextSum;
					Iterator sumIt;
					SortedSet duplicateSum = Collections.synchronizedSortedSet(new TreeSet());
					if(value.size() > 0) {
						Iterator sumdIt = value.iterator();
						while(sumdIt.hasNext()){
							nextSum = sumdIt.next();
							if(!duplicateSum.contains(nextSum)) {
								duplicateSum.add(nextSum);
							}
						}
						sumIt = duplicateSum.iterator();
						while(sumIt.hasNext()) {
							toSum = new Long(sumIt.next().toString());
							sumd = sumd + toSum;
						}
						return new Long(sumd);
					}
					else
						return null;
				}

				case 57 : {
					SortedSet duplicateMax = Collections.synchronizedSortedSet(new TreeSet());
					Object nextSum;
					Iterator maxIt;
					Long maxVal;
					if(value.size() > 0) {
						maxIt = value.iterator();
						while(maxIt.hasNext()){
							nextSum = maxIt.next();
							if(!duplicateMax.contains(nextSum)) {
								duplicateMax.add(nextSum);
							}
						}
						if(duplicateMax.size() > 0) {
							maxVal = new Long(duplicateMax.last().toString());
							return maxVal;
						}
						else
						return null;
					}
					else
						return null;
				}

				case 58 : {
					SortedSet duplicateMin = Collections.synchronizedSortedSet(new TreeSet());
					Object nextMin;
					Iterator minIt;
					Long minVal;
					if(value.size() > 0) {
						minIt = value.iterator();
						while(minIt.hasNext()){
							nextMin = minIt.next();
							if(!duplicateMin.contains(nextMin)) {
								duplicateMin.add(nextMin);
							}
						}
						if(duplicateMin.size() > 0) {
							minVal = new Long(duplicateMin.first().toString());
							return minVal;
						}
						else
							return null;
					}
					else
						return null;
				}

				default:
				{
					out.log(Level.INFO,"Invalid Operator. No valid operator specified for this Aggregate operator ");
					throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
				}
			}
		} catch (Exception ex) {
			throw ErrorUtil.getWorkFlowExecException(ex, new OperationEvalError(aggOperator, errorCode, params));
		}
	}

	/**
	 * Calculates an aggregate operator on an decimal value
	 *
	 * @param aggOperator the operator that needs to be evaluated on the <code>value</code>
	 * @param value the operand(s) on which the <code>aggOperator</code> has to be evaluated
	 * @return the result of the aggregate operation on <code>value</code> 
	 */
	public static BigDecimal evaluateDecimalAggOperator(int aggOperator, List value) throws WorkEngineSystemException, WorkFlowExecException
	{
		// Passed to the evaluation error if the operation fails
		ErrorCode errorCode = ErrorCode.NONE;
		Object[] params = new Object[]{};
		try
		{
			switch(aggOperator)
			{
				case 56 : 
				{
					long avgCount;
					Iterator avgIt;
					BigDecimal avg = BigDecimal.ZERO;
					BigDecimal avgSum = BigDecimal.ZERO;
					BigDecimal nextAvgVal;
					avgCount = 0;
					if(value.size() > 0) {
						avgIt = value.iterator();
						while(avgIt.hasNext()) {
							nextAvgVal = new BigDecimal(avgIt.next().toString());
							avgSum = avgSum.add(nextAvgVal);
							avgCount = avgCount + 1;
						}
						if(avgCount > 0) {
							// try exact division
							try {
								avg = avgSum.divide(new BigDecimal(avgCount));
								return avg;
							} catch (ArithmeticException ae) {
								// non-terminating quotient: round to 16 decimal places
								avg = avgSum.divide(new BigDecimal(avgCount), FLOATINGPOINT_SCALE, RoundingMode.HALF_UP);
								return avg;
							}
						}
						else
							return null;
					}
					else
						return null;
				}

				case 55 : {
					BigDecimal sum = BigDecimal.ZERO;
					BigDecimal val;
					Iterator aggIt = value.iterator();
					while(aggIt.hasNext()) {
						val = new BigDecimal(aggIt.next().toString());
						sum = sum.add(val);
					}
					return sum;
				}

				case 61 : {
					BigDecimal sumd = BigDecimal.ZERO;
					BigDecimal toSum;
					Object nextSum;
					Iterator sumIt;
					SortedSet duplicateSum = Collections.synchronizedSortedSet(new TreeSet());
					if(value.size() > 0) {
						Iterator sumdIt = value.iterator();
						while(sumdIt.hasNext()){
							nextSum = sumdIt.next();
							if(!duplicateSum.contains(nextSum)) {
								duplicateSum.add(nextSum);
							}
						}
						sumIt = duplicateSum.iterator();
						while(sumIt.hasNext()) {
							toSum = new BigDecimal(sumIt.next().toString());
							sumd = sumd.add(toSum);
						}
						return sumd;
					}
					else
						return null;
				}

				case 57 : {
					SortedSet duplicateMax = Collections.synchronizedSortedSet(new TreeSet());
					Object nextSum;
					Iterator maxIt;
					if(value.size() > 0) {
						maxIt = value.iterator();
						while(maxIt.hasNext()){
							nextSum = maxIt.next();
							if(!duplicateMax.contains(nextSum)) {
								duplicateMax.add(nextSum);
							}
						}
						if(duplicateMax.size() > 0) {
							return(new BigDecimal(duplicateMax.last().toString()));
						}
						else
							return null;
					}
					else
						return null;
				}

				case 58 : {
					SortedSet duplicateMin = Collections.synchronizedSortedSet(new TreeSet());
					Object nextMin;
					Iterator minIt;
					if(value.size() > 0) {
						minIt = value.iterator();
						while(minIt.hasNext()){
							nextMin = minIt.next();
							if(!duplicateMin.contains(nextMin)) {
								duplicateMin.add(nextMin);
							}
						}
						if(duplicateMin.size() > 0) {
							return(new BigDecimal(duplicateMin.first().toString()));
						}
						else
							return null;
					}
					else
						return null;
				}

			default:
				{
					throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
				}
			}
		} catch(Exception ex){
		throw ErrorUtil.getWorkFlowExecException(ex, new OperationEvalError(aggOperator, errorCode, params));
		}
	}

	/**
	 * Calculates an aggregate operator on a Time value
	 *
	 * @param aggOperator the operator that needs to be evaluated on the <code>value</code>
	 * @param value the operand(s) on which the <code>aggOperator</code> has to be evaluated
	 * @return the result of the aggregate operation on <code>value</code> 
	 */
	public static Date evaluateTimeAggregateOperator(int aggOperator, List value, boolean isTimeStamp) throws WorkFlowExecException, WorkEngineSystemException 	{

		switch(aggOperator) {

			case 57 : {
				Object[] objArr = value.toArray();
				Arrays.sort(objArr);
				List sortedList = Arrays.asList(objArr);
				
				int size = sortedList.size();
				Long maxVal = (Long) sortedList.get(size - 1);
				if(isTimeStamp)
					return (new Timestamp(maxVal.longValue()));
				return (removeTimeComponent(maxVal.longValue()));
			}
			case 58 : {
				Object[] objArr = value.toArray();
				Arrays.sort(objArr);
				List sortedList = Arrays.asList(objArr);
				
				Long minVal = (Long) sortedList.get(0);
				if(isTimeStamp)
					return (new Timestamp(minVal.longValue()));
				return (removeTimeComponent(minVal.longValue()));
			}
			default:
			{				
				out.log(Level.INFO,"No valid operator specified for this Aggregate operator");
				throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
			}
		}
	}

	/**
	 * This method checks whether path exists or not between the given tables
	 */
	public static boolean doesPathExist(String originTable, String destinationTable) throws DataAccessException, RemoteException
	{

		Column c = new Column("Fk_Paths", "PATH_ORIGIN_TABLE");
		Criteria ct = new Criteria(c, originTable, 0);
		Criteria ct2 = ct.and(new Column("Fk_Paths","PATH_DESTINATION_TABLE"), destinationTable, 0);
		
		// Get a handle to the Persistence Interface. This is the core class to perform DB operations
		Persistence persistence = PersistenceUtil.getPersistence();
		DataObject path_PersDataObject = persistence.get("Fk_Paths", ct2);
	
		Iterator returnIterator = path_PersDataObject.getRows("Fk_Paths");
		return returnIterator.hasNext();
	}
	
	/**
	 * This method gets Path Information for the given origin and destination tables
	 */
	public static ArrayList getPathInfo(String originTable, String destinationTable) throws DataAccessException, RemoteException
	{
		Persistence persistence = PersistenceUtil.getPersistence();
		ArrayList toReturnList = new ArrayList();
		ArrayList tempList = getPathBasedOnLength(originTable, destinationTable);
		
		for(int i = 0; i < tempList.size(); i++){
			Row pointerInPath;
			DataObject pointersDataObject;
			Row pathRow = (Row)tempList.get(i);
	
			SelectQuery query = new SelectQueryImpl(new Table("Pointers_In_Path"));
			Column cc = new Column("Pointers_In_Path","*");
			query.addSelectColumn(cc);
	
			Criteria ct = new Criteria(new Column("Pointers_In_Path","PATH_ID"), (Long)pathRow.get("PATH_ID"), 0);
			query.setCriteria(ct);
			SortColumn sortColumn = new SortColumn(new Column("Pointers_In_Path","PATH_INDEX"), true);
			query.addSortColumn(sortColumn);
	
			pointersDataObject = persistence.get(query);
	
			HashMap tablesListHash = new HashMap();
			ArrayList list = new ArrayList();
			// 1 while every pointer on the path is unique, 0 otherwise
			Integer intValue = new Integer(1);
	
			Iterator itn = pointersDataObject.getRows("Pointers_In_Path");
			while (itn.hasNext())
			{
				pointerInPath = (Row) itn.next();
				Long pointerID = (Long)pointerInPath.get("POINTER_ID");
				Row pk_PointerRow = new Row("Fk_Pointers");
				pk_PointerRow.set("POINTER_ID", pointerID);
				DataObject pointerDataObject =  persistence.get("Fk_Pointers", pk_PointerRow);
				Row fk_PointerRow = pointerDataObject.getRow("Fk_Pointers");
				
				String tableName = (String) fk_PointerRow.get("POINTER_ORIGIN_TABLE");
				list.add(tableName);
	
				Boolean isOneToOne = (Boolean) fk_PointerRow.get("IS_POINTER_UNIQUE");
				if(isOneToOne.booleanValue() == false)
					intValue = new Integer(0);
			}
			list.add(destinationTable);
			tablesListHash.put(intValue, list);
			toReturnList.add(tablesListHash);
		}
		return toReturnList;
	}
	
	/**
	 * This method gets path information sorted by the path length
	 */
	public static ArrayList getPathBasedOnLength(String originTable, String destinationTable) throws DataAccessException, RemoteException
	{
		Persistence persistence = PersistenceUtil.getPersistence();

		Row returnRow;
		DataObject path_PersDataObject;
		ArrayList pathRowList = new ArrayList();

		SelectQuery query = new SelectQueryImpl(new Table("Fk_Paths"));
		Column cc = new Column("Fk_Paths","*");
		query.addSelectColumn(cc);

		Column c = new Column("Fk_Paths", "PATH_ORIGIN_TABLE");
		Criteria ct = new Criteria(c, originTable, 0);
		Criteria ct2 = ct.and(new Column("Fk_Paths","PATH_DESTINATION_TABLE"), destinationTable, 0);
	
		query.setCriteria(ct2);
		SortColumn sortColumn = new SortColumn(new Column("Fk_Paths","PATH_LENGTH"), true);
		query.addSortColumn(sortColumn);
	
		path_PersDataObject = persistence.get(query);
	
		Iterator returnIterator = path_PersDataObject.getRows("Fk_Paths", ct2);
		while (returnIterator.hasNext())
		{
			returnRow = (Row) returnIterator.next();
			pathRowList.add(returnRow);
		}
		return pathRowList;
	}

	/**
	 * This method returns true if the operator is unary operator else false
	 */
	public static boolean isUnaryOperator(int operator)
	{
		switch(operator){
			case STR_CONVERT_TO_UPPERCASE			:
			case STR_CONVERT_TO_LOWERCASE			:
			case STR_KEEP_ONLY_ALPHANUMERIC			:
			case STR_KEEP_ONLY_ALPHA			:
			case STR_ELIMINATE_ALPHANUMERIC			:
			case STR_ELIMINATE_ALPHA			:
			case STR_SIZEOF			:
			case UNARY_OPR_CONSTANT			:
			case UNARY_OPR_MINUS			:
			case STR_TRIM		:
			case DATE_GETDAY		:
			case DATE_GETMONTH		:
			case DATE_GETYEAR		:
			{
				return true;
			}
			default				:
			{
				return false;
			}
		}
	}


	
	public static java.lang.Long evaluateNumericExpressionFromCollection(DataObject leftVal,int operator) throws com.adventnet.persistence.DataAccessException,WorkFlowExecException,WorkEngineSystemException {
		switch(operator){
			
			// row count of the first table
			case COLL_SIZEOF :    String tblName = (String) leftVal.getTableNames().get(0);
                      			int noOfRows = leftVal.size(tblName);
                      			return new Long (noOfRows);

	         
	     	default               :    out.log(Level.INFO, "Invalid Operator. Need to specify a Valid Operator for this Numeric Expression");
					                   throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
					
		}
	}

	public static java.lang.Long[] makeLongArrayFromTable(DataObject db,String tbName,String columnName) throws com.adventnet.persistence.DataAccessException {
	
		
		HashSet temphashset = new HashSet();
		if (db != null && db.containsTable(tbName)) {
			Iterator itr = db.getRows(tbName);
			while (itr.hasNext()) {
				com.adventnet.persistence.Row rowTemp = (com.adventnet.persistence.Row)itr.next();
				Object value = rowTemp.get(columnName);
				if (value != null) temphashset.add((Long)value);
			}
		}
	
		return createLongArray(temphashset);
	}
	
	public static java.lang.Long[] createLongArray(Set set) {
		int numElems = set.size();
		int i=0;
		Long [] tempIDs = new Long[numElems];
		Iterator itr = set.iterator();
		while (itr.hasNext()) {
			Long temp = (Long) itr.next();
			tempIDs[i] = temp;i++;
		}
		return tempIDs;
	}
		
		
	public static java.lang.Long[] makeLongArrayFromIterator(java.util.Iterator tableRows,String columnName) throws com.adventnet.persistence.DataAccessException {
		
		HashSet hashset = new HashSet();
		com.adventnet.persistence.Row tempRow;
		while (tableRows.hasNext()) {
		 	tempRow = (com.adventnet.persistence.Row)tableRows.next();
		 	Object value = tempRow.get(columnName);
		 
		        hashset.add((Long)value);
		 }	
		 return createLongArray(hashset);
	}
	
	public static String[] createStringArray(Set set) {
		int numElems = set.size();
		int i=0;
		String [] tempIDs = new String[numElems];
		Iterator itr = set.iterator();
		while (itr.hasNext()) {
			String temp = (String) itr.next();
			tempIDs[i] = temp;i++;
		}
		return tempIDs;
	}


	public static Long getLongValueFromObject(Object val) {
		
		if (val == null) return null;
		if (val instanceof java.lang.Integer) return new Long ( ((Integer) val).longValue());
		if (val instanceof java.lang.Long) return (Long) val;
		return new Long(val + "");
	}

	public static void deleteExpression(java.lang.Long expressionsID) throws com.adventnet.persistence.DataAccessException {
				PersistenceUtil.getPersistence().update(getDeleteExpressionObject(expressionsID));
	}

	public static DataObject getDeleteExpressionObject(java.lang.Long expressionsID) throws com.adventnet.persistence.DataAccessException {
		
		WorkFlowStructure wfstruct=WorkEngineUtil.loadExpression(new Long[]{expressionsID});

		DataObject dataObject = wfstruct.mergeAll();
		
		((com.adventnet.persistence.WritableDataObject)dataObject).clearOperations();
		List tableNames = dataObject.getTableNames();
		for(int i=0;i<tableNames.size();i++){
				String tableName = (String)tableNames.get(i);
				com.adventnet.ds.query.Criteria cr=null;
				dataObject.deleteRows(tableName,cr);
		}
		return dataObject;
	}

	public static WorkFlowStructure loadExpression (Long[] expressionIDS) throws DataAccessException
	{
		WorkFlowStructure wfStruct = new WorkFlowStructureImpl();
		DataObject dataObject = ((WorkFlowStructureImpl)wfStruct).getAllExpressions(expressionIDS);
		wfStruct.fetchInitialExpressions(dataObject);
		return wfStruct;
	}


	private static WorkFlowStructure getWFForCriteria(Long boolExpressionID) throws java.lang.Exception
	{
		WorkFlowStructure wfStruct=null;
		String cacheKey = "BEWorkFlow"+boolExpressionID;
		try{
			wfStruct = (WorkFlowStructure) com.adventnet.workengine.service.ClientServiceFactory.getInstance().getFromCache("DelugeWorkFlowPool",cacheKey);
			out.log(Level.INFO, "Got Workflow from Cassandra WorkflowID : {0}", boolExpressionID.toString());
		}
		catch(Exception e)
		{
			out.log(java.util.logging.Level.SEVERE,"Error", e);
		}
		
		if(wfStruct == null)
		{
			out.log(java.util.logging.Level.INFO,"Empty Workflow from Cassandra WorkflowID : {0}", boolExpressionID.toString());
			Long[] expressionIDs = new Long[1];
                expressionIDs[0] = boolExpressionID;
                wfStruct = WorkEngineUtil.loadExpression(expressionIDs);
				
				wfStruct.setSystemVariables(PersistenceUtil.getSystemVariables("SYSTEM_CONSTANTS"));
				try{
					com.adventnet.workengine.service.ClientServiceFactory.getInstance().putToCache("DelugeWorkFlowPool", cacheKey, wfStruct);
					}catch(Exception e){
					 out.log(java.util.logging.Level.SEVERE,"Error", e);
					}
				}
				else {
					DataObject tempDataObject = wfStruct.getWorkFlowTemplate();
					Criteria criteria = new Criteria(new Column("Templates","NAME"),"SYSTEM_CONSTANTS",0);
					Iterator<Row> iterator = tempDataObject.getRows("Templates",criteria); 
					if(!iterator.hasNext()){
						out.log(java.util.logging.Level.SEVERE,"hasSystemVaribles :: false");
						wfStruct.setSystemVariables(PersistenceUtil.getSystemVariables("SYSTEM_CONSTANTS"));
						com.adventnet.workengine.service.ClientServiceFactory.getInstance().putToCache("DelugeWorkFlowPool", cacheKey, wfStruct);
					}
				}
		return wfStruct;
	}

	public static boolean isValidOperand(Object opnd, List opndInfo,int operator) throws WorkFlowExecException,WorkEngineSystemException {
		
		if (opnd == null) {
			if (opndInfo.size() != 0) {
			    throw ErrorUtil.getWorkFlowExecException(new WorkFlowExecException(), (EvalError)opndInfo.get(opndInfo.size()-1));
			}
		}
		return true;
	}

	public static String getDateString(java.util.Date d,ClientInterface clientObject) {
		
		if (d == null) return "null";
		if (d instanceof java.sql.Timestamp) return clientObject.getDateStringWithAppDateFormat(d,false);
		return clientObject.getDateStringWithAppDateFormat(d,true);
	}
	
	public static String getDefaultDateString(Date d) {
		if(d == null) return "null";
		SimpleDateFormat df;
		if(d instanceof java.sql.Timestamp) {
			df = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
		} else {
			df = new SimpleDateFormat("dd-MMM-yyyy");
		}
		return df.format(d);
	}

	public static boolean isDate(java.util.Date t) {
		
		if (t != null && t.getTime()==removeTimeComponent(t).getTime()) return true;
		else return false;
	}

	public static java.util.Date convertIfDate(java.util.Date t)
	{
		if (isDate(t)) return new java.sql.Date(t.getTime());
		else return t;
	}
	
	public static java.sql.Date removeTimeComponent(java.util.Date d)
	{
		if (d == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(d.getTime());
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.AM_PM, 0);
		
		return new java.sql.Date(cal.getTimeInMillis());
	}
	public static java.sql.Date removeTimeComponent(Long time)
	{
		if (time == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.AM_PM, 0);
		
		return new java.sql.Date(cal.getTimeInMillis());
	}
	public static void addListToList(List sourceList,List destList,String elementType, WorkFlowStructure wfStruct) throws WorkFlowExecException,WorkEngineSystemException {
			
		for(int i=0;i<sourceList.size();i++){
			
			Object value = sourceList.get(i);
			if(elementType.equalsIgnoreCase("VOID") || // Void is anything
			  ((elementType.equalsIgnoreCase("BIGINT")|| elementType.equalsIgnoreCase("INTEGER")) && (value instanceof Long || value instanceof Integer)) || 
			  (elementType.equalsIgnoreCase("DECIMAL") && (value instanceof Long || value instanceof Integer || value instanceof BigDecimal || value instanceof Double)) || 
			  (elementType.equalsIgnoreCase("BOOLEAN") && (value instanceof Boolean)) || 
			  ((elementType.equalsIgnoreCase("PATTERN") || elementType.equalsIgnoreCase("STRING")) && (value instanceof String)) || 
			  (elementType.equalsIgnoreCase("TIMESTAMP") && (value instanceof java.util.Date || value instanceof java.sql.Timestamp)) || 
			  (elementType.equalsIgnoreCase("MAP") )) {
							destList.add(value);
			} else if(value instanceof String){
							// Try to convert
							try {
								if(elementType.equalsIgnoreCase("BIGINT")|| elementType.equalsIgnoreCase("INTEGER")) {
										destList.add(new Long((String)value));
								}
								else if(elementType.equalsIgnoreCase("DECIMAL")) {
										destList.add(new Double((String)value));																
								}								
								else if(elementType.equalsIgnoreCase("BOOLEAN")) {
										destList.add(Boolean.valueOf((String)value));
										
								}
								else if(elementType.equalsIgnoreCase("PATTERN") || elementType.equalsIgnoreCase("STRING")) {
										destList.add(value);
								}
								else if(elementType.equalsIgnoreCase("TIMESTAMP")) {
										destList.add(Timestamp.valueOf((String)value));
										
								}
								else if(elementType.equalsIgnoreCase("MAP")) {
										destList.add((HashMap)value);
								}
							} catch (Exception e) {
								throw ErrorUtil.getWorkFlowExecException(e,new EvalError(ErrorCode.ERR_LIST_ELEMENT_TYPE_NOT_MATCH_NOTCONVERTIBLE));
							}
			} else {
								// Invalid - throw error
								throw ErrorUtil.getWorkFlowExecException(new WorkFlowExecException(),new EvalError(ErrorCode.ERR_LIST_ELEMENT_TYPE_NOT_MATCH));
			}		
		}
	}


  	public static String listToString(List listValue,String separator, ClientInterface clientInterface){

		int index,listLen;
		StringBuffer leftConcatVal = new StringBuffer("");

        if (listValue != null ) {
			if(separator == null || separator.equals(""))
				separator = ",";
		
            listLen = listValue.size();
            if (listLen != 0) {
                for(index=0;index<listLen;index++){
		    		leftConcatVal.append(valueToString(listValue.get(index),clientInterface)+separator);
                }
				return leftConcatVal.toString().substring(0,leftConcatVal.length()-separator.length());
            } 
        }
		return leftConcatVal.toString();
		
		
	}

	public static String mapToString(HashMap mapValue ,boolean nestedFixEnabled)
	{
			out.log(java.util.logging.Level.SEVERE,"isNestedFixEnabled ::: {0}",nestedFixEnabled);
			if(nestedFixEnabled){
				return mapToStringNestedFix(mapValue).toString();
			}
			else {
			 	JSONObject json = new JSONObject(mapValue);
			 	HashMap retMap = new HashMap();
			 	try{
				 	Iterator it = json.keys();
				 	while (it.hasNext()) { 
				 		String tempKey = (String)it.next();
				 		Object tempObj = json.get(tempKey);
				 		tempObj = tempObj instanceof HashMap ?(mapToString((HashMap)tempObj,nestedFixEnabled)):tempObj;
				 		retMap.put(tempKey,tempObj);
				 	}
				 	json = new JSONObject(retMap);
			 	}catch(Exception ex){
				 		out.log(java.util.logging.Level.INFO,"Error on map to string conversion");
			 	}
			 	return json.toString();
			}
	}

	public static JSONObject mapToStringNestedFix(HashMap mapValue)
	{	
			out.log(java.util.logging.Level.SEVERE,"Nested Map fix called. ");
		 	JSONObject json = new JSONObject(mapValue);
		 	HashMap retMap = new HashMap();
		 	try{
			 	Iterator it = json.keys();
			 	while (it.hasNext()) { 
			 		String tempKey = (String)it.next();
			 		Object tempObj = json.get(tempKey);
			 		tempObj = tempObj instanceof HashMap ?(mapToStringNestedFix((HashMap)tempObj)):tempObj;
			 		tempObj = tempObj instanceof ArrayList?convertListToJSONArray((ArrayList)tempObj):tempObj;
			 		retMap.put(tempKey,tempObj);
			 	}
			 	json = new JSONObject(retMap);
		 	}catch(Exception ex){
			 		ex.printStackTrace();
		 	}
		 	return json;
	}

	public static JSONArray convertListToJSONArray(List listVal) throws JSONException
	{
			JSONArray jsonArray = new JSONArray();
			for(int i = 0; i < listVal.size(); i++){
		 		Object val = listVal.get(i); 
		 		val = val instanceof HashMap ? mapToStringNestedFix((HashMap)val) : val;
		 		val = val instanceof ArrayList ? convertListToJSONArray((ArrayList)val) : val;
		 		jsonArray.put(val);
		 	}
		 	return jsonArray;
	}

	public static HashMap exprToMap(Object exprValue)
	{
		HashMap map = new HashMap();
		
		if(exprValue instanceof String)
		{
			try
			{
					JSONObject json = new JSONObject((String)exprValue);
					
					Iterator it = json.keys();
					while(it.hasNext())
					{ 
						String tempKey = (String)it.next();
						Object tempObj = null;
						if(json.get(tempKey) instanceof JSONObject )
						{
							tempObj = iterateJSON((JSONObject)json.get(tempKey));
						}
						else
						{
							tempObj = json.get(tempKey);
						}
						map.put(tempKey,tempObj);
					}
			}
			catch (Exception e) {}
		}
		return map;
	}
	
	private static HashMap iterateJSON(JSONObject json)
	{
		HashMap map = new HashMap();
		Iterator it = json.keys();
		while(it.hasNext())
		{ 
			String tempKey = (String)it.next();
			Object tempObj = null;
			try
			{
				 tempObj = json.get(tempKey) instanceof JSONObject ? iterateJSON((JSONObject)json.get(tempKey)) : json.get(tempKey);
			}
			catch (JSONException e)
			{
				out.log(java.util.logging.Level.INFO," WorkEngineUtil Error occured while iterate a json object ",e);
			}
			map.put(tempKey,tempObj);	
		}
		
		return map;
	}	
	
	public static java.util.SortedMap getParameterMap(java.lang.Long parameterID, WorkFlowStructure wfStruct) throws com.adventnet.persistence.DataAccessException {
		
		DataObject dataObject = wfStruct.getParameterObject(parameterID);
		Iterator<Row> itr = dataObject.getRows("Parameter_List_Values");
		SortedMap sortedExpressionIDs = Collections.synchronizedSortedMap(new TreeMap());
				
		while(itr.hasNext()) {
			Row paramValueRow = itr.next();
			sortedExpressionIDs.put(paramValueRow.get("SEQUENCE_ID"),paramValueRow.get("EXPRESSION_ID"));
				}
				
		return sortedExpressionIDs;
	}
		
	public static boolean isNumericUnaryBuiltInFunction(int operator){
	
		switch(operator){
			
			// abs, log, sqrt, exp, sin, cos, tan
			case NUM_ABS :    
			case NUM_LOG :    
			case NUM_SQRT :   
			case NUM_EXP :    
			case NUM_SIN :    
			case NUM_COS :    
			case NUM_TAN :    return true;

	         
	     	default               : return false;
	    }
	}
	
	public static Object evaluateUnaryNumericBuiltInFunction(Object leftVal, int operator) throws WorkFlowExecException,WorkEngineSystemException {
			ErrorCode errorCode = ErrorCode.NONE;
			Object []params=new Object[]{};
			try	{	
				if(leftVal instanceof Long || leftVal instanceof Integer){
					return supportNumericBuiltInFunctionBigint(((Number)leftVal).longValue(),operator);
				}  
				else if(leftVal instanceof Float || leftVal instanceof java.lang.Double){
					return supportNumericBuiltInFunctionDecimal(new BigDecimal(leftVal.toString()),operator);
				}
				else if (leftVal instanceof BigDecimal)
				{
					return supportNumericBuiltInFunctionDecimal((BigDecimal)leftVal,operator);
				}
				else {
					out.log(Level.INFO, "No valid Data Format specified for this UnaryNumeric Built-In Function");
					String operatorStr = com.adventnet.workengine.service.ClientServiceFactory.getInstance().getOperaterString(operator);
					params = new Object[]{ operatorStr,leftVal };
					errorCode=ErrorCode.UNABLE_TO_PERM_UNARY_OPERATION;
					
					throw new WorkFlowExecException();
				}
			} 
			catch(Exception ex){
				throw ErrorUtil.getWorkFlowExecException(ex , 
					                new OperationEvalError(operator,errorCode,params));
			}
	}
	
	private static Object supportNumericBuiltInFunctionBigint(Long leftVal, int operator) throws WorkFlowExecException,WorkEngineSystemException {

		ErrorCode errorCode = ErrorCode.NONE;
		Object []params=new Object[]{};
		try{
			switch(operator){
				
				
				case NUM_ABS :    return Math.abs(leftVal.longValue());
										
				case NUM_LOG :    return Math.log(leftVal.longValue());
		
				case NUM_SQRT :   return Math.sqrt(leftVal.longValue());
		
				case NUM_EXP :    return Math.exp(leftVal.longValue());
		
				case NUM_SIN :    return Math.sin(leftVal.longValue());

				case NUM_COS :    return Math.cos(leftVal.longValue());

				case NUM_TAN :    return Math.tan(leftVal.longValue());

		        default               :    out.log(Level.INFO, "No valid operator specified for this Unary Numeric Built-In Function");
				                           throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
		        }
	    	}
		catch (Exception ex){
			throw ErrorUtil.getWorkFlowExecException(ex , 
						new OperationEvalError(operator,errorCode,params));		
		}
	}
	
	private static Object supportNumericBuiltInFunctionDecimal(BigDecimal leftVal, int operator) throws WorkFlowExecException,WorkEngineSystemException {

		ErrorCode errorCode = ErrorCode.NONE;
		Object []params=new Object[]{};
		try{
			switch(operator){
			
			
				case NUM_ABS :    return Math.abs(leftVal.doubleValue());

				case NUM_LOG :    return Math.log(leftVal.doubleValue());
		
				case NUM_SQRT :   return Math.sqrt(leftVal.doubleValue());
		
				case NUM_EXP :    return Math.exp(leftVal.doubleValue());
		
				case NUM_SIN :    return Math.sin(leftVal.doubleValue());

				case NUM_COS :    return Math.cos(leftVal.doubleValue());

				case NUM_TAN :    return Math.tan(leftVal.doubleValue());
						
				case NUM_CEIL :   Double retVal =  Math.ceil(leftVal.doubleValue());
							      														   return retVal.intValue();
				case NUM_FLOOR :   Double retVall =  Math.floor(leftVal.doubleValue());
							      														   return retVall.intValue();
				        
		default               : out.log(java.util.logging.Level.SEVERE, "No valid operator specified for this UnaryNumeric Built-In Function");
					throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
			}
		}
		catch (Exception e){
			throw ErrorUtil.getWorkFlowExecException(e , 
						new OperationEvalError(operator,errorCode,params));		
		}
	}
    	
	private static HashMap getHeaderMap(HashMap dataMap,ClientInterface clientInterface) {

		HashMap headerMap = new HashMap();
		Set keySet = dataMap.keySet();
		Iterator keyIterator = keySet.iterator();
		
		while(keyIterator.hasNext()){
			
			String key = (String)keyIterator.next();
			String value = "";
			
			Object tempValue = dataMap.get(key);
			
			if(tempValue instanceof String){
				
				value = (String)tempValue;
			}
			else if (tempValue instanceof Integer){
				
				Integer tempIntegerObj  = (Integer)tempValue;
				value = tempIntegerObj.toString();
			}
			else if(tempValue instanceof Long){
				
				Long tempLongObj  = (Long)tempValue;
				value = tempLongObj.toString();
			}
			else if(tempValue instanceof Double){
				
				Double tempDubleObj  = (Double)tempValue;
				value = tempDubleObj.toString();
			}
			else if(tempValue instanceof ArrayList){
				
				ArrayList tempArrayListObj = (ArrayList)tempValue;
				value = WorkEngineUtil.listToString(tempArrayListObj,null, clientInterface);
			}			
			else if(tempValue instanceof Map){
				
				HashMap tempMapObj = (HashMap)tempValue;
				value = WorkEngineUtil.mapToString(tempMapObj,clientInterface.isNestedMapEnabled());
			}
			else if(tempValue instanceof Date){
				
				Date tempDateObj = (Date)tempValue;
				value = tempDateObj.toString();
			}
			
			if(key.equalsIgnoreCase("Content-Type")){
				
				key = "Content-Type";
			}
			
			out.log(java.util.logging.Level.INFO,"header key value ::: {0} ::: {1}",new String[]{key,value});
			
			headerMap.put(key,value);
		
		}
		
		return headerMap;
	}
	
	public static java.sql.Timestamp getCurrentPSTTimestamp(){
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("America/Los_Angeles"));
	        return new java.sql.Timestamp(cal.getTimeInMillis());
	}
    
	public static java.sql.Timestamp getCurrentTimestamp(){
	        return new java.sql.Timestamp(new Date().getTime());
	}
	
  	public static TimeZone getServerTimeZone() {
  		Calendar cal = Calendar.getInstance();
  		return cal.getTimeZone();
    }
  	
  	
  	public static java.sql.Timestamp getCurrentUserTime(String userTimeZoneString){

		return new Timestamp(new java.util.Date().getTime());
	}



    public static Timestamp getUserStartTimeInPST(String userTimeZoneString){
            
        Timestamp returnTimestamp=getCurrentTimestamp();
    TimeZone serverTimeZone=getServerTimeZone();
        TimeZone userTimeZone=TimeZone.getTimeZone(userTimeZoneString);

        //Get current offset of server time zone

        int serverDSTOffset=0;
        int userDSTOffset=0;
        
        Date date=new Date();

        if(serverTimeZone.inDaylightTime(date))
        {
            serverDSTOffset=serverTimeZone.getDSTSavings();
        }
        if(userTimeZone.inDaylightTime(date))
        {
            userDSTOffset=userTimeZone.getDSTSavings();
        }

        int serverTimeOffset=serverTimeZone.getRawOffset()+serverDSTOffset;
        int userTimeOffset=userTimeZone.getRawOffset() + userDSTOffset;

        Long userTimeConnversionOffset=new Long(userTimeOffset-serverTimeOffset);
        Timestamp userTime=new Timestamp(returnTimestamp.getTime()+userTimeConnversionOffset.longValue());

        long hours=userTime.getHours();
        long minutes= userTime.getMinutes();
        long seconds=userTime.getSeconds();
        Long startTimeOffset=(hours*60*60*1000L)+(minutes*60*1000L)+(seconds*1000);
        Long userStartTimeInServerTime=returnTimestamp.getTime()-startTimeOffset;
        returnTimestamp.setTime(userStartTimeInServerTime);
        return returnTimestamp;
    }
	
	
	public static Timestamp getUserStartTimeInPST(String userTimeZoneString,int days){
            
        Timestamp returnTimestamp=getCurrentTimestamp();
    TimeZone serverTimeZone=getServerTimeZone();
        TimeZone userTimeZone=TimeZone.getTimeZone(userTimeZoneString);

        //Get current offset of server time zone


        int serverTimeOffset=serverTimeZone.getRawOffset();
        int userTimeOffset=userTimeZone.getRawOffset();

        Long userTimeConnversionOffset=new Long(userTimeOffset-serverTimeOffset);
        Timestamp userTime=new Timestamp(returnTimestamp.getTime()+userTimeConnversionOffset.longValue());

        long hours=userTime.getHours();
        long minutes= userTime.getMinutes();
        long seconds=userTime.getSeconds();
        Long startTimeOffset=(hours*60*60*1000L)+(minutes*60*1000L)+(seconds*1000);
        Long userStartTimeInServerTime=returnTimestamp.getTime()-startTimeOffset;
		userStartTimeInServerTime= userStartTimeInServerTime+(days*24*60*60*1000L);
        returnTimestamp.setTime(userStartTimeInServerTime);
        return returnTimestamp;
    }
	
	
	
	
	
	
	
	public static boolean isTaskLimitationUpdationNeeded(HashMap limitationMap)
    {
        Iterator keyList=limitationMap.keySet().iterator();

        while(keyList.hasNext())
        {
            Integer taskType=(Integer)keyList.next();
            HashMap tempMap=(HashMap)limitationMap.get(taskType);
            Integer current=(Integer)tempMap.get("CURRENT");
            Integer overflow=(Integer)tempMap.get("OVERFLOW");
            if(current.intValue()!=0 || overflow.intValue()!=0)
                return true;
        }
        return false;
    }

    
    
    public static String replaceSpecialCharInXml(String xmlString){
    	return xmlString;
    }
    
        
    // To parse the xml content and get xml namespace and namespaceurl
    
  public static HashMap getNameSpaceUrlMap(String xmlContent)
            {
                 HashMap nameSpaceMap = new HashMap();
                String xmlnsString = "";
                boolean findNext = false;
                int tempIndex = -1;
                int index1 = 0;
                int index2 = -1;
                do {
                    index1 = xmlContent.indexOf("xmlns", index1); // get the first index of "xmlns" key word
                    tempIndex = xmlContent.indexOf("xmlns", index1 + 1); // get the second index of "xmlns" key word
                    if (index1 != -1) {
                        index2 = xmlContent.indexOf(">", index1);
                        if((tempIndex !=-1) &&(tempIndex <= index2))
                        {
                        xmlnsString = xmlContent.substring(index1, tempIndex);
                        xmlnsString = xmlnsString.substring(5); //to remove first 5 char (xmlns)
                        xmlnsString = xmlnsString.trim();
                        int colonIndex = xmlnsString.indexOf(":");
                      
                        int equalsIndex = xmlnsString.indexOf("=");
                                if (colonIndex == 0) {   // To get namespace and namespaceUrl (if <root:value  xmlns:root="url" action="true"  >  ...)
                                int equalIndex = xmlnsString.indexOf("=");
                                String nameSpaceName = xmlnsString.substring(1, equalIndex);
                                nameSpaceName = nameSpaceName.trim();
                                String nameSpaceUrl = xmlnsString.substring(equalIndex + 1);
                                    nameSpaceUrl = nameSpaceUrl.replace("\"", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\'", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\n\'", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\t\'", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\r\'", "");
                                nameSpaceUrl = nameSpaceUrl.trim();
                                int spaceIndex = nameSpaceUrl.indexOf(" ");
                                    if (spaceIndex != -1) { 
                                    nameSpaceUrl = nameSpaceUrl.substring(0, spaceIndex);
                                }
                               
                                nameSpaceMap.put(nameSpaceName, nameSpaceUrl);
                                } else if (equalsIndex == 0) { // To get namespace and namespaceurl (if <root:value  xmlns="url"   action="true"  >  ...)

                                    String nameSpaceName = "";
                                    xmlnsString = xmlnsString.trim();
                                    int spaceIndex = xmlnsString.indexOf(" ");

                                    String nameSpaceUrl = "";
                                    if (spaceIndex != -1) {
                                        nameSpaceUrl = xmlnsString.substring(1, spaceIndex);
                                    } else {
                                        nameSpaceUrl = xmlnsString.substring(1);
                                    }

                                    nameSpaceUrl = nameSpaceUrl.trim();

                                    nameSpaceUrl = nameSpaceUrl.replace("\"", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\'", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\n\'", "");
                                     nameSpaceUrl = nameSpaceUrl.replace("\t\'", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\r\'", "");
                                   
                                    nameSpaceMap.put(nameSpaceName, nameSpaceUrl);
                                }


                            }else{
                        xmlnsString = xmlContent.substring(index1, index2);
                        xmlnsString = xmlnsString.substring(5); //to remove first 5 char (xmlns)
                        xmlnsString = xmlnsString.trim();
                        // On a self-closing tag the '/' before the '>' is not part of the value.
                        if (xmlnsString.endsWith("/")) {
                            xmlnsString = xmlnsString.substring(0, xmlnsString.length() - 1);
                        }
                        int colonIndex = xmlnsString.indexOf(":");
                        if (colonIndex == 0) { // To get namespace and namespaceUrl (if <root:value  xmlns:root="url" action="true"  >  ...)
                                int equalIndex = xmlnsString.indexOf("=");
                                 String nameSpaceName = xmlnsString.substring(1, equalIndex);
                                nameSpaceName = nameSpaceName.trim();
                                String nameSpaceUrl = xmlnsString.substring(equalIndex + 1);
                                 nameSpaceUrl = nameSpaceUrl.replace("\"", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\'", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\n\'", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\t\'", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\r\'", "");
                                nameSpaceUrl = nameSpaceUrl.trim();
                                int spaceIndex = nameSpaceUrl.indexOf(" ");
                                    if (spaceIndex != -1) {
                                    nameSpaceUrl = nameSpaceUrl.substring(0, spaceIndex);
                                }
                               
                                nameSpaceMap.put(nameSpaceName, nameSpaceUrl);
                            }else {

                                int equalIndex = xmlnsString.indexOf("=");

                                if (equalIndex == 0) { // To get namespace and namespaceurl (if <root:value  xmlns="url"   action="true"  >  ...)
                                    String nameSpaceName = "";
                                    xmlnsString = xmlnsString.trim();
                                    String nameSpaceUrl = "";
                                    int spaceIndex = xmlnsString.indexOf(" ");
                                    if (spaceIndex != -1) {
                                        nameSpaceUrl = xmlnsString.substring(1, spaceIndex);
                                    } else {
                                        nameSpaceUrl = xmlnsString.substring(1);
                                    }

                                    nameSpaceUrl = nameSpaceUrl.trim();

                                    nameSpaceUrl = nameSpaceUrl.replace("\"", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\'", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\n\'", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\t\'", "");
                                    nameSpaceUrl = nameSpaceUrl.replace("\r\'", "");                                 
                                    nameSpaceMap.put(nameSpaceName, nameSpaceUrl);
                                }

                                
                                }
                            }
                        findNext = true;
                        index1 = index1 + 1;
                    } else {
                        findNext = false;
                    }
                }while (findNext);
                return nameSpaceMap;
            }


    public static String trimHTMLTags(String htmlString) throws WorkFlowExecException,WorkEngineSystemException
  {

      try
          {
          String patternStr = "<br />";
          Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
          Matcher matcher = pattern.matcher(htmlString);
          String replaceStr = "\n";
          htmlString = matcher.replaceAll(replaceStr);

          patternStr = "<br>";
          pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
          matcher = pattern.matcher(htmlString);
          replaceStr = "\n";
          htmlString = matcher.replaceAll(replaceStr);

          patternStr = "<p>";
          pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
          matcher = pattern.matcher(htmlString);
          replaceStr = "\n";
          htmlString = matcher.replaceAll(replaceStr);

         patternStr = "</?\\w++[^>]*+>";
         pattern = Pattern.compile(patternStr);
         matcher = pattern.matcher(htmlString);
         replaceStr = "";
         return matcher.replaceAll(replaceStr);
          }
      catch(Exception ex)
          {
          out.log(java.util.logging.Level.INFO, " WorkEngineUtil Can't replace/trim HTML tags ", ex);
          throw ErrorUtil.getWorkFlowExecException(ex, new EvalError(ErrorCode.ERR_REPLACE_TRIM_HTML));
          }

  }

    public static String getTableAlias(DataObject pathObject) throws DataAccessException{
     Criteria cr = new Criteria(new Column("Rename_Table_In_Path", "SEQUENCE_ID"),2,0);
      Row renameRow = pathObject.getRow("Rename_Table_In_Path", cr);
      return(String)renameRow.get("TABLE_ALIAS"); 
  }  
  /**
   * Decodes only &lt;, &gt; and &nbsp;. Other entities, &amp; included, are left as they are.
   */
  public static String replaceHTMLCharacters(String htmlString) throws WorkFlowExecException,WorkEngineSystemException
  {

    ErrorCode errorCode = ErrorCode.NONE;
    Object[] params = new Object[] {};
    try
    {

      String patternStr = "&lt;";
      Pattern pattern = Pattern.compile(patternStr);
      Matcher matcher = pattern.matcher(htmlString);
      String replaceStr = "<";
      htmlString = matcher.replaceAll(replaceStr);

      patternStr = "&gt;";
      pattern = Pattern.compile(patternStr);
      matcher = pattern.matcher(htmlString);
      replaceStr = ">";
      htmlString = matcher.replaceAll(replaceStr);

      patternStr = "&nbsp;";
      pattern = Pattern.compile(patternStr);
      matcher = pattern.matcher(htmlString);
      replaceStr = " ";
      return matcher.replaceAll(replaceStr);
    }
    catch (Exception ex)
    {
      out.log(java.util.logging.Level.INFO, "Can't replace HTML Special chars");
      errorCode=ErrorCode.ERR_REPLACE_SPECIAL_CHARS;
      throw ErrorUtil.getWorkFlowExecException(ex, new EvalError(errorCode,params));
    }
  }
  public static String getMapValueByKey(HashMap map , Object rightVal,  ClientInterface clientInterface)
  {
      try{
        String rightStrVal = (String)rightVal;
        Object returnObj = map.get(rightStrVal);
        if(returnObj instanceof String){
            return (String)returnObj;
        }
        else if(returnObj instanceof Integer){
            return returnObj.toString();
        }
        else if(returnObj instanceof Long){
            return returnObj.toString();
        }
        else if(returnObj instanceof Boolean){
            return returnObj.toString();
        }
        else if(returnObj instanceof Double){
            return returnObj.toString();
        }
        else if (returnObj instanceof ArrayList){
            return listToString( (ArrayList) returnObj, null, clientInterface);
        }
        else if(returnObj instanceof Map){
            return mapToString((HashMap) returnObj  ,clientInterface.isNestedMapEnabled() );
        }
        else if(returnObj instanceof Date){
            return getDateString((Date)returnObj ,  clientInterface);
        }
        else if(returnObj instanceof JSONArray){
            return returnObj.toString();
        }
        else if(returnObj instanceof BigDecimal){
            return returnObj.toString();
        }
        else if(returnObj instanceof BigInteger){
            return returnObj.toString();
        }
        else if(returnObj != null){
            return null;
        }
        return null;
      }
      catch(Exception ex){
           out.log(java.util.logging.Level.INFO, " WorkEngineUtil Error occured while get value from map by key ", ex);
      }
      return null;
  }
  
   
    /**This method is used to convert the given string into a xml format and return it in
     * a form of string.
     * Convert JSON String into XML , if it is already XML, then convert it into DOM content XML
     * @param xmlRawString
     * @return XMLTemplateData holding the parsed XML content
     * @throws WorkFlowExecException
     * @throws WorkEngineSystemException
     */
    public static XMLTemplateData convertToXMLFormat(String xmlRawString) throws WorkFlowExecException,WorkEngineSystemException
    {
        XMLTemplateData xmlData = new XMLTemplateData();
            xmlRawString = xmlRawString.trim();
        if(xmlRawString.startsWith("{"))
        {
           try{
              JSONObject object = new JSONObject(xmlRawString);
              XMLCharReplace xmlReplace = new XMLCharReplace(xmlRawString);
              xmlRawString = xmlReplace.toString(object);
              xmlRawString = "<root>"+xmlRawString+"</root>";
              xmlData.setParsedXMLContent(xmlRawString);
              return xmlData;
           }
           catch(Exception e){
                e.printStackTrace();
                out.log(java.util.logging.Level.INFO, " WorkEngineUtil Error occured while converting json string to xml format ", e);
                throw ErrorUtil.getWorkFlowExecException(e, new EvalError(ErrorCode.ERR_INVALID_XML_JSON));
          }
       }
       if(xmlRawString.startsWith("["))
       {
            try{
              JSONArray object = new JSONArray(xmlRawString);
              JSONObject jsonObj = new JSONObject();
              jsonObj.put("json",object);
              XMLCharReplace xmlReplace = new XMLCharReplace(xmlRawString);
              xmlRawString = xmlReplace.toString(jsonObj);
              xmlRawString = "<root>"+xmlRawString+"</root>";
              xmlData.setParsedXMLContent(xmlRawString);
              return xmlData;
           }
           catch(JSONException e){
                e.printStackTrace();
                out.log(java.util.logging.Level.INFO, " WorkEngineUtil Error occured while converting jsonarray string to xml format ", e);
                throw ErrorUtil.getWorkFlowExecException(e, new EvalError(ErrorCode.ERR_INVALID_XML_JSON));
          }

       }
       else
       {
        
       try{
           ByteArrayInputStream xmlInputStream = new ByteArrayInputStream(xmlRawString.getBytes("UTF-8"));
           
           Properties dbfFeatures = new Properties();
                  dbfFeatures.setProperty("http://xml.org/sax/features/namespaces","true");
        
           DocumentBuilder docBuilder = SecurityUtil.getDocumentBuilder(true, false, dbfFeatures);
           
        Document xmlDoc = docBuilder.parse(xmlInputStream);

            DOMSource domSource = new DOMSource(xmlDoc);
            StringWriter writer = new StringWriter();
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();

            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            transformer.transform(domSource, new StreamResult(writer));
            xmlData.setParsedXMLContent(writer.getBuffer().toString());

           return xmlData;
    }
    catch(Exception ex){
        out.log(java.util.logging.Level.INFO, " WorkEngineUtil Error occured while converting string to xml format ", ex);
        throw ErrorUtil.getWorkFlowExecException(ex, new EvalError(ErrorCode.ERR_INVALID_XML_JSON));
    }
  }
    }

    public static String getConnectingColumn(String baseTable, String refTable)throws MetaDataException{
        ForeignKeyDefinition fkd = ((ForeignKeyDefinition)MetaDataUtil.getForeignKeys(baseTable,refTable).get(0));
        return (String)fkd.getFkColumns().get(0);
    }


    public static String getConnectingTable(String dominantTable,String refTable,DataObject pathObject)throws MetaDataException,DataAccessException{
        if(pathObject != null){
            Criteria cr = new Criteria(new Column("Rename_Table_In_Path", "SEQUENCE_ID"),1,0);
                return (String) pathObject.getRow("Rename_Table_In_Path",cr).get("TABLE_NAME");        
        }
        else{
        List<ForeignKeyDefinition> dominantFks = MetaDataUtil.getReferringForeignKeyDefinitions(dominantTable);
        dominantFks = dominantFks == null?new ArrayList():dominantFks;
        List dominantSlaves = new ArrayList();
        for(int i= 0; i<dominantFks.size();i++){
            ForeignKeyDefinition fkd = dominantFks.get(i);
            dominantSlaves.add(fkd.getSlaveTableName());
        }
        List<ForeignKeyDefinition> refFks = MetaDataUtil.getReferringForeignKeyDefinitions(refTable);
        refFks = refFks == null?new ArrayList():refFks;
        List refSlaves = new ArrayList();
        for(int i= 0; i<refFks.size();i++){
            ForeignKeyDefinition fkd = refFks.get(i);
            refSlaves.add(fkd.getSlaveTableName());
        }
        for(int i=0;i<dominantSlaves.size();i++){
            if(refSlaves.contains(dominantSlaves.get(i))){
                return (String)dominantSlaves.get(i);
            }
        }
        return null;
        }
    }
    public static String getConnectingTable(String dominantTable,String refTable, List domPresConstTables,DataObject pathObject)throws MetaDataException,DataAccessException{
        if(pathObject != null){
            Criteria cr = new Criteria(new Column("Rename_Table_In_Path", "SEQUENCE_ID"),1,0);
                return (String) pathObject.getRow("Rename_Table_In_Path",cr).get("TABLE_NAME");        
        }
        else{
        List<ForeignKeyDefinition> dominantFks = MetaDataUtil.getReferringForeignKeyDefinitions(dominantTable);
        dominantFks = dominantFks == null?new ArrayList():dominantFks;
        List dominantSlaves = new ArrayList();
        for(int i= 0; i<dominantFks.size();i++){
            ForeignKeyDefinition fkd = dominantFks.get(i);
            dominantSlaves.add(fkd.getSlaveTableName());
        }
        List<ForeignKeyDefinition> refFks = MetaDataUtil.getReferringForeignKeyDefinitions(refTable);
        refFks = refFks == null?new ArrayList():refFks;
        List refSlaves = new ArrayList();
        for(int i= 0; i<refFks.size();i++){
            ForeignKeyDefinition fkd = refFks.get(i);
            refSlaves.add(fkd.getSlaveTableName());
        }
        for(int i=0;i<dominantSlaves.size();i++){
            if(refSlaves.contains(dominantSlaves.get(i)) && domPresConstTables.contains(dominantSlaves.get(i))){
                return (String)dominantSlaves.get(i);
            }
        }

        }
        return null;
    }

  public static String getOriginalSpecialChar(String returnString) throws Exception{
                returnString = returnString.replaceAll("delugeAMP;","&");  //For delivering &
                returnString = returnString.replaceAll("delugeLT;","<");  //For delivering <
                returnString = returnString.replaceAll("delugeGT",">");  //For delivering >
                returnString = returnString.replaceAll("delugeQUOT","\""); //For delivering " 
                returnString = returnString.replaceAll("delugeAPOS","'"); //For delivering ' 
                return returnString;
  }
  
  
  public static Long getUserTimeZoneOffset(String userTimeZoneString){
            
    TimeZone serverTimeZone=getServerTimeZone();
        TimeZone userTimeZone=TimeZone.getTimeZone(userTimeZoneString);

        //Get current offset of server time zone

        int serverDSTOffset=0;
        int userDSTOffset=0;
        
        Date date=new Date();

        if(serverTimeZone.inDaylightTime(date))
        {
            serverDSTOffset=serverTimeZone.getDSTSavings();
        }
        if(userTimeZone.inDaylightTime(date))
        {
            userDSTOffset=userTimeZone.getDSTSavings();
        }

        int serverTimeOffset=serverTimeZone.getRawOffset()+serverDSTOffset;
        int userTimeOffset=userTimeZone.getRawOffset() + userDSTOffset;

        return new Long(userTimeOffset-serverTimeOffset);
    }

/*
 * Utility methods for work-engine values: conversion to strings, caching and
 * serialization, URL and host validation, verified e-mail lookups, and HTTP
 * invocation.
 */

    public static Long getMaximumValue(String tableName, String columnName) throws Exception
    {
        Table table = new Table(tableName);
        SelectQuery query = new SelectQueryImpl(table);
        Column col = new Column(tableName, columnName);
        query.addSelectColumn(col.maximum());
        RelationalAPI relAPI = RelationalAPI.getInstance();
        DataSet ds = null;
        Connection conn = relAPI.getConnection ();
        try
        {
            ds = relAPI.executeQuery(query, conn);
            if(ds.next())
            {
                Long cnt = (Long)ds.getValue(1);
                return cnt + 1;
            }
        }
        catch(Exception e)
        {
            out.log(Level.INFO," WorkEngineUtil Error occured while executeQuery for getMaximumValue ",e);
        }
        finally
        {
            if(ds != null)
            {
                try
                {
                    ds.close();
                }catch(Exception e1)
                {
                    out.log(Level.INFO,"Error occured while DataSet closing ",e1);
                }
            }
            if(conn != null)
            {
                try
                {
                    conn.close();
                }
                catch(Exception e)
                {
                    out.log(Level.INFO," Error occured while connection closing ",e);
                }
            }
        }
        return new Long(-1);
    }

    public static String valueToString(Object value, ClientInterface clientInterface)
    {
        if(value == null)
            return null;
        if((value instanceof Timestamp) || (value instanceof java.sql.Date))
        {
            if(clientInterface == null)
                return getDefaultDateString((Date)value);
            else
                return getDateString((Date)value, clientInterface);
        }
        if((value instanceof ArrayList) || (value instanceof List))
            return listToString((List)value, null, clientInterface);
        if(value instanceof HashMap)
            return mapToString((HashMap)value, clientInterface.isNestedMapEnabled());
        if(value instanceof com.adventnet.workengine.message.XMLTemplateData){
            return ((XMLTemplateData)value).getParsedXMLContent();
        }
        else
            return "" + value;
    }
    
    public static void putWorkFlowToCache(Long wfTemplateID,WorkFlowStructure wfStruct)
    {
        if(wfStruct != null && !wfStruct.isAddedToCache()){
            long time1 = System.currentTimeMillis();
            wfStruct.setAddedToCache(Boolean.TRUE);
            try{   
                ClientServiceFactory.getInstance().putToCache("DelugeWorkFlowPool", "WorkFlow" + wfTemplateID, wfStruct);
            }
            catch(Throwable e){ 
                out.log(Level.SEVERE,"Error occured while putting workflow to Cassandra [WorkflowID : "+wfTemplateID + ",  Size : " + getSize(wfStruct)+",  Time : " + (System.currentTimeMillis()-time1)+"]",e);
            }
           
        }else if(wfStruct == null || !wfStruct.isAddedToCache()){
            out.log(Level.SEVERE," Workflow Structure is null");
        }
    }
    
    public static WorkFlowStructure getWorkFlowFromCache(Long wfTemplateID)
    {
        WorkFlowStructure wfStruct = null ;
        try{
            wfStruct = (WorkFlowStructure) ClientServiceFactory.getInstance().getFromCache("DelugeWorkFlowPool", "WorkFlow" + wfTemplateID);
            out.log(Level.INFO,"Got Workflow from Cassandra WorkflowID : {0}",wfTemplateID.toString());
        }   
        catch(Throwable e) {
            out.log(Level.SEVERE,"Error occured while getting workflow from Cassandra",e);
        }
        return wfStruct ;
    }
    
    public static byte[] getByteArray(Object object){
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            return baos.toByteArray();
        }catch(Throwable te){
            out.log(Level.SEVERE,"Error Finding the size of the Object",te);
        }finally{
            if(oos != null){
                try{
                    oos.close();
                }catch(Throwable e){
                    out.log(Level.SEVERE,"Error",e);
                }
            }
            if(baos != null){
                try{
                    baos.close();
                }catch(Throwable e){
                    out.log(Level.SEVERE,"Error",e);
                }
            }
        }
        return null;
    } 
    
    public static Object getObject(byte[] arr){
        InputStream inputStream = null;
        ObjectInputStream ois = null;
        try{
            inputStream = new ByteArrayInputStream(arr);
            ois = new ObjectInputStream(inputStream);
            return ois.readObject();
        }catch(Throwable t){
            out.log(Level.SEVERE,"Error Constructing object from byte arr", t);
        }finally{
            if(inputStream != null){
                try{
                    inputStream.close();
                }catch(Throwable t){
                    out.log(Level.SEVERE,"Error",t);
                }
            }
            if(ois != null){
                try{
                    ois.close();
                }catch(Throwable t){
                    out.log(Level.SEVERE,"Error",t);
                }
            }
        }
        return null;
    }

    public static String getStackTraceAsString(Throwable thr){    
        StackTraceElement[] errArr = thr.getStackTrace();
        StringBuffer errbuf = new StringBuffer();
        errbuf.append(thr+"\n");
        for(int i=0;i<errArr.length;i++){
            errbuf.append(errArr[i]+"\n");
        }    
        return errbuf.toString();
    }
    
    public static void logTime(Long startTime,Long endTime,String methodName,String message){
        if(((Boolean)isLogEnabled.get()).booleanValue()){
            instLogger.log(Level.FINER," Log Enabled Method Name : {0}, End Time - StartTime : {1}, Message : {2} " ,new Object[]{methodName,(endTime-startTime),message});
        }
    }
    
    public static String constructJSPopup(String formName,String fieldName,HashMap popupMap){
        return "";
     }
    public static Timestamp getTimestamp(Date d){
        if(d == null){
            return null;
        }else{
            return new Timestamp(d.getTime());
        }
    }
    public static boolean isValidEmailID(String mailID){
    	if(mailID.contains("<") != mailID.contains(">")){
    		return false;
    	}
    	if(mailID.indexOf("<") != mailID.lastIndexOf("<") || mailID.indexOf(">") != mailID.lastIndexOf(">")){
    		return false;
    	}
    	if(mailID.indexOf("<")>mailID.indexOf(">")){
    		return false;
    	}
    	return true;
    }
    public static String validateUrlSecure(String urlString){
		String serviceName = null;
		if("zoho".equals(serviceName) && urlString.startsWith("http://") && ( urlString.matches("http://.*\\.zoho.com.*") || urlString.matches("http://.*\\.zoho.eu.*") )){
			urlString = urlString.replaceFirst("http","https");
		}
		if("baihui".equals(serviceName) && urlString.startsWith("http://") && urlString.matches("http://.*\\.baihui.com.*")){
			urlString = urlString.replaceFirst("http","https");
		}
		if("skydesk".equals(serviceName) && urlString.startsWith("http://") && urlString.matches("http://.*\\.skydesk.jp.*")){
			urlString = urlString.replaceFirst("http","https");
		}
		return urlString;
    }
    public static Criteria eliminateDefaultCriteria(String nViewName, Criteria criteria) throws DataAccessException{
    	String domTable = PersistenceUtil.getDominantTableofView(nViewName);
    	Criteria defaultCriteria = new Criteria(new Column(domTable,"RECORD_LINK_ID"), new Long(0), 1);
    	if(defaultCriteria.equals(criteria)){
    		criteria = null;
    		out.log(Level.INFO, "Default Criteria eliminated!!!!!");
    	}
    	return criteria;
    }
    public static String formatNumber(BigDecimal num, String pattern) throws java.lang.Throwable {
		NumberFormat formatter;
		try{
			formatter = new java.text.DecimalFormat(pattern);
		}catch(Exception e){
			throw e.getCause() != null ? e.getCause() : e;
		}    	
        return formatter.format(num);
    }
    public static int getSize(Object obj) {
        int size = 0;
        ByteArrayOutputStream  baos= null;
        ObjectOutputStream oos = null;
        try {
            baos= new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            size = baos.size();
        }catch(Throwable te){
        	out.log(Level.SEVERE,"Error Finding the size of the Object",te);
        } finally{
        	try{
        	    oos.close();
        	} catch(Throwable e){
        	    out.log(Level.SEVERE,"Error",e);
        	}
        	try{
        		baos.close();
        	}catch(Throwable e){
        	    out.log(Level.SEVERE,"Error",e);
        	}
        }
        return size;
    }
    public static String getFunctionDeclSyntax(){
        return FUNCTIONDECL_SYNTAX;        
    }
    
    public static String getSyntaxDef(String syntax,HashMap<String,Object>details){
        if(details != null){
            Iterator<String> keys = details.keySet().iterator();
            while(keys.hasNext()){
                String key = keys.next();
                String value = "" + details.get(key);
                syntax = syntax.replaceAll(key, value);
            }
        }
        syntax = getProperStatement(syntax);
        if(details != null && details.containsKey("<ADDITIONAL_SPACE>")){
            syntax = details.get("<ADDITIONAL_SPACE>")+ syntax;
        }
        return syntax;
    }
    
    public static String getProperStatement(String syntaxTemplate){
        syntaxTemplate = syntaxTemplate.replaceAll("Optional\\[\\[((Optional\\[\\[(\\s)*\\]\\])*[\\w\\s:.]*(\\[)*<{1}\\w*>(\\]*){1}(\\n)*[.]*)*|(\\[\\])(,)*\\]\\]", "");
        syntaxTemplate = syntaxTemplate.replaceAll("Optional\\[\\[", "");
        syntaxTemplate = syntaxTemplate.replaceAll("\\]\\]", "");
        return syntaxTemplate;
    }
    
    public static String getOutVarName(Long templateId, String variableName) throws com.adventnet.persistence.DataAccessException{
        SelectQuery query = new SelectQueryImpl(new Table("DataObj_Var_Tables"));
        query.addSelectColumn(new Column(null, "*"));
        Criteria cr = new Criteria(new Column("DataObj_Var_Tables", "TEMPLATE_ID"), templateId, 0);
        cr = cr.and(new Criteria(new Column("DataObj_Var_Tables", "VARIABLE_NAME"), variableName, 0));
        query.setCriteria(cr);
        DataObject tempDO = PersistenceUtil.getPersistence().get(query);
        if (tempDO.containsTable("DataObj_Var_Tables")) {
            return tempDO.getRow("DataObj_Var_Tables").get("OUT_VAR_NAME").toString();
        }
        return null;
    }

    public static void checkIPBasedURL(String url) {
		if(ClientServiceFactory.getInstance().isLocalIpCheckNeeded()) {
			if(CLOUD_PRIVATEIP_ENABLE) {
				isPrivateIP(url);
			} else {
				if(!REDIRECTION_PATH_REGEX.matcher(url).find()) {
					isPrivateIP(url);
				}
			}
		}
    }
    
    public static void isPrivateIP(String url) {
		Matcher domainMatcher=DOMAIN_MATCHER.matcher(url);
			if(domainMatcher.find()) {
				String domain = domainMatcher.group(1);
				// a host part with @, # or %40 may hide another host; check every piece
				if(SPECIAL_CHAR_MATCHER.matcher(domain).find()){
					String[] splitDomain=domain.split("[@#]|%40");
					for(int i=0;i<splitDomain.length;i++) {
						String element = splitDomain[i];
						localHostRangeMatcher(element);
						if(CLOUD_PRIVATEIP_ENABLE) {
							cloudLocalIpRangeMatcher(element);
						}
					}
				} else {
					localHostRangeMatcher(domain);
					if(CLOUD_PRIVATEIP_ENABLE) {
						cloudLocalIpRangeMatcher(domain);
					}
				}
			} else {
				invalidDomain(url);
			}
    }
    
    private static void localHostRangeMatcher(String domain) {
    	if(LOCALHOST_RANGE.matcher(domain).find()) {
    		throw new RuntimeException("Local IP range are not allowed to access");
    	}
    	for(InetAddress address : resolveHost(domain)) {
    		if(address.isLoopbackAddress() || address.isAnyLocalAddress()) {
    			throw new RuntimeException("Local IP range are not allowed to access");
    		}
    	}
    }
    
    private static void cloudLocalIpRangeMatcher(String domain) {
    	if(CLOUD_LOCALIP_RANGE.matcher(domain).find()) {
    		throw new RuntimeException("Local IP range are not allowed to access");
    	}
    	for(InetAddress address : resolveHost(domain)) {
    		byte[] raw = address.getAddress();
    		boolean uniqueLocalV6 = raw.length == 16 && (raw[0] & 0xfe) == 0xfc;
    		if(address.isSiteLocalAddress() || address.isLinkLocalAddress() || uniqueLocalV6) {
    			throw new RuntimeException("Local IP range are not allowed to access");
    		}
    	}
    }
    
    private static InetAddress[] resolveHost(String host) {
    	String name = host == null ? "" : host.trim();
    	if(name.startsWith("[") && name.endsWith("]")) {
    		name = name.substring(1, name.length() - 1);
    	}
    	if(name.isEmpty()) {
    		return new InetAddress[0];
    	}
    	try {
    		return InetAddress.getAllByName(name);
    	} catch(Exception e) {
    		return new InetAddress[0];
    	}
    }
    
    private static void invalidDomain(String domain) {
    	throw new RuntimeException("Invalid Domain : "+domain);
    }
    
    public static boolean isVerifiedEmailAddress(String emailId) throws DataAccessException {
    	SelectQuery query=new SelectQueryImpl(new Table("Verified_Email_Address"));
        query.addSelectColumn(Column.getColumn(null, "*"));
        query.setCriteria(new Criteria(Column.getColumn("Verified_Email_Address", "STATUS"), 1, 0));
        DataObject dataObj=PersistenceUtil.getPersistence().get(query);
        Iterator emailItr=dataObj.getRows("Verified_Email_Address");
        // "Name <address>" is checked by the address inside the angle brackets.
        String address = emailId.trim();
        if(address.endsWith(">") && address.indexOf('<') != -1) {
        	address = address.substring(address.lastIndexOf('<') + 1, address.length() - 1);
        }
        while (emailItr.hasNext()) {
            Row emailRow=(Row)emailItr.next();
            String verifiedEmailID=(String)emailRow.get("EMAIL_ADDRESS");
            if(address.toLowerCase().equals(verifiedEmailID.toLowerCase())) {
            	return true;
            }
        }
        return false;
    }
    
    public static JSONArray getVerifiedEmailAdresses(JSONArray fieldsList) throws DataAccessException, Exception {
    	SelectQuery query=new SelectQueryImpl(new Table("Verified_Email_Address"));
        query.addSelectColumn(Column.getColumn(null, "*"));
        query.setCriteria(new Criteria(Column.getColumn("Verified_Email_Address", "STATUS"), 1, 0));
        DataObject dataObj=PersistenceUtil.getPersistence().get(query);
        Iterator emailItr=dataObj.getRows("Verified_Email_Address");
        while (emailItr.hasNext()) {
            Row emailRow=(Row)emailItr.next();
            String emailID=(String)emailRow.get("EMAIL_ADDRESS");
            JSONObject fieldObject=new JSONObject();
            fieldObject.put("value", emailID);
            fieldObject.put("fval", emailID);
            fieldObject.put("label", emailID);
            fieldObject.put("category","Verified Email Addresses");
            fieldObject.put("ISADDRESS",true);
            fieldsList.put(fieldObject);
        }
    	return fieldsList;
    }
    public static String getUrlWithExportServerName(String returnValue, ClientInterface clientObj){
        boolean isNewLive = clientObj.isNewLiveEnabled(Long.toString(clientObj.getAdminZUID()));
        if(isNewLive && returnValue.indexOf("<img")!= -1 && returnValue.indexOf("src") != -1 &&returnValue.indexOf("/sharedBy/") != -1){
            String creatorExportUrl = clientObj.getZohoPropsValue("creatorexportserver");
            returnValue = returnValue.replaceAll("/sharedBy/", "http://"+creatorExportUrl+"/sharedBy/");
        }
        return returnValue;
    }
    
    public static Object invokeUrl(String url,String httpType,Map<String,String>headerMap,Map requestMap,String requestValues,Boolean isSimple,Map<String,Map<String,String>> stringPart){
        CloseableHttpResponse httpResp = null;
        try{
            url = validateUrlSecure(url);
            checkIPBasedURL(url);
            url = DelugeURLEncoder.escape(url);
            DoHttpRequest requestObj = null;
            DoHttpRequest.HttpMethod type = DoHttpRequest.HttpMethod.valueOf(httpType);
            requestObj = new DoHttpRequest(url, type, requestMap, null);

            if (headerMap == null)
            {
                headerMap = new HashMap<String, String>();
                headerMap.put("User-Agent", "Deluge");
            }
            else
            {
                headerMap.put("User-Agent", "Deluge");
            }

            if (requestValues != null)
            {
                requestObj.setRequestBody(requestValues, null);
            }
            requestObj.setHeaders(headerMap);
            httpResp = requestObj.execute();
            Header [] responseHdrs = httpResp.getAllHeaders();
            boolean isGzip = false;
            boolean isStringContent = false;
            boolean headerHasContentType = false;
            
            String contentDisposition = null;
            String contentType = null;
            for (int i = 0; i < responseHdrs.length; i++)
            {
                Header eachHdr = responseHdrs[i];
                String eachHeaderName = eachHdr.getName().toLowerCase();
                if (eachHeaderName.equals("content-disposition"))
                {
                    contentDisposition = eachHdr.getValue();
                }
                if (eachHeaderName.equals("content-encoding"))
                {
                    String hdrValue = eachHdr.getValue();
                    if (hdrValue.toLowerCase().equals("gzip"))
                    {
                        isGzip = true;
                    }
                }
                if (eachHeaderName.equals("content-type"))
                {
                	headerHasContentType = true;
                    String hdrValue = eachHdr.getValue();
                    contentType = hdrValue;
                }
            }
            if(! headerHasContentType) {
            	isStringContent = true;
            }
            HttpEntity entity =  httpResp.getEntity();
            InputStream inputStream = null;
            if (entity != null)
            {
                inputStream = entity.getContent();
                
            }

            String response = null;
            String resptype = contentType != null ? contentType.toLowerCase().split(";")[0] : null;

            boolean isFile = false;

            if (inputStream != null)
            {
                if (isGzip)
                {
                    inputStream = new GZIPInputStream(inputStream);
                }
                String charSet = "UTF-8";
                if(contentType != null && contentType.split(";").length == 2 && contentType.isEmpty() == false)
                {
                    String[] contentlist =contentType.split(";")[1].split("=");
                    if(contentlist.length == 2)
                    {
                        String encodingType=contentlist[1];
                        charSet = encodingType.equals("UTF-16") ? "UTF-16" : "UTF-8";
                    }
                }
                    response = IOUtils.toString(inputStream, charSet).trim();
                    try{
                	out.log(Level.SEVERE," ::::::Response Size function::{0}", Integer.valueOf(response.length()/(1024*1024)));
                    }catch(Exception ex){
                	out.log(Level.SEVERE," :::::Error on getting length::");
                    }
                    if (response != null && response.length() > (50L * 1024L * 1024L)){
                	ErrorConstants.fileError(102, "webhookResponseLimit", "webhookResponseLimit", new String[] {"50"},-1);
	            }
                
                if (isSimple)
                {
                    return response;
                }
            }
            else
            {
                response = "";
            }

            Map<String, Object> responseMap = new HashMap<String, Object>();

            responseMap.put("responseCode", httpResp.getStatusLine().getStatusCode());
            responseMap.put("responseText", response);

            return responseMap;
        }
        catch(ExecutionException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            String errorMessage = ex.getMessage();
            if (errorMessage == null)
            {
                errorMessage = "Internal Exception";
            }
            ErrorConstants.fileError(102, "internalExcep", "internalExcep", new String[] {errorMessage},-1);
        }
        finally{
            if(httpResp != null ){
                try
                {
                    httpResp.close();
                }

                catch(Exception ex)
                {
                    out.log(Level.SEVERE, "Execption while getUrl ::: ", ex);
                }
            }
        }
        return null;
    }
}
