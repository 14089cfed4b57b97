/*
 * Builds a CodablockF symbol, a stack of Code 128 style rows, from text. encode checks the column
 * and row limits and picks a width, either a fixed one or by searching widths 4-62. encodeRows
 * cuts the text into rows that each begin with a codeset character, and splitIntoRows pads them to
 * the chosen row count. After that, row indicators are inserted, a two-character message checksum
 * is added to the last row and each row gets its own Code 128 check value. Each row is then mapped
 * to SYMBOL_PATTERNS and the rows are joined with newlines. currentCodeSet is shared state:
 * encodeRows and padRow write it, and splitIntoRows and getChecksum read it, so the call order in
 * encode matters.
 */
package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.symbology.Code128Encoder;
import com.aspose.barcode.internal.symbology2.CodablockSettings;

/// <summary>
/// Type: CodablockF
/// </summary>
public class CodablockFEncoder extends Code128Encoder
{

    public static final char codeSetB = 'b';
    /**
     * Number of columns
     */
    public final int columns;

    /**
     * Number of rows
     */
    public final int rows;

    /**
     * Current codeset
     */
    public int currentCodeSet = 1;

    /**
     * Columns and rows are stored unchecked; encode rejects out-of-range values.
     */
    public CodablockFEncoder(CodablockSettings settings)
    {
        super(settings);

        // 0 columns or rows means chosen automatically.
        this.columns = settings.getColumns();
        this.rows = settings.getRows();
    }

    /**
     * Returns two characters. Each position i adds w = i·c mod 86 to checksum2, and w + c to
     * checksum1, all mod 86. For "AB" (65, 66) that gives checksum1 = 25 and checksum2 = 66. For
     * codesets 1 and 2 both values are then remapped through an 86-entry table.
     */
    public static String computeChecksum(String str, int firstCodeset)
    {
        int checksum1 = 0;
        int checksum2 = 0;

        for (int i = 0; i < str.length(); i++)
        {
            str = StringHelper.replaceChar(str, '\u00cf', '\u001d');

            int w = (i * str.charAt(i)) % 86;

            checksum1 = (checksum1 + w + str.charAt(i)) % 86;
            checksum2 = (checksum2 + w) % 86;
        }

        if ((firstCodeset == 1) || (firstCodeset == 2))
        {
            // Maps checksum values to character values
            ObjectList<Integer> rexp = new ObjectList<>();
            // The table's 32 + 16 + 38 = 86 entries cover every mod-86 result. Indexes 0-31 map to
            // 64-95, 32-47 map to 0-15 and 48-85 map to 26-63, so the earlier 25 becomes 89 and 66
            // becomes 44.
            for (int value = 64; value <= 95; value++)
            {
                rexp.addItem(value);
            }
            for (int value = 0; value <= 15; value++)
            {
                rexp.addItem(value);
            }
            for (int value = 26; value <= 63; value++)
            {
                rexp.addItem(value);
            }

            checksum1 = rexp.getItem(checksum1);
            checksum2 = rexp.getItem(checksum2);
        }

        return StringHelper.concat(new Object[] { "",
                NumberUtil.box((char) checksum1), NumberUtil.box((char) checksum2) });
    }

