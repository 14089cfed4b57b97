/*
 * Runs one piece of work through TaskRunner and reports progress and completion through three
 * events. Each event keeps a handler list whose constructor installs a dispatcher in the matching
 * handler field. runWorkerAsync creates a TaskToken and then submits executeWork through
 * WorkerInvoker. executeWork raises DoWork and packs the result, error and cancel flag into a
 * ValueResult, and handleCompletion posts the completed event through the token. The token doubles
 * as the busy flag: it is set when a run starts and cleared only inside the posted completion
 * callback, so a new run cannot start before the previous completion has been delivered.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;
import com.aspose.barcode.internal.math.ItemList;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threading.ObjectCallbackTwo;

public class BackgroundWorker {
    /**
     * Holds the dispatcher installed by DoWorkEventList's constructor, so onDoWork reaches every
     * handler added to doWork.
     */
    public DoWorkHandler doWorkHandler;
    public final ItemList<DoWorkHandler> doWork;
    public EventHandler progressHandler;
    public final ItemList<EventHandler> progressChanged;
    public AsyncResultHandler completedHandler;
    public final ItemList<AsyncResultHandler> completed;
    /**
     * Non-null from the start of runWorkerAsync until the posted completion callback runs. isBusy
     * reads it, and while it is set reportProgress posts through it instead of calling handlers
     * directly.
     */
    public TaskToken token;
    public boolean reportsProgress;
    public boolean supportsCancellation;
    /**
     * Cleared at each run start and set once completion is delivered. While it is true,
     * reportProgress throws.
     */
    public boolean ended;
    /**
     * Set by cancelAsync only while busy and cleared by handleCompletion. Within this class only
     * isCancellationPending reads it.
     */
    public boolean cancellationPending;

    /**
     * Creating the three lists here is what wires the events: each list constructor writes its
     * dispatcher into this worker's handler field, so onDoWork, onProgressChanged and onCompleted
     * reach the registered handlers.
     */
    public BackgroundWorker() {
        this.reportsProgress = false;
        this.supportsCancellation = false;
        this.ended = false;
        this.doWork = new DoWorkEventList(this);
        this.progressChanged = new ProgressEventList(this);
        this.completed = new CompletedEventList(this);
    }

    /**
     * Static setters used by the event-list constructors to install their dispatchers. Each
     * returns the handler it stored.
     */
    public static DoWorkHandler setDoWork(BackgroundWorker worker, DoWorkHandler handler) {
        worker.doWorkHandler = handler;
        return handler;
    }

    public static EventHandler setProgress(BackgroundWorker worker, EventHandler handler) {
        worker.progressHandler = handler;
        return handler;
    }

    public static AsyncResultHandler setCompleted(BackgroundWorker worker, AsyncResultHandler handler) {
        worker.completedHandler = handler;
        return handler;
    }

    public boolean isCancellationPending() {
        return this.cancellationPending;
    }

    public boolean isBusy() {
        return this.token != null;
    }

    public boolean isReportingProgress() {
        return this.reportsProgress;
    }

    public void setReportsProgress(boolean reportsProgress) {
        this.reportsProgress = reportsProgress;
    }

    public boolean isCancellationSupported() {
        return this.supportsCancellation;
    }

    public void setCancellationSupported(boolean supportsCancellation) {
        this.supportsCancellation = supportsCancellation;
    }

    /**
     * Throws whenever cancellation is unsupported, even when idle. When supported but idle, it
     * does nothing, so a request made before runWorkerAsync is not remembered.
     */
    public void cancelAsync() {
        if(!this.supportsCancellation) {
            throw new InvalidStateException("This background worker does not support cancellation.");
        } else if(this.isBusy()) {
            this.cancellationPending = true;
        }
    }

    public void reportProgress(int percentProgress) {
        this.reportProgress(percentProgress, (Object)null);
    }

    /**
     * Requires reportsProgress and a run that has not ended. Before any run starts, the token is
     * null and handlers are called directly on the calling thread. During a run, the value is
     * posted through the token's context and cast back to IndexedValue inside the callback.
     */
    public void reportProgress(int percentProgress, Object userState) {
        if(!this.isReportingProgress()) {
            throw new InvalidStateException("This background worker does not report progress.");
        } else if(this.ended) {
            throw new InvalidStateException("The background worker has ended.");
        } else {
            final IndexedValue progress = new IndexedValue(percentProgress, userState);
            if(this.token == null) {
                this.onProgressChanged(progress);
            } else {
                this.token.post(new ObjectCallbackTwo() {
                    @Override
                    public void invoke(Object state) {
                        IndexedValue value = NumberUtil.asType(state, IndexedValue.class);
                        BackgroundWorker.this.onProgressChanged(value);
                    }
                }, progress);
            }

        }
    }

    public void runWorkerAsync() {
        this.runWorkerAsync((Object)null);
    }

    /**
     * The token is created before the invoker starts, so isBusy is already true before any work
     * runs, and the work receives this same token as its operation. The async operation gets a
     * null flag and state.
     */
    public void runWorkerAsync(Object argument) {
        if(this.isBusy()) {
            throw new InvalidStateException("The background worker is busy.");
        } else {
            this.token = TaskTokens.createToken(this);
            this.ended = false;
            WorkerInvoker invoker = new WorkerInvoker() {
                @Override
                public void invokeWork(Object workArgument, TaskToken operation, ObjectCallbackTwo callback) {
                    BackgroundWorker.this.executeWork(workArgument, operation, callback);
                }
            };
            invoker.beginInvokeWork(argument, this.token, new ObjectCallbackTwo() {
                @Override
                public void invoke(Object state) {
                    BackgroundWorker.this.handleCompletion(state);
                }
            }, (Flag)null, (Object)null);
        }
    }

    public void onDoWork(WorkerEventArgs args) {
        if(this.doWorkHandler != null) {
            this.doWorkHandler.invoke(this, args);
        }

    }

    public void onProgressChanged(IndexedValue progress) {
        if(this.progressHandler != null) {
            this.progressHandler.process(this, progress);
        }

    }

    public void onCompleted(ValueResult result) {
        if(this.completedHandler != null) {
            this.completedHandler.invoke(this, result);
        }

    }

    /**
     * An exception from a DoWork handler is caught and recorded, and cancel is forced to false so
     * the result reports the error rather than a cancellation. The callback receives a two-element
     * array, the ValueResult and then the token, which handleCompletion unpacks by position.
     */
    public final void executeWork(Object argument, TaskToken operation, ObjectCallbackTwo callback) {
        Exception error = null;
        WorkerEventArgs args = new WorkerEventArgs(argument);

        try {
            this.onDoWork(args);
        } catch (Exception ex) {
            error = ex;
            args.setCancel(false);
        }

        callback.invoke(new Object[]{new ValueResult(args.getResult(), error, args.isCancel()), operation});
    }

    /**
     * The completed event is posted through the token rather than raised here. token and ended are
     * reset only inside that posted callback, so isBusy stays true until the handlers are about to
     * run. cancellationPending is cleared right after posting, whenever the posted callback itself
     * runs.
     */
    public final void handleCompletion(Object state) {
        Object[] results = NumberUtil.cast(state, Object[].class);
        final ValueResult result = NumberUtil.asType(results[0], ValueResult.class);
        TaskToken operation = NumberUtil.asType(results[1], TaskToken.class);
        operation.postOperationCompleted(new ObjectCallbackTwo() {
            @Override
            public void invoke(Object value) {
                BackgroundWorker.this.token = null;
                BackgroundWorker.this.ended = true;
                BackgroundWorker.this.onCompleted(NumberUtil.asType(value, ValueResult.class));
            }
        }, result);
        this.cancellationPending = false;
    }

    /**
     * Uses the same begin/end pattern as the handler classes, applied to invokeWork.
     * beginInvokeWork submits invokeWork through TaskRunner.execute and returns its Result.
     * endInvokeWork is not called in this class.
     */
    public abstract static class WorkerInvoker extends NamedObject {
        public abstract void invokeWork(Object argument, TaskToken operation, ObjectCallbackTwo callback);

        public final Result beginInvokeWork(final Object argument, final TaskToken operation, final ObjectCallbackTwo callback, Flag flag, Object state) {
            return TaskRunner.execute(new AsyncOperation(this, flag, state) {
                @Override
                public void run() {
                    WorkerInvoker.this.invokeWork(argument, operation, callback);
                }
            });
        }

        public final void endInvokeWork(Result result) {
            TaskRunner.finish(this, result);
        }
    }
}
