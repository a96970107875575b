package com.adventnet.workengine.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only shared constants and two shared lists, so nothing needs an instance. Each int is a
 * code that means something only inside its own family. The same number is reused across families,
 * so a code cannot be read without knowing which family it came from.
 */
public class WorkEngineUtil {
	//To differentiate the kind of variable it is used (Used while doing variable.doagg(...))
	public static final int DECIMAL_DOAGG_VARIABLES = 136;
	public static final int DATE_DOAGG_VARIABLES = 137;
	public static final int LIST_DOAGG_VARIABLES = 138;
	//To differentiate the kind of variable it is used (Used while doing variable/doexpr(...))
	public static final int INTEGRAL_DOEXPR_AGG_VARS = 141;
	/**
	 * The doexpr family runs 141 to 144, apart from the doagg family at 136 to 138. A decimal
	 * variable is 136 under doagg but 142 under doexpr, so pick the family that matches the call.
	 */
	public static final int DECIMAL_DOEXPR_AGG_VARS = 142;
	public static final int TIME_DOEXPR_AGG_VARS = 143;
	public static final int LIST_DOEXPR_AGG_VARS = 144;

    public static final String SYSTEM_CONSTANTS = "SYSTEM_CONSTANTS";

    public static final String CURRENT_TIME = "CURRENT_TIME";
    public static final String CURRENT_MONTH = "CURRENT_MONTH";
    public static final String CURRENT_YEAR = "CURRENT_YEAR";
    public static final String CURRENT_DATE = "CURRENT_DATE";
    public static final String SYSTEM_NAME = "SYSTEM_NAME";
    /**
     * The key and its stored text differ. Code comparing against this must use the text WENULL,
     * not SYSTEM_NULL.
     */
    public static final String SYSTEM_NULL = "WENULL";

    public static final String MICKEY_USER = "MICKEY_USER";
    public static final String MICKEY_USERMAILID = "MICKEY_USERMAILID";
    public static final String MICKEY_ADMIN = "MICKEY_ADMIN";
    public static final String MICKEY_ADMINMAILID = "MICKEY_ADMINMAILID";

    public static final String CURRENT_APPNAME = "CURRENT_APPNAME";
    public static final String CURRENT_APPURI = "CURRENT_APPURI";
    public static final String CURRENT_IP_ADDRESS = "CURRENT_IP_ADDRESS";
    /**
     * Unlike the upper-case keys around it, this text is mixed case. A case-sensitive comparison
     * with PUBLIC will not match it.
     */
    public static final String PUBLIC_USER = "Public";

    /**
     * These four keywords pair with the operator codes NOW_OPR to YESTERDAY_OPR, 5009 to 5012,
     * further down.
     */
    public static final String NOW 			= "NOW";
    public static final String TODAY 		= "TODAY";
    public static final String TOMORROW 	= "TOMORROW";
    public static final String YESTERDAY 	= "YESTERDAY";

    /**
     * Type names are upper-case text, and BIGINT and INTEGER are separate names. A check for
     * integral types has to accept both.
     */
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
	/**
	 * Relational codes are not one contiguous run. This one is 30 and the regex match below is 62,
	 * so a range test over 11 to 23 misses both.
	 */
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
	/**
	 * The regex and count codes 24 to 27 sit between the relational codes. They are not relational
	 * operators despite the shared range.
	 */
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
    /**
     * AND and OR take 21 and 22, the same values as REL_OPR_STARTS_WITH and REL_OPR_ENDS_WITH. One
     * switch cannot list both pairs, since Java rejects duplicate case labels.
     */
    public static final int LOG_OPR_OR = 22;

    // String Operators
    public static final int STR_CONCATENATE = 31;

    // Collection Operators
    public static final int OPERATOR_REMOVE = 32 ;

	/**
	 * String codes 33 to 42 overlap the relational codes 31 to 33 and the concatenate and remove
	 * codes above. The same rule applies: one switch per family.
	 */
	public static final int STR_ELIMINATE_FIRST_INSTANCE = 33  ;
	public static final int STR_ELIMINATE_LAST_INSTANCE = 34  ;
	public static final int STR_GET_STRING_AFTER_SUBSTRING = 35  ;
	public static final int STR_GET_STRING_BEFORE_SUBSTRING = 36  ;
	public static final int STR_CONVERT_TO_UPPERCASE = 37  ;
	/**
	 * Trim, substring and replace use 126 to 130, away from the 33 to 42 run. Code that checks
	 * string operators by range must cover both blocks.
	 */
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
	
	/**
	 * 600 sits right below DATE_GETHOUR at 601. Adding a string code here would collide with the
	 * date getters.
	 */
	public static final int STR_GET_JSON = 600 ;
	
	public static final int OPERATOR_ESCAPEHTML = 1400 ;

    public static final int STR_SIZEOF = 43     ;
    public static final int STR_NUM_OCCURRENCES = 44    ;
    public static final int INDEX_OF = 45;
    public static final int STR_NUM_CHARACTERS_AFTER_FIRST_OCCURRENCE = 46 ;
    public static final int LAST_INDEX_OF = 47;
    public static final int STR_NUM_CHARACTERS_AFTER_LAST_OCCURRENCE = 48 ;
    public static final int STR_CONVERT_TO_PROPERCASE = 140;

