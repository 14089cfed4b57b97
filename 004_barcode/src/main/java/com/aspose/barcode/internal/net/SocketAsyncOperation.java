/*
 * Tracks one asynchronous socket operation at a time and delivers its completion to listeners. A
 * caller claims the object with startOperation, which atomically sets inProgress to 1 and records
 * an operation type code. When the operation finishes, the static callback hands the Result to
 * dispatchOperation. dispatchOperation reads this object back from the result's state, clears
 * inProgress and routes by type code to an execute method that calls the matching end method on
 * socket. Each execute method stores the transferred count, endpoint or handle, turns
 * SocketException and ObjectDisposedException into errorCode, and then calls raiseCompletion,
 * which by default fans out to every handler in completionHandlers.
 */
package com.aspose.barcode.internal.net;

import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.http.ScanResult;
import com.aspose.barcode.internal.math.ItemList;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.core.ArraySegment;
import com.aspose.barcode.internal.core.AsyncTypedHandler;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.MemoryHelper;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.Exceptions.ObjectDisposedException;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Token;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Instances can be reused, because dispatchOperation returns inProgress to 0 and a new
 * startOperation may follow each completion; once disposed, no operation can start.
 */
public class SocketAsyncOperation extends Token implements Disposable
{
    /**
     * Shared completion entry point whose process method forwards each Result to
     * dispatchOperation, so any Result given to it must carry a SocketAsyncOperation as its state.
     */
    public static Flag callback;

    public final void setBuffer(byte[] value) {
        this.buffer = value;
    }

    public final void setOperationType(int value) {
        this.operationType = value;
    }

    public final void setOffset(int value) {
        this.offset = value;
    }

    /**
     * Passes this object's own options as the target of value's CloneTo, so the options reference
     * itself is never replaced.
     */
    public final void copyOptions(DetectionResult value) {
        value.CloneTo(this.options);
    }

    static {
        callback = new Flag() {
            @Override
            public void process(Result r) {
                SocketAsyncOperation.dispatchOperation(r);
            }
        };
    }

    /**
     * Set by both dispose paths; startOperation refuses to run once it is true.
     */
    public boolean disposed;

    /**
     * 0 when idle and 1 while an operation is pending; startOperation sets it and
     * dispatchOperation clears it, both with getAndSet, so only one caller can claim or complete
     * an operation.
     */
    public AtomicInteger inProgress;

    /**
     * Created in the constructor around this object; complete reads the error code from its result
     * field.
     */
    public EndPoint.Worker state;

    public ScanResult socketHandle;

    /**
     * Invoked by raiseCompletion. The HandlerList constructor sets it to a dispatcher over
     * completionHandlers, so replacing it through setCompletionEvent stops the listed handlers
     * from being called.
     */
    public AsyncTypedHandler<SocketAsyncOperation> completionEvent;

    public final ItemList<AsyncTypedHandler<SocketAsyncOperation>> completionHandlers;

    public GenericList<ArraySegment<Byte>> bufferList;

    public EndPoint remoteEndPoint;

    public EndPoint localEndPoint;

    public int offset;

    public byte[] buffer;

    public int bytesTransferred;

    public int count;

    public boolean synchronous;

    /**
     * Code chosen by startOperation and read by dispatchOperation: 1 accept, 2 complete only, 3
     * disconnect, 4 connect, 5 accept socket, 7 send and 9 receive; any other value makes dispatch
     * throw.
     */
    public int operationType;

    public DetectionResult options = new DetectionResult();

    public ArrayBase[] buffers;

    public int bufferIndex;

    public int timeout;

    /**
     * The execute methods set it from a caught SocketException, or to 995 (OperationAborted in
     * SocketErrorCode) for ObjectDisposedException, and complete copies it from the worker's
     * result.
     */
    public int errorCode;

    public int result;

    public Object userToken;

    /**
     * The execute methods call their end methods on this socket, and completion handlers receive
     * it as the sender; every type except 2 dereferences it during dispatch.
     */
    public EndPoint socket;

