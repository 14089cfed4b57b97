/*
 * Bridges socket backends to java.nio selection. createProtocol picks a TCP or UDP backend from
 * family, type and protocol codes. selectReady registers a null-separated array of wrappers with a
 * new Selector, waits, and then rewrites the array into read, write and error groups. Errors come
 * back through socketError[0] instead of exceptions; the exception is a wrapper with no handle,
 * which raises ArgumentNullException. On every path after the selector opens, closeSelector
 * releases it.
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.net.SocketWrapper;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Arrays;
import java.util.Iterator;

public class SocketSelectorUtil {

    /**
     * Creates the protocol.
     */
    public static SocketOperations createProtocol(int addressFamily, int socketType, int protocolType, int[] socketError) {

        // Only INTER_NETWORK is accepted; for example, family 23 (INTER_NETWORK_V6) yields null
        // with 10044 in socketError[0].
        if (addressFamily != AddressFamily.INTER_NETWORK)
        {
            // socket type not supported
            socketError[0] = 10044;
            return null;
        }
        // stream socket over TCP
        if (((socketType == 1) || (socketType == -1)) && ((protocolType == 6) || (protocolType == -1) || (protocolType == 0)))
        {
            // Socket type 1 or -1 with protocol 6, -1 or 0 all select TCP, so createProtocol(2, 1,
            // 0, err) returns a TcpSocket with err[0] cleared.
            socketError[0] = 0;
            return new TcpSocket();
        }
        // datagram socket over UDP
        if ((socketType == 2) && (protocolType == 17))
        {
            // UDP requires both codes to match exactly: type 2 with protocol 0 falls through to
            // the 10044 result below.
            socketError[0] = 0;
            return new UdpSocket();
        }
        socketError[0] = 10044;
        return null;
    }

    /**
     * Selects the ready.
     */
    public static void selectReady(SocketWrapper[][] sockets, int microseconds, int[] socketError) {

        // On entry, sockets[0] holds the wrappers to watch, with nulls separating groups; on
        // return it holds the ready list or null, so callers must read sockets[0] again.
        socketError[0]=0;
        Selector selector = null;
        try {
            // If open fails, the error is set and the method returns.
            selector = Selector.open();
        } catch (IOException e) {
            socketError[0]=10022;
            return;
        }
        // the list index grows with each null separator in the socket array
        int end = 0;
        for (SocketWrapper socket : sockets[0])
        {
            if (socket == null)
            {
                // Each null moves the wrappers after it to the next group index; with [a, null,
                // b], a registers with token 0 and b with token 1.
                ++end;
                continue;
            }
            SocketOperations handle = socket.getSocketHandle();
            if (handle == null) {
                // The selector is closed before throwing so that wrappers registered earlier are
                // released.
                closeSelector(selector);
                throw new ArgumentNullException("GHSocket handle is null");
            }

            handle.registerSelector(selector, end, socket, socketError);
            if (socketError[0] != 0) {
                // On a registration error, the input list is dropped and no select is attempted.
                sockets[0] = null;

                closeSelector(selector);
                return;
            }
        }

        // The input list is cleared before waiting, so if no key becomes ready, sockets[0] stays
        // null.
        sockets[0] = null;

        // The wait is derived from microseconds: values below 0 use multiply(0, 9), and values
        // above 999 use multiply(microseconds / 1000, 9) with integer division, so 2500 gives
        // multiply(2, 9); values from 0 to 999 keep multiply(1, 9).
        long milliseconds = NumberUtil.multiply(1, 9);
        if (microseconds < 0)
        {
            milliseconds = NumberUtil.multiply(0, 9);
        } else if (microseconds > 999) {
            milliseconds = NumberUtil.multiply(microseconds / 1000, 9);
        }

        Selector activeSelector = selector;
        int selected = 0;
        try {
            selected = activeSelector.select(milliseconds);
        }
        catch (Exception e)
        {
            // A failed select leaves selected at 0, so no result list is built and sockets[0]
            // stays null.
            socketError[0] = 10022;
        }

        if (selected > 0)
        {
            Selector resultSelector = selector;
            int selectedCount = selected;

            // listIndex stays 0, so results always go into sockets[0].
            int listIndex = 0;
            // Room for every ready entry of the selected keys plus two null separators, in the
            // layout read, null, write, null, error.
            int resultLength = selected * 3 + 2;
            try {
                sockets[listIndex] = new SocketWrapper[resultLength];
                // A key can be both writable and connectable, so writes can reach twice the
                // selected count.
                SocketWrapper[] writeSockets = new SocketWrapper[selectedCount * 2];
                SocketWrapper[] errorSockets = new SocketWrapper[selectedCount];

                int k = 0;
                int m = 0;
                int n = 0;
                // One key can appear in several groups; a key that is both readable and writable
                // puts its wrapper in both the read and write groups.
                for (SelectionKey skey : resultSelector.selectedKeys()) {
                    if (skey.isAcceptable() || skey.isReadable()) {
                        sockets[listIndex][k] = (SocketWrapper) skey.attachment();
                        ++k;
                    }
                    if (skey.isWritable()) {
                        writeSockets[m] = (SocketWrapper) skey.attachment();
                        ++m;
                    }
                    if (skey.isConnectable()) {
                        SocketWrapper sock = (SocketWrapper) skey.attachment();
                        if (sock.getSocketHandle().isOpen()) {
                            writeSockets[m] = sock;
                            ++m;
                        } else {
                            errorSockets[n] = sock;
                            ++n;
                        }
                    }
                }

                // Example with selected = 2, one readable key and one writable key: the buffer has
                // 8 slots and fills as [r, null, w, null], which leaves k = 4.
                sockets[listIndex][k] = null;
                k++;

                int index = 0;
                while (index < m) {
                    sockets[listIndex][k] = writeSockets[index];
                    index++;
                    k++;
                }

                sockets[listIndex][k] = null;
                k++;

                index = 0;
                while (index < n) {
                    sockets[listIndex][k] = errorSockets[index];
                    index++;
                    k++;
                }
                // Trimming to k removes unused slots but keeps both separators even when a group
                // is empty, so an empty error group ends the array with its second null.
                sockets[listIndex] = Arrays.copyOf(sockets[listIndex], k);
            } catch (Exception e)
            {
                // An exception here sets 10022 and leaves sockets[0] as it stood at that moment.
                socketError[0] = 10022;
            }
        }

        // The selector is closed on the success path too, which cancels every registration made
        // above.
        closeSelector(selector);
        return;
    }

    /**
     * Closes the selector.
     */
    public static void closeSelector(Selector selector) {
        // The key set is read before the first close, because Selector.keys() throws once the
        // selector is closed.
        Iterator<SelectionKey> it = (Iterator<SelectionKey>)selector.keys().iterator();
        try {
            selector.close();
        } catch (Exception e){
        }
        SelectionKey skey;
        SocketWrapper socket;
        while (it.hasNext())
        {
            skey = (SelectionKey) it.next();
            socket = (SocketWrapper) skey.attachment();
            // Each key is cancelled and its wrapper restored in turn; a RuntimeException from the
            // restore is ignored, so the remaining keys are still handled.
            skey.cancel();
            try {
                // put blocking sockets back into blocking mode
                if (socket.isBlocking())
                {
                    socket.setBlocking(true);
                }
            }
            catch (RuntimeException e)
            {}
        }
        try {
            // The second close has no effect on a selector that is already closed.
            selector.close();
        } catch (Exception e){
        }
    }

}
