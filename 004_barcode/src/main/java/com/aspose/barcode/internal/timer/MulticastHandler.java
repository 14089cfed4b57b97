/*
 * Forwards each elapsed event to every handler in a HandlerList, in list order.
 */
package com.aspose.barcode.internal.timer;

public class MulticastHandler extends TimerHandler {
    public final HandlerList list;

    public MulticastHandler(HandlerList list) {
        this.list = list;
    }

    @Override
    public void onElapsed(Object sender, StateSnapshot state) {
        // A throwing handler ends the loop for that tick.
        for (Object obj : HandlerList.getHandlers(list)) {
            ((TimerHandler)obj).onElapsed(sender, state);
        }
    }
}
