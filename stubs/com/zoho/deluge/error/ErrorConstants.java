/*
 * Stand-in for the outside script engine's ErrorConstants: reports an error by throwing an
 * ExecutionException. Only the member this project calls is here.
 */
package com.zoho.deluge.error;

import java.util.Arrays;

public class ErrorConstants {

    /**
     * Always throws. The message names the code, the key and the params, e.g.
     * "102 internalExcep [Read timed out]".
     */
    public static void fileError(int code, String key, String messageKey, String[] params, int line) {
        throw new ExecutionException(code + " " + key + " " + Arrays.toString(params));
    }
}
