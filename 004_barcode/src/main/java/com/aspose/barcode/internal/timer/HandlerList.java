/*
 * Holds a timer's TimerHandlers and, when created, installs a MulticastHandler as that timer's
 * single handler, so each tick reaches every listed item.
 */
package com.aspose.barcode.internal.timer;

import com.aspose.barcode.internal.math.ItemList;
import java.util.ArrayList;

public class HandlerList extends ItemList<TimerHandler> {
    public final Timer2 owner;

    public HandlerList(Timer2 timer) {
        owner = timer;

        Timer2.setHandler(timer, new MulticastHandler(this));
    }

    public static ArrayList getHandlers(HandlerList _this) {
        return _this.items;
    }
}
