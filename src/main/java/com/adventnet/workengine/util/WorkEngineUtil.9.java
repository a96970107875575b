package com.adventnet.workengine.util;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.message.ClientInterface;
import com.adventnet.workengine.message.XMLTemplateData;
import com.adventnet.workengine.service.ClientServiceFactory;
import com.zoho.conf.Configuration;
import com.zoho.deluge.encoder.DelugeURLEncoder;
import com.zoho.deluge.error.ErrorConstants;
import com.zoho.deluge.error.ExecutionException;
import com.zoho.workengine.services.integration.DoHttpRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Utility methods for work-engine values: conversion to strings, caching and
 * serialization, URL and host validation, verified e-mail lookups, and HTTP
 * invocation.
 */
public class WorkEngineUtil
{
    private static Logger out = Logger.getLogger(WorkEngineUtil.class.getName());
    private static Logger instLogger = Logger.getLogger("InstrumentationLogger");
    private static final Pattern DOMAIN_MATCHER=Pattern.compile("^(?:\\w+://)?([^:/\\\\[\\\\]]+|\\\\[([^\\\\[\\\\]]+)\\\\]).*");
    private static final Pattern SPECIAL_CHAR_MATCHER=Pattern.compile("(@|#|%40)");
    private static final Pattern REDIRECTION_PATH_REGEX = Pattern.compile("^/([a-zA-Z0-9/._!$&'()*+,;=:@-]+)$");
    /**
     * This is a textual match on any dotted quad whose first octet is 10, 172 or 192. The
     * resolved-address checks below cover hosts that only reach such ranges through DNS.
     */
    private static final Pattern CLOUD_LOCALIP_RANGE = Pattern.compile("\\b(?:172\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}|10\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}|192\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})\\b");
    /**
     * This is the inverse of the on-premise private-IP property. It is read once at class load, so
     * changing the property needs a restart.
     */
    private static final Boolean CLOUD_PRIVATEIP_ENABLE = !Configuration.getBoolean("com.zoho.onpermise.privateip");
    /**
     * This is a per-thread switch that starts as false. logTime casts the value to Boolean, so
     * only Boolean values may be set.
     */
    public static ThreadLocal isLogEnabled = new ThreadLocal(){
        protected Object initialValue() {
            return false;
        }
    };

    /**
     * Returns the column's maximum plus one, e.g. a maximum of 41 gives 42. It returns -1 when no
     * row comes back or the query fails. An empty table yields a null maximum, which fails on
     * unboxing and also ends in -1.
     */
    public static Long getMaximumValue(String tableName, String columnName) throws Exception
    {
        Table table = new Table(tableName);
        SelectQuery query = new SelectQueryImpl(table);
        Column col = new Column(tableName, columnName);
        query.addSelectColumn(col.maximum());
        RelationalAPI relAPI = RelationalAPI.getInstance();
        DataSet ds = null;
        // The connection is closed in the finally block on every path, together with the data set.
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

    /**
     * A null value gives null. Dates are formatted for the client when one is given, and with the
     * default format otherwise. A HashMap value needs a non-null clientInterface. Anything else
     * falls back to its toString form.
     */
    public static String valueToString(Object value, ClientInterface clientInterface)
    {
        if(value == null)
            return (String)null;
        if((value instanceof Timestamp) || (value instanceof java.sql.Date))
        {
            if(clientInterface == null)
                return getDefaultDateString((Date)value);
            else
                return getDateString((Date)value, clientInterface);
        }
        if((value instanceof ArrayList) || (value instanceof List))
            return listToString((List)value, (String)null, clientInterface);
        if(value instanceof HashMap)
            return mapToString((HashMap)value, clientInterface.isNestedMapEnabled());
        if(value instanceof com.adventnet.workengine.message.XMLTemplateData){
            return ((XMLTemplateData)value).getParsedXMLContent();
        }
        else
            return "" + value;
    }
    
    /**
     * The cache key is "WorkFlow" plus the template ID in the "DelugeWorkFlowPool" pool.
     */
    public static void putWorkFlowToCache(Long wfTemplateID,WorkFlowStructure wfStruct)
    {
        if(wfStruct != null && !wfStruct.isAddedToCache()){
            long time1 = System.currentTimeMillis();
            // The flag is set before the put, so a structure whose put failed is still marked as
            // added and later calls skip it.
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
    
    /**
     * Returns null both on a cache miss and on any failure while reading.
     */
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
    
    /**
     * Serializes with Java serialization, so the object graph must be Serializable. Returns null
     * on failure.
     */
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
    
    /**
     * Returns null when the bytes cannot be read back into an object.
     */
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
    /**
     * A criteria equal to the default one, RECORD_LINK_ID against 0 on the view's dominant table,
     * is dropped and returned as null.
     */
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
			throw e.getCause();
		}    	
        return formatter.format(num);
    }
    /**
     * Returns the serialized size in bytes, or 0 when serialization fails.
     */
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
        String syntax = "<RETURNTYPE> Optional[[<NAMESPACE>.]]<FUCTIONNAME>(Optional[[<PARAMETERS>]])\n{\nOptional[[<WORKFLOW>]]}";
        return syntax;        
    }
    
    /**
     * Each key is used as a regular expression and each value as a replacement string, so '$' or
     * '\' in a value is interpreted. "<ADDITIONAL_SPACE>" is prepended only after the optional
     * sections are resolved.
     */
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
    
