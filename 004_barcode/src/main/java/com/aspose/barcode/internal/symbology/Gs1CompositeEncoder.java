/*
 * Builds a GS1 composite symbol from codetext of the form linear|twoD. render splits the text,
 * encodes the linear part through a delegate chosen by encode type, encodes the 2D part, and joins
 * both outputs with '|'. The width of the linear output, stored in codewordCount, must be set
 * before encode2D runs. This is because RssExpandedEncoder calls back into findLayout, which turns
 * that width into a column count when picking CC_A, CC_B or CC_C. The object also serves as the
 * codeset mapper for the GS1 Code 128 delegate, and getTitle and getText read from whatever
 * delegate the last render set.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.internal.composite2.Base928RadixConversion;
import com.aspose.barcode.internal.composite2.LinearEncodeTypes;
import com.aspose.barcode.internal.composite2.RssTables;
import com.aspose.barcode.internal.composite2.RssTables.TableEntry;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.segmentcodec.Pdf417Encoder.ByteCompaction;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.parameters2.TextGenerator;
import com.aspose.barcode.internal.symbology2.Code128Settings;
import com.aspose.barcode.internal.symbology2.DataBarSettings;
import com.aspose.barcode.internal.tuples.Triple;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.rssexpanded.LayoutFinder;
import com.aspose.barcode.internal.rssexpanded.RssExpandedEncoder;

/**
 * Composite barcode generator.
 */

public class Gs1CompositeEncoder implements TextGenerator, LayoutFinder, Code128Encoder.CodesetMapper
{
    /**
     * Supplies the encode type, requested component type, extended flag and linear settings, and
     * is read on each call rather than copied.
     */
    public ComponentOptions options;
    /**
     * Set by the last encode1D; getTitle and getText forward to it, so they depend on render
     * having run first.
     */
    public TextGenerator delegate;
    /**
     * This field and twoDText hold the two halves split from the last codetext passed to render.
     */
    public String linearText;
    public String twoDText;
    /**
     * Despite the name, holds the longest row length, in characters, of the encoded linear output;
     * findLayout converts it to a column count.
     */
    public int codewordCount;

    public Gs1CompositeEncoder(ComponentOptions options)
    {
        this.options = options;
    }

    @Override
    public String render(String codetext)
    {
        // Single-element arrays act as out-parameters for splitCodetext, which either overwrites
        // both slots or throws.
        String[] linear = new String[1];
        linear[0] = linearText;
        String[] twoD = new String[1];
        twoD[0] = twoDText;
        splitCodetext(codetext, linear, twoD);
        linearText = linear[0];
        twoDText = twoD[0];
        // Order matters: codewordCount must be computed from the linear output before encode2D,
        // whose layout search reads it.
        String encoded1D = encode1D(linearText);
        codewordCount = totalLength(encoded1D);
        String encoded2D = encode2D(twoDText);
        return StringHelper.concat8(new Object[]{encoded1D, NumberUtil.charToString((char) 124), encoded2D}); // 124 => '|'
    }

