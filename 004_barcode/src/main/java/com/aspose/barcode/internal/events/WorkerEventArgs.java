/*
 * Arguments for one DoWork call: the input argument, a result the work sets, and the inherited
 * cancel flag. BackgroundWorker copies the result and flag into the completion ValueResult.
 */
package com.aspose.barcode.internal.events;

public class WorkerEventArgs extends CancelEventArgs {
    public Object argument;
    public Object result;

    public WorkerEventArgs(Object argument) {
        this.argument = argument;
    }

    public Object getArgument() {
        return this.argument;
    }

    public Object getResult() {
        return this.result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
