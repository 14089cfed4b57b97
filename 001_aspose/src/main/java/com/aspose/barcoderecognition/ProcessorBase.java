/*
 * Base for processors that decode from a BitSource. recognize passes the source's current
 * position, cast to int, to the subclass's process, which leaves its outcome in the protected
 * result field that recognize then returns. Any RuntimeException during processing is reported as
 * null, the same as having no result.
 */
package com.aspose.barcoderecognition;

abstract class ProcessorBase<TState, THandler>
{
	private TState state;

	protected TState getState()
	{
		return this.state;
	}

	protected void setState(TState value)
	{
		this.state = value;
	}

	protected com.aspose.barcode.internal.encoding2.DecodeResult result;

	protected HandlerMap<TState, THandler> handlers;

	protected abstract void process(BitSource bits, int start);

	static class HandlerMap<T1, T2>
	{
		private final com.aspose.barcode.internal.collections.Dictionary<T1, T2> entries;

		public HandlerMap()
		{
			entries = new com.aspose.barcode.internal.collections.Dictionary<T1, T2>();
		}

		// The first value registered for a key wins.
		public void put(T1 key, T2 value)
		{
			T2 existingValue;
			existingValue = get(key);
			if (existingValue == null)
			{
				entries.addItem(key, value);
			}
		}

		/**
		 * Linear scan using the stored key's equals; a missing key yields null, which put also
		 * reads as a free key.
		 */
		public T2 get(T1 key)
		{
			for (com.aspose.barcode.internal.collections.KeyValuePair<T1, T2> entry : entries)
			{
				T1 entryKey = entry.getKey();
				if (entryKey.equals(key))
				{
					return entry.getValue();
				}
			}

			return null;
		}

	}

	com.aspose.barcode.internal.encoding2.DecodeResult recognize(BitSource bits)
	{
		try
		{
			process(bits, (int)bits.getPosition());
			return result;
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

}