    /**
     * Picks the linear encoder by identity comparison of the encode type, stores it as the
     * delegate and returns its rendered output; any type not listed throws.
     */
    public String encode1D(String codetext)
    {
        DataBarSettings settings = options.getSettings();
        SymbologyBase encoder;
        if (options.getEncodeType() == EncodeTypes.EAN_13)
        {
            encoder = new Ean13Encoder3(settings);
        }
        else if (options.getEncodeType() == EncodeTypes.UPCA)
        {
            encoder = new UpcaEncoder(settings);
        }
        else if (options.getEncodeType() == EncodeTypes.DATABAR_EXPANDED)
        {
            encoder = new DataBarExpandedEncoder(settings);
        }
        else if (options.getEncodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL)
        {
            encoder = new DataBarOmniDirectionalEncoder(settings);
        }
        else if (options.getEncodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED)
        {
            encoder = new DataBarExpandedStackedEncoder(settings);
        }
        else if (options.getEncodeType() == EncodeTypes.EAN_8)
        {
            encoder = new Ean8Encoder(settings);
        }
        else if (options.getEncodeType() == EncodeTypes.DATABAR_LIMITED)
        {
            encoder = new DataBarLimitedEncoder(settings);
        }
        else if (options.getEncodeType() == EncodeTypes.UPCE)
        {
            encoder = new UpceEncoder(settings);
        }
        else if (options.getEncodeType() == EncodeTypes.DATABAR_STACKED)
        {
            encoder = new DataBarStackedEncoder(settings);
        }
        else if (options.getEncodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)
        {
            encoder = new DataBarStackedOmniDirectionalEncoder(settings);
        }
        else if (options.getEncodeType() == EncodeTypes.GS_1_CODE_128)
        {
            // GS1 Code 128 gets its own Code128Settings, always with escapes enabled and AUTO
            // encoding, copying only checksumAlwaysShow, checksum, encode type and
            // throwExceptionWhenCodeTextIncorrect.
            Code128Settings r_settings = new Code128Settings();
            r_settings.setEnableEscape(true);
            r_settings.setChecksumAlwaysShow(settings.isChecksumAlwaysShow());
            r_settings.setChecksum(settings.getChecksum());
            r_settings.setEncodeType(settings.getEncodeType());
            r_settings.setThrowExceptionWhenCodeTextIncorrect(settings.isThrowExceptionWhenCodeTextIncorrect());
            r_settings.setEncodeMode(Code128EncodeMode.AUTO);
            Gs1Code128Encoder gs1 = new Gs1Code128Encoder(r_settings);
            this.delegate = gs1;
            // The encoder holds this object as its codeset mapper, which lets it call back into getCodeset.
            gs1.codesetMapper = this;
            return delegate.render(codetext);
        }
        else
        {
            throw new BarCodeException("Incorrect 1D component type.");
        }
        delegate = encoder;
        return delegate.render(codetext);
    }

    /**
     * Remaps the codeset number chosen by the GS1 Code 128 encoder according to the 2D component
     * type. For example, 1 becomes 3 with CC_C but 2 with AUTO, CC_A or CC_B. Values other than 1,
     * 2 or 3 throw.
     */
    @Override
    public int getCodeset(int ch)
    {
        if (TwoDComponentType.AUTO == options.getComponentType() ||
                TwoDComponentType.CC_A == options.getComponentType() ||
                TwoDComponentType.CC_B == options.getComponentType())
        {
            if (ch == 1) return 2;
            else if (ch == 2) return 3;
            else if (ch == 3) return 1;
        }
        if (TwoDComponentType.CC_C == options.getComponentType())
        {
            if (ch == 1) return 3;
            else if (ch == 2) return 1;
            else if (ch == 3) return 2;
        }
        throw new BarCodeException(StringHelper.concat(new String[]{"Wrong codeset:", EnumHelper.toEnumName(Code128Encoder.CodesetType.class, ch)}));
    }

    @Override
    public Pair2<TwoDComponentType, TableEntry> findLayout(int bc)
    {
        // encodable is the linear width available to the 2D layout, derived from the encode type,
        // the requested component type and the column count from columnsFor.
        int encodable = LinearEncodeTypes.getLinearWidth(options.getEncodeType(), options.getComponentType(), columnsFor(codewordCount));
        TableEntry layout = null;
        TwoDComponentType selected = options.getComponentType();
        // Selection escalates from CC_A to CC_B to CC_C, trying the next type only when the
        // previous lookup found no layout for bc bits. A request for CC_B starts at CC_B, and a
        // request for CC_C goes straight to createLayout.
        if (TwoDComponentType.AUTO == selected) selected = TwoDComponentType.CC_A;
        if (TwoDComponentType.CC_A == selected)
        {
            layout = RssTables.findLayoutAtLeast(bc, encodable);
            if (null == layout) selected = TwoDComponentType.CC_B;
        }
        if (null == layout && TwoDComponentType.CC_B == selected)
        {
            layout = RssTables.findLayoutAbove(bc, encodable);
            if (null == layout) selected = TwoDComponentType.CC_C;
        }
        if (null == layout && TwoDComponentType.CC_C == selected)
            layout = RssTables.createLayout(bc, encodable);
        // A layout is accepted only when it matches the requested type or the request was AUTO;
        // for example, a CC_A request that only fits as CC_B throws below instead of switching.
        if ((null != layout) && ((options.getComponentType() == selected) || (options.getComponentType() == TwoDComponentType.AUTO)))
        {
            // CC_C is refused for every linear type except GS_1_CODE_128, even though a layout was
            // found.
            if (TwoDComponentType.CC_C == selected && options.getEncodeType() != EncodeTypes.GS_1_CODE_128)
            {
                throw new BarCodeException(StringHelper.concat(new String[]{"Cannot fit to CC_A or CC_B with ", Int32Helper.toText(bc), " bits. Can be encoded in CC_C but it requires GS1Code128"}));
            }
            return new Pair2<TwoDComponentType, TableEntry>(selected, layout);
        }
        else
        {
            String name = EnumHelper.toEnumName(TwoDComponentType.class, (long) options.getComponentType().getValue());
            throw new BarCodeException(StringHelper.concat(new String[]{"2D Codetext cannot be fit to TwoDComponentType: ", name}));
        }
    }

