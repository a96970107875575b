/*
 * Pairs an ErrorCode with the values that explain it. The one-argument constructor supplies an
 * empty array, so params is not null there. A caller's array is stored as given, not copied.
 */
package com.adventnet.workengine.error;

import com.adventnet.workengine.error.errorcode.ErrorCode;

/**
 * An error met while evaluating an expression: its code and the values that explain it.
 */
public class EvalError {

    private final ErrorCode errorCode;
    private final Object[] params;

    public EvalError(ErrorCode errorCode) {
        this(errorCode, new Object[0]);
    }

    public EvalError(ErrorCode errorCode, Object[] params) {
        this.errorCode = errorCode;
        this.params = params;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public Object[] getParams() {
        return params;
    }
}
