/*
 * Turns code text into a Code 128 module pattern: a string of '1' and '0' with 11 characters per
 * symbol. encode prepares the human-readable text, can decode escapes, and calls generatePattern.
 * generatePattern takes the symbol sequence from encodeWithMode, appends any checksum and the stop
 * symbol, and looks each symbol value up in SYMBOL_PATTERNS. Restricted modes use CodesetState
 * with per-codeset enable flags. AUTO goes through encodeAuto, which uses EncodingState, all three
 * codesets, and extra symbols for characters 0x80 to 0xFF. Both paths move one text position
 * forward and then call an update step that picks the codeset for the next character.
 */
package com.aspose.barcode.internal.symbology;
import com.aspose.barcode.internal.core.EnumBase;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.ms.System.CharExtensions;
import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.symbology2.Code128Settings;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.math.Holder;
import com.aspose.barcode.internal.tuples.Pair2;

///Code128 symbology encoder that adds the configured checksum
public class Code128Encoder extends SymbologyBase {
    /**
     * Lets a caller choose a codeset by number; in this class it is consulted only once, at the
     * end of encodeAuto, and setting it together with a non-AUTO mode makes encode throw.
     */
    public interface CodesetMapper {
        /// <summary>
        /// Gets corresponding codeset for specified text index
        /// </summary>
        /// <param name="index">Text index.</param>
        /// <returns>Type of codeset - see CodesetType.</returns>
        /// <see cref="CodesetType"/>
        int getCodeset(int index);
    }

    /// <summary>
    /// Switch to Code128A
    /// </summary>
    public static final char SWITCH_TO_A = 'e';

    /// <summary>
    /// Switch to Code128B
    /// </summary>
    public static final char SWITCH_TO_B = 'd';

    /// <summary>
    /// Switch to Code128C
    /// </summary>
    public static final char SWITCH_TO_C = 'c';

    /// <summary>
    /// Shift to other code (A/B)
    /// </summary>
    public static final char SHIFT_CHAR = 'b';

    /**
     * Marker characters that may appear in the input text. encodeNextSymbol and encodeCharAtIndex
     * turn them into the matching function symbol, and encode shows them as "<FNCn>" tags.
     */
    public static final char FNC1_CHAR = 'Ï';
    public static final char FNC2_CHAR = 'Ê';
    public static final char FNC3_CHAR = 'É';

    /**
     * Symbol values, stored as chars so they can be appended to the symbol string and later used
     * directly as indices into SYMBOL_PATTERNS; for example 'f' is 102.
     */
    public static final char FNC1_CODE = 'f';
    public static final char FNC2_CODE = 'a';
    public static final char FNC3_CODE = '`';

    /// <summary>
    /// Switch to Code128A.
    /// </summary>
    public static final char SWITCH_TO_A_ALT = 'e';

    /// <summary>
    /// Switch to Code128B.
    /// </summary>
    public static final char SWITCH_TO_B_ALT = 'd';

    /// <summary>
    /// Start of Code128A
    /// </summary>
    public static final char START_A = 'g';

    /// <summary>
    /// Start of Code128B.
    /// </summary>
    public static final char START_B = 'h';

    /// <summary>
    /// Start of Code128C
    /// </summary>
    public static final char START_C = 'i';

    /// <summary>
    /// Code128 stop character
    /// </summary>
    public static final char STOP_CHAR = 'j';

    /**
     * The bar/space pattern for each symbol value, indexed by that value: 107 entries from 0x00 to
     * 0x6A, each 11 modules long. generatePattern rejects any symbol char at or beyond the array
     * length.
     */
    public static final String[] SYMBOL_PATTERNS = {
            "11011001100", // [char]00
            "11001101100", // [char]01
            "11001100110", // [char]02
            "10010011000", // [char]03
            "10010001100", // [char]04
            "10001001100", // [char]05
            "10011001000", // [char]06
            "10011000100", // [char]07
            "10001100100", // [char]08
            "11001001000", // [char]09
            "11001000100", // [char]0A
            "11000100100", // [char]0B
            "10110011100", // [char]0C
            "10011011100", // [char]0D
            "10011001110", // [char]0E
            "10111001100", // [char]0F
            "10011101100", // [char]10
            "10011100110", // [char]11
            "11001110010", // [char]12
            "11001011100", // [char]13
            "11001001110", // [char]14
            "11011100100", // [char]15
            "11001110100", // [char]16
            "11101101110", // [char]17
            "11101001100", // [char]18
            "11100101100", // [char]19
            "11100100110", // [char]1A
            "11101100100", // [char]1B
            "11100110100", // [char]1C
            "11100110010", // [char]1D
            "11011011000", // [char]1E
            "11011000110", // [char]1F
            "11000110110", // [char]20
            "10100011000", // [char]21
            "10001011000", // [char]22
            "10001000110", // [char]23
            "10110001000", // [char]24
            "10001101000", // [char]25
            "10001100010", // [char]26
            "11010001000", // [char]27
            "11000101000", // [char]28
            "11000100010", // [char]29
            "10110111000", // [char]2A
            "10110001110", // [char]2B
            "10001101110", // [char]2C
            "10111011000", // [char]2D
            "10111000110", // [char]2E
            "10001110110", // [char]2F
            "11101110110", // [char]30
            "11010001110", // [char]31
            "11000101110", // [char]32
            "11011101000", // [char]33
            "11011100010", // [char]34
            "11011101110", // [char]35
            "11101011000", // [char]36
            "11101000110", // [char]37
            "11100010110", // [char]38
            "11101101000", // [char]39
            "11101100010", // [char]3A
            "11100011010", // [char]3B
            "11101111010", // [char]3C
            "11001000010", // [char]3D
            "11110001010", // [char]3E
            "10100110000", // [char]3F
            "10100001100", // [char]40
            "10010110000", // [char]41
            "10010000110", // [char]42
            "10000101100", // [char]43
            "10000100110", // [char]44
            "10110010000", // [char]45
            "10110000100", // [char]46
            "10011010000", // [char]47
            "10011000010", // [char]48
            "10000110100", // [char]49
            "10000110010", // [char]4A
            "11000010010", // [char]4B
            "11001010000", // [char]4C
            "11110111010", // [char]4D
            "11000010100", // [char]4E
            "10001111010", // [char]4F
            "10100111100", // [char]50
            "10010111100", // [char]51
            "10010011110", // [char]52
            "10111100100", // [char]53
            "10011110100", // [char]54
            "10011110010", // [char]55
            "11110100100", // [char]56
            "11110010100", // [char]57
            "11110010010", // [char]58
            "11011011110", // [char]59
            "11011110110", // [char]5A
            "11110110110", // [char]5B
            "10101111000", // [char]5C
            "10100011110", // [char]5D
            "10001011110", // [char]5E
            "10111101000", // [char]5F
            "10111100010", // [char]60
            "11110101000", // [char]61
            "11110100010", // [char]62
            "10111011110", // [char]63
            "10111101110", // [char]64
            "11101011110", // [char]65
            "11110101110", // [char]66
            "11010000100", // [char]67
            "11010010000", // [char]68
            "11010011100", // [char]69
            "11000111010"  // [char]6A
    };

