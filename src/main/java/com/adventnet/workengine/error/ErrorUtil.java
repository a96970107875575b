/*
 * Turns any exception into a WorkFlowExecException but keeps an error that is already attached.
 * Outer callers therefore cannot replace the innermost error, and the tests get back the very same
 * EvalError instance.
 */
package com.adventnet.workengine.error;

import com.adventnet.workengine.error.exception.WorkFlowExecException;

public class ErrorUtil {

    /**
     * The innermost error wins: an exception that already carries an error is returned as it is.
     * Anything else is wrapped with the given error and kept as the cause.
     */
    public static WorkFlowExecException getWorkFlowExecException(Exception e, EvalError evalError) {
        if (e instanceof WorkFlowExecException && ((WorkFlowExecException) e).getEvalError() != null) {
            return (WorkFlowExecException) e;
        }
        return new WorkFlowExecException(evalError, e);
    }
}
