/*
 * Gives each subclass a handler list plus one invoker that fans a call out to it. Creating the
 * events list installs a Broadcaster as invoker, and it calls invoke on each registered
 * MessageHandler in list order with the same sender and arguments.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.math.ItemList;

import java.util.ArrayList;

public abstract class EventSource
{
    // Forwards each call to every handler registered in events.
    public MessageHandler invoker;
    public final ItemList<MessageHandler> events = new HandlerList();
    
    public class HandlerList extends ItemList<MessageHandler>
    {
        public HandlerList() {
            super();
            // Runs while the events field initializer executes, so invoker is set before any
            // subclass constructor body.
            EventSource.this.invoker = new Broadcaster();
        }
        
        public class Broadcaster extends MessageHandler
        {
            @Override
            public void invoke(final Object sender, final MessageHolder args) {
                for (final MessageHandler handler : HandlerList.this.items) {
                    handler.invoke(sender, args);
                }
            }
        }
    }
}
