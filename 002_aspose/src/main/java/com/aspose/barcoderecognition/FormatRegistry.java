package com.aspose.barcoderecognition;

/**
 * Maps single-bit decode flags to the handlers registered for them; one shared instance.
 */
class FormatRegistry {
    /**
     * Holds the keys in insertion order. attachHandlers calls register in this order, not in bit
     * order.
     */
    private static final com.aspose.barcode.internal.collections.ArrayList2<Long> flags;
    static final com.aspose.barcode.internal.collections.Map2<Object, Object> flagHandlers;
    static final Object lock = new Object();
    private static final FormatRegistry instance = new FormatRegistry();

    static {
        flags = new com.aspose.barcode.internal.collections.ArrayList2<Long>();
        flagHandlers = new com.aspose.barcode.internal.collections.Map2<Object, Object>();
        {
            // Every put is paired with one add of the same key. A key that is put but never added
            // is never looked up, and a key added twice is registered twice.
            synchronized (lock) {
                // Each key is a single power of two, for example 32768 = 2^15 and 140737488355328
                // = 2^47, so one decode value can carry any combination.
                flagHandlers.put(Long.valueOf(32768L), new Bookland978Stage());
                flags.add(Long.valueOf(32768L));
                flagHandlers.put(Long.valueOf(1L), new CodabarAdapter());
                flags.add(Long.valueOf(1L));
                flagHandlers.put(Long.valueOf(2L), new Code11Registrar());
                flags.add(Long.valueOf(2L));
                flagHandlers.put(Long.valueOf(64L), new Code128Registrar());
                flags.add(Long.valueOf(64L));
                flagHandlers.put(Long.valueOf(128L), new Gs1Registrar());
                flags.add(Long.valueOf(128L));
                flagHandlers.put(Long.valueOf(8L), new Code39ExtendedRegistrar());
                flags.add(Long.valueOf(8L));
                flagHandlers.put(Long.valueOf(4L), new Code39StandardRegistrar());
                flags.add(Long.valueOf(4L));
                flagHandlers.put(Long.valueOf(32L), new Code93DecodeHandler());
                flags.add(Long.valueOf(32L));
                flagHandlers.put(Long.valueOf(16L), new Code93Listener());
                flags.add(Long.valueOf(16L));
                flagHandlers.put(Long.valueOf(140737488355328L), new IssnRecognizerHook());
                flags.add(Long.valueOf(140737488355328L));
                flagHandlers.put(Long.valueOf(281474976710656L), new Bookland979Stage());
                flags.add(Long.valueOf(281474976710656L));
                flagHandlers.put(Long.valueOf(512L), new Ean13Registrar());
                flags.add(Long.valueOf(512L));
                // Keys 128, 1024, 2048 and 4096 each get their own Gs1Registrar, so setting
                // several of those bits registers several instances.
                flagHandlers.put(Long.valueOf(1024L), new Gs1Registrar());
                flags.add(Long.valueOf(1024L));
                flagHandlers.put(Long.valueOf(2048L), new Gs1Registrar());
                flags.add(Long.valueOf(2048L));
                flagHandlers.put(Long.valueOf(4096L), new Gs1Registrar());
                flags.add(Long.valueOf(4096L));
                flagHandlers.put(Long.valueOf(256L), new Ean8Registrar());
                flags.add(Long.valueOf(256L));
                flagHandlers.put(Long.valueOf(131072L), new DecodeListener());
                flags.add(Long.valueOf(131072L));
                flagHandlers.put(Long.valueOf(2097152L), new PaddedCodeRecognizerHook());
                flags.add(Long.valueOf(2097152L));
                flagHandlers.put(Long.valueOf(8388608L), new ChecksumFilterPlugin());
                flags.add(Long.valueOf(8388608L));
                flagHandlers.put(Long.valueOf(70368744177664L), new PatchDecoderRegistrar());
                flags.add(Long.valueOf(70368744177664L));
                flagHandlers.put(Long.valueOf(65536L), new ResultCheckFilterRegistrar());
                flags.add(Long.valueOf(65536L));
                flagHandlers.put(Long.valueOf(8192L), new UpcaRegistrar());
                flags.add(Long.valueOf(8192L));
                flagHandlers.put(Long.valueOf(16384L), new UpceRegistrar());
                flags.add(Long.valueOf(16384L));
                flagHandlers.put(Long.valueOf(562949953421312L), new StartPatternScannerRegistrar());
                flags.add(Long.valueOf(562949953421312L));
                flagHandlers.put(Long.valueOf(262144L), new Matrix2of5Registrar());
                flags.add(Long.valueOf(262144L));
                flagHandlers.put(Long.valueOf(33554432L), new DeutschePostIdentcodeRegistrar());
                flags.add(Long.valueOf(33554432L));
                flagHandlers.put(Long.valueOf(268435456L), new PznRegistrar());
                flags.add(Long.valueOf(268435456L));
                flagHandlers.put(Long.valueOf(524288L), new BarcodeResultHandler());
                flags.add(Long.valueOf(524288L));
                flagHandlers.put(Long.valueOf(1048576L), new CheckDigitStage());
                flags.add(Long.valueOf(1048576L));
                flagHandlers.put(Long.valueOf(16777216L), new VinResultHandler());
                flags.add(Long.valueOf(16777216L));
                flagHandlers.put(Long.valueOf(67108864L), new DeutschePostLeitcodeRegistrar());
                flags.add(Long.valueOf(67108864L));
                flagHandlers.put(Long.valueOf(134217728L), new ValidatorHandler());
                flags.add(Long.valueOf(134217728L));
                flagHandlers.put(Long.valueOf(4194304L), new SupplementRecognizerHook());
                flags.add(Long.valueOf(4194304L));
                flagHandlers.put(Long.valueOf(536870912L), new NormalizingListener());
                flags.add(Long.valueOf(536870912L));
                // The two bits 2^42 and 2^43 get separate DrResultHandler instances.
                flagHandlers.put(Long.valueOf(4398046511104L), new DrResultHandler());
                flags.add(Long.valueOf(4398046511104L));
                flagHandlers.put(Long.valueOf(8796093022208L), new DrResultHandler());
                flags.add(Long.valueOf(8796093022208L));
                flagHandlers.put(Long.valueOf(17592186044416L), new DatabarLimitedRegistrar());
                flags.add(Long.valueOf(17592186044416L));
                flagHandlers.put(Long.valueOf(35184372088832L), new PostProcessCallback());
                flags.add(Long.valueOf(35184372088832L));
                flagHandlers.put(Long.valueOf(2251799813685248L), new PrefixCodeRecognizerRegistrar());
                flags.add(Long.valueOf(2251799813685248L));
                flagHandlers.put(Long.valueOf(1125899906842624L), new AustralianPosteParcelRegistrar());
                flags.add(Long.valueOf(1125899906842624L));
                flagHandlers.put(Long.valueOf(4503599627370496L), new Code16KRegistrar());
                flags.add(Long.valueOf(4503599627370496L));
            }
        }
    }

    private FormatRegistry() {
    }

    /**
     * Returns the single instance created when the class loads.
     */
    static FormatRegistry getInstance() {
        return instance;
    }

    /**
     * Builds a new source and registers the handler of every known flag whose bit is set in
     * decodeFlags. For decodeFlags = 66 (2 | 64), Code11Registrar registers before Code128Registrar.
     * Unknown bits are ignored, and 0 gives a source with no handlers.
     */
    DecodeEventSource attachHandlers(long decodeFlags, DecodeOptions context) {
        DecodeEventSource sender = new DecodeEventSource(context);
        for (int i = 0; i < flags.size(); i++) {
            if ((decodeFlags & flags.get(i)) != 0) {
                {
                    // Map values are typed Object; a null result is skipped.
                    Registrable handler = com.aspose.barcode.internal.ms.lang.TypeHelper.cast(flagHandlers.get(flags.get(i)), Registrable.class);
                    if (handler != null) {
                        handler.register(sender);
                    }
                }
            }
        }
        return sender;
    }
}
