/*
 * Contract for a socket backend whose methods mostly report failures through out arrays: an error
 * code goes into element zero of an int array, so callers pass a fresh int[1] and check it after
 * each call. Asynchronous work is split into begin methods that return a Result and end methods
 * that take that Result back. SocketSelectorUtil creates TcpSocket or UdpSocket instances of this
 * type in createProtocol, and selectReady relies on registerSelector and isOpen.
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.core.ArraySegment;
import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.http.ChannelBuffer;
import com.aspose.barcode.internal.http.HttpChannel;
import com.aspose.barcode.internal.net.SocketWrapper;

import java.nio.channels.Selector;

public interface SocketOperations {

    /**
     * Parameters named lastError or errorCode that are int arrays receive the error code in
     * element zero; other array parameters carry data out the same way.
     */
    int getPendingCount(int[] lastError);

    void setBlocking(boolean blocking, int[] lastError);

    HttpChannel getChannel(int[] lastError);

    HttpChannel getHandle(int[] lastError);

    SocketOperations duplicate(int[] lastError);

    void register(HttpChannel httpChannel, int[] lastError);

    void close(int[] lastError);

    void unregister(HttpChannel httpChannel, int[] lastError);

    void sendMessages(int bufferLen, int messages, Object[] lastError, int[] errorCode);

    void receiveMessages(int bufferLen, int messages, byte[][] lastError, int[] errorCode);

    int transfer(int flags, byte[] optBuffer, byte[] preBuffer, int[] errorCode);

    void shutdownSocket(int how, int[] lastError);

    boolean attach(int level, int optName, SocketWrapper socket, int[] lastError);

    int sendBytes(byte[] buffer, int offset, int flags, int bufferLen, int[] lastError);

    int receiveBuffers(byte[] buffer,  int offset, int bufferLen,int flags, ChannelBuffer[] lastError, int[] errorCode);

    int receiveBytes(byte[] optBuffer, int flags, int messages, int bufferLen, int[] lastError);

    int receiveFrom(byte[] optBuffer, int flags, int messages, int bufferLen, HttpChannel httpChannel, int[] lastError);

    void setOption(int flags, int optBuffer, Object messages, byte[] bufferLen, int msg, int[] lastError);

    void setTimeout(int writeTimeout, int[] lastError);

    /**
     * selectReady passes the number of null separators seen so far as token, and it later casts
     * each selected key's attachment back to SocketWrapper, so an implementation must attach the
     * given wrapper; a nonzero lastError[0] makes selectReady stop and discard its input.
     */
    void registerSelector(Selector selector, int token, SocketWrapper attachment, int[] lastError);

    /**
     * During selection, a connectable key whose handle reports open is placed in the write list; a
     * key whose handle is not open goes to the error list.
     */
    boolean isOpen();

    SocketOperations wrap(HttpChannel channel);

    boolean isConnected2();

    boolean isReady();

    /**
     * Begin methods start an operation and return a Result; that Result must later be passed to
     * the matching end method.
     */
    Result beginReceive(SocketWrapper socket, int count, Flag flags, Object state);

    SocketWrapper endReceiveFrom(byte[][] buffers, int[] seconds, Result result);

    Result beginSendBytes(byte[] buffer, int offset, int count, int flgs, int[] seconds,Flag flags, Object state);

    Result beginReadBuffers(GenericList<ArraySegment<Byte>> buffers, int flags, int[] errorCode,Flag flag, Object state);

    /**
     * endSend and endReceiveCount take the Result from an earlier begin call and return an int
     * count, writing any error code to errorCode[0].
     */
    int endSend(Result result, int[] errorCode);

    Result beginWrite(byte[] buffer, int offset, int size, int flags, int[] errorCode,Flag flag, Object state);

    Result beginWriteBuffers(GenericList<ArraySegment<Byte>> buffers, int flags, int[] errorCode,Flag flag, Object state);

    int endReceiveCount(Result result, int[] errorCode);
}
