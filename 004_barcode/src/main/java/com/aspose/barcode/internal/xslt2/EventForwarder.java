/*
 * Dispatches one event to each handler in a HandlerList, in list order, and passes child
 * registration on to the eventHandler of the argument list that owns that list.
 */
package com.aspose.barcode.internal.xslt2;

import java.util.ArrayList;

class EventForwarder extends XsltEventHandler
{
    final HandlerList handlers;

    EventForwarder(HandlerList handlers)
    {
        this.handlers = handlers;
    }

    @Override
    public void handle(Object sender, XsltEventArgs args)
    {
        // Reads the list's backing items field directly, with no copy taken.
        ArrayList<XsltEventHandler> list = HandlerList.getHandlers(handlers);
        for (XsltEventHandler item : list)
        {
            item.handle(sender, args);
        }
    }

    @Override
    public void addChild(XsltEventHandler child)
    {
        handlers.owner.eventHandler.addChild(child);
    }

    @Override
    public void removeChild(XsltEventHandler child)
    {
        handlers.owner.eventHandler.removeChild(child);
    }
}
