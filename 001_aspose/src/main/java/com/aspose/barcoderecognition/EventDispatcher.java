/*
 * Fans one decode event out to listeners: addHandler appends a listener to the list, and dispatch
 * walks that list, passing the same sender and arguments to each in turn; an exception thrown by
 * one handler stops the ones after it.
 */
package com.aspose.barcoderecognition;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class EventDispatcher implements EventSink
{
	final com.aspose.barcode.internal.collections.ObjectList<IDecodeEventListener> handlers = new com.aspose.barcode.internal.collections.ObjectList<IDecodeEventListener>();

	public void addHandler(IDecodeEventListener handler)
	{
		handlers.add(handler);
	}

	public void dispatch(Object sender, EventArgs e)
	{
		Iterator enumerator = _Iterable.iterator(handlers);
		while (enumerator.hasNext())
		{
			IDecodeEventListener handler = (IDecodeEventListener)enumerator.next();
			handler.handle(sender, e);
		}
	}
}
