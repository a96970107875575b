/*
 * A static registry filled by populateUrlOperatorToDetailsMap. Each call adds entries or replaces
 * earlier ones for the same id, and nothing here clears it. It is one plain HashMap shared by all
 * callers.
 */
package com.zoho.workengine.services.config;

import java.util.HashMap;
import java.util.Map;

public class FunctionsConfig {

    /**
     * Invoke URL operator id to {Integer expression type, String function name}.
     */
    public static final Map<Integer, Object[]> URL_OPERATOR_TO_DETAILS = new HashMap<>();

    public static void populateUrlOperatorToDetailsMap(Map<Integer, Object[]> urlOperatorToDetails) {
        URL_OPERATOR_TO_DETAILS.putAll(urlOperatorToDetails);
    }
}
