/*
 * Turns a PDF417 codeword sequence into a DecodeResult by running a small state machine.
 * decodeCodewords repeatedly looks up the ModeHandler registered for the current EncodingMode and
 * lets it consume codewords. The buffer position and remaining count travel as one-element arrays
 * so each handler can advance them, and all progress is shared through one DecodeState. Handlers
 * call readLatch to tell control codewords (900 and above) from data codewords and to pick the
 * next mode. On reaching End, commitSegment routes the collected text into the message text or a
 * macro metadata field, and the state is copied into the result.
 */
package com.aspose.barcode.internal.pdf417.decoding;

import com.aspose.barcode.internal.a0.DecodeResult;
import com.aspose.barcode.internal.composite.BinaryCodec;
import com.aspose.barcode.internal.composite.Gs1ExpandedDecoder;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.collections.Dictionary;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.List;

/**
 * Data codeword decoding in the PDF417 specification mode
 */
public class Pdf417Decoder {
    /**
     * 	Byte Compaction mode
     */
    public static final int BYTE_LATCH = 901;
    /**
     * 	Byte Compaction mode
     */
    public static final int RESERVED_924 = 924;
    /**
     * 	Shift to Byte Compaction mode
     */
    public static final int BYTE_SHIFT = 913;
    /**
     * 	Numeric Compaction mode
     */
    public static final int NUMERIC_LATCH = 902;
    /**
     * 	Text Compaction mode
     */
    public static final int TEXT_LATCH = 900;
    /**
     * 	ECI latch
     */
    public static final int ECI_LATCH_1 = 925;
    /**
     * 	ECI latch
     */
    public static final int ECI_LATCH_2 = 926;
    /**
     * 	ECI latch
     */
    public static final int ECI_LATCH_3 = 927;
    /**
     * 	Macro segment delimiter
     */
    public static final int MACRO_SEPARATOR = 923;
    /**
     * 	Macro segment indicator
     */
    public static final int MACRO_START = 928;
    /**
     * 	Macro segment trailer
     */
    public static final int MACRO_TERMINATOR = 922;
    /**
     * 	Reader initialisation
     */
    public static final int READER_INIT = 921;
    /**
     * 	GS1 composite
     */
    public static final int GS1_COMPOSITE = 920;
    /**
     * 	Linked structure
     */
    public static final int LINKED = 918;
    /**
     * 	Data switch
     */
    public static final char SWITCH_0 = 0xFFF0;
    /**
     * 	Data switch
     */
    public static final char SWITCH_1 = 0xFFF1;
    /**
     * 	Data switch
     */
    public static final char SWITCH_2 = 0xFFF2;
    /**
     * 	Data switch
     */
    public static final char SWITCH_3 = 0xFFF3;
    /**
     * 	Data switch
     */
    public static final char SWITCH_4 = 0xFFF4;
    /**
     * 	Data switch
     */
    public static final char SWITCH_5 = 0xFFF5;
    /**
     * 	Token data reader
     */
    public final ModeHandlers handlers = new Pdf417Decoder.ModeHandlers();
    /**
     * Switching between numeric, characters and punctuation mode codewords
     */
    public static char[][] CODEWORD_TABLES = new char[][] {new char[] { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q','r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', ' ', SWITCH_3, SWITCH_1, SWITCH_2 },
            new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '&', '\r','\t', ',', ':', '#', '-', '.', '$', '/', '+', '%', '*','=', '^', SWITCH_5, ' ', SWITCH_0, SWITCH_4, SWITCH_2 },
            new char[] { ';', '<', '>', '@', '[', '\\',']', '_', '`', '~', '!', '\r','\t', ',', ':', '\n', '-', '.', '$', '/', '"', '|', '*','(', ')', '?', '{', '}', '\'', SWITCH_4 },
            new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L','M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W','X', 'Y', 'Z', ' ', SWITCH_0, SWITCH_1, SWITCH_2 } };

    /**
     * Modification of the arrays buffer, state and metadata according to the LatchModes.
     * @return returns end of segment
     */
    public static boolean readLatch(int[] buffer, int[] index, int[] count, DecodeState state, EncodingMode[] mode /*out*/) {
        // Returns true when the codeword at index[0] is a control codeword or the input is
        // exhausted, and false for a data codeword below 900. Index and count are one-element
        // arrays advanced in place, and the chosen mode is written to mode[0]. The mode in force
        // on entry is kept so it can be recorded as previousMode.
        EncodingMode prevMode = state.currentMode;
        boolean lcv = true;
        // Exhausted input ends decoding, yet the position and count still move by one, so count
        // can drop below zero, which also stops the count >= 0 loops of the callers.
        if ((index[0] >= buffer.length) || (count[0] < 1)) {
            mode[0] = EncodingMode.End;
            ++index[0];
            --count[0];
            return true;
        }
        switch (buffer[index[0]]) {
            case TEXT_LATCH:
                mode[0] = EncodingMode.TextLatchMode;
                ++index[0];
                --count[0];
                // The three compaction latches discard any sub-mode stack saved in state.ecis, so
                // a later Text Compaction run starts from its default sub-mode instead of a
                // restored one.
                state.ecis = null;
                break;
            case NUMERIC_LATCH:
                mode[0] = EncodingMode.NumericLatchMode;
                ++index[0];
                --count[0];
                state.ecis = null;
                break;
            case BYTE_LATCH:
            // 924 is handled exactly like 901.
            case RESERVED_924:
                mode[0] = EncodingMode.ByteLatchMode;
                ++index[0];
                --count[0];
                state.ecis = null;
                break;
            case MACRO_SEPARATOR:
                mode[0] = EncodingMode.MacroSeparator;
                ++index[0];
                --count[0];
                break;
            case MACRO_START:
                mode[0] = EncodingMode.MacroStart;
                ++index[0];
                --count[0];
                break;
            // ECI latches are reported but not consumed, leaving index[0] on the latch codeword
            // for the handler of ECILatchMode.
            case ECI_LATCH_2:
            case ECI_LATCH_3:
            case ECI_LATCH_1:
                mode[0] = EncodingMode.ECILatchMode;
                break;
            case MACRO_TERMINATOR:
                mode[0] = EncodingMode.MacroTerminator;
                ++index[0];
                --count[0];
                break;
            case READER_INIT:
                mode[0] = EncodingMode.ReaderInitialisation;
                ++index[0];
                --count[0];
                break;
            case LINKED:
                mode[0] = EncodingMode.Linked;
                ++index[0];
                --count[0];
                break;
            case GS1_COMPOSITE:
                mode[0] = EncodingMode.GS1Composite;
                ++index[0];
                --count[0];
                break;
            case BYTE_SHIFT:
                mode[0] = EncodingMode.ByteShiftMode;
                ++index[0];
                --count[0];
                break;
            default:
                // Any other codeword of 900 or more is skipped with the current mode kept, e.g.
                // 919 advances the position and still returns true; a codeword below 900 is data
                // and is left in place for the caller to read.
                if (buffer[index[0]] >= TEXT_LATCH) {
                    ++index[0];
                    --count[0];
                    mode[0] = prevMode;
                } else {
                    mode[0] = prevMode;
                    lcv = false;
                }
                break;
        }

        // previousMode only changes on control codewords, so reading data leaves it as it was.
        if (lcv) {
            state.previousMode = prevMode;
        }
        return lcv;
    }

    /**
     * Token data reading
     *
     * @return decoded data
     */
    public DecodeResult decodeCodewords(List<Integer> data) {
        // Precondition: data is non-empty, since its first element is read as the count.
        List<Integer> codeWords = data;

        int buffer[] = Arrays.stream(codeWords.toArray(new Integer[codeWords.size()])).mapToInt(Integer::intValue).toArray();

        int index = 0;
        int count = buffer[0];

        return this.decodeCodewords(buffer, index, count);
    }

    /**
     *
     * @param index  start position
     */
    public DecodeResult decodeCodewords(int[] buffer, int index, int count) {
        // A new DecodeState per call holds all progress; the loop stops when a handler returns End
        // or the remaining count drops below zero.
        DecodeState state = new DecodeState();
        while ((count >= 0) && (state.currentMode != EncodingMode.End)) {
            // Flag modes set their result flag on each pass in which they are current, before
            // their handler runs; the Linked mode is recorded in eciPending, which is later
            // reported as tuple.linked.
            switch (state.currentMode) {
                case GS1Composite:
                    state.gs1Flag = true;
                    break;
                case Linked:
                    state.eciPending = true;
                    break;
                case ReaderInitialisation:
                    state.readerInitialised = true;
                    break;
            }

            ModeHandler handler = this.handlers.handlerFor(state.currentMode);
            if (handler != null) {
                // Index and count are boxed so the handler can advance them, then copied back into
                // the locals for the next pass.
                int[] index_ref = new int[]{index};
                int[] count_ref = new int[]{count};
                state.currentMode = handler.decode(buffer, index_ref, count_ref, state, state.currentMode);
                index = index_ref[0];
                count = count_ref[0];
            }
        }

        // Buffered text is committed here only when decoding reached End; if the loop stopped on
        // the count alone, commitSegment is not called.
        if (state.currentMode == EncodingMode.End) {
            commitSegment(state);
        }

        String pendingText = state.pendingText;
        // A null pending text becomes empty, so the plain result text is never null.
        if (pendingText == null) {
            pendingText = "";
        }

        DecodeResult tuple = new DecodeResult();
        tuple.text = pendingText;
        // For GS1 composite data the decoded characters are turned into a bit string and decoded
        // as GS1 expanded data, replacing the plain text.
        if (state.gs1Flag) {
            tuple.text= Gs1ExpandedDecoder.decodeGs1(BinaryCodec.toBitString(pendingText));
        }

        tuple.segmentId = state.segmentId;
        tuple.fileId = state.fileId;
        tuple.macroTerminated = state.macroTerminated;
        // Metadata fields are copied only when state.metadata was set; segmentCount takes the
        // metadata's segment index value.
        if (state.metadata != null) {
            tuple.segmentCount = state.metadata.getSegmentIndex();
            tuple.fileName = state.metadata.getFileName();
            tuple.timeStamp = state.metadata.getTimeStamp();
            tuple.sender = state.metadata.getSender();
            tuple.addressee = state.metadata.getAddressee();
            tuple.fileSize = state.metadata.getFileSize();
            tuple.checksum = state.metadata.getChecksum();
        }

        tuple.linked = state.eciPending;
        tuple.readerInitialised = state.readerInitialised;
        tuple.gs1Flag = state.gs1Flag;

        return tuple;
    }

    /**
     * Save data according to the state mode
     */
    public static void commitSegment(DecodeState state) {
        // Buffered text is flushed into state.segments first, so the value routed below includes
        // it.
        TextFlushHandler.flushText(state);

        // controlValue picks where the segment text goes: 0 is the message text, 2 to 8 are macro
        // metadata fields, and any other value, including 1, drops the text. Cases 2 to 8 need
        // state.metadata to be non-null.
        switch (state.controlValue) {
            case 0:
                state.pendingText = state.segments.toString();
                break;
            case 2:
                state.metadata.setFileName(state.segments.toString());
                break;
            case 3:
                state.metadata.setSegmentIndex(Int32Helper.parse(state.segments.toString()));
                break;
            case 4:
                // The text is whole seconds counted from the Unix epoch in UTC, e.g. "90" gives
                // 00:01:30 on the epoch day; Long.parseLong throws NumberFormatException on text
                // that is not a number.
                state.metadata.setTimeStamp(LocalDateTime.ofEpochSecond(0, 0, java.time.ZoneOffset.UTC).plusSeconds(Long.parseLong(state.segments.toString())));
                break;
            case 5:
                state.metadata.setSender(state.segments.toString());
                break;
            case 6:
                state.metadata.setAddressee(state.segments.toString());
                break;
            case 7:
                state.metadata.setFileSize(Int32Helper.parse(state.segments.toString()));
                break;
            case 8:
                state.metadata.setChecksum(Int32Helper.parse(state.segments.toString()));
                break;
            default:
                break;
        }

        // A fresh builder after every commit keeps one segment's text out of the next.
        state.segments = new StringBuilder();
    }

    /**
     * Maps each EncodingMode to the handler that consumes codewords in that mode; every mode gets
     * its own instance, including the three modes sharing the TextLatchHandler class.
     */
    public static class ModeHandlers {
        public final Dictionary<EncodingMode, ModeHandler> handlers;

        public ModeHandlers() {
            handlers = new Dictionary<>();

            handlers.addItem(EncodingMode.End, new EndHandler());
            handlers.addItem(EncodingMode.Start, new StartModeHandler());
            handlers.addItem(EncodingMode.TextLatchMode, new TextModeHandler());
            handlers.addItem(EncodingMode.ByteLatchMode, new ByteCompactionHandler());
            handlers.addItem(EncodingMode.ByteShiftMode, new StartHandler());
            handlers.addItem(EncodingMode.NumericLatchMode, new NumericLatchHandler());
            handlers.addItem(EncodingMode.MacroSeparator, new MacroHandler());
            handlers.addItem(EncodingMode.MacroStart, new NumericCompactionHandler());
            handlers.addItem(EncodingMode.MacroTerminator, new MacroTerminatorHandler());
            handlers.addItem(EncodingMode.ReaderInitialisation, new TextLatchHandler());
            handlers.addItem(EncodingMode.Linked, new TextLatchHandler());
            handlers.addItem(EncodingMode.GS1Composite, new TextLatchHandler());
            handlers.addItem(EncodingMode.ECILatchMode, new TextFlushHandler());
        }

        /**
         * Unregistered modes give null, and decodeCodewords then runs no handler for that pass.
         */
        public ModeHandler handlerFor(EncodingMode mode) {
            return handlers.containsKey(mode) ? handlers.get(mode) : null;
        }
    }
}