	/**
	 * These share 200 to 202 with NUM_ROUND, NUM_POWER and NUM_MAX. Which meaning applies depends
	 * on the family being read.
	 */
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
  	/**
  	 * Date getters are split. Day, month, year, day of week and week of year are 150 to 154, while
  	 * hour, minutes, seconds and day of year are 601 to 604.
  	 */
  	public static final int DATE_GETHOUR=601;
  	public static final int DATE_GETMINUTES=602;
  	public static final int DATE_GETSECONDS=603;
  	public static final int DATE_GETDAYOFYEAR=604;
    /**
     * Units 1 to 9 are numbered in order of length, so a larger code means a longer unit; for
     * example, SECS is 4 and MINS is 5. The values reuse the arithmetic codes 1 to 5.
     */
    public static final int  TIME_UNIT_NANOSECS =1;
    public static final int  TIME_UNIT_MICROSECS=2;
    public static final int  TIME_UNIT_MILLISECS=3;
    public static final int  TIME_UNIT_SECS=4;
    public static final int  TIME_UNIT_MINS=5;
    public static final int  TIME_UNIT_HOURS=6;
    public static final int  TIME_UNIT_DAYS=7;
    public static final int  TIME_UNIT_WEEKS=8;
    public static final int  TIME_UNIT_MONTHS=9;

    /**
     * A second time-unit scale, 64 to 70, separate from TIME_UNIT_*. It starts at milliseconds and
     * has no nanosecond or microsecond entry, so the two scales cannot be mapped one to one by
     * offset.
     */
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
 
    /**
     * For example, 1 divided by 3 kept to 16 places is 0.3333333333333333, and the seventeenth
     * digit is dropped.
     */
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
    /**
     * Sub-codes 1 to 7 are read inside TASK_LIST_FUNCTIONS. They have the same values as the
     * arithmetic operators, so they are never compared against those.
     */
    public static final int TASK_LIST_FUNCTIONS_ADD						= 1;
    public static final int TASK_LIST_FUNCTIONS_REMOVE_INDEX			= 2;
    public static final int TASK_LIST_FUNCTIONS_REMOVEELEMENT			= 3;
    public static final int TASK_LIST_FUNCTIONS_ADDALL					= 4;
    public static final int TASK_LIST_FUNCTIONS_REMOVEALL				= 5;
    public static final int TASK_LIST_FUNCTIONS_CLEAR					= 6;
    public static final int TASK_LIST_FUNCTIONS_SORT					= 7;
    /**
     * Sub-codes 0 to 2 choose how a data object is taken. The 0 value is the one named default.
     */
    public static final int DATAOBJECT_OPR_DEFAULT						= 0;
    public static final int DATAOBJECT_OPR_MULTI						= 1;
    public static final int DATAOBJECT_OPR_ALL							= 2;
    /**
     * 1300 to 1302 are also GENERATEJS_TASK, GENERATEJS_SETVALUE_TASK and GENERATE_ALERT_TASK.
     * List operators and rendering tasks must be handled by separate switches.
     */
    public static final int OPERATOR_GET								= 1300;   //get operator
    public static final int OPERATOR_SORT						        = 1301;	// list.sort()
    public static final int OPERATOR_SIZE						        = 1302;	// list.size()
    public static final int OPERATOR_ISEMPTY						    = 1303;	// list.isempty()
    public static final int OPERATOR_SUBLIST						    = 1304;	// list.sublist(list)
    public static final int OPERATOR_TOLIST						        = 1305;	// list.tolist()
    public static final int OPERATOR_TOXMLLIST						    = 1310;	// list.toXmlList()
    public static final int OPERATOR_DISTINCT						    = 1311;	// list.distinct()
    public static final int OPERATOR_INTERSECT						    = 1316;	// list.intersect()
    /**
     * List operator codes are not in numeric order. Clone is 1307, while toxmllist, distinct,
     * tojsonlist and intersect run 1310 to 1316, so take the next free number from the full list.
     */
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
   /**
    * One list shared by every user of this class. Both start empty, and nothing in this class adds
    * to them. They are not final, so the reference itself can be replaced.
    */
   public static List<String> languageList = new ArrayList<>();
   public static List<String> conttypeList = new ArrayList<>();
   /**
    * Add codes are 228 to 234, then the subtract codes 235 to 241, and only then the business-day
    * add at 242. An add-versus-subtract test by range has to treat 242 separately.
    */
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
       /**
        * Constructor sub-codes 1 to 3 are read inside MAP_CONSTRUCTORS. They carry the same
        * numbers as the list and arithmetic codes.
        */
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
        public static final int MAP_MEXP_OP_SEXP        = 258;
        
        
    public static final int MAP_EXP_TO_MAP            = 273;
    public static final int MAP_TASK_TO_MAP           = 279;
    public static final int MAP_WORKFLOW_EXPR         = 364;
    
    /**
     * 230 is also TIME_ADDWEEK. The meaning comes from the family being read.
     */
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
    /**
     * The spellings with and without an underscore carry different codes, so each must be matched
     * on its own. The same holds for CRMCREATE and CRM_CREATE, and for CREATEINVOICEDRAFT and
     * CREATE_INVOICEDRAFT.
     */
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
    /**
     * 290 to 294 also name the list URL functions and several CRM URL operators. Data object codes
     * must be read in their own switch.
     */
    public static final int DATAOBJECT_EXPR_VAR  	  = 291;
    public static final int DATAOBJECT_EXPR_DEFINE    = 292;
    
    //nViewdataobjectvar
    public static final int NVIEW_DATAOBJ_VARS        = 293;
    
    //generalDataobjectVarExp
    public static final int DATAOBJ_DO_VARS           = 294;
    
    //xmllisttolist
    public static final int STRING_XEXP_OP_SEXP  	  = 274;
    public static final int XML_EXP_TO_XML            = 275;
}
