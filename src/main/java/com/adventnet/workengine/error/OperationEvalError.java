/*
 * Adds the operator code to an EvalError so a handler can tell which operator failed. The tests
 * cast getEvalError to this type and read 204 or 999 back.
 */
package com.adventnet.workengine.error;

import com.adventnet.workengine.error.errorcode.ErrorCode;

/**
 * An evaluation error raised by one operator, identified by its operator code.
 */
public class OperationEvalError extends EvalError {

    private final int operator;

    public OperationEvalError(int operator, ErrorCode errorCode) {
        super(errorCode);
        this.operator = operator;
    }

    public OperationEvalError(int operator, ErrorCode errorCode, Object[] params) {
        super(errorCode, params);
        this.operator = operator;
    }

    public int getOperator() {
        return operator;
    }
}