    /// <summary>
    /// Encode text using the symbology algorithm
    /// </summary>
    @Override
    public String encode(String codeText)
    {
        // Empty or whitespace-only text produces an empty pattern instead of an exception.
        if (StringHelper.isNullOrEmpty(StringHelper.trim(codeText)))
            return StringHelper.empty;

        // Zero means automatic, so only nonzero values are range-checked.
        if (this.columns != 0 && (this.columns < 4 || this.columns > 62))
        {
            throw new BarCodeException(StringHelper.format(
                    "Specified count of columns ({0}) is incorrect. Please, use value between 4 and 62.",
                    new Object[] { NumberUtil.box(this.columns) }));
        }

        if (this.rows != 0 && (this.rows < 2 || this.rows > 44))
        {
            throw new BarCodeException(StringHelper.format(
                    "Specified count of rows ({0}) is incorrect. Please, use value between 2 and 44.",
                    new Object[] { NumberUtil.box(this.rows) }));
        }

        // Only an exact CodablockFEncoder records the encoded text here, so subclasses keep
        // control of it.
        if (ObjectUtil.getType(this) == NumberUtil.typeOf(CodablockFEncoder.class))
        {
            setEncodedText(codeText);
        }

        int suitableColumns = -1;
        String[] encodedRows = null;
        int columnsAdj = this.columns;

        // Automatic width search: the first width from 4 up that passes the test wins. If none
        // passes, the loop ends at 63 with suitableColumns still -1 and the check below throws.
        if (columnsAdj == 0)
        {
            for (columnsAdj = 4; columnsAdj < 63; columnsAdj++)
            {
                encodedRows = encodeRows(codeText, columnsAdj);
                int numOfRows = encodedRows.length;

                // The last row needs room for the two message checksum characters, which
                // splitIntoRows reserves, so a row longer than columnsAdj - 2 forces an extra row.
                String lastLine = encodedRows[encodedRows.length - 1];
                // If last encoded rows is longer than columnsAdj-2 then add another line
                if (lastLine.length() > columnsAdj - 2)
                {
                    numOfRows++;
                }

                numOfRows = numOfRows < 2 ? 2 : numOfRows;

                // If this.rows is specified then use it instead of auto calculation for rows
                if (this.rows != 0)
                {
                    // Despite its name, suitableColumns holds the row count; with rows fixed, the
                    // first width whose rows fit is used.
                    if (numOfRows <= this.rows)
                    {
                        suitableColumns = this.rows;
                        break;
                    }
                }
                else if (numOfRows * 1.4 < columnsAdj)
                {
                    suitableColumns = numOfRows;
                    break;
                }
            }
        }
        else
        {
            encodedRows = encodeRows(codeText, columnsAdj);
            int numOfRows = encodedRows.length;
            String lastLine = encodedRows[encodedRows.length - 1];

            // If last encoded rows is longer than columnsAdj-2 then add another line
            if (lastLine.length() > columnsAdj - 2)
            {
                numOfRows++;
            }

            // If this.rows is smaller than numOfRows or numOfRows bigger than max allow (44) then
            // throw exception
            if ((this.rows != 0 && this.rows < numOfRows) || numOfRows > 44)
            {
                throw new InvalidCodeException("The codetext is too big for specified columns or rows.");
            }

            suitableColumns = this.rows != 0 ? this.rows : numOfRows;
            suitableColumns = suitableColumns < 2 ? 2 : suitableColumns;
        }

        if (suitableColumns == -1 || suitableColumns > 44)
        {
            // Suitable columns and rows is not found or more than 44
            throw new InvalidCodeException("The codetext is too big.");
        }

        // Re-encoding at the chosen width also leaves currentCodeSet as this width produces it,
        // which splitIntoRows relies on.
        String[] inputRows = encodeRows(codeText, columnsAdj);
        inputRows = splitIntoRows(inputRows, columnsAdj, suitableColumns);
        int[] rowIndicators = computeRowIndicators(inputRows);

        // The indicators go in after each row's first codeset character, and they must be added
        // before any checksums are computed.
        String[] outputRows = prefixRowIndicators(inputRows, rowIndicators);

        // The message checksum is added before the row checksums so that the last row's check
        // value covers it.
        outputRows[outputRows.length - 1] = StringHelper.concat(new String[] { outputRows[outputRows.length - 1],
                getChecksum(codeText) });

        outputRows = addRowChecksums(outputRows);

        // Convert to pattern symbols array and add stop code
        com.aspose.barcode.internal.config2.StringBuilder encodedText =
                new com.aspose.barcode.internal.config2.StringBuilder();

        for (int i = 0; i < outputRows.length; i++)
        {
            // Each row is wrapped in 'g' and 'j' before its characters are used directly as
            // indexes into SYMBOL_PATTERNS.
            outputRows[i] = StringHelper.concat(new Object[] {
                    NumberUtil.box('g'), outputRows[i], NumberUtil.box('j') });

            for (char t : StringHelper.toCharArray(outputRows[i]))
            {
                if (t <= SYMBOL_PATTERNS.length)
                {
                    encodedText.append(SYMBOL_PATTERNS[t]);
                }
                else
                {
                    throw new BarCodeException("CodablockF - unexpected symbol in the codetext.");
                }
            }
            // "11" is appended after every row, including the last one.
            encodedText.append("11");

            // Add row barcode separator if it's not the last row in the barcode
            if (i != outputRows.length - 1)
            {
                encodedText.append("\n");
            }
        }

        return encodedText.toString();
    }

