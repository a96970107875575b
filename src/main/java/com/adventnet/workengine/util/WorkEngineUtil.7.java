package com.adventnet.workengine.util;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.configuration.internal.WorkFlowStructureImpl;
import com.adventnet.workengine.error.ErrorUtil;
import com.adventnet.workengine.error.EvalError;
import com.adventnet.workengine.error.OperationEvalError;
import com.adventnet.workengine.error.errorcode.ErrorCode;
import com.adventnet.workengine.error.exception.WorkEngineSystemException;
import com.adventnet.workengine.error.exception.WorkFlowExecException;
import com.adventnet.workengine.message.ClientInterface;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Level;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkEngineUtil {

	private static java.util.logging.Logger out = java.util.logging.Logger.getLogger(WorkEngineUtil.class.getName());
	
	/**
	 * Only operator 123 is handled: it gives the row count of the first table name in leftVal. Any
	 * other operator is logged and raised as a system error.
	 */
	public static java.lang.Long evaluateNumericExpressionFromCollection(DataObject leftVal,int operator) throws com.adventnet.persistence.DataAccessException,WorkFlowExecException,WorkEngineSystemException {
		switch(operator){
			
			// row count of the first table
			case 123 :    String tblName = (String) leftVal.getTableNames().get(0);
                      			int noOfRows = leftVal.size(tblName);
                      			return new Long (noOfRows);

	         
	     	default               :    out.log(Level.INFO, "Invalid Operator. Need to specify a Valid Operator for this Numeric Expression");
					                   throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
					
		}
	}

	/**
	 * Collects distinct non-null Long values of the column. A null DataObject or a missing table
	 * gives an empty array. The order follows HashSet iteration, not row order.
	 */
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
	
	/**
	 * The array has the set's size and follows its iteration order. A non-Long element throws
	 * ClassCastException.
	 */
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
		
		
	/**
	 * Null column values are kept here, so the array may hold one null entry.
	 */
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


	/**
	 * An Integer is widened, a Long is returned as is, and anything else is parsed from its text.
	 * "42" gives 42, but a Double such as 4.0 reads as "4.0" and throws NumberFormatException.
	 */
	public static Long getLongValueFromObject(Object val) {
		
		if (val == null) return null;
		if (val instanceof java.lang.Integer) return new Long ( ((Integer) val).longValue());
		if (val instanceof java.lang.Long) return (Long) val;
		return new Long(val + "");
	}

	public static void deleteExpression(java.lang.Long expressionsID) throws com.adventnet.persistence.DataAccessException {
				PersistenceUtil.getPersistence().update(getDeleteExpressionObject(expressionsID));
	}

	/**
	 * Builds the delete DataObject without writing it. Operations from loading are cleared first,
	 * so the update carries only the deletions queued below.
	 */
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


	/**
	 * The cache key is "BEWorkFlow" plus the ID, so ID 42 gives "BEWorkFlow42". A failing cache
	 * read is logged and handled as a miss. On a miss the structure is loaded, given the system
	 * constants, then cached, and a failing write there is only logged. On a hit without a
	 * SYSTEM_CONSTANTS template row, the constants are attached and the entry is cached again.
	 * That second write is not guarded, so its exception reaches the caller.
	 */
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
					boolean hasSystemConstants = false;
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

	/**
	 * A null operand raises the last recorded error when there is one. Otherwise this returns
	 * true, including for null with an empty list. It never returns false.
	 */
	public static boolean isValidOperand(Object opnd, List opndInfo,int operator) throws WorkFlowExecException,WorkEngineSystemException {
		
		if (opnd == null) {
			if (opndInfo.size() != 0) {
			    throw ErrorUtil.getWorkFlowExecException(new WorkFlowExecException(), (EvalError)opndInfo.get(opndInfo.size()-1));
			}
		}
		return true;
	}

	/**
	 * Timestamps are formatted with the flag false and other dates with true. Null gives the
	 * literal text "null".
	 */
	public static String getDateString(java.util.Date d,ClientInterface clientObject) {
		
		if (d == null) return "null";
		if (d instanceof java.sql.Timestamp) return clientObject.getDateStringWithAppDateFormat(d,false);
		return clientObject.getDateStringWithAppDateFormat(d,true);
	}
	
	/**
	 * A new formatter is made on each call because SimpleDateFormat is not thread-safe. Month
	 * names follow the default locale, and times follow the default time zone.
	 */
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

	/**
	 * A date counts as date-only when its instant equals its own midnight in the server's default
	 * time zone. Null gives false.
	 */
	public static boolean isDate(java.util.Date t) {
		
		if (t != null && t.getTime()==removeTimeComponent(t).getTime()) return true;
		else return false;
	}

	/**
	 * Only values with no time part become java.sql.Date, so later code can tell dates from
	 * date-times by type.
	 */
	public static java.util.Date convertIfDate(java.util.Date t)
	{
		if (isDate(t)) return new java.sql.Date(t.getTime());
		else return t;
	}
	
	/**
	 * Calendar.HOUR is the 12-hour field, so AM_PM is also set to AM to reach midnight. Clearing
	 * HOUR alone would turn 15:45:10.250 into 12:00:00.000 (noon). With AM_PM at 0 it becomes
	 * 00:00:00.000 in the server's default time zone.
	 */
	public static java.sql.Date removeTimeComponent(java.util.Date d)
	{
		if (d == null) {
			return (java.sql.Date) null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(d.getTime());
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.AM_PM, 0);
		
		java.sql.Date sqlDate =  new java.sql.Date(cal.getTimeInMillis());
		return sqlDate;
	}
	public static java.sql.Date removeTimeComponent(Long time)
	{
		if (time == null) {
			return (java.sql.Date) null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.AM_PM, 0);
		
		java.sql.Date sqlDate =  new java.sql.Date(cal.getTimeInMillis());
		return sqlDate;
	}
	/**
	 * Each element is appended after a case-insensitive check against elementType. VOID and MAP
	 * accept any value. A matching value is added unchanged, so DECIMAL keeps Long and Integer
	 * values as they are. A non-matching String is converted: "12" for BIGINT becomes 12L. For
	 * BOOLEAN, any text other than "true" in any case becomes false. TIMESTAMP text must follow
	 * the Timestamp.valueOf layout. A failed conversion raises the NOTCONVERTIBLE error, and any
	 * other mismatch, including null, raises the NOT_MATCH error. Elements before the failing one
	 * stay in destList.
	 */
	public static void addListToList(List sourceList,List destList,String elementType, WorkFlowStructure wfStruct) throws WorkFlowExecException,WorkEngineSystemException {
		List opndInfoVal = new java.util.ArrayList();
			
		for(int i=0;i<sourceList.size();i++){
			
			Object value = sourceList.get(i);
			if(elementType.equalsIgnoreCase("VOID") || // Void is anything
			  ((elementType.equalsIgnoreCase("BIGINT")|| elementType.equalsIgnoreCase("BIGINT")) && (value instanceof Long || value instanceof Integer)) || 
			  (elementType.equalsIgnoreCase("DECIMAL") && (value instanceof Long || value instanceof Integer || value instanceof BigDecimal || value instanceof Double)) || 
			  (elementType.equalsIgnoreCase("BOOLEAN") && (value instanceof Boolean)) || 
			  ((elementType.equalsIgnoreCase("PATTERN") || elementType.equalsIgnoreCase("STRING")) && (value instanceof String)) || 
			  (elementType.equalsIgnoreCase("TIMESTAMP") && (value instanceof java.util.Date || value instanceof java.sql.Timestamp)) || 
			  (elementType.equalsIgnoreCase("MAP") )) {
							destList.add(value);
			} else if(value instanceof String){
							// Try to convert
							try {
								if(elementType.equalsIgnoreCase("BIGINT")|| elementType.equalsIgnoreCase("BIGINT")) {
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


  	/**
  	 * The separator defaults to "," when null or empty, and the trailing separator is cut: [1, 2,
  	 * 3] with ";" gives "1;2;3". A null or empty list gives "".
  	 */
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

	/**
	 * With nestedFixEnabled, nested maps and lists become JSON structures. Otherwise a nested
	 * value that is still a HashMap is embedded as its JSON string. Errors are only logged, and
	 * the first wrapping of mapValue is returned.
	 */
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

	/**
	 * Nested maps become JSONObjects and ArrayLists become JSONArrays, so the output nests instead
	 * of quoting. On an exception, the first wrapping of mapValue is returned.
	 */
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

	/**
	 * Nested JSON objects become HashMaps, while arrays stay JSONArray. Input that is not a
	 * String, or does not parse, gives an empty map. A failure partway through leaves the keys
	 * read so far.
	 */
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
	
	/**
	 * A key whose value cannot be read maps to null.
	 */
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
	
	/**
	 * SEQUENCE_ID is mapped to EXPRESSION_ID in a TreeMap, so expression IDs iterate in sequence
	 * order. For a duplicate sequence, the last row read wins.
	 */
	public static java.util.SortedMap getParameterMap(java.lang.Long parameterID, WorkFlowStructure wfStruct) throws com.adventnet.persistence.DataAccessException {
		
		DataObject dataObject = wfStruct.getParameterObject(parameterID);
		Iterator<Row> itr = dataObject.getRows("Parameter_List_Values");
		SortedMap sortedTasks = Collections.synchronizedSortedMap(new TreeMap());
				
		while(itr.hasNext()) {
			Row paramValueRow = (Row)itr.next();
			sortedTasks.put(paramValueRow.get("SEQUENCE_ID"),paramValueRow.get("EXPRESSION_ID"));
				}
				
		return sortedTasks;
	}
		
	/**
	 * 207 and 208 are not in this set.
	 */
	public static boolean isNumericUnaryBuiltInFunction(int operator){
	
		switch(operator){
			
			// abs, log, sqrt, exp, sin, cos, tan
			case 204 :    
			case 205 :    
			case 206 :   
			case 209 :    
			case 210 :    
			case 211 :    
			case 212 :    return true;

	         
	     	default               : return false;
	    }
	}
	
	/**
	 * Float and Double go through BigDecimal built from toString, so 0.1f becomes 0.1 and not its
	 * binary expansion. Any other type, including null, fails with the operator text and the value
	 * as error parameters. Every failure is wrapped in an OperationEvalError for this operator.
	 */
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
	
	/**
	 * Every result is a double except abs, which stays long. Math.log(0) gives -Infinity, and log
	 * or sqrt of a negative value gives NaN, not an exception. Math.abs(Long.MIN_VALUE) stays
	 * negative.
	 */
	private static Object supportNumericBuiltInFunctionBigint(Long leftVal, int operator) throws WorkFlowExecException,WorkEngineSystemException {

		ErrorCode errorCode = ErrorCode.NONE;
		Object []params=new Object[]{};
		try{
			switch(operator){
				
				
				case 204 :    return Math.abs(leftVal.longValue());
										
				case 205 :    return Math.log(leftVal.longValue());
		
				case 206 :   return Math.sqrt(leftVal.longValue());
		
				case 209 :    return Math.exp(leftVal.longValue());
		
				case 210 :    return Math.sin(leftVal.longValue());

				case 211 :    return Math.cos(leftVal.longValue());

				case 212 :    return Math.tan(leftVal.longValue());

		        default               :    out.log(Level.INFO, "No valid operator specified for this Unary Numeric Built-In Function");
				                           throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
		        }
	    	}
		catch (Exception ex){
			throw ErrorUtil.getWorkFlowExecException(ex , 
						new OperationEvalError(operator,errorCode,params));		
		}
	}
	
	/**
	 * The value is reduced to double, so digits beyond double precision are lost. The two rounding
	 * cases narrow to int: 3.2 gives 4 for ceiling and 3 for floor, and results beyond int range
	 * clamp to Integer.MAX_VALUE or MIN_VALUE.
	 */
	private static Object supportNumericBuiltInFunctionDecimal(BigDecimal leftVal, int operator) throws WorkFlowExecException,WorkEngineSystemException {

		ErrorCode errorCode = ErrorCode.NONE;
		Object []params=new Object[]{};
		try{
			switch(operator){
			
			
				case 204 :    return Math.abs(leftVal.doubleValue());

				case 205 :    return Math.log(leftVal.doubleValue());
		
				case 206 :   return Math.sqrt(leftVal.doubleValue());
		
				case 209 :    return Math.exp(leftVal.doubleValue());
		
				case 210 :    return Math.sin(leftVal.doubleValue());

				case 211 :    return Math.cos(leftVal.doubleValue());

				case 212 :    return Math.tan(leftVal.doubleValue());
						
				case 213 :   Double retVal =  Math.ceil(leftVal.doubleValue());
							      														   return retVal.intValue();
				case 214 :   Double retVall =  Math.floor(leftVal.doubleValue());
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
    	
	/**
	 * Values are turned into header strings. Types not listed, and null, become "". Any Map value
	 * is cast to HashMap, so other Map classes throw ClassCastException. Dates use Date.toString,
	 * not the client's format. "content-type" in any case is stored as "Content-Type", so two keys
	 * differing only in case collapse, and the one iterated later wins.
	 */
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
	
  	/**
  	 * This is the JVM default time zone, the same one removeTimeComponent and isDate use.
  	 */
  	public static TimeZone getServerTimeZone() {
  		Calendar cal = Calendar.getInstance();
  		return cal.getTimeZone();
    }
  	
  	
  	public static java.sql.Timestamp getCurrentUserTime(String userTimeZoneString){

		return new Timestamp(new java.util.Date().getTime());
	}
}