    /**
     * completionHandlers is built first because its constructor installs the dispatcher as
     * completionEvent; the timeout starts at -1 and every other number at 0.
     */
    public SocketAsyncOperation() {
        this.inProgress = new AtomicInteger();
        this.completionHandlers = new SocketAsyncOperation.HandlerList(this);
        this.state = new EndPoint.Worker(this);
        this.setRemoteEndPoint((EndPoint)null);
        this.setBuffer((byte[])null);
        this.setBufferList((GenericList)null);
        this.setBytesTransferred(0);
        this.setCount(0);
        this.setSynchronous(false);
        this.setOperationType(0);
        this.setOffset(0);
        this.setSocketHandle((ScanResult)null);
        this.setBuffers((ArrayBase[])null);
        this.setBufferIndex(0);
        this.setTimeout(-1);
        this.setErrorCode(0);
        this.setResult(0);
        this.setUserToken((Object)null);
    }

    /**
     * disposed is set in both cases; with disposing false, as from finalize, the endpoint, buffer,
     * buffer list, socket handle, user token and buffers references are also cleared, while with
     * true only the flag changes.
     */
    private void dispose(boolean disposing) {
        this.disposed = true;
        if (disposing) {
            return;
        }
        this.setRemoteEndPoint((EndPoint)null);
        this.setBuffer((byte[])null);
        this.setBufferList((GenericList)null);
        this.setSocketHandle((ScanResult)null);
        this.setUserToken((Object)null);
        this.setBuffers((ArrayBase[])null);
    }

    /**
     * Validates only when buffer is non-null; a null buffer skips every check and leaves count and
     * offset as they were. For a 10-byte array, offset 4 with count 6 passes, count 7 throws, and
     * offset 10 throws even with count 0, while offset 0 with count 0 is accepted for an empty
     * array.
     */
    public final void setBufferChecked(byte[] buffer, int offset, int count) {
        if (buffer !=null) {
            // The mirror of the rule in setBufferList: a non-null buffer is refused while a buffer
            // list is set, so clear the list first when switching to a single buffer.
            if (this.getBufferList() !=null)
                throw new ArgumentException("Buffer and BufferList properties cannot both be non-null.");

            int length = ArrayHelper.wrap(buffer).getLength();
            if (offset < 0 || offset != 0 && offset >= length)
                throw new ArgumentOutOfRangeException("offset");

            if (count < 0 || count > length - offset) {
                throw new ArgumentOutOfRangeException("count");
            }

            // Count and offset are stored only after both range checks pass, and the buffer after
            // them, so a rejected call changes no field.
            this.setCount(count);
            this.setOffset(offset);
        }

        this.setBuffer(buffer);
    }

    /**
     * The result's state must be the operation itself. inProgress is cleared before routing, so
     * even when an unknown type throws NotImplementedException the object is free for a new
     * startOperation; a call with nothing pending throws InvalidStateException.
     */
    public static void dispatchOperation(Result r) {
        SocketAsyncOperation op = (SocketAsyncOperation) r.getState();
        int suppliedStatus = op.inProgress.getAndSet(0);
        if (suppliedStatus == 1) {
            int type;
            if ((type = op.getOperationType()) == 4) {
                op.executeConnect(r);
            } else if (type == 7) {
                op.executeSend(r);
            } else if (type == 5) {
                op.executeAcceptSocket(r);
            } else if (type == 9) {
                op.executeReceive(r);
            } else if (type == 1) {
                op.executeAccept(r);
            } else if (type == 3) {
                op.executeDisconnect(r);
            } else {
                if (type != 2) {
                    throw new NotImplementedException(StringHelper.format("Operation {0} is not implemented", new Object[]{NumberUtil.toText(type)}));
                }

                // Type 2 has no end call; complete only copies the worker's error and raises
                // completion.
                op.complete();
            }
        } else {
            throw new InvalidStateException("No operation in progress");
        }
    }

    /**
     * raiseCompletion runs in finally, so handlers are called even if reading the worker's result
     * throws.
     */
    public final void complete() {
        try {
            this.setErrorCode(Integer.valueOf(this.state.result.error).intValue());
        } finally {
            this.raiseCompletion(this);
        }
    }

    /**
     * Replaces whatever dispatcher is installed, including the one the HandlerList constructor
     * set, and returns the new value.
     */
    public static AsyncTypedHandler setCompletionEvent(SocketAsyncOperation op, AsyncTypedHandler value) {
        op.completionEvent = value;
        return value;
    }

    public EndPoint getRemoteEndPoint() {
        return this.remoteEndPoint;
    }

