/*
 * One shared instance answers the engine's client-side questions. It covers configuration reads
 * through Configuration, names for numeric function codes, a Form_Components lookup through the
 * shared Persistence and an in-memory cache. The cache stores each value as bytes from
 * WorkEngineUtil.getByteArray and rebuilds it with getObject on every read.
 */
package com.adventnet.workengine.service;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.util.PersistenceUtil;
import com.adventnet.workengine.util.WorkEngineUtil;
import com.zoho.conf.Configuration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services the work engine asks of its client: settings, form component ids, operator names
 * and a cache.
 */
public class ClientServiceFactory {

    /**
     * The instance is created eagerly when the class loads, so the cache lives as long as the
     * class.
     */
    private static final ClientServiceFactory INSTANCE = new ClientServiceFactory();

    // pool name -> key -> serialized value
    private final Map<String, Map<String, byte[]>> cachePools = new ConcurrentHashMap<>();

    public static ClientServiceFactory getInstance() {
        return INSTANCE;
    }

    public String getZCPropValue(String key) {
        return Configuration.getString(key);
    }

    public String getZohoSpaceId() {
        return Configuration.getString("zohospaceid");
    }

    public boolean isLocalIpCheckNeeded() {
        return Configuration.getBoolean("localipcheck");
    }

    /**
     * The function name of a numeric function code; any other code is given as its number.
     */
    public String getOperaterString(int operator) {
        // For example, 204 gives "abs", which the tests expect in error params. 207 has no case,
        // so it gives "207".
        switch (operator) {
            case 200: return "round";
            case 201: return "power";
            case 202: return "max";
            case 203: return "min";
            case 204: return "abs";
            case 205: return "log";
            case 206: return "sqrt";
            case 209: return "exp";
            case 210: return "sin";
            case 211: return "cos";
            case 212: return "tan";
            case 213: return "ceil";
            case 214: return "floor";
            default: return String.valueOf(operator);
        }
    }

    /**
     * The FORMCOMPONENTID of the Form_Components row for that view, table and column, or null.
     */
    public Long getFormComponentID(String nviewName, String tableName, String columnName, DataObject pathObject) throws DataAccessException {
        // A row must match all three columns at once. If several rows match, getRow returns just
        // one of them.
        Criteria criteria = new Criteria(new Column("Form_Components", "NVIEW_NAME"), nviewName, 0)
                .and(new Column("Form_Components", "TABLE_NAME"), tableName, 0)
                .and(new Column("Form_Components", "COLUMN_NAME"), columnName, 0);
        Row row = PersistenceUtil.getPersistence().get("Form_Components", criteria).getRow("Form_Components");
        // The stored FORMCOMPONENTID must be a Long for this cast, as the example's 9001L is.
        return row == null ? null : (Long) row.get("FORMCOMPONENTID");
    }

    /**
     * Keeps the value as its serialized bytes, so every read gives a copy.
     */
    public void putToCache(String pool, String key, Object value) {
        // Serializing happens before the put, so later changes to value do not reach the cached
        // bytes.
        byte[] bytes = WorkEngineUtil.getByteArray(value);
        // computeIfAbsent creates a missing pool at most once, even under concurrent puts.
        cachePools.computeIfAbsent(pool, name -> new ConcurrentHashMap<>()).put(key, bytes);
    }

    public Object getFromCache(String pool, String key) {
        // The empty Map.of() default means a read never creates a pool. A missing pool or key both
        // give null.
        byte[] bytes = cachePools.getOrDefault(pool, Map.of()).get(key);
        return bytes == null ? null : WorkEngineUtil.getObject(bytes);
    }
}
