/*
 * A checked exception that carries an ErrorCode and uses that code's string form as its message. A
 * null code gives the message "null".
 */
package com.adventnet.workengine.error.exception;

import com.adventnet.workengine.error.errorcode.ErrorCode;

/**
 * An evaluation failure that is not caused by the expression the user wrote.
 */
public class WorkEngineSystemException extends Exception {

    private final ErrorCode errorCode;

    public WorkEngineSystemException(ErrorCode errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