    /// <summary>
    /// Flag indicates that input code must be converted
    /// </summary>
    public boolean convertInput;
    /**
     * Copied from the settings at construction; AUTO selects encodeAuto, while every other value
     * goes through the flag-based path in encodeWithMode.
     */
    public Code128EncodeMode encodeMode;
    /**
     * Null by default; when set, encodeAuto appends one extra switch symbol taken from it after
     * the data.
     */
    public CodesetMapper codesetMapper = null;

    /**
     * Registers the four codeset numbers with EnumBase; the int constants below carry the same
     * values, 1 to 4, and are what the encoder actually compares against.
     */
    public static final class CodesetType extends com.aspose.barcode.internal.core.EnumBase {
        static {
            com.aspose.barcode.internal.core.EnumBase.register(new SequentialEnumInfo(CodesetType.class, Integer.class) {
                {
                    addValue("A", 1L);
                    addValue("B", 2L);
                    addValue("C", 3L);
                    addValue("Shift", 4L);
                }
            });
        }

        public static final int CODESET_A = 1;
        public static final int CODESET_B = 2;
        public static final int CODESET_C = 3;
        public static final int SHIFT = 4;
    }

    /**
     * Initializes a new instance of the {@link Code128Encoder Code128Encoder} class.
     *
     * @param settings The settings.
     */
    public Code128Encoder(Code128Settings settings) {
        super(settings);
        // Escape decoding and the encode mode are fixed at construction, so later changes to the
        // settings object do not affect them.
        convertInput = (settings.isEnableEscape());
        encodeMode = (settings.getEncodeMode());
    }

    /**
     * <p>
     * Encodes the specified bar code value.
     * </p>
     * <p>
     * Process the conversion of a source text to Code128 code words. Adds
     * the start symbol, the checksum and the stop symbol.
     * </p>
     *
     * @param barCodeValue The bar code value.
     * @return {@code String} representing the PatternBase of the Code128 bar code.
     * @throws BarCodeException Message: "Code128 - unexpected symbol in the codetext.".
     */
    @Override
    public String encode(String barCodeValue) {
        // Null, empty or whitespace-only text is returned unchanged, for example "  " gives "  ",
        // with no pattern, checksum or display text produced.
        if (StringExtensions.isNullOrEmpty(StringExtensions.trim(barCodeValue))) {
            return barCodeValue;
        }

        boolean isCode128 = getEncodeType() == EncodeTypes.CODE_128;
        boolean isAutoMode = encodeMode == Code128EncodeMode.AUTO;
        // The non-short-circuit operators evaluate both sides but give the same boolean result. The
        // check digits are added to the text only for CODE_128 or GS_1_CODE_128 with
        // checksumAlwaysShow.
        boolean addChecksum = (getEncodeType() == EncodeTypes.CODE_128
                | (getEncodeType() == EncodeTypes.GS_1_CODE_128)) & isChecksumAlwaysShow();
        // Throws when the encode type is not CODE_128 and the mode is not AUTO, or when a non-AUTO
        // mode is combined with a codeset mapper. So restricted modes work only for plain CODE_128
        // without a mapper.
        if (!(isCode128 || isAutoMode) || (!isAutoMode && codesetMapper != null)) {
            throw new BarCodeException("Code128EncodeMode different from ISO 15417(Auto) can be encoded only in Code128");
        }

        if (isCode128) {
            // For CODE_128 the display text starts as the raw input; a leading FNC1 marker is
            // replaced by "<FNC1>", and FNC3 and FNC2 markers anywhere become "<FNC3>" and
            // "<FNC2>".
            this.setEncodedText(barCodeValue);

            if (StringExtensions.startsWith(this.getTitle(), CharExtensions.toString(FNC1_CHAR))) {
                this.setEncodedText(StringExtensions.remove(this.getTitle(), 0, 1));
                this.setEncodedText(StringExtensions.concat(new String[]{"<FNC1>", this.getTitle()}));
            }

            this.setEncodedText(StringExtensions.replace(this.getTitle(), CharExtensions.toString(FNC3_CHAR), "<FNC3>"));
            this.setEncodedText(StringExtensions.replace(this.getTitle(), CharExtensions.toString(FNC2_CHAR), "<FNC2>"));
        }

        // Escape extended symbols if user asks
        if (convertInput) {
            // Escapes are decoded only after the display text was taken from the undecoded input,
            // so the display keeps the escape sequences while the bars carry the decoded
            // characters.
            barCodeValue = TextUtils.decodeEscapes(barCodeValue);
        }

        String pattern = this.generatePattern(barCodeValue);
        // This must follow generatePattern, because that call is where setCheckDigits runs.
        if (addChecksum) {
            setEncodedText(getTitle() + getText());
        }

        return pattern;
    }

