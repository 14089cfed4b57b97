/*
 * Sets up an Interleaved 2 of 5 reader and picks which decoders run for the requested 2-of-5
 * family types; setVariant swaps the row table pattern by index.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

import java.util.ArrayList;
import java.util.List;

public class ItfFamilyProcessor extends LinearDecoderBase
{
    public ItfFamilyProcessor(RecognitionParams source)
    {
        super(source);
        settings = new Interleaved2Of5Reader(source);
    }

    public ItfFamilyProcessor(ItfFamilyProcessor other)
    {
        super(other);
        // The copy shares the same settings object.
        settings = other.settings;
    }

    @Override
    public List<DecodeVariant> createDecoders(BaseDecodeType types)
    {
        List<DecodeVariant> results = new ArrayList<>();
        // The plain interleaved decoder is always first. Italian Post 25 is added only when plain
        // Interleaved 2 of 5 was not also requested, and each other requested type adds its own
        // decoder.
        results.add(new Interleaved2Of5Decoder());

        if (types.containsAny(DecodeType.ITALIAN_POST_25) && !types.containsAny(DecodeType.INTERLEAVED_2_OF_5))
            results.add(new ItalianPost25Processor());

        if (types.containsAny(DecodeType.ITF_6))
            results.add(new Itf6Decoder());

        if (types.containsAny(DecodeType.ITF_14))
            results.add(new Itf14Processor());

        if (types.containsAny(DecodeType.OPC))
            results.add(new OpcDecoder());

        if (types.containsAny(DecodeType.DEUTSCHE_POST_IDENTCODE))
            results.add(new IdentcodeDecoder());

        if (types.containsAny(DecodeType.DEUTSCHE_POST_LEITCODE))
            results.add(new DeutschePostLeitcodeReader());

        return results;
    }

    @Override
    public boolean supports(BaseDecodeType types)
    {
        // Reports support when any one of the seven family types is requested.
        return types.containsAny(DecodeType.INTERLEAVED_2_OF_5, DecodeType.ITALIAN_POST_25, DecodeType.ITF_6, DecodeType.ITF_14, DecodeType.OPC, DecodeType.DEUTSCHE_POST_IDENTCODE, DecodeType.DEUTSCHE_POST_LEITCODE);
    }

    @Override
    public void setVariant(int rowIndex)
    {
        // pattern is replaced by the row table for rowIndex.
        pattern = Interleaved2Of5Reader.getRowTable(rowIndex);
    }

    @Override
    public SymbologyDecoder copy()
    {
        return new ItfFamilyProcessor(this);
    }

}
