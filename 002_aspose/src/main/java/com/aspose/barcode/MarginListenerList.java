/*
 * Holds the listeners of one MarginsF. Its constructor installs a changeListener on that owner
 * which relays each margin change to every listener in the list, in iteration order.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.lang.ItemList;

import java.util.Iterator;

class MarginListenerList extends ItemList<MarginsF.MarginListener> {

    final MarginsF owner;

    MarginListenerList(MarginsF owner) {
        this.owner = owner;
        // forwards each change to every registered listener
        this.owner.changeListener = new MarginsF.MarginListener() {
            final MarginListenerList list = MarginListenerList.this;
            @Override
            public void onMarginChanged(Object sender, MarginsF.MarginChange change) {
                // The items are read when the change happens, so listeners added after
                // construction are also reached.
                for (Iterator iterator = list.items.iterator(); iterator.hasNext();) {
                    MarginsF.MarginListener listener = (MarginsF.MarginListener) iterator.next();
                    listener.onMarginChanged(sender, change);
                }
            }
        };
    }
}
