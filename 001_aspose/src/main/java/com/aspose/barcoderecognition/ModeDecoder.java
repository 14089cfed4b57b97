/*
 * Decodes a bit stream as a state machine in which state numbers select handlers. process
 * repeatedly passes the stream to the handler for the current state, which returns the next state
 * and may change the bits per value and the shared text builder. The loop stops at state -1 or
 * when the stream is used up. Header values read by the HeaderReader handler are kept in the three
 * codeword fields, and getCharacterWidth maps a mode and a count to a width.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuilder;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class ModeDecoder extends ProcessorBase<Integer, CodeTypeDecoder>
{
    private int firstCodeword;

    public int getFirstCodeword()
    {
        return firstCodeword;
    }

    private int secondCodeword;

    public int getSecondCodeword()
    {
        return secondCodeword;
    }

    private int thirdCodeword;

    public int getThirdCodeword()
    {
        return thirdCodeword;
    }

    private int extra;

    int getExtra()
    {
        return extra;
    }

    void setExtra(final int value)
    {
        extra = value;
    }

    ModeDecoder()
    {
        result = new TextBuilder();
        setState((int) _Integer.valueOf(0));

        handlers = new ProcessorBase.HandlerMap<Integer, CodeTypeDecoder>();
        handlers.put(-1, null);
        handlers.put(0, new CodeTypeReader());
        handlers.put(1, new DigitGroupDecoder());
        handlers.put(2, new AlphaModeHandler());
        handlers.put(3, new ByteSegmentDecoder());
        handlers.put(4, new KanjiDecoder());
        handlers.put(5, new HeaderReader());
    }

    protected void process(BitSource data, int bitsPerValue)
    {

        int switchCount = 0;
        // switchCount counts every pass of the loop, including passes whose state has no handler.
        while (data.getRemaining() > 0 && getState() != -1)
        {
            CodeTypeDecoder handler = handlers.get(getState());
            if (handler != null)
            {
                // One-element arrays let the handler hand back a new bit width and text builder
                // alongside the next state.
                int[] position = { bitsPerValue };
                TextBuilder[] result = { this.result };
                setState((int) handler.decode(data, position, result, getState(),
                        getExtra()));
                bitsPerValue = position[0];
                this.result = result[0];

                // After each HeaderReader step, its count, mode and length overwrite the three
                // codeword fields.
                if (handler instanceof HeaderReader)
                {
                    HeaderReader header = (HeaderReader) handler;
                    firstCodeword = header.getCount();
                    secondCodeword = header.getMode();
                    thirdCodeword = header.getLength();
                }
            }
            switchCount++;
        }
        if (switchCount <= 1)
            this.result = null;// discard the result when at most one state was processed
    }

    /**
     * count picks a size class (up to 9, 10 to 26, or above 26) and mode picks the widths for that
     * class; mode 0 gives 0, and unlisted modes use 9, 11 or 13. Example: mode 1 with count 20
     * falls in the middle class, giving 12.
     */
    static int getCharacterWidth(int mode, int count)
    {

        final int TinyVersionSize = 0;
        final int SmallVersionSize = 1;
        final int BigVersionSize = 2;

        int version;

        if (count <= 9)
            version = TinyVersionSize;
        else if (count <= 26)
            version = SmallVersionSize;
        else
            version = BigVersionSize;

        // read the number of subwords
        switch (mode)
        {
        case 0:
            return 0;

        case 8:
            // 8, 10 or 12 subwords
            switch (version)
            {
            case TinyVersionSize:
                return 8;
            case SmallVersionSize:
                return 10;
            }
            return 12;

        case 1:
            // 10, 12 or 14 subwords
            switch (version)
            {
            case TinyVersionSize:
                return 10;
            case SmallVersionSize:
                return 12;
            }
            return 14;

        case 4:
            // 8, 16 or 16 subwords
            switch (version)
            {
            case TinyVersionSize:
                return 8;
            case SmallVersionSize:
                return 16;
            }
            return 16;
        default:
            // 9, 11 or 13 subwords
            switch (version)
            {
            case TinyVersionSize:
                return 9;
            case SmallVersionSize:
                return 11;
            }
            return 13;
        }
    }

}