    public String generatePattern(String barCodeValue) {
        // The returned builder holds symbol values as chars, starting with the start symbol.
        StringBuilder result = encodeWithMode(barCodeValue);

        // SWISS_POST_PARCEL and CODABLOCK_F are checksummed as CODE_128, and
        // UPCA_GS_1_CODE_128_COUPON as GS_1_CODE_128. Only the checksum type changes here, not the
        // encode type in the settings.
        BaseEncodeType checksumType = getSettings().getEncodeType();
        if (getSettings().getEncodeType().equals(EncodeTypes.SWISS_POST_PARCEL)) {
            checksumType = EncodeTypes.CODE_128;
        }

        if (getSettings().getEncodeType().equals(EncodeTypes.CODABLOCK_F)) {
            checksumType = EncodeTypes.CODE_128;
        }

        if (getSettings().getEncodeType().equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) {
            checksumType = EncodeTypes.GS_1_CODE_128;
        }

        // Disabling the checksum is an error for any encode type whose checksum ChecksumFactory
        // reports as numeric.
        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.hasNumericChecksum(getSettings().getEncodeType()))
            throw new BarCodeException(StringExtensions.format("Unable to use {0} symbology without checksum.", new Object[]{getSettings().getEncodeType()}));

        // Both DEFAULT and YES compute the checksum. When either the calculator or its result is
        // null, nothing is appended and the check digits are left unset.
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
            ChecksumCalculator checksumCalculator = new ChecksumFactory().createEncoder(checksumType, result.toString());
            if (checksumCalculator != null) {
                String checksum = checksumCalculator.calculate();

                if (checksum != null) {
                    setCheckDigits(checksum);
                    // The checksum is appended as symbol chars, so it also passes through the
                    // SYMBOL_PATTERNS lookup below.
                    result.append(checksum);
                }
            }
        }

        // add stop char symbol
        result.append(STOP_CHAR);

        // Lookup pattern for character
        TextBuilder codetext = new TextBuilder();
        // Each symbol char becomes its 11-module pattern. After the loop, "11" is appended, so the
        // 11-module stop pattern for 'j' grows into the 13-module stop bar.
        for (char c : StringExtensions.toCharArray(result.toString())) {
            if (c >= SYMBOL_PATTERNS.length)
                throw new BarCodeException("Code128 - unexpected symbol in the codetext.");

            codetext.append(SYMBOL_PATTERNS[c]);
        }

        // Add stop bars and return PatternBase
        codetext.append("11");
        return codetext.toString();
    }

    ///  <summary>
    ///  Encode with mode
    ///  </summary>
    ///  <param name="strText">
    ///  String text</param>
    ///  <returns>
    ///  String builder</returns>
    public StringBuilder encodeWithMode(String strText) {
        // AUTO ignores the codeset enable flags and takes its own path.
        if (encodeMode == Code128EncodeMode.AUTO)
            return encodeAuto(strText);

        CodesetState state;

        // Each restricted mode enables only the codesets in its name; any other mode value enables
        // all three.
        switch (this.encodeMode) {
            case CODE_A:
                state = new CodesetState(true, false, false);
                break;
            case CODE_B:
                state = new CodesetState(false, true, false);
                break;
            case CODE_C:
                state = new CodesetState(false, false, true);
                break;
            case CODE_AB:
                state = new CodesetState(true, true, false);
                break;
            case CODE_AC:
                state = new CodesetState(true, false, true);
                break;
            case CODE_BC:
                state = new CodesetState(false, true, true);
                break;
            default:
                state = new CodesetState(true, true, true);
                break;
        }

        if (!state.codesetAEnabled && !state.codesetBEnabled && !state.codesetCEnabled) {
            throw new BarCodeException("At least one codeset in Code128 must be enabled.");
        }

        // Picks the first codeset and its start symbol from the beginning of the text; see
        // selectStartCode.
        Pair2<Integer, Character> startCode = selectStartCode(strText, state);

        StringBuilder result = new StringBuilder();
        result.append(startCode.second);
        state.currentCodeset = startCode.first;
        // Setting lastCodeset equal to currentCodeset means no switch symbol is written before the
        // first character.
        state.lastCodeset = state.currentCodeset;

        Holder<Integer> strTextPos = new Holder<Integer>(0);
        while (strTextPos.value < strText.length()) {
            // updateCodeset saves the old codeset in lastCodeset before choosing a new one, so a
            // difference here means a switch or shift symbol is needed. A SHIFT is never stored in
            // lastCodeset, so after the shifted character the encoder stays in the codeset it had
            // before.
            if (state.currentCodeset != state.lastCodeset) {
                result.append(Code128Symbols.getSwitchSymbol(state.currentCodeset));
                if (state.currentCodeset != CodesetType.SHIFT)
                    state.lastCodeset = state.currentCodeset;
            }

            // Consumes one or two characters and then chooses the codeset for the character now at
            // the position. This order lets the choice look ahead from the new position.
            encodeNextSymbol(strText, strTextPos, result, state);
            updateCodeset(strText, strTextPos.value, state);
        }

        return result;
    }

    /**
     * Writes the symbol for the character at pos and advances pos by one, or by two for a Code C
     * digit pair; pos is a Holder so the caller's loop sees the new value.
     */
    public void encodeNextSymbol(String strText, Holder<Integer> pos, StringBuilder result, CodesetState state) {
        int currentCodeset = state.currentCodeset;

        // A SHIFT encodes this one character in the other of A and B, then puts the current
        // codeset back to the one before the shift. For example, in B a control character is
        // encoded through codeset A.
        if (currentCodeset == CodesetType.SHIFT) {
            currentCodeset = state.lastCodeset == CodesetType.CODESET_B ? CodesetType.CODESET_A : CodesetType.CODESET_B;
            state.currentCodeset = state.lastCodeset;
        }

        // Function markers are checked before the codeset, so they work in A, B and C alike.
        if (strText.charAt(pos.value) == FNC1_CHAR || strText.charAt(pos.value) == FNC2_CHAR || strText.charAt(pos.value) == FNC3_CHAR) {
            result.append(Code128Symbols.getFunctionSymbol(strText.charAt(pos.value)));
            pos.value++;
        } else if (currentCodeset == CodesetType.CODESET_C) {
            // Two ASCII digits form one value, 10*d1 + d2; for example "42" gives 42, which is
            // passed to NumberUtil.toBinaryString and appended. Reading pos + 1 requires that Code
            // C is in effect only when a digit pair remains, which updateCodeset and
            // selectStartCode arrange.
            int char1 = (strText.charAt(pos.value) - 0x30);
            int char2 = (strText.charAt(pos.value + 1) - 0x30);
            result.append(NumberUtil.toBinaryString((byte) (10 * char1 + char2), 6));

            pos.value += 2;
        } else {
            result.append(Code128Symbols.getSymbolForCharacter(strText.charAt(pos.value), currentCodeset));
            pos.value++;
        }
    }


    /**
     * Decides the codeset for the character at pos, taking the enable flags into account; at the
     * end of the text it does nothing.
     */
    public void updateCodeset(String strText, int pos, CodesetState state) {
        if (strText.length() == pos)
            return;

        // Recording the current codeset first is what lets encodeWithMode detect a change.
        state.lastCodeset = state.currentCodeset;
        if (state.currentCodeset == CodesetType.CODESET_C) {
            // A function marker keeps Code C, since the marker is encoded the same way in any
            // codeset.
            if (strText.charAt(pos) == FNC1_CHAR) {
                return;
            }

            if (strText.length() >= pos + 2) {
                // Another full digit pair keeps Code C.
                if (TextUtils.isDigits(StringExtensions.substring(strText, pos, 2))) {
                    return;
                }

                /*a single digit followed by a non-digit: switch to codeA or to codeB by the
                 * following character */
                if (CharExtensions.isDigit(strText.charAt(pos)) && !CharExtensions.isDigit(strText.charAt(pos + 1))) {
                    // For example, with "3A" left, the '3' cannot form a pair, so the codeset is
                    // chosen from the 'A' that follows and the '3' is encoded in A or B.
                    state.currentCodeset = selectCodesetForChar(strText.charAt(pos + 1), state);
                    return;
                }
            }

            // Both branches use selectCodesetForChar. The digit branch is reached only when a
            // single digit is the last character, for example the '5' of "12345" after "12" and
            // "34" were encoded in C; it yields B when B is enabled.
            if (!CharExtensions.isDigit(strText.charAt(pos))) {
                state.currentCodeset = selectCodesetForChar(strText.charAt(pos), state);
            } else {
                state.currentCodeset = selectCodesetForChar(strText.charAt(pos), state);
            }
        } else if (state.currentCodeset == CodesetType.CODESET_A || state.currentCodeset == CodesetType.CODESET_B) {
            // Counts the run of digits starting at pos, stopping at the first non-digit.
            int numberOfDigits = 0;
            for (int i = pos; i < strText.length(); ++i) {
                if (CharExtensions.isDigit(strText.charAt(i))) {
                    ++numberOfDigits;
                } else {
                    break;
                }
            }

            // Code C is entered for an even run of at least 4 or any run of at least 6: "1234" and
            // "123456" switch, while "12" and "12345" do not. An odd run of 7 or more leaves one
            // digit, which the Code C branch later moves back to A or B.
            if (state.codesetCEnabled && (((numberOfDigits >= 4) && (numberOfDigits % 2) == 0) || (numberOfDigits >= 6))) {
                state.currentCodeset = CodesetType.CODESET_C;
            } else if (state.currentCodeset == 2) {
                if (Code128Symbols.isCodeAOnly(strText.charAt(pos)) && state.codesetAEnabled) {
                    if (strText.length() >= pos + 3 && Code128Symbols.isCodeBOnly((strText.charAt(pos + 1))) && Code128Symbols.isCodeAOnly((strText.charAt(pos + 2)))) {
                        state.currentCodeset = CodesetType.SHIFT;
                    } else {
                        state.currentCodeset = CodesetType.CODESET_A;
                    }
                } else {
                    state.currentCodeset = CodesetType.CODESET_B;
                }
            } else if (state.currentCodeset == CodesetType.CODESET_A) {
                if (Code128Symbols.isCodeBOnly(strText.charAt(pos)) && state.codesetBEnabled) {
                    if (strText.length() >= pos + 3 && Code128Symbols.isCodeAOnly(strText.charAt(pos + 1)) && Code128Symbols.isCodeBOnly(strText.charAt(pos + 2))) {
                        state.currentCodeset = CodesetType.SHIFT;
                    } else {
                        state.currentCodeset = CodesetType.CODESET_B;
                    }
                } else {
                    state.currentCodeset = CodesetType.CODESET_A;
                }
            }
        }
    }

    ///  <summary>
    ///  Encode auto
    ///  </summary>
    ///  <param name="strText">
    ///  String text</param>
    ///  <returns>
    ///  String builder</returns>
    public StringBuilder encodeAuto(String strText) {
        // Each loop turn follows the same order. First the extended-character state is updated,
        // then the switch or marker symbols it implies are written, then one or two characters are
        // consumed, then the codeset for the next position is chosen. The state lives in one
        // EncodingState shared by these calls.
        EncodingState encodigStateInstance = new EncodingState();
        StringBuilder result = new StringBuilder();
        Pair2<Integer, Character> res = selectInitialCode(strText);

        result.append(res.second);
        encodigStateInstance.setCurrentCodeset(res.first);
        encodigStateInstance.setPreviousCodeset(encodigStateInstance.getCurrentCodeset());

        for (int i = 0; i < strText.length(); ) {
            // This step reads only the character at i; it sets the high-bit and shift flags that
            // buildSwitchCodes and encodeCharAtIndex then rely on.
            encodeNextChar(strText, i, result, encodigStateInstance);

            String codeSwitch = this.buildSwitchCodes(encodigStateInstance);
            result.append(codeSwitch);

            final int[] nI = new int[]{i};
            // A one-element array lets encodeCharAtIndex advance the index by one, or by two for a
            // Code C pair.
            encodeCharAtIndex(strText, nI, result, encodigStateInstance);
            i = nI[0];
            updateEncodingState(strText, i, encodigStateInstance);
        }

        // The final codeset number is what gets passed as the mapper's index argument. The
        // mapper's answer may append one more switch symbol after the data.
        appendCodesetFromMapper(encodigStateInstance.getCurrentCodeset(), this.codesetMapper, result);

        return result;
    }

    public void encodeNextChar(String strText, int pos, StringBuilder result, EncodingState encodigState) {
        // With a limit of 7, runs of more than four high characters switch to the persistent
        // high-bit mode.
        final int maxCodePageBits = 7;
        encodeNextCharWithLimit(strText, pos, result, encodigState, maxCodePageBits);
    }

    /**
     * Records in lastHighBit whether high-bit mode was on before this character, so
     * buildSwitchCodes can tell when the mode turns on or off.
     */
    public void encodeNextCharWithLimit(String strText, int pos, StringBuilder result, EncodingState encodigState, int maxCodePageBits) {
        final int maxHighBitToShift = 4;

        encodigState.setLastHighBit(encodigState.isHighBitPending());
        // While high-bit mode is on, no new decision is made; the first character below 0x80 turns
        // the mode off, and the toggle symbols are written before that character.
        if (encodigState.isHighBitPending()) {
            if (strText.charAt(pos) < 0x80) {
                encodigState.setHighBitPending(false);
            }

            return;
        }

        // Counts the run of characters in 0x80 to 0xFF starting at pos. For example, five such
        // characters turn high-bit mode on, while three set shiftPending only for the current one.
        // Since the count is repeated at every position, each of the three gets its own shift.
        int highCharacters = countHighChars(strText, pos);
        if (maxCodePageBits >= 7 && highCharacters > maxHighBitToShift)
            encodigState.setHighBitPending(true);
        else if (highCharacters > 0)
            encodigState.setShiftPending(true);
    }

    /**
     * Appends the symbol for the character at pos[0] and advances pos[0] by one, or by two for a
     * Code C pair.
     */
    public void encodeCharAtIndex(String strText, int[] pos, StringBuilder result, EncodingState encodigState) {
        int currentCodeset = encodigState.getCurrentCodeset();
        // A SHIFT encodes this one character in the other of A and B and puts the codeset back, as
        // in encodeNextSymbol.
        if (encodigState.getCurrentCodeset() == CodesetType.SHIFT) {
            currentCodeset = encodigState.getPreviousCodeset() == CodesetType.CODESET_B ? CodesetType.CODESET_A : CodesetType.CODESET_B;
            encodigState.setCurrentCodeset(encodigState.getPreviousCodeset());
        }

        // An extended character is encoded as its value minus 0x80; for example 0xC1 becomes 0x41,
        // which is 'A', in the current set. Only shiftPending is cleared here, because high-bit
        // mode stays on until encodeNextCharWithLimit ends it.
        if (encodigState.isHighBitPending() || encodigState.isShiftPending()) {
            result.append(Code128Symbols.getSymbolForCharacter((char) (strText.charAt(pos[0]) - 0x80), currentCodeset));
            pos[0] += 1;
            encodigState.setShiftPending(false);
            return;
        }

        // Outside extended handling, function markers come first, then Code C pairs, then single A
        // or B characters.
        if (strText.charAt(pos[0]) == FNC1_CHAR || strText.charAt(pos[0]) == FNC2_CHAR || strText.charAt(pos[0]) == FNC3_CHAR) {
            result.append(Code128Symbols.getFunctionSymbol(strText.charAt(pos[0])));
            pos[0]++;
        } else if (currentCodeset == CodesetType.CODESET_C) {
            int char1 = (strText.charAt(pos[0]) - 0x30);
            int char2 = (strText.charAt(pos[0] + 1) - 0x30);
            result.append(NumberUtil.toBinaryString((byte) (10 * char1 + char2), 6));

            pos[0] += 2;
        } else {
            result.append(Code128Symbols.getSymbolForCharacter(strText.charAt(pos[0]), currentCodeset));
            pos[0]++;
        }
    }

    /**
     * Builds the symbols that must come before the next character. getCodeAOrBSymbol gives 101 in
     * A and 100 otherwise, which is the FNC4 value of that set in Code 128. Two FNC4 symbols
     * toggle high-bit mode, and a single one marks only the next character.
     */
    public String buildSwitchCodes(EncodingState encodigState) {
        String result = "";
        // With no codeset change, only the mode toggle pair and the single-character FNC4 are
        // needed, in that order.
        if (encodigState.getCurrentCodeset() == encodigState.getPreviousCodeset()) {
            if (encodigState.isHighBitPending() != encodigState.isLastHighBit()) {
                result = StringExtensions.concat(StringExtensions.concat(result, NumberUtil.toString(Code128Symbols.getCodeAOrBSymbol(encodigState.getCurrentCodeset()))), NumberUtil.toString(Code128Symbols.getCodeAOrBSymbol(encodigState.getCurrentCodeset())));
            }

            if (encodigState.isShiftPending())
                result = StringExtensions.concat(result, NumberUtil.toString(Code128Symbols.getCodeAOrBSymbol(encodigState.getCurrentCodeset())));

            return result;
        }

        // When the codeset changes in the same step as high-bit mode turns on, the switch comes
        // first, followed by two FNC4 symbols of the new set. Otherwise, two FNC4 symbols of the
        // previous set are followed by the switch.
        if (encodigState.isLastHighBit() != encodigState.isHighBitPending()) {
            if (encodigState.isHighBitPending() && encodigState.getCurrentCodeset() != CodesetType.SHIFT)
                return StringExtensions.concat(StringExtensions.concat(StringExtensions.concat(result, NumberUtil.toString(Code128Symbols.getSwitchSymbol(encodigState.getCurrentCodeset()))), NumberUtil.toString(Code128Symbols.getCodeAOrBSymbol(encodigState.getCurrentCodeset()))), NumberUtil.toString(Code128Symbols.getCodeAOrBSymbol(encodigState.getCurrentCodeset())));

            return StringExtensions.concat(StringExtensions.concat(StringExtensions.concat(result, NumberUtil.toString(Code128Symbols.getCodeAOrBSymbol(encodigState.getPreviousCodeset()))), NumberUtil.toString(Code128Symbols.getCodeAOrBSymbol(encodigState.getPreviousCodeset()))), NumberUtil.toString(Code128Symbols.getSwitchSymbol(encodigState.getCurrentCodeset())));
        }

        // For a single extended character: with SHIFT, the FNC4 of the previous set comes before
        // the shift symbol; otherwise the switch comes before the new set's FNC4.
        if (encodigState.isShiftPending()) {
            if (encodigState.getCurrentCodeset() == CodesetType.SHIFT)
                return StringExtensions.concat(StringExtensions.concat(result, NumberUtil.toString(Code128Symbols.getCodeAOrBSymbol(encodigState.getPreviousCodeset()))), NumberUtil.toString(Code128Symbols.getSwitchSymbol(encodigState.getCurrentCodeset())));

            return StringExtensions.concat(StringExtensions.concat(result, NumberUtil.toString(Code128Symbols.getSwitchSymbol(encodigState.getCurrentCodeset()))), NumberUtil.toString(Code128Symbols.getCodeAOrBSymbol(encodigState.getCurrentCodeset())));
        }

        // A plain codeset change writes just the switch symbol.
        return StringExtensions.concat(result, NumberUtil.toString(Code128Symbols.getSwitchSymbol(encodigState.getCurrentCodeset())));
    }

    /**
     * Same decision rules as updateCodeset, but all three codesets count as available. Leaving
     * Code C chooses A only for A-only characters and B otherwise.
     */
    public void updateEncodingState(String strText, int pos, EncodingState encodigState) {
        if (strText.length() == pos)
            return;

        encodigState.setPreviousCodeset(encodigState.getCurrentCodeset());
        if (encodigState.getCurrentCodeset() == CodesetType.CODESET_C) {
            if (strText.charAt(pos) == FNC1_CHAR) {
                return;
            }

            if (strText.length() >= pos + 2) {
                if (TextUtils.isDigits(StringExtensions.substring(strText, pos, 2))) {
                    return;
                }

                /*a single digit followed by a non-digit: switch to codeA or to codeB by the
                 * following character */
                if (CharExtensions.isDigit(strText.charAt(pos)) && !CharExtensions.isDigit(strText.charAt(pos + 1))) {
                    encodigState.setCurrentCodeset(Code128Symbols.isCodeAOnly(strText.charAt(pos + 1)) ? CodesetType.CODESET_A : CodesetType.CODESET_B);
                    return;
                }
            }

            if (!CharExtensions.isDigit(strText.charAt(pos))) {
                encodigState.setCurrentCodeset(Code128Symbols.isCodeAOnly(strText.charAt(pos)) ? CodesetType.CODESET_A : CodesetType.CODESET_B);
            } else {
                // Reached only when a single digit is the last character, which is then encoded in
                // B.
                encodigState.setCurrentCodeset(CodesetType.CODESET_B);
            }
        } else if (encodigState.getCurrentCodeset() == CodesetType.CODESET_A || encodigState.getCurrentCodeset() == CodesetType.CODESET_B) {
            int numberOfDigits = 0;
            for (int i = pos; i < strText.length(); ++i) {
                if (CharExtensions.isDigit(strText.charAt(i))) {
                    ++numberOfDigits;
                } else {
                    break;
                }
            }

            // Unlike updateCodeset, this has no enable check, so a long enough digit run always
            // switches to C.
            if (((numberOfDigits >= 4) && (numberOfDigits % 2) == 0) || (numberOfDigits >= 6)) {
                encodigState.setCurrentCodeset(CodesetType.CODESET_C);
            } else if (encodigState.getCurrentCodeset() == CodesetType.CODESET_B) {
                if (Code128Symbols.isCodeAOnly(strText.charAt(pos))) {
                    if (strText.length() >= pos + 3 && Code128Symbols.isCodeBOnly((strText.charAt(pos + 1))) && Code128Symbols.isCodeAOnly((strText.charAt(pos + 2)))) {
                        encodigState.setCurrentCodeset(CodesetType.SHIFT);
                    } else {
                        encodigState.setCurrentCodeset(CodesetType.CODESET_A);
                    }
                } else {
                    encodigState.setCurrentCodeset(CodesetType.CODESET_B);
                }
            } else if (encodigState.getCurrentCodeset() == CodesetType.CODESET_A) {
                if (Code128Symbols.isCodeBOnly(strText.charAt(pos))) {
                    if (strText.length() >= pos + 3 && Code128Symbols.isCodeAOnly(strText.charAt(pos + 1)) && Code128Symbols.isCodeBOnly(strText.charAt(pos + 2))) {
                        encodigState.setCurrentCodeset(CodesetType.SHIFT);
                    } else {
                        encodigState.setCurrentCodeset(CodesetType.CODESET_B);
                    }
                } else {
                    encodigState.setCurrentCodeset(CodesetType.CODESET_A);
                }
            }
        }
    }

    /**
     * Character-class tests and mappings from characters to symbol values for codesets A and B.
     */
    public static class Code128Symbols {
        public static boolean isCodeAOnly(char ch) {
            // True for control characters 0x00 to 0x1F and their high-bit copies 0x80 to 0x9F.
            if ((ch >= 0 && ch <= 0x1F) || (ch >= 0x80 && (ch - 0x80 >= 0 && ch - 0x80 <= 0x1F))) {
                return true;
            }

            return false;
        }

        public static boolean isCodeBOnly(char ch) {
            // True for 0x60 to 0x7F, such as lowercase letters, and their high-bit copies 0xE0 to
            // 0xFF.
            if ((ch >= 0x60 && ch <= 0x7F) || (ch >= 0x80 && (ch - 0x80 >= 0x60 && ch - 0x80 <= 0x7F))) {
                return true;
            }

            return false;
        }

        /**
         * Counts how many characters at the start of s lie in 0x80 to 0xFF; the count stops at the
         * first character outside that range.
         */
        public static int countLeadingHighChars(String s) {
            int count = 0;
            for (char ch : s.toCharArray()) {
                if (ch < 0x80 || ch > 0xFF)
                    break;

                count++;
            }

            return count;
        }

        /**
         * Any codeset other than A, including C, maps through codeset B.
         */
        public static char getSymbolForCharacter(char ch, int codeset) {
            return codeset == CodesetType.CODESET_A ? toCodeASymbol(ch) : toCodeBSymbol(ch);
        }

        /**
         * Any value other than A, B or SHIFT yields the switch to C.
         */
        public static char getSwitchSymbol(int codeset) {
            switch (codeset) {
                case CodesetType.CODESET_A:
                    return SWITCH_TO_A;
                case CodesetType.CODESET_B:
                    return SWITCH_TO_B;
                case CodesetType.SHIFT:
                    return SHIFT_CHAR;
                default:
                    return SWITCH_TO_C;
            }
        }

        public static char getCodeAOrBSymbol(int codeset) {
            return codeset == CodesetType.CODESET_A ? SWITCH_TO_A : SWITCH_TO_B;
        }

        /**
         * An unrecognised character falls back to the FNC3 symbol value.
         */
        public static char getFunctionSymbol(char f) {
            switch (f) {
                case FNC1_CHAR:
                    return FNC1_CODE;
                case FNC2_CHAR:
                    return FNC2_CODE;
                case FNC3_CHAR:
                    return FNC3_CODE;
                default:
                    return FNC3_CODE;
            }
        }

        /// <summary>
        /// Convert character to Code A bar code symbol
        /// </summary>
        public static char toCodeASymbol(char ch) {
            // Control characters move up by 64, for example 0x0D becomes 77.
            if (ch <= 0x1F) {
                return (char) (ch + 64);
            }

            // Printable characters from 0x20 to 0x5F move down by 32, for example 'A' (0x41)
            // becomes 33; other characters pass through unchanged.
            if (ch > 0x1F && ch < 0x60) {
                return (char) (ch - 32);
            }

            return ch;
        }

        /// <summary>
        /// Convert character to Code B bar code symbol
        /// </summary>
        public static char toCodeBSymbol(char ch) {
            // Characters from 0x20 to 0x7F move down by 32, for example 'a' (0x61) becomes 65;
            // others pass through unchanged.
            if (ch > 0x1F && ch < 0x80) {
                return (char) (ch - 32);
            }

            return ch;
        }
    }

    /**
     * Mutable state for the restricted-mode path. It holds the enable flags set at construction,
     * and both codeset fields start at A until encodeWithMode sets them from the start code.
     */
    public static class CodesetState {
        public CodesetState(boolean codesetAEnabled, boolean codesetBEnabled, boolean codesetCEnabled) {
            this.codesetAEnabled = codesetAEnabled;
            this.codesetBEnabled = codesetBEnabled;
            this.codesetCEnabled = codesetCEnabled;
        }

        public int currentCodeset = CodesetType.CODESET_A;
        public int lastCodeset = CodesetType.CODESET_A;
        public boolean codesetAEnabled;
        public boolean codesetBEnabled;
        public boolean codesetCEnabled;
    }

    /**
     * Returns the starting codeset together with its start symbol. The text must not be empty,
     * since its first character is read.
     */
    public final Pair2<Integer, Character> selectStartCode(String strText, CodesetState state) {
        if (strText.charAt(0) == FNC1_CHAR) {
            if (state.codesetCEnabled) {
                return new Pair2<Integer, Character>(CodesetType.CODESET_C, START_C);
            } else if (state.codesetAEnabled) {
                return new Pair2<Integer, Character>(CodesetType.CODESET_A, START_A);
            } else if (state.codesetBEnabled) {
                return new Pair2<Integer, Character>(CodesetType.CODESET_B, START_B);
            }
        }

        // Function markers are removed only for this look-ahead, so exactly two digits, as in
        // "12", or four leading digits, as in "1234AB", select Code C when it is enabled. "123"
        // does not.
        strText = StringExtensions.replace(strText, CharExtensions.toString(FNC1_CHAR), "");
        if (strText.length() == 2 && (TextUtils.isDigits(strText))) {
            if (state.codesetCEnabled) {
                return new Pair2<Integer, Character>(CodesetType.CODESET_C, START_C);
            }
        } else {
            if (strText.length() >= 4 && (TextUtils.isDigits(StringExtensions.substring(strText, 0, 4)))) {
                if (state.codesetCEnabled) {
                    return new Pair2<Integer, Character>(CodesetType.CODESET_C, START_C);
                }
            }
        }

        // Prefers A for an A-only first character, then B, then A as the last resort, and throws
        // when neither A nor B is enabled.
        if (Code128Symbols.isCodeAOnly(strText.charAt(0)) && state.codesetAEnabled) {
            return new Pair2<Integer, Character>(CodesetType.CODESET_A, START_A);
        } else if (state.codesetBEnabled) {
            return new Pair2<Integer, Character>(CodesetType.CODESET_B, START_B);
        } else if (state.codesetAEnabled) {
            return new Pair2<Integer, Character>(CodesetType.CODESET_A, START_A);
        } else {
            throw new BarCodeException("Codeset A or B in Code128 must be enabled.");
        }
    }

    // Picks an enabled codeset (A or B) able to encode the given character
    public final int selectCodesetForChar(char ch, CodesetState state) {
        // Prefers a codeset that alone holds the character; digits and other shared characters go
        // to B when B is enabled, otherwise to A.
        if (Code128Symbols.isCodeAOnly(ch) && state.codesetAEnabled) {
            return CodesetType.CODESET_A;
        }

        if (Code128Symbols.isCodeBOnly(ch) && state.codesetBEnabled) {
            return CodesetType.CODESET_B;
        }

        if (state.codesetBEnabled) {
            return CodesetType.CODESET_B;
        }

        if (state.codesetAEnabled) {
            return CodesetType.CODESET_A;
        }

        throw new BarCodeException("Codeset A or B in Code128 must be enabled.");
    }

    /**
     * Mutable state for encodeAuto. The current and previous codesets are compared to detect a
     * switch. highBitPending marks the persistent extended mode, shiftPending marks a single
     * extended character, and lastHighBit keeps the value highBitPending had before the current
     * character.
     */
    public static class EncodingState {
        public int getCurrentCodeset() {
            return currentCodeset;
        }

        public void setCurrentCodeset(int value) {
            currentCodeset = value;
        }

        public int currentCodeset;

        public int getPreviousCodeset() {
            return previousCodeset;
        }

        public void setPreviousCodeset(int value) {
            previousCodeset = value;
        }

        public int previousCodeset;

        public boolean isHighBitPending() {
            return highBitPending;
        }

        public void setHighBitPending(boolean value) {
            highBitPending = value;
        }

        public boolean highBitPending;

        public boolean isShiftPending() {
            return shiftPending;
        }

        public void setShiftPending(boolean value) {
            shiftPending = value;
        }

        public boolean shiftPending;

        public boolean isLastHighBit() {
            return lastHighBit;
        }

        public void setLastHighBit(boolean value) {
            lastHighBit = value;
        }

        public boolean lastHighBit;
    }

    /**
     * The AUTO counterpart of selectStartCode, with no enable flags, so Code C, A and B are always
     * available.
     */
    public final Pair2<Integer, Character> selectInitialCode(String strText) {

        // CODABLOCK_F always starts in codeset A, whatever the text.
        if (getSettings().getEncodeType().equals(EncodeTypes.CODABLOCK_F)) {
            return new Pair2<Integer, Character>(CodesetType.CODESET_A, START_A);
        }

        if (strText.charAt(0) == FNC1_CHAR) {
            return new Pair2<Integer, Character>(CodesetType.CODESET_C, START_C);
        }

        strText = StringExtensions.replace(strText, CharExtensions.toString(FNC1_CHAR), "");
        if (strText.length() == 2 && (TextUtils.isDigits(strText))) {
            return new Pair2<Integer, Character>(CodesetType.CODESET_C, START_C);
        } else {
            if (strText.length() >= 4 && (TextUtils.isDigits(StringExtensions.substring(strText, 0, 4)))) {
                return new Pair2<Integer, Character>(CodesetType.CODESET_C, START_C);
            }
        }

        if (Code128Symbols.isCodeAOnly(strText.charAt(0))) {
            return new Pair2<Integer, Character>(CodesetType.CODESET_A, START_A);
        }

        return new Pair2<Integer, Character>(CodesetType.CODESET_B, START_B);
    }

    /**
     * Appends at most one switch symbol: for A, B or C as the mapper answers. Any other answer,
     * including SHIFT, appends nothing, as does a null mapper.
     */
    public final void appendCodesetFromMapper(int index, CodesetMapper codesetMapper, StringBuilder builder) {
        if (codesetMapper == null) {
            return;
        }

        int codeset = codesetMapper.getCodeset(index);
        if (CodesetType.CODESET_A == codeset)
            builder.append(SWITCH_TO_A);

        if (CodesetType.CODESET_B == codeset)
            builder.append(SWITCH_TO_B);

        if (CodesetType.CODESET_C == codeset)
            builder.append(SWITCH_TO_C);
    }

    /**
     * Returns the length of the run of characters in 0x80 to 0xFF starting at pos. The FNC markers
     * are Latin-1 letters inside that range, so a marker at pos returns 0 and is encoded as a
     * function symbol instead.
     */
    public int countHighChars(String strText, int pos) {
        int i = 0;
        if ((strText.charAt(pos) == FNC1_CHAR) || (strText.charAt(pos) == FNC2_CHAR) || (strText.charAt(pos) == FNC3_CHAR))
            return i;
        while (pos < strText.length() && strText.charAt(pos) >= 0x80 && strText.charAt(pos) <= 0xFF) {
            i++;
            pos++;
        }

        return i;
    }
}
