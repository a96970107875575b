package com.adventnet.workengine.util;
import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.iam.security.SecurityUtil;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.error.ErrorUtil;
import com.adventnet.workengine.error.EvalError;
import com.adventnet.workengine.error.errorcode.ErrorCode;
import com.adventnet.workengine.error.exception.WorkEngineSystemException;
import com.adventnet.workengine.error.exception.WorkFlowExecException;
import com.adventnet.workengine.message.ClientInterface;
import com.adventnet.workengine.message.XMLTemplateData;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WorkEngineUtil {

    private static Logger out = Logger.getLogger(WorkEngineUtil.class.getName());

    /**
     * Returns the start of the user's current day (00:00:00 in userTimeZoneString) as an instant,
     * counted against the server clock. It uses the user and server offsets in force right now,
     * including daylight saving.
     */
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
        // Shifts "now" by the user-minus-server offset. For example, with the server at UTC and
        // the user at UTC+5:30 (19800000 ms), 20:00 server time becomes 01:30 of the next day.
        Timestamp userTime=new Timestamp(returnTimestamp.getTime()+userTimeConnversionOffset.longValue());

        // getHours, getMinutes and getSeconds read the shifted instant in the JVM default time
        // zone, so the shift above only lines up when that zone gives the server offset.
        long hours=userTime.getHours();
        long minutes= userTime.getMinutes();
        long seconds=userTime.getSeconds();
        Long startTimeOffset=(hours*60*60*1000L)+(minutes*60*1000L)+(seconds*1000);
        // Subtracting the user's elapsed h/m/s from the unshifted now gives the user's midnight in
        // server time. In the example, 20:00 minus 1h30m is 18:30 server time, which is 00:00 for
        // the user. The millisecond part of now is not subtracted.
        Long userStartTimeInServerTime=returnTimestamp.getTime()-startTimeOffset;
        returnTimestamp.setTime(userStartTimeInServerTime);
        return returnTimestamp;
    }
	
	
	/**
	 * Same start-of-day calculation, but it uses raw offsets only, with no daylight saving, and
	 * then moves the result by whole days. A negative days value moves it back.
	 */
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
		// days*24*60*60 is evaluated in int before the 1000L widens it, so the product stays exact
		// only while |days| is below 24855.
		userStartTimeInServerTime= userStartTimeInServerTime+(days*24*60*60*1000L);
        returnTimestamp.setTime(userStartTimeInServerTime);
        return returnTimestamp;
    }
	
	
	
	
	
	
	
	/**
	 * Returns true if any task type has a nonzero CURRENT or OVERFLOW count, and false for an
	 * empty map. Each inner map must hold both keys as Integers, or a NullPointerException or
	 * ClassCastException follows.
	 */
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

    
    
    /**
     * Returns its input unchanged.
     */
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
                        // Each "xmlns" needs a '>' after it. If none is found, index2 is -1 and
                        // the substring in the else branch throws.
                        index2 = xmlContent.indexOf(">", index1);
                        // When a second xmlns appears before the tag closes, this declaration ends
                        // where that one begins. Otherwise it runs to the '>'.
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
                                // A URL is cut at its first space, so any attribute after it in
                                // the same segment is dropped.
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
                        // Moves past the current match by one character so the next indexOf finds
                        // the following declaration. The loop ends when no further "xmlns" exists.
                        index1 = index1 + 1;
                    } else {
                        findNext = false;
                    }
                }while (findNext);
                return nameSpaceMap;
            }


    /**
     * Turns <br />, <br> and <p> into newlines before stripping tags, because the final pattern
     * would otherwise remove them with no line break. <br/> without the space is only stripped.
     * Any exception, including a null input, is rethrown as a WorkFlowExecException.
     */
    public static String trimHTMLTags(String htmlString) throws WorkFlowExecException,WorkEngineSystemException
  {

          ErrorCode errorCode = ErrorCode.NONE;
          Object[] params = new Object[]{};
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

         // Possessive quantifiers stop the regex from backtracking on long unclosed tags. Closing
         // tags such as </p> are removed without a newline.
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

    /**
     * Returns TABLE_ALIAS from the Rename_Table_In_Path row with SEQUENCE_ID 2. A missing row
     * leads to a NullPointerException.
     */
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
  /**
   * rightVal must be a String. A non-String key, a HashMap-cast failure on another Map type, or a
   * null clientInterface in the Map or Date branches ends in the catch block and returns null.
   * Values of any type not listed here also give null.
   */
  public static String getMapValueByKey(HashMap map , Object rightVal,  ClientInterface clientInterface)
  {
      try{
        String rightStrVal = (String)rightVal;
        Object returnObj = map.get(rightStrVal);
        if(returnObj instanceof String){
            return (String)returnObj;
        }
        else if(returnObj instanceof Integer){
            return ((Integer)returnObj).toString();
        }
        else if(returnObj instanceof Long){
            return ((Long)returnObj).toString();
        }
        else if(returnObj instanceof Boolean){
            return ((Boolean)returnObj).toString();
        }
        else if(returnObj instanceof Double){
            return ((Double)returnObj).toString();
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
            return ((JSONArray)returnObj).toString();
        }
        else if(returnObj instanceof BigDecimal){
            return ((BigDecimal)returnObj).toString();
        }
        else if(returnObj instanceof BigInteger){
            return ((BigInteger)returnObj).toString();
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
        ErrorCode errorCode = ErrorCode.NONE;
        Object[] params = new Object[]{};
        XMLTemplateData xmlData = new XMLTemplateData();
            xmlRawString = xmlRawString.trim();
        if(xmlRawString.startsWith("{"))
        {
           try{
              JSONObject object = new JSONObject(xmlRawString);
              XMLCharReplace xmlReplace = new XMLCharReplace(xmlRawString);
              xmlRawString = xmlReplace.toString(object);
              // Converted JSON is wrapped in a single <root> element, so objects with several
              // top-level keys still form one XML document.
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
              // A top-level array is placed under the key "json" before conversion, so its items
              // come out under <json> inside <root>.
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
           InputSource inputSource = new InputSource(new StringReader(xmlRawString));
           XPath path = XPathFactory.newInstance().newXPath();
           StringBuffer xmlBuffer = new StringBuffer(xmlRawString);
           ByteArrayInputStream xmlInputStream = new ByteArrayInputStream(xmlBuffer.toString().getBytes("UTF-8"));
           
           Properties dbfFeatures = new Properties();
                  dbfFeatures.setProperty("http://xml.org/sax/features/namespaces","true");
        
           // The document builder comes from SecurityUtil with namespace awareness turned on. The
           // parsed DOM is then serialised back, so the returned text is the normalised form, not
           // the raw input.
           DocumentBuilder docBuilder = SecurityUtil.getDocumentBuilder(true, false, dbfFeatures);
           
        Document xmlDoc = docBuilder.parse(xmlInputStream);
           NodeList nlist = xmlDoc.getChildNodes();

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

    /**
     * Uses the first foreign key from baseTable to refTable and its first column. At least one
     * such key must exist.
     */
    public static String getConnectingColumn(String baseTable, String refTable)throws MetaDataException{
        ForeignKeyDefinition fkd = ((ForeignKeyDefinition)MetaDataUtil.getForeignKeys(baseTable,refTable).get(0));
        return (String)fkd.getFkColumns().get(0);
    }


    /**
     * When pathObject is given, both table arguments are ignored and the TABLE_NAME of the
     * Rename_Table_In_Path row with SEQUENCE_ID 1 is returned. Otherwise it returns the first
     * table, in the order of dominantTable's referring keys, that also refers to refTable. If
     * there is none, it returns null.
     */
    public static String getConnectingTable(String dominantTable,String refTable,DataObject pathObject)throws MetaDataException,DataAccessException{
        if(pathObject != null){
            Criteria cr = new Criteria(new Column("Rename_Table_In_Path", "SEQUENCE_ID"),1,0);
                return (String) pathObject.getRow("Rename_Table_In_Path",cr).get("TABLE_NAME");        
        }
        else{
        List<ForeignKeyDefinition> dominantFks = MetaDataUtil.getReferringForeignKeyDefinitions(dominantTable);
        // A null list of referring keys is treated as empty, so a table with no referrers yields
        // null rather than an exception.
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
    /**
     * Same as the three-argument form, except the shared referring table must also be in
     * domPresConstTables. That list must not be null when pathObject is null.
     */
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

  /**
   * delugeLT; and delugeAMP; include the semicolon, but delugeGT, delugeQUOT and delugeAPOS are
   * matched without it, so a following ';' stays in the text. None of the tokens contain regex
   * metacharacters, so replaceAll matches them literally.
   */
  public static String getOriginalSpecialChar(String returnString) throws Exception{
                returnString = returnString.replaceAll("delugeAMP;","&");  //For delivering &
                returnString = returnString.replaceAll("delugeLT;","<");  //For delivering <
                returnString = returnString.replaceAll("delugeGT",">");  //For delivering >
                returnString = returnString.replaceAll("delugeQUOT","\""); //For delivering " 
                returnString = returnString.replaceAll("delugeAPOS","'"); //For delivering ' 
                return returnString;
  }
  
  
  /**
   * Returns the user offset minus the server offset in milliseconds, with daylight saving applied
   * where it is currently in effect. For example, with the server at UTC and the user at UTC-5
   * outside daylight saving, the result is -18000000.
   */
  public static Long getUserTimeZoneOffset(String userTimeZoneString){
            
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
        return userTimeConnversionOffset;
    }
}
