package com.adventnet.workengine.util;
import com.adventnet.iam.security.SecurityUtil;
import com.adventnet.workengine.error.ErrorUtil;
import com.adventnet.workengine.error.EvalError;
import com.adventnet.workengine.error.OperationEvalError;
import com.adventnet.workengine.error.errorcode.ErrorCode;
import com.adventnet.workengine.error.exception.WorkEngineSystemException;
import com.adventnet.workengine.error.exception.WorkFlowExecException;
import com.adventnet.workengine.message.ClientInterface;
import com.adventnet.workengine.message.XMLTemplateData;
import com.adventnet.workengine.service.ClientServiceFactory;
import com.zoho.deluge.error.ErrorConstants;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.spec.SecretKeySpec;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * <P>
 * Utility Class for the WorkEngine evaluation.
 * </P>
 */
public class WorkEngineUtil {

    private static Logger out = Logger.getLogger(WorkEngineUtil.class.getName());
    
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
            if (operator == 15 || operator == 30)
                return true;
            else
                return false;
        }
        if (lefVal == null || righVal == null) {
            if (operator == 16)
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

                case 15:
                case 30:
                    return (Boolean) (leftVal.compareTo(rightVal) == 0);
                case 16:
                    return (Boolean) (leftVal.compareTo(rightVal) != 0);
                case 11:
                    return (Boolean) (leftVal.compareTo(rightVal) < 0);
                case 12:
                    return (Boolean) (leftVal.compareTo(rightVal) > 0);
                case 13:
                    return (Boolean) (leftVal.compareTo(rightVal) <= 0);
                case 14:
                    return (Boolean) (leftVal.compareTo(rightVal) >= 0);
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
            return 0;
        else if (conttype.equalsIgnoreCase("plain text"))
            return 1;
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
            case 0:
                return "text/html";
            case 1:
                return "text/plain";
            case 2:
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
        if(conttype == 2){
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
            case 0:
                return "HTML";
            case 1:
                return "Plain Text";
            case 2:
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
            case 15:
            case 30:
                return lefVal == null;
            case 16:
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
            if (operator == 15 || operator == 30) {
                return true;
            } else if (operator == 16) {
                return false;
            }
        } else if (leftVal == null || rightVal == null) {
            if (operator == 15 || operator == 30) {
                return false;
            } else if (operator == 16) {
                return true;
            }
        }
        if (isValidOperand(leftVal, leftOpndInfo, operator)) {
            switch (operator) {
                case 15:
                case 30:
                    return leftVal.equals(rightVal);
                case 16:
                    return !leftVal.equals(rightVal);

                case 17:
                    if (leftVal.indexOf(rightVal) >= 0)
                        return true;
                    return false;
                case 18:
                    if (leftVal.indexOf(rightVal) >= 0)
                        return true;
                    return false;

                case 19:
                    if (leftVal.indexOf(rightVal) < 0)
                        return true;
                    return false;
                case 20:
                    if (leftVal.indexOf(rightVal) < leftVal.length() && leftVal.indexOf(rightVal) >= 0)
                        return true;
                    return false;

                case 21:
                    return (Boolean) (leftVal.startsWith(rightVal));
                case 22:
                    return (Boolean) (leftVal.endsWith(rightVal));
                case 23:
                    return (Boolean) (leftVal.equalsIgnoreCase(rightVal));
                case 31:
                    return (Boolean) (leftVal.toUpperCase().contains(rightVal.toUpperCase()));
                case 28:
                    return (Boolean) (leftVal.toUpperCase().startsWith(rightVal.toUpperCase()));
                case 29:
                    return (Boolean) (leftVal.toUpperCase().endsWith(rightVal.toUpperCase()));
                case 62:
                    // regex match; slow evaluations are logged
                    long startTime = System.currentTimeMillis();
                    boolean result = leftVal.matches(rightVal);
                    long completionTime = System.currentTimeMillis() - startTime;
                    if (completionTime >= 25L) {
                        out.log(Level.SEVERE, "RegexMatchesEvaluationTime- {0} ForExpression-{1}.matches({2}) Space_Id- {3}", new Object[]{completionTime, leftVal, rightVal, ClientServiceFactory.getInstance().getZohoSpaceId()});
                    }
                    return result;
                case 128:
                    return (Boolean) (leftVal.equalsIgnoreCase(rightVal));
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
            if (operator == 15 || operator == 30)
                return true;
            else
                return false;
        }
        if (leftVal == null || rightVal == null) {
            if (operator == 16)
                return true;
            else
                return false;
        }
        if (isValidOperand(leftVal, leftOpndInfo, operator) && isValidOperand(rightVal, rightOpndInfo, operator)) {
            switch (operator) {
                
                case 15:
                case 30:
                    return (Boolean) (leftVal.equals(rightVal));
                case 16:
                    return (Boolean) (leftVal.getTime() != rightVal.getTime());
                case 11:
                    return (Boolean) (leftVal.getTime() < rightVal.getTime());
                case 12:
                    return (Boolean) (leftVal.getTime() > rightVal.getTime());
                case 13:
                    return (Boolean) (leftVal.getTime() <= rightVal.getTime());
                case 14:
                    return (Boolean) (leftVal.getTime() >= rightVal.getTime());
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
            case 1:
                HashMap map = new HashMap();
                return map;
            case 2:
                HashMap mapWithEntries = new HashMap();;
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
        MessageDigest sha = null;
        try {
            byte[] key = myKey.getBytes("UTF-8");
            key = Arrays.copyOf(key, 32);
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            return secretKey;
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
        HashMap urlMap = new HashMap();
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
            case 246:
                Object valueByGet = getMapValueByKey(map, rightVal, clientInterface);
                return valueByGet;
            case 247:
                return map.size();
            case 249:
                if (rightVal != null) {
                    return map.containsKey((String)rightVal);
                }
                else {
                    return false;
                }
            case 250:
                if (rightVal != null) {
                    return map.containsValue(rightVal);
                }
                else {
                    return false;
                }
            case 251:
                List keyList = new ArrayList();
                Set keySet = map.keySet();
                Iterator iteratorKey = keySet.iterator();
                if (iteratorKey != null) {
                    while (iteratorKey.hasNext()) {
                        keyList.add((String)iteratorKey.next());
                    }
                }
                return keyList;
            case 260:
                return map;
            case 262:
                return map.isEmpty();
            case 284:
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
                case 276:
                    String xmlContent = (String)leftVal;
                    String res = null;
                    Document xmlDoc = null;
                    xmlContent = xmlContent.trim();
                    XMLJsonUtil xutil = new XMLJsonUtil();
                    if (!xutil.isValidXPathExpression((String)rightVal)) {
                        errorCode = ErrorCode.ERR_XPATH_FORMAT;
                        throw new WorkFlowExecException();
                    }
                    final HashMap nsMap = getNameSpaceUrlMap(xmlContent);
                    Set ke = nsMap.keySet();
                    Iterator it = ke.iterator();
                    while (it.hasNext()) {
                        String s = (String)it.next();
                    }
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
                    InputSource is = new InputSource(new StringReader(xmlContent));
                    XPath xpath = XPathFactory.newInstance().newXPath();
                    xpath.setNamespaceContext(namespace);
                    StringBuffer StringBuffer1 = new StringBuffer(xmlContent);
                    ByteArrayInputStream xmlInputStream = new ByteArrayInputStream(StringBuffer1.toString().getBytes("UTF-8"));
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
                    res = validatedExp;
                    return res;
                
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
                 && (rightoVal instanceof Integer || rightoVal instanceof Long || rightoVal == null)) && (operator != 4 || isToLong)) {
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
                case 51:
                    if (isValidOperand(leftVal, leftOpndInfo, operator)) {
                        return leftVal;
                    }
                    // falls through to the negation check
                case 52:
                    if (isValidOperand(rightVal, rightOpndInfo, operator)) {
                        return rightVal.negate();
                    }
            }

            if (isValidOperand(leftVal, leftOpndInfo, operator) && isValidOperand(rightVal, rightOpndInfo, operator)) {
                switch (operator) {
                    case 1:
                        return (BigDecimal)(leftVal.add(rightVal));
                    case 2:
                        return (BigDecimal)(leftVal.subtract(rightVal));
                    case 3:
                        return (BigDecimal)(leftVal.multiply(rightVal));
                    case 4:
                        try {
                            try {
                                return (BigDecimal)(leftVal.divide(rightVal));
                            }
                            catch (ArithmeticException ae) {
                                return (BigDecimal)(leftVal.divide(rightVal, 16, RoundingMode.HALF_UP));
                            }
                        }
                        catch (ArithmeticException ae) {
                            errorCode = ErrorCode.DIV_BY_ZERO_ERROR;
                            throw ae;
                        }
                    case 5:
                        if (rightVal.compareTo(BigDecimal.ZERO) != 0) {
                            return (BigDecimal)(leftVal.divideAndRemainder(rightVal)[1]);
                        }
                        else {
                            errorCode = ErrorCode.DIV_BY_ZERO_ERROR;
                            throw new WorkFlowExecException();
                        }
                    case 200:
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

                        return (BigDecimal)(leftVal.setScale(scale, BigDecimal.ROUND_HALF_UP));
                    case 201:
                        if (rightVal != null) {
                            String temp = leftVal.toString();
                            double leftTempDouble = Double.parseDouble(temp);
                            temp = rightVal.toString();
                            double rightTempDouble = Double.parseDouble(temp);
                            String val = new BigDecimal(new Double(Math.pow(leftTempDouble, rightTempDouble)).toString()).toPlainString();
                            return new BigDecimal(val.toString());
                        }
                        return BigDecimal.ONE;
                    case 202:{
                        if (rightVal != null) {
                            return leftVal.max(rightVal);
                        }
                        return leftVal;
                    }
                    case 203:{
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
}
