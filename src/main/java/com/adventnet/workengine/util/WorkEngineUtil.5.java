package com.adventnet.workengine.util;

import com.adventnet.iam.security.SecurityUtil;
import com.adventnet.workengine.error.ErrorUtil;
import com.adventnet.workengine.error.OperationEvalError;
import com.adventnet.workengine.error.errorcode.ErrorCode;
import com.adventnet.workengine.error.exception.WorkEngineSystemException;
import com.adventnet.workengine.error.exception.WorkFlowExecException;
import com.adventnet.workengine.message.XMLTemplateData;
import com.adventnet.workengine.service.ClientServiceFactory;
import com.zoho.deluge.execute.EvaluateXmlFunction;

import java.io.StringReader;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Static evaluators for numeric, string and date operators, each chosen by an integer operator
 * code.
 */
public class WorkEngineUtil
{
    private static Logger  out = Logger.getLogger(WorkEngineUtil.class.getName());
     
    /**
     * Evaluates one numeric operator. An invalid operand yields null. Every exception, including
     * those thrown on purpose, leaves as a WorkFlowExecException built from the operator and from
     * the errorCode and params set at that moment.
     */
    private static Long evaluateNumericExpression(Long leftVal,int operator,Long rightVal,List leftOpndInfo,List rightOpndInfo) throws WorkFlowExecException,WorkEngineSystemException
    {
        // Each error branch must set errorCode before it throws, because the catch below reads it
        // only then.
        ErrorCode errorCode = ErrorCode.ERROR;

        Object[] params = new Object[0];
        try
        {
        // unary plus / minus; a valid unary plus falls through to the minus check
        switch(operator)
        {
            case 51 :
            {
                if(isValidOperand(leftVal,leftOpndInfo,operator))
                {
                    return new Long(leftVal.longValue());
                }
            }
            // This case is reached from case 51 when its operand fails the check. If this operand
            // fails too, control goes on to the binary check below.
            case 52:
            {
                if(isValidOperand(rightVal,rightOpndInfo,operator))
                {
                    return new Long(-(rightVal.longValue()));
                }
            }
        }

        // Invalid operands return null rather than throwing.
        if(!isValidOperand(leftVal,leftOpndInfo,operator) || !isValidOperand(rightVal,rightOpndInfo,operator))
        {
              return (Long)null;
        }

        switch(operator)
        {
            case 1:
            {
                // Sum, difference and product use plain long arithmetic, so overflow wraps without
                // an error.
                return (new Long(leftVal.longValue() + rightVal.longValue()));
            }
            case 2:
            {
                return (new Long(leftVal.longValue() - rightVal.longValue()));
            }
            case 3:
            {
                return (new Long(leftVal.longValue() * rightVal.longValue()));
            }
            case 4:
            {

              try
              {
                // Division truncates toward zero, so -7/2 gives -3. A zero divisor throws
                // ArithmeticException, which is tagged DIV_BY_ZERO_ERROR before it is rethrown.
                Long l = (new Long(leftVal.longValue()/rightVal.longValue()));
                return l;
              }
              catch(ArithmeticException ae)
              {
                  out.log(Level.INFO,"Error", ae);
                  errorCode = ErrorCode.DIV_BY_ZERO_ERROR;
                  throw ae;
              }

            }
            case 5:
            {
                if(rightVal.longValue() != 0)
                {
                   // The remainder takes the sign of leftVal, so -7 % 3 gives -1. A zero divisor
                   // is rejected first.
                   return (new Long(leftVal.longValue() % rightVal.longValue()));
                }
                else
                {
                    errorCode = ErrorCode.DIV_BY_ZERO_ERROR;               
                    throw new WorkFlowExecException();
                }
            }
            case 200:
            {
                if(leftVal != null)
                {               
                    return leftVal;
                }
                else
                {
                    errorCode = ErrorCode.UNABLE_TO_PERM_UNARY_OPERATION;
                    // params carries the operator string and the null operand into the error.
                    params = new Object[]{ClientServiceFactory.getInstance().getOperaterString(operator),leftVal};   
                    throw new WorkFlowExecException();
                }
            }
            // exponent
            case 201:
            {
                Long leftLongValTemp = null;
                Long rightLongValTemp = null;

                if(rightVal!= null)
                {
   
                   String str = rightVal.toString();
		   rightLongValTemp = Long.parseLong(str); 
                   str = leftVal.toString();
		   leftLongValTemp = Long.parseLong(str); 
                   
                   // Math.pow works in double, and longValue() truncates toward zero and caps at
                   // Long.MAX_VALUE. So 2^-1 gives 0 and 2^70 gives Long.MAX_VALUE. A null
                   // exponent returns 1.
                   Double temp = Math.pow(leftLongValTemp.longValue(),rightLongValTemp.longValue()); 

		   return temp.longValue(); 
                }
                else
		   return (new Long(1));
            }
            // maximum
            case 202:
            {
               Long leftLongValTemp = null;
               Long rightLongValTemp = null;

                if(rightVal!= null)
                {

                  String str = rightVal.toString();
                  rightLongValTemp = Long.parseLong(str);
                  str = leftVal.toString();
                  leftLongValTemp = Long.parseLong(str);
                  // The maximum is turned into a double string and cut at the decimal point before
                  // parsing, so max(3, 7) gives "7.0" and then 7. A null rightVal returns leftVal.
                  String temp = (new Double(Math.max(leftLongValTemp.longValue(),rightLongValTemp.longValue()))).toString();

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
            case 203:
            {
                Long leftLongValTemp = null;
                Long rightLongValTemp = null;

                if(rightVal!= null)
                {

                 String str = rightVal.toString();
                 rightLongValTemp = Long.parseLong(str);
                 str = leftVal.toString();
                 leftLongValTemp = Long.parseLong(str);
                 // This works as the maximum does, and a null rightVal also returns leftVal.
                 String temp = new Double(Math.min(leftLongValTemp.longValue(),rightLongValTemp.longValue())).toString();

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


            // Unknown operators end here, and the catch below wraps this exception too.
            throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);

        }
        catch(Exception e)
        {
            throw ErrorUtil.getWorkFlowExecException(e, new OperationEvalError(operator, errorCode, params));
        }
    }

    /**
     * Evaluates one string operator. Most operators return null when an operand fails
     * isValidOperand. Errors are wrapped as in the numeric evaluator, with errorCode NONE unless a
     * branch sets it.
     */
    public static String evaluateStringExpression(String leftVal,int operator,String rightVal,List leftOpndInfo,List rightOpndInfo,XMLTemplateData xmlData) throws WorkFlowExecException,WorkEngineSystemException
    {
        int startIndex = -1;
        char[] sourceChar = null;
        StringBuffer buff1 = new StringBuffer();

        ErrorCode errorCode = ErrorCode.NONE;
        Object[] params = new Object[0];
        try{
        switch(operator)
        {
            case 31:
            {
                // There is no validity check here, and Java concatenation turns a null operand
                // into "null".
                String valut =  leftVal + rightVal;
                return valut;
            }
            // removes every occurrence of rightVal
            case 32:
            {
                if(isValidOperand(leftVal,leftOpndInfo,operator)&& isValidOperand(rightVal,rightOpndInfo,operator))
                {
                    StringBuffer buff = new StringBuffer(leftVal);

                     // An empty rightVal is skipped because indexOf("") always returns 0, so the
                     // loop below would never end.
                     if(!"".equals(rightVal))
                     {
                         int localStartIndex = -1;
                         int localEndIndex = -1;

                         localStartIndex = buff.indexOf(rightVal);
                         // The search starts again from the beginning after each delete, so a
                         // match formed by a removal is also removed: "aabb" minus "ab" gives
                         // "ab", then "".
                         while(localStartIndex >= 0)
                         {
                             localEndIndex = localStartIndex + rightVal.length();
                             buff = buff.delete(localStartIndex,localEndIndex);
                             localStartIndex = buff.indexOf(rightVal);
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
            case 33:
            {
                if (!(isValidOperand(leftVal,leftOpndInfo,operator)&& isValidOperand(rightVal,rightOpndInfo,operator)))
                { 
                    return null;
                }
                else
                {
                    StringBuffer buff = new StringBuffer(leftVal);
                    // If rightVal is not found, leftVal is returned unchanged. An empty rightVal
                    // matches at 0 and deletes nothing, and the same holds for the last-occurrence
                    // case.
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
            case 34:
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
            case 35:
            {
               if (!(isValidOperand(leftVal,leftOpndInfo,operator)&& isValidOperand(rightVal,rightOpndInfo,operator)))
                {
                    return null;
                }
                else
                {
                   StringBuffer buff = new StringBuffer(leftVal);
                   // Returns "" when rightVal is absent, not leftVal. Splitting "key=value" on "="
                   // gives "value" here and "key" for operator 36.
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
            case 36:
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
            case 37:
            {
                 if (!isValidOperand(leftVal,leftOpndInfo,operator))
                {
                    return null;
                }
                 else
                 {
                     // toUpperCase and toLowerCase use the default locale, so results can differ
                     // between locales.
                     return leftVal.toUpperCase();
                 }
            }
            case 38:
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
            case 39:
            {                
               // rightVal is only checked, not used, so an invalid rightVal still gives null. The
               // character classes are ASCII only, so accented letters are removed: "a-b_1" gives
               // "ab1".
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
            case 40:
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
          case 41:
            {
                if (isValidOperand(leftVal,leftOpndInfo,operator)&& isValidOperand(rightVal,rightOpndInfo,operator))
                 {
                     // Removes ASCII letters and digits and keeps everything else, so "a-b_1"
                     // gives "-_".
                     leftVal=leftVal.replaceAll("[a-zA-Z0-9]", "");
                     return leftVal;
                 }
                 else
                  {
                    return null;
                  }
            }

           case 42:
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
      case 51:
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

      case 126:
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
        case 140:
      {
        if (!isValidOperand(leftVal,leftOpndInfo,operator))
        {
            return null;
        }
         else
         {
 		// The whole string is lower-cased first, and only a plain space starts a new word. So
 		// "hello WORLD-wide" gives "Hello World-wide", and a word after a tab stays lower case.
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
        case 276:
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
               // Prefixes are read from the trimmed XML before special characters are replaced.
               // The prefixes in the XPath must match those declared in the document.
               HashMap nsMap  = getNameSpaceUrlMap(xmlContent);
               Set ke  =  nsMap.keySet();
               Iterator it =  ke.iterator();
               while(it.hasNext())
               {
               String s = (String)it .next();
               }
               NamespaceContext namespace = new NamespaceContext()
               {
                  @Override
                  public String getNamespaceURI(String prefix)
                  {
                     String uri = null;
                     // An unknown prefix resolves to null after it is logged.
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

               InputSource input   = new InputSource(new StringReader(xmlContent));
		XPath xpath         = XPathFactory.newInstance().newXPath();
		xpath.setNamespaceContext(namespace);

		// Special characters are replaced before parsing. The extracted value goes through
		// replaceDelugeCharWithSpeChar at the end.
		xmlContent = EvaluateXmlFunction.replaceSpecialCharInXml(xmlContent);
		StringBuffer StringBuffer1 = new StringBuffer(xmlContent);
                String xmlStr = StringBuffer1.toString();
                java.io.ByteArrayInputStream xmlInputStream =new java.io.ByteArrayInputStream(xmlStr.getBytes("UTF-8"));

		Properties dbfFeatures = new Properties();
		// Parsing must be namespace-aware so that prefixed names in the XPath match elements
		// through the context above.
		dbfFeatures.setProperty("http://xml.org/sax/features/namespaces", "true");

                DocumentBuilder docBuilder = SecurityUtil.getDocumentBuilder(true, false, dbfFeatures);
                org.w3c.dom.Document xmlDoc = docBuilder.parse(xmlInputStream);
		NodeList nodeList = (NodeList)xpath.evaluate(rightVal, xmlDoc, XPathConstants.NODESET);

                String validatedExp = xutil.getXMLNodeValueFromNodeList(nodeList, nsMap);

                // xmlData receives the value before replaceDelugeCharWithSpeChar is applied.
                if(xmlData != null)
                {
                  xmlData.setParsedXMLContent(validatedExp);
                }
                validatedExp = EvaluateXmlFunction.replaceDelugeCharWithSpeChar(validatedExp);
                return validatedExp;
            }
            catch(Exception ex)
            {
                out.log(Level.INFO, " WorkEngineUtil Orginal message for Invalid XML or Invalid XPath ",ex);
                errorCode = ErrorCode.ERR_XML_XPATH;
                throw ex;
            }
            
            case 1400:
           {
              String escapeHTML = leftVal;
              // Only angle brackets are replaced; '&' and quotes pass through unchanged.
              escapeHTML = escapeHTML.replace("<", "&lt;");
              escapeHTML = escapeHTML.replace(">", "&gt;");
              return escapeHTML;
           }
           
          // value of key rightVal in the JSON object leftVal
          case 600:
           try
           {
              JSONObject jsonObj = new JSONObject(leftVal); 
              // org.json throws JSONException both for malformed text and for a missing key, so
              // both report ERR_JSON_FORMAT_STRING. A nested object or array comes back as JSON
              // text.
              String strValue = jsonObj.get(rightVal).toString();
               return strValue;
           }
           catch(JSONException jsonEx)
           {
              out.log(Level.INFO, " WorkEngineUtil Orginal message for Invalid JSON Format String ", jsonEx);
              errorCode = ErrorCode.ERR_JSON_FORMAT_STRING;
              throw jsonEx;
           } 
      

          }
          // Unknown operators end here and are wrapped by the catch below.
          out.log(Level.SEVERE,"Invalid Operator. Need to specify a Valid Operator for this String Expression");
          throw new WorkEngineSystemException(ErrorCode.SOMETHING_WENT_WRONG);
        }
        catch(Exception ex)
        {
            throw ErrorUtil.getWorkFlowExecException(ex, new OperationEvalError(operator, errorCode, params));
        }
    }

    /**
     * Shifts or truncates leftVal according to the operator, in the default time zone. The default
     * Calendar is lenient, so field values out of range carry into the next larger field.
     */
    public static Date evaluateTimeManipulatedOperation(Date leftVal,int operator ,Long rightVal)
    {
        Calendar cal = Calendar.getInstance();

        // leftVal must not be null, and rightVal must not be null except for operators 341 and
        // 342. Nothing in this method catches the resulting exception.
        cal.setTimeInMillis(leftVal.getTime());

        switch(operator)
        {
            // add years
            case 228   : 
                {
                int baseyear = cal.get(Calendar.YEAR);
                // rightVal.intValue() keeps only the low 32 bits, so offsets outside the int range
                // wrap.
                int computeyear = baseyear + rightVal.intValue();
                int dt = cal.get(Calendar.DATE);
                // This uses the same capping as for months. The day goes to the first, the year
                // changes, then the old day is capped, so Feb 29 plus 1 year gives Feb 28.
                cal.clear(Calendar.DATE);
                cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
                cal.set(Calendar.YEAR, computeyear);
                cal.set(Calendar.DATE, Math.min(dt, cal.getActualMaximum(Calendar.DATE)));
                // A Timestamp input keeps its time of day. Any other Date goes through
                // removeTimeComponent.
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
            case 229  : 
                {
                int basemonth = cal.get(Calendar.MONTH);
                int computemonth = basemonth + rightVal.intValue();
                int dt = cal.get(Calendar.DATE);
                // The day moves to the first of the month before the month changes, so a lenient
                // Calendar cannot overflow into the next month. The old day is then capped at the
                // new month's length: Jan 31 plus 1 month gives Feb 28, or Feb 29 in a leap year.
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
            case 230   : 
                {
                int baseweek = cal.get(Calendar.WEEK_OF_MONTH);
                int computeweek = baseweek + rightVal.intValue();
                // Week numbers outside the month roll over, so each unit moves the date by seven
                // days.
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
            case 231    : 
                {
                int baseday = cal.get(Calendar.DATE);
                int computeday = baseday + rightVal.intValue();
                // Days out of range roll into the next or previous month, so Jan 30 plus 5 days
                // gives Feb 4.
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
            case 232   : 
                {
                int basehour = cal.get(Calendar.HOUR);
                int computehour = basehour + rightVal.intValue();
                // Calendar.HOUR is the 12-hour field. A lenient Calendar carries values past 11
                // into the next half day, so 10 PM plus 3 hours gives 1 AM the next day.
                cal.set(Calendar.HOUR, computehour);
                // Hour, minute and second results are always a Timestamp, even for a java.sql.Date
                // input.
                return new Timestamp(cal.getTimeInMillis());
                }
            // add minutes
            case 233: 
                {
                int baseminutes = cal.get(Calendar.MINUTE);
                int computeminutes = baseminutes + rightVal.intValue();
                cal.set(Calendar.MINUTE, computeminutes);
                return new Timestamp(cal.getTimeInMillis());
                }
            // add seconds
            case 234: 
                {
                int baseseconds = cal.get(Calendar.SECOND);
                int computeseconds = baseseconds + rightVal.intValue();
                cal.set(Calendar.SECOND, computeseconds);
                return new Timestamp(cal.getTimeInMillis());
                }
            // subtract years
            case 235  : 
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
            case 236 : 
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
            case 237  : 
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
            case 238   : 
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
            case 239  : 
                {
                int basehour = cal.get(Calendar.HOUR);
                int computehour = basehour - rightVal.intValue();
                cal.set(Calendar.HOUR, computehour);
                return new Timestamp(cal.getTimeInMillis());
                }
            // subtract minutes
            case 240:
                {
                int baseminutes = cal.get(Calendar.MINUTE);
                int computeminutes = baseminutes - rightVal.intValue();
                cal.set(Calendar.MINUTE, computeminutes);
                return new Timestamp(cal.getTimeInMillis());
                }
            // subtract seconds
            case 241:
                {
                int baseseconds = cal.get(Calendar.SECOND);
                int computeseconds = baseseconds - rightVal.intValue();
                cal.set(Calendar.SECOND, computeseconds);
                return new Timestamp(cal.getTimeInMillis());
                }
            // add business days, skipping weekends
            case 242   :
            {
                // Each step adds one day and skips a weekend to Monday, so Friday plus 1 gives
                // Monday and Saturday plus 1 gives Monday. A zero or negative rightVal leaves the
                // date unchanged.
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
            case 340:
            {
                // This reuses add-months with its capping, so rightVal 0 gives the last day of the
                // current month, and Jan 31 plus 1 stays in February.
                Date dt = evaluateTimeManipulatedOperation(leftVal,229,rightVal);
                Calendar calCurr = Calendar.getInstance();
                calCurr.setTimeInMillis(dt.getTime());
                calCurr.set(Calendar.DATE,calCurr.getActualMaximum(Calendar.DAY_OF_MONTH ));
                return new java.sql.Date(calCurr.getTimeInMillis());
             }
             // first day of the week
             case 341:
            {
                // DAY_OF_WEEK counts Sunday as 1, so this always steps back to Sunday whatever the
                // locale. Wednesday (4) moves back 3 days.
                int weekNoOfToday = cal.get(Calendar.DAY_OF_WEEK);
                cal.add(Calendar.DAY_OF_MONTH, -(weekNoOfToday-1));
                return new java.sql.Date(cal.getTimeInMillis());
            }
             // first day of the month
             case 342:
            {
                cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
                return new java.sql.Date(cal.getTimeInMillis());
            }

        }
        // Unknown operators return null instead of throwing.
        return null;
    }

    /**
     * Reads one calendar field from date in the default time zone. Unknown operators return 0. Any
     * exception, including one from a null date, is reported as ERR_NULL_VALUE_ENCOUNTERED.
     */
    public static int evaluateUnaryDateExpression(Date date,int constantOperator) throws WorkFlowExecException,WorkEngineSystemException
    {

            try
            {
                Long timeInMillis = date.getTime();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(timeInMillis);

                switch(constantOperator)
                {
                    case 150:
                        {
                        int returnVal = cal.get(Calendar.DATE);
                        return returnVal;
                        }
                    case 151   :
                        {
                        int returnVal = cal.get(Calendar.MONTH);
                        // Calendar.MONTH counts from 0, hence the +1, so January gives 1.
                        return returnVal+1;
                        }
                    case 152  :
                        {
                        int returnVal = cal.get(Calendar.YEAR);
                        return returnVal;
                        }
                    case 153    :
                        {
                        // Sunday is 1 and Saturday is 7.
                        int returnVal = cal.get(Calendar.DAY_OF_WEEK);
                        return returnVal;
                        }
                    case 154     :
                        {
                        // Week numbers follow the default locale's first day of the week and
                        // minimal days in the first week, so the same date can give different
                        // numbers.
                        int returnVal = cal.get(Calendar.WEEK_OF_YEAR);
                        return returnVal;
                        }
                    case 601     :
                        {
                        // Returns the 24-hour value, 0 to 23.
                        int returnVal = cal.get(Calendar.HOUR_OF_DAY);
                        return returnVal;
                        }
                    case 602      :
                        {
                        int returnVal = cal.get(cal.MINUTE);
                        return returnVal;
                        }
                     case 603      :
                        {
                        int returnVal = cal.get(cal.SECOND);
                        return returnVal;
                        }
                      case 604      :
                        {
                        int returnVal = cal.get(cal.DAY_OF_YEAR);
                        return returnVal;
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

    
    
}
