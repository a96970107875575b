/*
 * Stand-in for the outside script engine's ExecutionException: the unchecked error a script run
 * ends with.
 */
package com.zoho.deluge.error;

public class ExecutionException extends RuntimeException {

    public ExecutionException(String message) {
        super(message);
    }
}
