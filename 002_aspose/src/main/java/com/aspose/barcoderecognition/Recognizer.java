package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.collections.Map2;
import com.aspose.barcode.internal.text.TextBuffer;

/**
 * Base class for decoders that read a bit source into a text buffer.
 * @param <TState> the state type
 * @param <THandler> the handler type
 */
abstract class Recognizer<TState, THandler>
{
	private TState state;
	
	/**
	 * Gets the current state.
	 * @return the current state
	 */
	protected TState getState()
	{
		return state;
	}
	
	protected void setState(TState state)
	{
		this.state = state;
	}
	
	/**
	 * Implementations write their output to result. They are called with the full bit count of the
	 * source.
	 */
	protected abstract void process(BitSource source, int bitCount);
	
	protected TextBuffer result;
	
	protected HandlerRegistry<TState, THandler> handlers;
	
	/**
	 * Any RuntimeException from process is swallowed and reported as null, so callers must treat
	 * null as a failed decode. result is returned as is, even if process never set it.
	 */
	TextBuffer execute(BitSource source)
	{
		try
		{
			process(source, (int)source.getBitCount());
			return result;		
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}
	
	static class HandlerRegistry<T1, T2>
	{
		private final Map2<T1, T2> entries = new Map2<T1, T2>();
		
		public HandlerRegistry()
		{
		}
		
		/**
		 * The first registration for a key wins, and later ones for the same key are ignored. A
		 * key whose stored value is null counts as absent and is added again.
		 */
		public void register(T1 key, T2 value)
		{
			T2 oldValue = find(key);
			if (oldValue == null)
			{
				entries.add(key, value);
			}
		}
		
		/**
		 * Linear search using equals on the stored keys. Returns null when the key is not found.
		 */
		public T2 find(T1 key)
		{
			for (KeyValuePair kv : entries)
			{
				if (kv.getKey().equals(key))
				{
					return (T2) kv.getValue();
				}
			}
			return null;
		}
	}
}