    public String encode2D(String codetext)
    {
        // RssExpandedEncoder is given this object as its layout finder, so findLayout decides
        // the component type and layout that the switch below dispatches on.
        Triple<TwoDComponentType, TableEntry, String> encoded = RssExpandedEncoder.encode(codetext, this, options.isExtended());
        // CC_A converts the bit string to base-928 codewords, while CC_B and CC_C pack the bits
        // and byte-compact them with 920 placed first.
        switch (encoded.first)
        {
            case CC_A:
                IntList listA = new IntList(ArrayBase.toList(ArrayBase.wrapArray(Base928RadixConversion.textToCodewords(encoded.third))));
                return (new MatrixEncoder()).encodeBits(listA, encoded.second);
            case CC_B:
                IntList listB = ByteCompaction.encodeByteString(packBytes(encoded.third));
                listB.insert(0, 920);
                TableEntry layoutB = encoded.second;
                return Pdf417Encoder.encode(listB, null, layoutB.getColumns(), layoutB.getRows());
            case CC_C:
                IntList listC = ByteCompaction.encodeByteString(packBytes(encoded.third));
                listC.insert(0, 920);
                // length codeword counts itself
                listC.insert(0, (listC.size() + 1));
                TableEntry layoutC = encoded.second;
                // Unlike CC_B, the PDF417 column count is derived from the final codeword count,
                // and the layout's columns and rows are passed alongside it.
                return Pdf417Encoder2.encodeCodewords(listC, null, Pdf417Encoder2.getColumnCountFor(listC.size()), layoutC.getColumns(), layoutC.getRows(), false);
        }
        // Reached for any component type other than the three handled cases.
        throw new BarCodeException("Incorrect 2D component codetext.");
    }

    @Override
    public String getTitle()
    {
        // Falls back to the raw linear text when the delegate gives no title, then appends '|' and
        // the 2D text.
        String title = delegate.getTitle();
        if (StringHelper.isNullOrEmpty(title)) title = linearText;
        return StringHelper.concat(new String[]{title, CharHelper.toStringChar((char) 124), twoDText});
    }

    @Override
    public String getText()
    {
        return delegate.getText();
    }

    /**
     * Splits on newline and returns the longest row's length; single-row output yields its full
     * length.
     */
    public final int totalLength(String codetext)
    {
        String[] rows = StringHelper.split(codetext, (char) 10);
        int current = 0;
        for (String row : rows)
            current = MathUtil.max(current, row.length());
        return current;
    }

    public final int columnsFor(int codewordCount)
    {
        // Example: a width of 220 gives floor(153 / 17.0) = 9 columns. Any width below 152 floors
        // to 4 or less and is raised to the minimum of 5.
        return MathUtil.max(5, (int) MathUtil.floor((codewordCount - 67) / 17.0));
    }

    public final void splitCodetext(String codetext, String[] linear, String[] twoD)
    {
        // Text with no '|', or with separators that split it into other than two parts, throws.
        String[] parts = StringHelper.split(codetext, (char) 124);
        if (2 == parts.length)
        {
            linear[0] = parts[0];
            twoD[0] = parts[1];
        }
        else
            throw new BarCodeException(StringHelper.concat(new String[]{"Incorrect codetext:\"", codetext, "\". Barcode splitter must be \"|\" and codetext \"12345670|(21)A12345678\"."}));
    }

    public final String packBytes(String codetext)
    {
        StringBuilder sb = new StringBuilder();
        // Walks the bit string in 8-character chunks, and the last chunk may be shorter; for
        // example, 10 bits give chunks of 8 and 2. Each chunk is parsed as base 2 and passed to
        // padBinary with width 6 before being appended.
        for (int pos = 0; pos < codetext.length(); pos += 8)
        {
            String sub = StringHelper.substring(codetext, pos, MathUtil.min(8, codetext.length() - pos));
            Byte b = Byte.valueOf(Converter.toByte(sub, 2));
            String s = NumberUtil.padBinary(b, 6);
            sb.append(s);
        }
        return sb.toString();
    }

}
