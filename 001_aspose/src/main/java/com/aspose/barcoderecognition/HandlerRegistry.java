/*
 * Maps single-bit flags to listener objects and turns a flags bitmask into a populated
 * EventRouter. The static initializer fills two structures together: registry, keyed by flag, and
 * cache, the same flags as a list, so createHandlers can test them in a fixed order. Each listener
 * is created once, when the class loads, so every router built here receives the same instances.
 * Callers reach createHandlers through getInstance.
 */
package com.aspose.barcoderecognition;

import net.sf.retrotranslator.runtime.java.lang._Long;

class HandlerRegistry
{
	// the flags of the registered listeners, in registration order
	private final static com.aspose.barcode.internal.collections.ObjectList<Long> cache = new com.aspose.barcode.internal.collections.ObjectList<Long>();
	// the registry for the decoders
	final static com.aspose.barcode.internal.collections.Dictionary<Object, Object> registry = new com.aspose.barcode.internal.collections.Dictionary<Object, Object>();

	/**
	 * Package-visible monitor that the static initializer holds while it fills registry and cache
	 * together.
	 */
	final static Object lock = new Object();
        /**
         * Class object for IRegisterable, set on the first flag match in createHandlers and reused
         * by every later call.
         */
        static Class listenerClass;

	static
	{
		// the key is the applicable flag
		// the value is the listener which handles events for the decoders
		synchronized (lock)
		{
			// Every key is a distinct power of two, so one bitmask can select any mix of entries.
			// Insertion order here becomes cache order and so registration order: with flags 32769
			// (32768|1), this entry registers before the one keyed by 1.
			registry.put(_Long.valueOf(32768L), new Bookland978Registrar());
			cache.add(_Long.valueOf(32768L));
			registry.put(_Long.valueOf(1L), new BarcodeDecoderHandler());
			cache.add(_Long.valueOf(1L));
			registry.put(_Long.valueOf(2L), new Code11DecoderHandler());
			cache.add(_Long.valueOf(2L));
			registry.put(_Long.valueOf(64L), new DecoderHandlerA());
			cache.add(_Long.valueOf(64L));
			// ResultProcessor is created separately for 128, 1024, 2048 and 4096, so a mask
			// holding several of these bits yields one instance per bit.
			registry.put(_Long.valueOf(128L), new ResultProcessor());
			cache.add(_Long.valueOf(128L));
			registry.put(_Long.valueOf(8L), new DecoderHandlerB());
			cache.add(_Long.valueOf(8L));
			registry.put(_Long.valueOf(4L), new Code39ListenerA());
			cache.add(_Long.valueOf(4L));
			registry.put(_Long.valueOf(32L), new DecoderHandlerC());
			cache.add(_Long.valueOf(32L));
			registry.put(_Long.valueOf(16L), new Code93ListenerB());
			cache.add(_Long.valueOf(16L));
			registry.put(_Long.valueOf(140737488355328L), new Bookland979Registrar());
			cache.add(_Long.valueOf(140737488355328L));
			registry.put(_Long.valueOf(281474976710656L), new Ean13Listener());
			cache.add(_Long.valueOf(281474976710656L));
			registry.put(_Long.valueOf(512L), new Ean8Listener());
			cache.add(_Long.valueOf(512L));
			registry.put(_Long.valueOf(1024L), new ResultProcessor());
			cache.add(_Long.valueOf(1024L));
			registry.put(_Long.valueOf(2048L), new ResultProcessor());
			cache.add(_Long.valueOf(2048L));
			registry.put(_Long.valueOf(4096L), new ResultProcessor());
			cache.add(_Long.valueOf(4096L));
			registry.put(_Long.valueOf(256L), new HwResultHandler());
			cache.add(_Long.valueOf(256L));
			registry.put(_Long.valueOf(131072L), new DigitPaddingRegistrar());
			cache.add(_Long.valueOf(131072L));
			registry.put(_Long.valueOf(2097152L), new DecoderHandlerD());
			cache.add(_Long.valueOf(2097152L));
			registry.put(_Long.valueOf(8388608L), new PatchDetectionListener());
			cache.add(_Long.valueOf(8388608L));
			registry.put(_Long.valueOf(70368744177664L), new ResultFilterHandler());
			cache.add(_Long.valueOf(70368744177664L));
			registry.put(_Long.valueOf(65536L), new UpcEanFilterStage());
			cache.add(_Long.valueOf(65536L));
			registry.put(_Long.valueOf(8192L), new UpcEDecodeHandler());
			cache.add(_Long.valueOf(8192L));
			registry.put(_Long.valueOf(16384L), new RssReaderStage());
			cache.add(_Long.valueOf(16384L));
			registry.put(_Long.valueOf(562949953421312L), new DecoderHandlerE());
			cache.add(_Long.valueOf(562949953421312L));
			registry.put(_Long.valueOf(262144L), new UpcaHandler());
			cache.add(_Long.valueOf(262144L));
			registry.put(_Long.valueOf(33554432L), new ChecksumListener());
			cache.add(_Long.valueOf(33554432L));
			registry.put(_Long.valueOf(268435456L), new CodeTextResultHandler());
			cache.add(_Long.valueOf(268435456L));
			registry.put(_Long.valueOf(524288L), new ResultListener());
			cache.add(_Long.valueOf(524288L));
			registry.put(_Long.valueOf(1048576L), new DecoderHandlerF());
			cache.add(_Long.valueOf(1048576L));
			registry.put(_Long.valueOf(16777216L), new Itf14Handler());
			cache.add(_Long.valueOf(16777216L));
			registry.put(_Long.valueOf(67108864L), new ValidationListener());
			cache.add(_Long.valueOf(67108864L));
			registry.put(_Long.valueOf(134217728L), new SixDigitRegistrar());
			cache.add(_Long.valueOf(134217728L));
			registry.put(_Long.valueOf(4194304L), new NormalizingListener());
			cache.add(_Long.valueOf(4194304L));
			registry.put(_Long.valueOf(536870912L), new DecodeStageListener());
			cache.add(_Long.valueOf(536870912L));
			// Gs1Handler likewise gets two separate instances, one for each of these two bits.
			registry.put(_Long.valueOf(4398046511104L), new Gs1Handler());
			cache.add(_Long.valueOf(4398046511104L));
			registry.put(_Long.valueOf(8796093022208L), new Gs1Handler());
			cache.add(_Long.valueOf(8796093022208L));
			registry.put(_Long.valueOf(17592186044416L), new DecoderHandlerG());
			cache.add(_Long.valueOf(17592186044416L));
			registry.put(_Long.valueOf(35184372088832L), new DecoderHandlerH());
			cache.add(_Long.valueOf(35184372088832L));
			registry.put(_Long.valueOf(2251799813685248L), new Gs1FilterStage());
			cache.add(_Long.valueOf(2251799813685248L));
			registry.put(_Long.valueOf(1125899906842624L), new HSegmentResultHandler());
			cache.add(_Long.valueOf(1125899906842624L));
			registry.put(_Long.valueOf(4503599627370496L), new DecoderHandlerI());
			cache.add(_Long.valueOf(4503599627370496L));
		}
	}

