/*
 * A checked exception that holds an optional EvalError. Its message is the error code's string
 * form, or null when the error is null. The no-argument form carries no error, which ErrorUtil
 * treats as replaceable by an outer one.
 */
package com.adventnet.workengine.error.exception;

import com.adventnet.workengine.error.EvalError;

/**
 * An evaluation failure caused by the expression the user wrote. It carries the EvalError that
 * says what went wrong, once one is known.
 */
public class WorkFlowExecException extends Exception {

    private final EvalError evalError;

    public WorkFlowExecException() {
        this.evalError = null;
    }

    public WorkFlowExecException(EvalError evalError, Throwable cause) {
        super(evalError == null ? null : String.valueOf(evalError.getErrorCode()), cause);
        this.evalError = evalError;
    }

    public EvalError getEvalError() {
        return evalError;
    }
}