    /**
     * An Optional[[...]] section whose placeholder is still unfilled is removed along with its
     * literal text. Filled sections lose only their markers. With <NAMESPACE> left as is,
     * "Optional[[<NAMESPACE>.]]f" becomes "f". With it set to "ns", the result is "ns.f".
     */
    public static String getProperStatement(String syntaxTemplate){
        syntaxTemplate = syntaxTemplate.replaceAll("Optional\\[\\[((Optional\\[\\[(\\s)*\\]\\])*(\\w*\\s*[:.]*)*(\\[)*<{1}\\w*>(\\]*){1}(\\n)*[.]*)*|(\\[\\])(,)*\\]\\]", "");
        syntaxTemplate = syntaxTemplate.replaceAll("Optional\\[\\[", "");
        syntaxTemplate = syntaxTemplate.replaceAll("\\]\\]", "");
        return syntaxTemplate;
    }
    
    /**
     * Returns null when no row matches the template and variable name.
     */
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

    /**
     * In cloud mode every URL is checked. Otherwise a bare path such as "/app/page" is taken as a
     * local redirect and not checked. The check runs only when the client asks for it.
     */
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
    
    /**
     * Nothing is returned. A disallowed or unparseable host throws a RuntimeException.
     */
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
    
    /**
     * The host is rejected by its textual form first, then by each address it resolves to. A host
     * that does not resolve passes the second check.
     */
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
    		// This tests for IPv6 unique-local fc00::/7. The mask keeps the top seven bits, so
    		// fd12:: gives 0xfd & 0xfe = 0xfc.
    		boolean uniqueLocalV6 = raw.length == 16 && (raw[0] & 0xfe) == 0xfc;
    		if(address.isSiteLocalAddress() || address.isLinkLocalAddress() || uniqueLocalV6) {
    			throw new RuntimeException("Local IP range are not allowed to access");
    		}
    	}
    }
    
    /**
     * Brackets around an IPv6 literal are stripped before lookup. A blank name or a failed lookup
     * gives an empty array, which leaves only the textual checks.
     */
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
        while (emailItr.hasNext()) {
            Row emailRow=(Row)emailItr.next();
            String verifiedEmailID=(String)emailRow.get("EMAIL_ADDRESS");
            if(emailId.toLowerCase().contains(verifiedEmailID.toLowerCase())) {
            	return true;
            }
        }
        return false;
    }
    
    /**
     * The entries are appended to the given array, and that same array is returned.
     */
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
    /**
     * Relative "/sharedBy/" paths become absolute http URLs on the export server. This happens
     * only when new-live is enabled and the value contains an img tag with a src.
     */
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
            // The private-address check runs before escaping, so the host is matched as the caller
            // wrote it.
            checkIPBasedURL(url);
            url = DelugeURLEncoder.escape(url);
            DoHttpRequest requestObj = null;
            DoHttpRequest.HttpMethod type = DoHttpRequest.HttpMethod.valueOf(httpType);
            requestObj = new DoHttpRequest(url, type, requestMap, null);

            // User-Agent is always "Deluge" and overwrites any caller value in the caller's own
            // map.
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
                requestObj.setRequestBody(requestValues, (String) null);
            }
            requestObj.setHeaders(headerMap);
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
            // A response without a Content-Type header is treated as string content.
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
            // This is the lowercased media type without parameters. "Application/JSON;
            // charset=UTF-8" gives "application/json".
            String resptype = contentType != null ? contentType.toLowerCase().split(";")[0] : null;

            boolean isFile = false;

            if (inputStream != null)
            {
                if (isGzip)
                {
                    inputStream = new GZIPInputStream(inputStream);
                }
                    response = IOUtils.toString(inputStream).trim();
                    try{
                	// The size is logged in whole MiB, truncated, so a body under 1 MiB logs 0.
                	out.log(Level.SEVERE," ::::::Response Size function::{0}", Integer.valueOf(response.length()/(1024*1024)));
                    }catch(Exception ex){
                	out.log(Level.SEVERE," :::::Error on getting length::");
                    }
                    // The limit is 50 * 1024 * 1024 = 52,428,800 characters. It is checked only
                    // after the whole body has been read into memory.
                    if (response != null && response.length() > (50L * 1024L * 1024L)){
                	ErrorConstants.fileError(102, "webhookResponseLimit", "webhookResponseLimit", new String[] {"50"},-1);
	            }
                
                String charSet = "UTF-8";
                // Only UTF-16 or UTF-8 can result, and only when the header holds exactly one ';'.
                // "text/plain; charset=UTF-16" gives UTF-16. Lowercase "utf-16" gives UTF-8, since
                // the comparison is case-sensitive.
                if(contentType != null && contentType.split(";").length == 2 && contentType.isEmpty() == false)
                {
                    String[] contentlist =contentType.split(";")[1].split("=");
                    if(contentlist.length == 2)
                    {
                        String encodingType=contentlist[1];
                        charSet = encodingType.equals("UTF-16") ? "UTF-16" : "UTF-8";
                    }
                }
                
                // In simple mode only the body text is returned. Otherwise the status code and
                // text come back as a map.
                if (isSimple)
                {
                    return response;
                }
            }
            else
            {
                // A response with no entity is reported with empty text.
                response = "";
            }

            Map<String, Object> responseMap = new HashMap<String, Object>();

            responseMap.put("responseCode", httpResp.getStatusLine().getStatusCode());
            responseMap.put("responseText", response);

            return responseMap;
        }
        catch(ExecutionException ex)
        {
            // Deluge execution errors pass through unchanged, such as the size-limit error raised
            // above.
            throw ex;
        }
        catch(Exception ex)
        {
            String errorMessage = ex.getMessage();
            if (errorMessage == null)
            {
                errorMessage = "Internal Exception";
            }
            // Any other failure is reported as error 102 "internalExcep" with its message, or
            // "Internal Exception" when it has none.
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
        // This is reached only when the error reporting above returns without throwing.
        return null;
    }
}
