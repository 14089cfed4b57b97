/*
 * Sets up MSI decoding: construction builds an MsiDecoder as settings, the copy constructor shares
 * that settings object, and createDecoders returns one MsiDecoder2 only when MSI is requested,
 * matching supports. setVariant replaces the pattern with the one MsiDecoder.getPattern gives.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Reader for MSI. Only the MSI decode type produces a decoder.
 */
public class MsiDecodeOptions extends LinearDecoderBase
{
    public MsiDecodeOptions(RecognitionParams options)
    {
        super(options);
        settings = new MsiDecoder(options);
    }

    public MsiDecodeOptions(MsiDecodeOptions other)
    {
        super(other);
        // The reference is shared, so copies see the same MsiDecoder.
        settings = other.settings;
    }

    @Override
    public ObjectList<DecodeVariant> createDecoders(BaseDecodeType decodeTypes)
    {
        ObjectList<DecodeVariant> result = new ObjectList<DecodeVariant>();
        if (decodeTypes.containsAny(DecodeType.MSI))
        {
            result.add(new MsiDecoder2());
        }

        // Empty when MSI is not among decodeTypes.
        return result;
    }

    @Override
    public boolean supports(BaseDecodeType decodeTypes)
    {
        return decodeTypes.containsAny(DecodeType.MSI);
    }

    @Override
    public SymbologyDecoder copy()
    {
        return new MsiDecodeOptions(this);
    }

    @Override
    public void setVariant(int variant)
    {
        this.pattern = MsiDecoder.getPattern(variant);
    }
}
