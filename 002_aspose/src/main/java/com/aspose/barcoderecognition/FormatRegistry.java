/*
 * Maps barcode read-type flags to handler objects and, for a requested flag mask, has each
 * matching handler register with a fresh DecodeEventSource. The two tables are static and filled
 * once when the class initializes, so every call of attachHandlers sees the same entries in the
 * same order. The single instance holds no state of its own; it only gives access to
 * attachHandlers. A caller passes a mask built from BarCodeReadType values and gets back the event
 * source that the matching handlers were registered with.
 */
package com.aspose.barcoderecognition;

class FormatRegistry {
    /**
     * Flag values in insertion order; attachHandlers walks this list, not the map, so the list
     * fixes the order in which handlers register.
     */
    private static final com.aspose.barcode.internal.collections.ArrayList2<Long> flags;
    /**
     * Keyed by the boxed flag value, which Long.equals compares by value, so a later lookup with
     * the same number finds the entry; values are typed Object and cast when used.
     */
    static final com.aspose.barcode.internal.collections.Map2<Object, Object> flagHandlers;
    /**
     * Held while the static block fills the tables; package-visible together with flagHandlers.
     */
    static final Object lock = new Object();
    /**
     * Created before the static block below runs, which is harmless because the constructor
     * touches no table.
     */
    private static final FormatRegistry instance = new FormatRegistry();

    static {
        flags = new com.aspose.barcode.internal.collections.ArrayList2<Long>();
        flagHandlers = new com.aspose.barcode.internal.collections.Map2<Object, Object>();
        {
            // Each entry is put in the map and appended to the list in the same step, keeping the
            // two tables aligned so every listed flag has a handler.
            synchronized (lock) {
                flagHandlers.put(Long.valueOf(BarCodeReadType.ISBN), new Bookland978Stage());
                flags.add(Long.valueOf(BarCodeReadType.ISBN));
                flagHandlers.put(Long.valueOf(BarCodeReadType.Codabar), new CodabarAdapter());
                flags.add(Long.valueOf(BarCodeReadType.Codabar));
                flagHandlers.put(Long.valueOf(BarCodeReadType.Code11), new EanUpcAdapter());
                flags.add(Long.valueOf(BarCodeReadType.Code11));
                flagHandlers.put(Long.valueOf(BarCodeReadType.Code128), new Code128Registrar());
                flags.add(Long.valueOf(BarCodeReadType.Code128));
                flagHandlers.put(Long.valueOf(BarCodeReadType.GS1Code128), new Gs1Registrar());
                flags.add(Long.valueOf(BarCodeReadType.GS1Code128));
                flagHandlers.put(Long.valueOf(BarCodeReadType.Code39Extended), new Code93Registrar());
                flags.add(Long.valueOf(BarCodeReadType.Code39Extended));
                flagHandlers.put(Long.valueOf(BarCodeReadType.Code39Standard), new DefaultBarcodeHandler());
                flags.add(Long.valueOf(BarCodeReadType.Code39Standard));
                flagHandlers.put(Long.valueOf(BarCodeReadType.Code93Extended), new Code93DecodeHandler());
                flags.add(Long.valueOf(BarCodeReadType.Code93Extended));
                flagHandlers.put(Long.valueOf(BarCodeReadType.Code93Standard), new Code93Listener());
                flags.add(Long.valueOf(BarCodeReadType.Code93Standard));
                flagHandlers.put(Long.valueOf(BarCodeReadType.ISSN), new IssnRecognizerHook());
                flags.add(Long.valueOf(BarCodeReadType.ISSN));
                flagHandlers.put(Long.valueOf(BarCodeReadType.ISMN), new Bookland979Stage());
                flags.add(Long.valueOf(BarCodeReadType.ISMN));
                flagHandlers.put(Long.valueOf(BarCodeReadType.EAN13), new Rss14Registrar());
                flags.add(Long.valueOf(BarCodeReadType.EAN13));
                // EAN14, SCC14 and SSCC18 each get their own Gs1Registrar, as GS1Code128 does
                // above, so a mask covering several of them registers one instance per matching
                // flag.
                flagHandlers.put(Long.valueOf(BarCodeReadType.EAN14), new Gs1Registrar());
                flags.add(Long.valueOf(BarCodeReadType.EAN14));
                flagHandlers.put(Long.valueOf(BarCodeReadType.SCC14), new Gs1Registrar());
                flags.add(Long.valueOf(BarCodeReadType.SCC14));
                flagHandlers.put(Long.valueOf(BarCodeReadType.SSCC18), new Gs1Registrar());
                flags.add(Long.valueOf(BarCodeReadType.SSCC18));
                flagHandlers.put(Long.valueOf(BarCodeReadType.EAN8), new Rss14StackedRegistrar());
                flags.add(Long.valueOf(BarCodeReadType.EAN8));
                flagHandlers.put(Long.valueOf(BarCodeReadType.Interleaved2of5), new DecodeListener());
                flags.add(Long.valueOf(BarCodeReadType.Interleaved2of5));
                flagHandlers.put(Long.valueOf(BarCodeReadType.ITF14), new PaddedCodeRecognizerHook());
                flags.add(Long.valueOf(BarCodeReadType.ITF14));
                flagHandlers.put(Long.valueOf(BarCodeReadType.MSI), new ChecksumFilterPlugin());
                flags.add(Long.valueOf(BarCodeReadType.MSI));
                flagHandlers.put(Long.valueOf(BarCodeReadType.PatchCode), new PatchDecoderRegistrar());
                flags.add(Long.valueOf(BarCodeReadType.PatchCode));
                flagHandlers.put(Long.valueOf(BarCodeReadType.Standard2of5), new ResultCheckFilterRegistrar());
                flags.add(Long.valueOf(BarCodeReadType.Standard2of5));
                flagHandlers.put(Long.valueOf(BarCodeReadType.UPCA), new ObjectSerializer());
                flags.add(Long.valueOf(BarCodeReadType.UPCA));
                flagHandlers.put(Long.valueOf(BarCodeReadType.UPCE), new Ean13Serializer());
                flags.add(Long.valueOf(BarCodeReadType.UPCE));
                flagHandlers.put(Long.valueOf(BarCodeReadType.Supplement), new StartPatternScannerRegistrar());
                flags.add(Long.valueOf(BarCodeReadType.Supplement));
                flagHandlers.put(Long.valueOf(BarCodeReadType.Matrix2of5), new SelfRegisteringListener());
                flags.add(Long.valueOf(BarCodeReadType.Matrix2of5));
                flagHandlers.put(Long.valueOf(BarCodeReadType.DeutschePostIdentcode), new UpcAResultHandler());
                flags.add(Long.valueOf(BarCodeReadType.DeutschePostIdentcode));
                flagHandlers.put(Long.valueOf(BarCodeReadType.PZN), new ServiceRegistrar());
                flags.add(Long.valueOf(BarCodeReadType.PZN));
                flagHandlers.put(Long.valueOf(BarCodeReadType.ItalianPost25), new BarcodeResultHandler());
                flags.add(Long.valueOf(BarCodeReadType.ItalianPost25));
                flagHandlers.put(Long.valueOf(BarCodeReadType.IATA2of5), new CheckDigitStage());
                flags.add(Long.valueOf(BarCodeReadType.IATA2of5));
                flagHandlers.put(Long.valueOf(BarCodeReadType.VIN), new VinResultHandler());
                flags.add(Long.valueOf(BarCodeReadType.VIN));
                flagHandlers.put(Long.valueOf(BarCodeReadType.DeutschePostLeitcode), new Itf14ResultHandler());
                flags.add(Long.valueOf(BarCodeReadType.DeutschePostLeitcode));
                flagHandlers.put(Long.valueOf(BarCodeReadType.OPC), new ValidatorHandler());
                flags.add(Long.valueOf(BarCodeReadType.OPC));
                flagHandlers.put(Long.valueOf(BarCodeReadType.ITF6), new SupplementRecognizerHook());
                flags.add(Long.valueOf(BarCodeReadType.ITF6));
                flagHandlers.put(Long.valueOf(BarCodeReadType.Pharmacode), new NormalizingListener());
                flags.add(Long.valueOf(BarCodeReadType.Pharmacode));
                // Both DataBar flags here get separate DrResultHandler instances, following the
                // same per-flag rule.
                flagHandlers.put(Long.valueOf(BarCodeReadType.DatabarOmniDirectional), new DrResultHandler());
                flags.add(Long.valueOf(BarCodeReadType.DatabarOmniDirectional));
                flagHandlers.put(Long.valueOf(BarCodeReadType.DatabarTruncated), new DrResultHandler());
                flags.add(Long.valueOf(BarCodeReadType.DatabarTruncated));
                flagHandlers.put(Long.valueOf(BarCodeReadType.DatabarLimited), new BarcodeEventHandler());
                flags.add(Long.valueOf(BarCodeReadType.DatabarLimited));
                flagHandlers.put(Long.valueOf(BarCodeReadType.DatabarExpanded), new PostProcessCallback());
                flags.add(Long.valueOf(BarCodeReadType.DatabarExpanded));
                flagHandlers.put(Long.valueOf(BarCodeReadType.SwissPostParcel), new PrefixCodeRecognizerRegistrar());
                flags.add(Long.valueOf(BarCodeReadType.SwissPostParcel));
                flagHandlers.put(Long.valueOf(BarCodeReadType.AustralianPosteParcel), new EventHandler());
                flags.add(Long.valueOf(BarCodeReadType.AustralianPosteParcel));
                flagHandlers.put(Long.valueOf(BarCodeReadType.Code16K), new Code39Registrar());
                flags.add(Long.valueOf(BarCodeReadType.Code16K));
            }
        }
    }