	/**
	 * Sole instance; the constructor is private, so getInstance is the only way to reach
	 * createHandlers.
	 */
	private static final HandlerRegistry instance = new HandlerRegistry();

	static HandlerRegistry getInstance()
	{
		return instance;
	}

	private HandlerRegistry()
	{
		// prevent the class from instantiating itself
	}

	/**
	 * flags is a bitmask tested against each cached flag. For example, flags 5 (1|4) registers
	 * BarcodeDecoderHandler, then Code39ListenerA, following cache order. Flags 0 yields a router
	 * with no handlers. Entries that are not IRegisterable are skipped silently.
	 */
	EventRouter createHandlers(long flags, ScanContext2 context)
	{
		// A fresh router is made on every call, so handlers chosen for one flags value never
		// appear in another call's router.
		EventRouter eventRouter = new EventRouter(context);

		// go through the cache and register the corresponding listener if the flag is applicable
		for (int i = 0; i < cache.size(); i++)
		{
			// Any overlapping bit selects the entry. Flags -1 has every bit set and so selects
			// every entry, while bits that have no cache entry are ignored.
			if ((flags & cache.get(i)) != 0)
			{
				Object listener = registry.get(cache.get(i));
				// The IRegisterable Class is taken from an empty array's component type and stored
				// in listenerClass on first use; tryCast yields null for an object that is not of
				// that type.
				IRegisterable decodeListener = (IRegisterable)com.aspose.barcode.internal.ms.lang.ObjectCast.tryCast(listener,  listenerClass != null ? listenerClass : (listenerClass = (new IRegisterable[] { }.getClass()).getComponentType()));

				if (decodeListener != null) {
					// Hands the router to the listener, which does its own registration, so
					// listeners join the router in cache order.
					decodeListener.register(eventRouter);
				}
			}
		}

		return eventRouter;
	}
}