    /// <summary>
    /// Append row checksums to codeset input rows
    /// </summary>
    public final String[] addRowChecksums(String[] rows)
    {
        // A row whose calculator or check value is null stays null in the result. setCheckDigits
        // is called once per row, so the last row's value is the one that remains.
        String[] result = new String[rows.length];

        for (int i = 0; i < rows.length; i++)
        {
            // The 'g' prefix is used only for the calculation; the stored row gets just the check
            // value appended.
            String str = StringHelper.concat(new Object[] { NumberUtil.box('g'), rows[i] });

            ChecksumCalculator checksum = new ChecksumFactory().createEncoder(EncodeTypes.CODE_128,
                    str);
            if (checksum != null)
            {
                String check = checksum.calculate();
                if (check != null)
                {
                    setCheckDigits(check);
                    result[i] = StringHelper.concat(new String[] { rows[i], check });
                }
            }
        }

        return result;
    }

    /// <summary>
    /// Prefix row indicators to codeset input rows
    /// </summary>
    public final String[] prefixRowIndicators(String[] rows, int[] indicators)
    {
        String[] result = new String[rows.length];

        for (int i = 0; i < result.length; i++)
        {
            // For example, row "dABC" with indicator 12 becomes "d" + (char)12 + "ABC".
            result[i] = StringHelper.concat(new Object[] {
                    StringHelper.substring(rows[i], 0, 1),
                    NumberUtil.box((char) indicators[i]),
                    StringHelper.substringFrom(rows[i], 1) });
        }

        return result;
    }

    /// <summary>
    /// Compute the row indicators
    /// </summary>
    public final int[] computeRowIndicators(String[] rows)
    {
        int[] indicators = new int[rows.length];

        // The first row's indicator encodes the row count: rows - 2 if it starts in codeset 'c',
        // otherwise (rows + 62) mod 96, so 3 rows give 65.
        char firstTokenCodeSet = rows[0].charAt(0);

        if (firstTokenCodeSet == 'c')
        {
            indicators[0] = indicators.length - 2;
        }
        else
        {
            indicators[0] = (indicators.length + 62) % 96;
        }

        for (int i = 1; i < indicators.length; i++)
        {
            // Later rows encode their own index: 42 + i after 'c', otherwise 10 + i below 6 and 20
            // + i from 6, so row 2 gives 12 and row 7 gives 27.
            firstTokenCodeSet = rows[i].charAt(0);

            if (firstTokenCodeSet == 'c')
            {
                indicators[i] = 42 + i;
            }
            else
            {
                if (i < 6)
                {
                    indicators[i] = 10 + i;
                }
                else
                {
                    indicators[i] = 20 + i;
                }
            }
        }

        return indicators;
    }

    /// <summary>
    /// Compute checksum for codeset input rows
    /// </summary>
    public final String getChecksum(String codetext)
    {
        // Subclasses pass text with a leading codeset character, which is stripped here.
        if (ObjectUtil.getType(this) != NumberUtil.typeOf(CodablockFEncoder.class))
        {
            // Remove start symbol (code set A, B or C) from input test
            codetext = StringHelper.substringFrom(codetext, 1);
        }

        computeChecksum(codetext, this.currentCodeSet);

        // Uses the codeset left by the last padRow or encodeRows. Codesets 1 and 2 get the
        // remapped table values, while 3 returns the raw mod-86 numbers as characters.
        return computeChecksum(codetext, this.currentCodeSet);
    }

    /// <summary>
    /// Logic to split long codeset code into rows
    /// </summary>
    public final String[] splitIntoRows(String[] codetext, int columns, int rows)
    {
        // Always returns exactly rows entries. Rows that are already columns + 1 long are kept,
        // and shorter or missing rows are padded. The final row is padded only to columns - 2
        // content so the checksum fits, and empty filler rows start padding from codeset 1. For
        // example, with columns 5 and rows 3, an empty last row becomes "dcdc".
        ObjectList<String> list = new ObjectList<>();

        for (int i = 0; i < rows; i++)
        {
            String str;
            if (i < codetext.length && codetext[i].length() == columns + 1)
            {
                list.addItem(codetext[i]);
            }
            else
            {
                str = "";
                if (i < codetext.length)
                {
                    str = codetext[i];
                }

                if (list.size() == 0)
                {
                    list.addItem(padRow(str, columns, this.currentCodeSet));
                }
                else
                {
                    int addColumns = 0;
                    if (list.size() == rows - 1)
                    {
                        addColumns = 2;
                    }

                    if ("".equals(str))
                    {
                        list.addItem(padRow(str, columns - addColumns, 1));
                    }
                    else
                    {
                        list.addItem(padRow(str, columns - addColumns, this.currentCodeSet));
                    }
                }

            }
        }

        return list.toArray(new String[0]);
    }

