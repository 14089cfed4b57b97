/*
 * Shared mutable state that the mode handlers read and update while one code word stream is
 * decoded. Raw chars collect in textBuffer until TextFlushHandler.flushText moves them into
 * segments, decoding them through EciDecoder when eciValue is 3 or more. The macro-related
 * handlers record controlValue, segmentId, fileId and macroTerminated here.
 */
package com.aspose.barcode.internal.pdf417.decoding;

import com.aspose.barcode.internal.collections4.TypedList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.EnumBase;

public class DecodeState
{
    /**
     * Names for controlValue: MacroHandler stores 2 to 8 and NumericCompactionHandler stores 1,
     * and these match the constants below.
     */
    public static final class MacroField extends EnumBase
    {
        public final static int none = 0;
        public final static int controlHeader = 1;
        public final static int fileNameField = 2;
        public final static int segmentsCount = 3;
        public final static int timeStampField = 4;
        public final static int senderField = 5;
        public final static int addresseeField = 6;
        public final static int fileSizeField = 7;
        public final static int checksumField = 8;

        static {
            EnumBase.register(new EnumBase.SimpleEnum(MacroField.class, Integer.class) {
                {
                    addConstant("None", 0L);
                    addConstant("ControlHeader", 1L);
                    addConstant("FileName", 2L);
                    addConstant("SegmentsCount", 3L);
                    addConstant("TimeStamp", 4L);
                    addConstant("Sender", 5L);
                    addConstant("Addressee", 6L);
                    addConstant("FileSize", 7L);
                    addConstant("Checksum", 8L);
                }
            });
        }
    }

    public DecodeState()
    {
        // A new state starts in Start mode with no ECI, no metadata, segmentId -1 and an empty
        // fileId. The constructor does not set pendingText, so it stays null.
        this.currentMode = EncodingMode.Start;
        this.previousMode = EncodingMode.Start;
        this.ecis = null;
        this.controlValue = 0;
        this.metadata = null;
        this.segments = new StringBuilder();
        this.textBuffer = new StringBuilder();
        this.eciValue = 0;
        this.segmentId = -1;
        this.fileId = "";
        this.macroTerminated = false;
        this.eciPending = false;
        this.readerInitialised = false;
        this.gs1Flag = false;
    }

    // Mode state
    public EncodingMode currentMode;
    /**
     * TextFlushHandler.decode returns this as the mode to resume after an ECI word.
     */
    public EncodingMode previousMode;

    public TypedList<Integer> ecis;

    public int controlValue;

    // Macro state
    public MacroMetadata metadata;
    public StringBuilder segments;

    // Text accumulator
    public StringBuilder textBuffer;
    /**
     * ECI number taken from the last TextFlushHandler word; values below 3 leave the buffered text
     * undecoded.
     */
    public int eciValue;
    public String pendingText;

    // Segmentation
    public int segmentId;
    /**
     * Decimal text of the file id read by NumericCompactionHandler; it is empty until then.
     */
    public String fileId;
    /**
     * Set by MacroTerminatorHandler once it handles the terminator word.
     */
    public boolean macroTerminated;
    public boolean eciPending;
    public boolean readerInitialised;
    public boolean gs1Flag;
}
