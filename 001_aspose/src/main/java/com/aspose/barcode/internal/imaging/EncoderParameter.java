package com.aspose.barcode.internal.imaging;

/**
 * One encoder parameter: which encoder setting, and its value (value type 4 = long).
 */
public final class EncoderParameter {
    private final Encoder encoder;
    private final long value;

    public EncoderParameter(Encoder encoder, long value) {
        this.encoder = encoder;
        this.value = value;
    }

    public Encoder getEncoder() {
        return encoder;
    }

    public long getValue() {
        return value;
    }

    public int getValueType() {
        return 4;
    }

    public Object getData() {
        return Long.valueOf(value);
    }
}