    /// <summary>
    /// Encode the input text and breakdown into rows
    /// </summary>
    public final String[] encodeRows(String codetext, int columns)
    {
        // The position lives in a one-element array so encodeCharAtIndex can advance it. Each pass
        // builds one row of up to columns + 1 characters, starting with the codeset character that
        // classifyChar picks at the current position.
        ObjectList<String> list = new ObjectList<>();

        Pair2<Integer, Character> pair = null;
        int[] minValue = new int[1];
        minValue[0] = 0;
        EncodingState encodingState = new EncodingState();

        do
        {
            pair = classifyChar(codetext, minValue[0]);
            StringBuilder str = new StringBuilder();
            str.append(pair.second);

            encodingState.setCurrentCodeset(pair.first);
            // At a row start the previous codeset equals the current one, so the padding below
            // knows which set the row began in.
            encodingState.setPreviousCodeset(encodingState.getCurrentCodeset());

            int increase = columns + 1;
            while (minValue[0] < codetext.length()
                    && str.length() != increase)
            {
                encodeNextCharWithLimit(codetext, minValue[0], str, encodingState,
                        increase - str.length());

                String codesetChanges = buildSwitchCodes(encodingState);
                // If the needed switch codes would overflow the row, the row is padded in the
                // previous codeset and closed, and the character is left for the next row.
                if (str.length() + codesetChanges.length() > columns + 1)
                {
                    str = new StringBuilder(padRow(str.toString(), columns, encodingState.getPreviousCodeset()));
                    break;
                }

                str.append(codesetChanges);
                if (str.length() == increase)
                {
                    break;
                }

                encodeCharAtIndex(codetext, minValue, str, encodingState);
                updateEncodingState(codetext, minValue[0], encodingState);
            }

            list.add(str.toString());
            // Records the codeset the row ended in, for later padding and for the checksum.
            this.currentCodeSet = encodingState.getCurrentCodeset();
        } while (minValue[0] < codetext.length());

        return list.toArray(new String[0]);
    }

    /// <summary>
    /// Logic to pad row to after splitting into rows
    /// </summary>
    public final String padRow(String rowText, int columns, int codeSet)
    {
        // Appends alternating 'd' and 'c' until the row is columns + 1 long; codesets 1 and 3
        // start with 'd' and codeset 2 with 'c'. For example, "b12" at 5 columns in codeset 1
        // becomes "b12dcd" and leaves currentCodeSet at 2.
        while (rowText.length() != columns + 1)
        {
            switch (codeSet)
            {
                case 1:
                case 3:
                    rowText = StringHelper.concat(rowText, NumberUtil.box('d'));
                    codeSet = 2;
                    break;
                case 2:
                    rowText = StringHelper.concat(rowText, NumberUtil.box('c'));
                    codeSet = 3;
                    break;
            }
        }
        this.currentCodeSet = codeSet;
        return rowText;
    }

    public final Pair2<Integer, Character> classifyChar(String codeText, int index)
    {
        // Two digits in a row
        if (codeText.length() > index + 1 && Character.isDigit(codeText.charAt(index)) && Character
                .isDigit(codeText.charAt(index + 1)))
        {

            return new Pair2<Integer, Character>(3, 'c');
        }

        // Characters 0-31 and 128-160 select codeset 1 ('b'), and everything else selects codeset
        // 2 ('d').
        if (codeText.charAt(index) >= 128 && codeText.charAt(index) <= 160)
        {
            return new Pair2<Integer, Character>(1, 'b');
        }

        if (codeText.charAt(index) >= 0 && codeText.charAt(index) <= 31)
        {
            return new Pair2<Integer, Character>(1, 'b');
        }

        return new Pair2<Integer, Character>(2, 'd');
    }
}