    /**
     * Private so the static instance is the only one.
     */
    private FormatRegistry() {
    }

    /**
     * Returns the object created during class initialization; no lazy creation or locking is
     * needed.
     */
    static FormatRegistry getInstance() {
        return instance;
    }

    /**
     * Returns a new source on every call, even when no flag matches, in which case nothing has
     * registered with it. Example: a mask of Codabar | Code128 has a nonzero AND with at least
     * those two entries, and CodabarAdapter registers before Code128Registrar because Codabar is
     * listed first.
     */
    DecodeEventSource attachHandlers(long decodeFlags, DecodeOptions context) {
        // One source is shared by every handler registered in this call.
        DecodeEventSource sender = new DecodeEventSource(context);
        for (int i = 0; i < flags.size(); i++) {
            // Any common bit is enough; the test does not require every bit of the flag to be set
            // in decodeFlags.
            if ((decodeFlags & flags.get(i)) != 0) {
                {
                    // The map holds Object values; the result is checked for null below, and
                    // entries that come back null are skipped.
                    Registrable handler = com.aspose.barcode.internal.ms.lang.TypeHelper.cast(flagHandlers.get(flags.get(i)), Registrable.class);
                    if (handler != null) {
                        // Handlers register in list order, each with the same sender.
                        handler.register(sender);
                    }
                }
            }
        }
        return sender;
    }
}
