/*
 * Abstract source of decoder fallback buffers, with two shared instances held in static
 * AtomicReferences and created on first request: one replaces undecodable bytes and the other
 * throws. defaults and throwingOptions simply return those shared instances.
 */
package com.aspose.barcode.internal.config2;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DecoderOptions {
    public abstract DecoderFallbackBuffer createFallbackBuffer();

    /**
     * The most chars one fallback can produce: DbcsDecoderFallback reports 1, and
     * DecoderReplacementFallback reports the length of its string.
     */
    public abstract int getMaxCharCount();

    public static AtomicReference<DecoderOptions> replacementFallback = new AtomicReference<>();

    /**
     * Created lazily on the first call; later calls return the stored instance.
     */
    public static DecoderOptions getReplacementFallback() {
        if (replacementFallback.get() != null) return replacementFallback.get();

        replacementFallback.set(new DecoderReplacementFallback());

        return (replacementFallback.get() == null) ? replacementFallback.get() : replacementFallback.get();
    }

    public static AtomicReference<DecoderOptions> exceptionFallback = new AtomicReference<>();

    /**
     * Same lazy pattern, for the throwing fallback.
     */
    public static DecoderOptions getExceptionFallback() {
        if (exceptionFallback.get() != null) return exceptionFallback.get();

        exceptionFallback.set(new DecoderExceptionFallback());

        return (exceptionFallback.get() == null) ? exceptionFallback.get() : exceptionFallback.get();
    }

    /**
     * The fallback a codec gets when none is asked for: replace with "?".
     */
    public static DecoderOptions defaults() {
        return getReplacementFallback();
    }

    /**
     * The fallback that throws DecoderFallbackException on undecodable bytes.
     */
    public static DecoderOptions throwingOptions() {
        return getExceptionFallback();
    }
}
