/*
 * Holds the event handlers of one XsltArgumentList. On construction it installs an EventForwarder
 * over itself as that argument list's root handler.
 */
package com.aspose.barcode.internal.xslt2;

import com.aspose.barcode.internal.math.ItemList;

import java.util.ArrayList;

class HandlerList extends ItemList<XsltEventHandler>
{
    final XsltArgumentList owner;

    HandlerList(XsltArgumentList owner)
    {
        this.owner = owner;
        XsltArgumentList.setRootHandler(owner, new EventForwarder(this));
    }

    static ArrayList getHandlers(HandlerList instance)
    {
        return (instance.items);
    }
}