    public void setRemoteEndPoint(EndPoint value) {
        this.remoteEndPoint = value;
    }

    public EndPoint getLocalEndPoint() {
        return this.localEndPoint;
    }

    public void setLocalEndPoint(EndPoint value) {
        this.localEndPoint = value;
    }

    public byte[] getBuffer() {
        return this.buffer;
    }

    public GenericList<ArraySegment<Byte>> getBufferList() {
        return this.bufferList;
    }

    /**
     * Setting null is always allowed; a non-null list is rejected while a buffer is set, so clear
     * the buffer first when switching to a list.
     */
    public void setBufferList(GenericList<ArraySegment<Byte>> value) {
        if (this.getBuffer() != null && value != null) {
            throw new ArgumentException("Buffer and BufferList properties cannot both be non-null.");
        } else {
            this.bufferList = value;
        }
    }

    public int getBytesTransferred() {
        return this.bytesTransferred;
    }

    public void setBytesTransferred(int value) {
        this.bytesTransferred = value;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public boolean isSynchronous() {
        return this.synchronous;
    }

    public void setSynchronous(boolean value) {
        this.synchronous = value;
    }

    public int getOperationType() {
        return this.operationType;
    }

    public int getOffset() {
        return this.offset;
    }

    public ScanResult getSocketHandle() {
        return this.socketHandle;
    }

    public void setSocketHandle(ScanResult value) {
        this.socketHandle = value;
    }

    public DetectionResult getOptions() {
        return this.options;
    }

    public ArrayBase[] getBuffers() {
        return this.buffers;
    }

    public void setBuffers(ArrayBase[] value) {
        this.buffers = value;
    }

    public int getBufferIndex() {
        return this.bufferIndex;
    }

    public void setBufferIndex(int value) {
        this.bufferIndex = value;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setTimeout(int value) {
        this.timeout = value;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(int value) {
        this.errorCode = value;
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int value) {
        this.result = value;
    }

    public Object getUserToken() {
        return this.userToken;
    }

    public void setUserToken(Object value) {
        this.userToken = value;
    }

    /**
     * Runs dispose(false), the path that also drops the held references.
     */
    @Override
    public void finalize() {
        this.dispose(false);
    }

    @Override
    public void dispose() {
        // After this, startOperation throws ObjectDisposedException instead of claiming
        // inProgress.
        this.dispose(true);
        MemoryHelper.touch(this);
    }

    /**
     * Must be called before the asynchronous begin call so that dispatchOperation later finds
     * inProgress at 1. A second call before completion throws and leaves the first operation's
     * type in place; a disposed object throws before touching inProgress.
     */
    public void startOperation(int operationType) {
        if (!this.disposed) {
            if (this.inProgress.getAndSet(1) == 0) {
                this.setOperationType(operationType);
            } else {
                throw new InvalidStateException("Operation already in progress");
            }
        } else {
            throw new ObjectDisposedException("System.Net.Sockets.SocketAsyncEventArgs");
        }
    }

    /**
     * The parameter, not this, supplies both the handler and the sender; when no completionEvent
     * is set, nothing is called.
     */
    public void raiseCompletion(SocketAsyncOperation operation) {
        if (operation == null) {
            return;
        }
        AsyncTypedHandler h;
        if (null != (h = operation.completionEvent)) {
            h.invoke(operation.socket, operation);
        }
    }

    /**
     * Re-validates the current buffer against new bounds; with no buffer set, nothing is checked
     * and the new offset and count are not stored.
     */
    public void setBufferRange(int offset, int count) {
        this.setBufferChecked(this.getBuffer(), offset, count);
    }

    public void setBufferSegment(byte[] buffer, int offset, int count) {
        this.setBufferChecked(buffer, offset, count);
    }

    /**
     * Every execute method has this shape: the end call's result is stored only if it returns. A
     * SocketException's code, or 995 for a disposed socket, goes to errorCode, and any other
     * exception propagates only after raiseCompletion has run in finally.
     */
    public void executeConnect(Result r) {
        try {
            try {
                this.setBytesTransferred(this.socket.endConnect(r));
            } catch (SocketException ex) {
                this.setErrorCode(ex.getErrorCode());
            } catch (ObjectDisposedException ex) {
                this.setErrorCode(995);
            }

        } finally {
            this.raiseCompletion(this);
        }
    }

    public void executeSend(Result r) {
        try {
            try {
                this.setBytesTransferred(this.socket.endSend(r));
            } catch (SocketException ex) {
                this.setErrorCode(ex.getErrorCode());
            } catch (ObjectDisposedException ex) {
                this.setErrorCode(995);
            }

        } finally {
            this.raiseCompletion(this);
        }
    }

    /**
     * When endAccept throws and no earlier remote endpoint is set, the finally block builds one
     * from the socket's address family, socket type and protocol type before the handlers run.
     */
    public void executeAccept(Result r) {
        try {
            try {
                this.setRemoteEndPoint(this.socket.endAccept(r));
            } catch (SocketException ex) {
                this.setErrorCode(ex.getErrorCode());
            } catch (ObjectDisposedException ex) {
                this.setErrorCode(995);
            }

        } finally {
            // Fall back to a fresh endpoint of the same kind as the current socket
            if (this.getRemoteEndPoint() == null) {
                this.setRemoteEndPoint(new EndPoint(this.socket.getAddressFamily(), this.socket.getSocketType(), this.socket.getProtocolType()));
            }

            this.raiseCompletion(this);
        }
    }

    public void executeDisconnect(Result r) {
        try {
            try {
                this.socket.endDisconnect(r);
            } catch (SocketException ex) {
                this.setErrorCode(ex.getErrorCode());
            } catch (ObjectDisposedException ex) {
                this.setErrorCode(995);
            }

        } finally {
            this.raiseCompletion(this);
        }
    }

    /**
     * socketHandle goes into a one-element array so that endAcceptSocket can hand back a
     * replacement; it is copied back only if the call returns normally, so on error the old handle
     * stays.
     */
    public void executeAcceptSocket(Result r) {
        try {
            try {
                ScanResult[] ref = new ScanResult[]{this.socketHandle};
                this.setBytesTransferred(this.socket.endAcceptSocket(r, ref));
                this.socketHandle = ref[0];
            } catch (SocketException ex) {
                this.setErrorCode(ex.getErrorCode());
            } catch (ObjectDisposedException ex) {
                this.setErrorCode(995);
            }

        } finally {
            this.raiseCompletion(this);
        }
    }

    /**
     * bytesTransferred keeps its previous value when endReceive throws.
     */
    public void executeReceive(Result r) {
        try {
            try {
                this.setBytesTransferred(this.socket.endReceive(r));
            } catch (SocketException ex) {
                this.setErrorCode(ex.getErrorCode());
            } catch (ObjectDisposedException ex) {
                this.setErrorCode(995);
            }

        } finally {
            this.raiseCompletion(this);
        }
    }

    /**
     * List of completion handlers owned by one operation; constructing it installs a
     * HandlerDispatcher as the owner's completionEvent, which is how raiseCompletion reaches the
     * listed handlers.
     */
    public static class HandlerList extends ItemList<AsyncTypedHandler<SocketAsyncOperation>> {
        public final SocketAsyncOperation owner;

        public HandlerList(SocketAsyncOperation owner) {
            this.owner = owner;
            SocketAsyncOperation.setCompletionEvent(owner, new SocketAsyncOperation.HandlerList.HandlerDispatcher(this));
        }

        /**
         * Returns the underlying items list itself, not a copy.
         */
        public static ArrayList getHandlers(SocketAsyncOperation.HandlerList handlers) {
            return handlers.items;
        }

        public static class HandlerDispatcher extends AsyncTypedHandler<SocketAsyncOperation> {
            public final SocketAsyncOperation.HandlerList handlers;

            public HandlerDispatcher(SocketAsyncOperation.HandlerList handlers) {
                this.handlers = handlers;
            }

            /**
             * Calls handlers in list order with the same sender and operation; an exception from
             * one handler leaves the remaining handlers uncalled.
             */
            public void invokeHandlers(Object sender, SocketAsyncOperation e) {
                Iterator iterator = SocketAsyncOperation.HandlerList.getHandlers(this.handlers).iterator();

                while(iterator.hasNext()) {
                    AsyncTypedHandler handler = (AsyncTypedHandler)iterator.next();
                    handler.invoke(sender, e);
                }

            }

            @Override
            public void invoke(Object sender, SocketAsyncOperation e) {
                this.invokeHandlers(sender, e);
            }
        }
    }
}
