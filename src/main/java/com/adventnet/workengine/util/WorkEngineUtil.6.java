package com.adventnet.workengine.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.error.ErrorUtil;
import com.adventnet.workengine.error.OperationEvalError;
import com.adventnet.workengine.error.errorcode.ErrorCode;
import com.adventnet.workengine.error.exception.WorkEngineSystemException;
import com.adventnet.workengine.error.exception.WorkFlowExecException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers that evaluate workflow expressions by integer operator code and look up table
 * paths in Fk_Paths. In both the integral and decimal aggregates, 55 is sum, 56 average, 57
 * maximum, 58 minimum and 61 distinct sum.
 */
public class WorkEngineUtil
{
	private static Logger out = Logger.getLogger(WorkEngineUtil.class.getName());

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
	
			// Checked before baseDate is read, so an operand that isValidOperand rejects yields
			// null instead of an exception.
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

			// Each unit changes one field through Calendar.set and relies on the lenient calendar
			// to carry overflow into larger fields. Minute 50 plus 20 becomes minute 10 of the
			// next hour, and January 31 plus one month becomes March 3 in a non-leap year.
			switch(operator)
			{
				case 1 : 
				{
					if(isValidOperand(baseDate, leftOpndInfo, operator) && isValidOperand(deltaTime, rightOpndInfo, operator)){
						switch(timeUnit)
						{
							case 3 : 
							{
								millDate = cal.get(Calendar.MILLISECOND);
								millDate = millDate + deltaTime;
								cal.set(Calendar.MILLISECOND,millDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case 4 : 
							{
								secDate = cal.get(Calendar.SECOND);
								secDate = secDate + deltaTime;
								cal.set(Calendar.SECOND,secDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case 5 : 
							{
								minDate = cal.get(Calendar.MINUTE);
								minDate = minDate + deltaTime;
								cal.set(Calendar.MINUTE,minDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case 6 : 
							{
								// Calendar.HOUR is the 12-hour field, but the lenient carry still
								// moves the instant by deltaTime hours: 11 AM plus 3 sets hour 14,
								// which reads as 2 PM.
								hourDate = cal.get(Calendar.HOUR);
								hourDate = hourDate + deltaTime;
								cal.set(Calendar.HOUR,hourDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case 7 : 
							{
								dayDate = cal.get(Calendar.DATE);
								dayDate = dayDate + deltaTime;
								cal.set(Calendar.DATE,dayDate);
								// Day, week and month results keep a Timestamp input as a
								// Timestamp, and any other Date goes through removeTimeComponent.
								// The millisecond to hour units always return a Timestamp.
								if(baseDate instanceof Timestamp){
									return (new Timestamp(cal.getTimeInMillis()));
								}
								return (removeTimeComponent(cal.getTimeInMillis()));
							}
							case 8 : 
							{
								weekDate = cal.get(Calendar.WEEK_OF_MONTH);
								weekDate = weekDate + deltaTime;
								cal.set(Calendar.WEEK_OF_MONTH,weekDate);
								if(baseDate instanceof Timestamp){
									return (new Timestamp(cal.getTimeInMillis()));
								}
								return (removeTimeComponent(cal.getTimeInMillis()));
							}
							case 9 : 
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
				case 2 : 
				{
					if(isValidOperand(baseDate, leftOpndInfo, operator) && isValidOperand(deltaTime, rightOpndInfo, operator)){
						switch(timeUnit)
						{
							case 3 : 
							{
								millDate = cal.get(Calendar.MILLISECOND);
								millDate = millDate - deltaTime;
								cal.set(Calendar.MILLISECOND,millDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case 4 : 
							{
								secDate = cal.get(Calendar.SECOND);
								secDate = secDate - deltaTime;
								cal.set(Calendar.SECOND,secDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case 5 : 
							{
								minDate = cal.get(Calendar.MINUTE);
								minDate = minDate - deltaTime;
								cal.set(Calendar.MINUTE,minDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case 6 : 
							{
								hourDate = cal.get(Calendar.HOUR);
								hourDate = hourDate - deltaTime;
								cal.set(Calendar.HOUR,hourDate);
								return (new Timestamp(cal.getTimeInMillis()));
							}
							case 7 : 
							{
								dayDate = cal.get(Calendar.DATE);
								dayDate = dayDate - deltaTime;
								cal.set(Calendar.DATE,dayDate);
								if(baseDate instanceof Timestamp){
									return (new Timestamp(cal.getTimeInMillis()));
								}
								return (removeTimeComponent(cal.getTimeInMillis()));
							}
							case 8 : 
							{
								weekDate = cal.get(Calendar.WEEK_OF_MONTH);
								weekDate = weekDate - deltaTime;
								cal.set(Calendar.WEEK_OF_MONTH,weekDate);
								if(baseDate instanceof Timestamp){
									return (new Timestamp(cal.getTimeInMillis()));
								}
								return (removeTimeComponent(cal.getTimeInMillis()));
							}
							case 9 : 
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
				// Identity operator: only the left operand is checked, and timeUnit and deltaTime
				// are ignored.
				case 51 : {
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
			// Every failure, including the WorkEngineSystemException thrown for an unknown code,
			// leaves as a WorkFlowExecException carrying the operator code.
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
			// Built before the operands are validated, so a null leftVal throws here and is
			// wrapped rather than returning null.
			StringBuffer buff = new StringBuffer(leftVal);
			int localStartIndex;
			int startIndex=-1,endIndex=-1;
			if(isValidOperand(leftVal, leftOpndInfo, operator) && isValidOperand(rightVal, rightOpndInfo, operator)){
				switch(operator)
				{
					case 44 :
					{
						// an empty rightVal falls through to the left occurrence index
						int count = 0;
						if(!"".equals(rightVal)){
							localStartIndex = -1;
							while(true){
								// Each match is deleted before searching again, so text that
								// closes up after a deletion can match anew: "aabb" with "ab"
								// counts 2, where a plain non-overlapping scan finds 1.
								localStartIndex = buff.indexOf(rightVal);
								if(localStartIndex < 0)
									return new Long(count);
								endIndex = localStartIndex + rightVal.length();
								buff = buff.delete(localStartIndex, endIndex);
								count++;
								// Always true here, because a negative index has already returned;
								// the loop leaves only through that return.
								if(localStartIndex >= 0)
									continue;
								else
									break;
							 }
						}
					}
					case 45 :
					{
						// This is -1 when rightVal is absent, and 0 for an empty rightVal.
						startIndex = leftVal.indexOf(rightVal);
						return new Long(startIndex);
					}
					case 47 :
					{
						startIndex = leftVal.lastIndexOf(rightVal);
						return new Long(startIndex);
					}
					case 46 :
					{
						// Characters after the first match: "abcabc" with "bc" gives 6 - 3 = 3.
						// With no match startIndex is -1, so the result is leftVal.length() -
						// rightVal.length() + 1.
						startIndex = leftVal.indexOf(rightVal);
						endIndex = startIndex+rightVal.length();
						return new Long(((leftVal.length()) - endIndex));
					}
					case 48 :
					{
						// Characters after the last match: "abcabc" with "bc" gives 6 - 6 = 0.
						startIndex = leftVal.lastIndexOf(rightVal);
						endIndex = startIndex+rightVal.length();;
						return new Long(((leftVal.length()) - endIndex));
					}
					case 43 :
					{
						// Only leftVal is used, but rightVal must still have passed validation
						// above.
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
							// Elements are parsed from toString, so Long and numeric String values
							// both work. Anything else throws NumberFormatException, which is
							// wrapped.
							nextAvgVal = new Long(avgIt.next().toString());
							avgSum += nextAvgVal;
							avgCount++;
						}
						if(avgCount > 0)
						{
							// Integer division truncates toward zero: 1 and 2 average to 1, and -1
							// and -2 average to -1.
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
					// Counts every element, nulls included. An empty list gives 0, not null.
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
					// Distinctness follows the elements' natural ordering, so all elements must be
					// mutually comparable. A Long mixed with a String throws ClassCastException,
					// and a null element also throws.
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
					// Long addition wraps on overflow without error: Long.MAX_VALUE plus 1 gives
					// Long.MIN_VALUE. An empty list gives 0.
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
					// Duplicates are dropped by the raw elements' order before parsing, so String
					// values "5" and "05" are both kept and sum to 10. Unlike the plain sum, an
					// empty list gives null.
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
					// Maximum by the natural order of the raw elements, not by parsed value. For
					// String elements "9" and "10" the result is 9.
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
					// Minimum by the same natural order, so String elements "9" and "10" give 10.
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
								// A sum of 3 over 2 values gives 1.5 exactly. A sum of 1 over 3
								// values throws here and takes the rounded branch, giving
								// 0.3333333333333333.
								avg = avgSum.divide(new BigDecimal(avgCount));
								return avg;
							} catch (ArithmeticException ae) {
								// non-terminating quotient: round to 16 decimal places
								avg = avgSum.divide(new BigDecimal(avgCount), 16, RoundingMode.HALF_UP);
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
					// An empty list gives zero, while the other decimal aggregates return null for
					// it.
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
					// BigDecimal elements 1.0 and 1.00 compare equal and count once. String
					// elements "1.0" and "1.00" differ and sum to 2.00.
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

		// There is no try block here, so failures propagate unwrapped. Elements are epoch
		// milliseconds, and the chosen element is cast to Long.
		switch(aggOperator) {

			case 57 : {
				Object[] objArr = value.toArray();
				Arrays.sort(objArr);
				List sortedList = Arrays.asList(objArr);
				
				int size = sortedList.size();
				// An empty list throws here at index -1 rather than returning null.
				Long maxVal = (Long) sortedList.get(size - 1);
				if(isTimeStamp)
					return (new Timestamp(maxVal.longValue()));
				return (removeTimeComponent(maxVal.longValue()));
			}
			case 58 : {
				Object[] objArr = value.toArray();
				Arrays.sort(objArr);
				List sortedList = Arrays.asList(objArr);
				
				// An empty list throws here as well.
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

		// Returns true when Fk_Paths holds at least one row whose origin and destination both
		// match.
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
		
		Collections.synchronizedSortedMap(new TreeMap());
		
		// One entry per path row, in the order getPathBasedOnLength returns them. Each entry is a
		// one-key map from the uniqueness flag to the table list.
		for(int i = 0; i < tempList.size(); i++){
			Row pointerInPath;
			DataObject daO;
			Row pathRow = (Row)tempList.get(i);
	
			SelectQuery query = new SelectQueryImpl(new Table("Pointers_In_Path"));
			Column cc = new Column("Pointers_In_Path","*");
			query.addSelectColumn(cc);
	
			Criteria ct = new Criteria(new Column("Pointers_In_Path","PATH_ID"), (Long)pathRow.get("PATH_ID"), 0);
			query.setCriteria(ct);
			SortColumn sortColumn = new SortColumn(new Column("Pointers_In_Path","PATH_INDEX"), true);
			query.addSortColumn(sortColumn);
	
			daO = persistence.get(query);
	
			HashMap tablesListHash = new HashMap();
			ArrayList list = new ArrayList();
			// 1 while every pointer on the path is unique, 0 otherwise
			Integer intValue = new Integer(1);
	
			// Rows arrive in PATH_INDEX order, so the list holds each pointer's origin table along
			// the path, and destinationTable is appended last. Origins A and B toward C give [A,
			// B, C].
			Iterator itn = daO.getRows("Pointers_In_Path");
			while (itn.hasNext())
			{
				pointerInPath = (Row) itn.next();
				Long pointerID = (Long)pointerInPath.get("POINTER_ID");
				Row pk_PointerRow = new Row("Fk_Pointers");
				pk_PointerRow.set("POINTER_ID", pointerID);
				// This adds one query per pointer on top of the one query per path.
				DataObject daO2 =  persistence.get("Fk_Pointers", pk_PointerRow);
				Row fk_PointerRow = daO2.getRow("Fk_Pointers");
				
				String tableName = (String) fk_PointerRow.get("POINTER_ORIGIN_TABLE");
				list.add(tableName);
	
				Boolean isOneToOne = (Boolean) fk_PointerRow.get("IS_POINTER_UNIQUE");
				// Once any pointer is non-unique the flag stays 0. A null IS_POINTER_UNIQUE throws
				// on unboxing.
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
	
		// getRows applies the same criteria again to the fetched rows, and the list keeps the
		// iterator's order.
		Iterator returnIterator = path_PersDataObject.getRows("Fk_Paths", ct2);
		Iterator its = returnIterator;
		while (its.hasNext())
		{
			returnRow = (Row) its.next();
			pathRowList.add(returnRow);
		}
		return pathRowList;
	}

	/**
	 * This method returns true if the operator is unary operator else false
	 */
	public static boolean isUnaryOperator(int operator)
	{
		// Codes 43 and 51 are the ones above that use only the left operand, as string length and
		// date identity. The other codes are not evaluated in this class.
		switch(operator){
			case 37			:
			case 38			:
			case 39			:
			case 40			:
			case 41			:
			case 42			:
			case 43			:
			case 51			:
			case 52			:
			case 126		:
			case 150		:
			case 151		:
			case 152		:
			{
				return true;
			}
			default				:
			{
				return false;
			}
		}
	}
}
