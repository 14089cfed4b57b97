/*
 * Encodes text as a stacked Code 16K pattern and draws the horizontal lines between its rows.
 * encode first has encodeSegments insert mode-change characters, group digit pairs and pad the
 * text to whole rows of five codewords. It then maps each character or digit pair through the
 * shared static symbol table to a codeword and its run widths, and frames each group of five
 * codewords with the leading and trailing widths of the row table. Check symbols from
 * ChecksumProvider are appended to the last row. The result is a string of '1' and '0' modules
 * with '\n' between rows, and drawBorder counts those separators in getBarPattern() to decide how
 * many lines to draw.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.DictionaryEntry;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.Char;
import com.aspose.barcode.internal.ms.System.Int32;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.StringSwitchMap;
import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.bitmap.Pen;

/**
 * Renderer for one symbology; the static tables rowPatterns and symbols are shared by every
 * instance and are filled by the static block before any instance exists.
 */
class Code16K extends BarCodeRenderer
{

	Code16K(BarCodeBuilder inParameter) 
	{
		super(inParameter);
	}

	/**
	 * Returns an empty string when the trimmed text is empty or encodeSegments yields nothing.
	 * Otherwise it throws BarCodeException for row counts outside 2 to 16, for a character with no
	 * symbol in the current mode, and for checksum mode 2 with a symbology that requires a
	 * checksum.
	 */
	String encode(String codeText)
	{
		String encodedText = "";
		if (StringFormatter.isNullOrEmpty(StringFormatter.trim(codeText)))
		{
			return encodedText;
		}
		setBaseText(codeText);
        // The second value is the row count: all codewords, including the two places kept for
        // check symbols, divided by five.
        Pair<String, java.lang.Integer> asciiCodeTextRows = encodeSegments(codeText);
        if (asciiCodeTextRows == null) 
        {
            return encodedText;
        }

        codeText = asciiCodeTextRows.getFirst();
        if (StringFormatter.isNullOrEmpty(StringFormatter.trim(codeText)))
        {
            return encodedText;
        }
        int rows = asciiCodeTextRows.getSecond();
		
        if (rows < 2)
        {
            throw new BarCodeException("Code 16K - too short string. Please make codetext longer.");
        }
        // rowPatterns only has rows 1 to 16, and the leading-codeword formula below stays within
        // the symbol table for that range.
        if (rows > 16) 
        {
            throw new BarCodeException("Code 16K - too long string. Please make codetext shorter.");
        }

		// codewords keeps the symbol values in order for the checksum; bitsCode keeps the matching
		// module strings, one entry per codeword.
		IntegerList codewords = new IntegerList();
		int rowNumber = 1;
		// mode is the current code set, 0, 1 or 2; the leading character overwrites it, and
		// switchMode updates it after each symbol.
		int mode = 1;
		Symbol symbol;

		ObjectList<String> bitsCode = new ObjectList<String>();

		// The first character is 207, 208 or 209, because encodeSegments inserts 208 otherwise.
		// Its codeword is not looked up by character but computed as 7 * (rows - 2) + mode, so it
		// records both the row count and the starting mode: 3 rows starting in mode 2 give 7 * 1 +
		// 2 = 9, and 16 rows in mode 2 give 100. getItem works as a value lookup because
		// initSymbols adds symbols in value order.
		switch ((int)codeText.charAt(0))
		{
			case 207:
				mode = 0;
				symbol = symbols.getItem(SYMBOL_MODE_0PER_ROW * (rows - 2) + 0);
				bitsCode.addItem(patternsToBits(symbol.widths, true));
				codeText = StringFormatter.remove(codeText, 0, 1);
				codewords.addItem(SYMBOL_MODE_0PER_ROW * (rows - 2) + 0);
				break;

			case 208:
				mode = 1;
				symbol = symbols.getItem(SYMBOL_MODE_0PER_ROW * (rows - 2) + 1);
				bitsCode.addItem(patternsToBits(symbol.widths, true));
				codeText = StringFormatter.remove(codeText, 0, 1);
				codewords.addItem(SYMBOL_MODE_0PER_ROW * (rows - 2) + 1);
				break;

			case 209:
				mode = 2;
				symbol = symbols.getItem(SYMBOL_MODE_0PER_ROW * (rows - 2) + 2);
				bitsCode.addItem(patternsToBits(symbol.widths, true));
				codeText = StringFormatter.remove(codeText, 0, 1);
				codewords.addItem(SYMBOL_MODE_0PER_ROW * (rows - 2) + 2);
				break;
		}

		// Consumes the prepared text one codeword at a time. In mode 2, two characters are taken
		// when BitUtil.isNumeric accepts them, so '12' becomes symbol 12 through its mode-2 label
		// '12'. Anything else is taken singly and must match a mode-2 label, which for non-digits
		// exists only for the characters on symbols 100 to 106.
		while (codeText.length() > 0)
		{
			String text;
			if (mode == 2)
			{
				if (codeText.length() < 2)
				{
					text = StringFormatter.substring(codeText, 0,1);
				}
				else
				{
					text = StringFormatter.substring(codeText, 0, 2);
					if (!BitUtil.isNumeric(text))
					{
						text = StringFormatter.substring(codeText, 0, 1);
					}
				}
				symbol = symbols.findSymbol(mode, text);
				if (symbol == null)
				{
					throw new BarCodeException(StringFormatter.format("Code 16K - unable to find symbol for char - {0}.", new Object[] { text }));
				}

				// The mode switch comes after the lookup, so the new mode applies from the next
				// character. For example, character 209 read in mode 1 matches symbol 99 and
				// switches to mode 2, so the following '12' is read as a pair.
				mode = switchMode(mode, symbol);
				bitsCode.addItem(patternsToBits(symbol.widths, true));
				codewords.addItem(symbol.value);

				codeText = StringFormatter.remove(codeText, 0, text.length());
			}
			else
			{
				// In modes 0 and 1 each character is one codeword. A character with no label in
				// the current mode, including any that encodeSegments passed through unchanged,
				// reaches the exception below.
				symbol = symbols.findSymbol(mode, Char.toString(codeText.charAt(0)));
				if (symbol == null)
				{
					throw new BarCodeException(StringFormatter.format("Code 16K - unable to find symbol for char - {0}.", new Object[] { Char.toString(codeText.charAt(0)) }));
				}

				mode = switchMode(mode, symbol);
				bitsCode.addItem(patternsToBits(symbol.widths, true));
				codewords.addItem(symbol.value);

				codeText = StringFormatter.remove(codeText, 0, 1);
			}
		}
		// i is the number of codewords per row; position counts the codewords already placed in
		// the current row.
		int position = 0;
		int i = 5;
		TextBuilder encodedData = new TextBuilder();

        // Each row starts with the row's barWidths, not reversed, then takes up to five bitsCode
        // entries. When codewords remain, the row is closed with its spaceWidths and a '\n'. The
        // last row is left open for the check symbols and lastRowPattern. Example: 8 codewords in
        // 2 rows give row 1 five codewords and row 2 three, and the two check symbols complete row
        // 2.
        for (int firstIt, rowIt = 0; rowIt < bitsCode.size(); rowIt++)
        {
            firstIt = rowIt;
            RowPattern pattern = rowPatterns.findRow(rowNumber);
            encodedData.append(patternsToBits(pattern.barWidths, false));
            for (; position < i && rowIt < bitsCode.size(); rowIt++, position++)
            {
                encodedData.append(bitsCode.getItem(rowIt));
            }

            position = 0;

            if (rowIt < bitsCode.size())
            {
                encodedData.append(patternsToBits(pattern.spaceWidths, true));
                encodedData.append('\n');
            }

            // The inner loop has already moved rowIt past the codewords it used, so stepping back
            // one cancels the outer increment and the next row starts at the first unused
            // codeword.
            if (rowIt > (firstIt + 1))
            {
                rowIt--;
            }
            rowNumber++;
        }

        String checkSum;
		// The codewords become a string of chars whose code points are the symbol values; this is
		// the text handed to ChecksumProvider.
		codeText = StringFormatter.EMPTY;
		for (int c : codewords)
		{
			codeText = StringFormatter.concatChar(codeText, (char)c);
		}
		if (getCheckSumMode() == 2 && ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType()))
		{
			throw new BarCodeException(StringFormatter.format("Unable to use {0} symbology without checksum.", new Object[] { getBuilder().getSymbologyType() }));
		}

		// Only checksum modes 0 and 1 append check symbols. They are not added to codewords, but
		// encodeSegments already counted two places for them in the row total.
		if (getCheckSumMode() == 0 || getCheckSumMode() == 1)
		{
			EncodeResult calculator = new ChecksumProvider().createChecksum(getBuilder().getSymbologyType(), codeText);
			if (calculator != null)
			{
				checkSum = calculator.getText();
				if (checkSum != null)
				{
					setCheckSum(checkSum);
					// The checksum text is a ';'-separated list of values. A value found in
					// modeCodes ('100' to '106') is replaced by the character that symbol carries
					// as its mode-2 label, because mode-2 digit labels only cover 00 to 99. Other
					// numbers are padded to two digits. For example, '7' becomes '07' and finds
					// symbol 7, and '104' becomes character 210 and finds symbol 104.
					for (String letter : StringFormatter.split(checkSum, new char[] { ';' }))
					{
						switch (modeCodes.indexOf(letter))
						{
							case 0: letter = Char.toString((char)208); break;
							case 1: letter = Char.toString((char)207); break;
							case 2: letter = Char.toString((char)202); break;
							case 3: letter = Char.toString((char)206); break;
							case 4: letter = Char.toString((char)210); break;
							case 5: letter = Char.toString((char)214); break;
							case 6: letter = Char.toString((char)215); break;
						}
						Symbol sym = symbols.findSymbol(2, BitUtil.isNumeric(letter) ? StringFormatter.padLeft(letter, 2, '0') : letter);
						if (sym == null)
						{
							throw new BarCodeException("Code 16K - unable to find symbol for char.");
						}

						// Check symbols go straight into encodedData, after the last row's
						// codewords and before its closing widths.
						encodedData.append(patternsToBits(sym.widths, true));
					}
				}
			}
		}

        // rows comes from encodeSegments; that row's spaceWidths close the last row, which the row
        // loop left open.
        RowPattern lastRowPattern = rowPatterns.findRow(rows);
        encodedData.append(patternsToBits(lastRowPattern.spaceWidths, true));

        encodedText = encodedData.toString();
		return encodedText;
	}

	/**
	 * Converts the requested bar height to inches and keeps it only when it lies between 0.3 and
	 * 0.4 inclusive. Any other value, for example 0.5, is replaced by 0.35. The constant 4 held in
	 * rows is passed along to UnitConverter.toPixels.
	 */
	void calculateBarHeight() 
	{
        float height = UnitConverter.toInches(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight());
        int rows = 4;

        if ((height < 0.3f) || (height > 0.4f))
        {
            getLayout().setBarHeight((int)UnitConverter.toPixels(rows, getBuilder().getResolution().getDpiY(), 0.35f));
            return;
        }
        getLayout().setBarHeight((int)UnitConverter.toPixels(rows, getBuilder().getResolution().getDpiY(), height));
	}

	/**
	 * Draws one line above each encoded row and one below the last. A pattern with n '\n'
	 * separators holds n + 1 rows and needs n + 2 lines, so 2 rows give 3 lines.
	 */
	void drawBorder(Graphics canvas) 
	{
		// count encoded rows
        int rows = 0;
        for (int i = 0; i < getBarPattern().length(); i++)
        {
            if (getBarPattern().charAt(i) == '\n')
            {
                rows++;
            }
        }

        rows += 2;
        
        float vert = getLayout().getTop();
        // With code location 0 the lines are aligned to the bottom of the bars area: the first
        // starts rows - 1 row heights above that edge, so the last line falls exactly on it.
        // Otherwise the lines start at getTop().
        if (getBuilder().getCodeLocation() == 0)
        {
            vert = vert + getLayout().getBarsArea().getHeight() - (getLayout().getRowHeight() * (rows - 1));
        }

        Pen pen = new Pen(getBuilder().getForeColorValue(), 1.0f);
        for (int i = 0; i < rows; i++)
        {
            // y is truncated to an int when the line is drawn.
            float y = vert + (getLayout().getRowHeight() * i);

            // Inner lines are inset by one unit at both ends of the bars area.
            float x = getLayout().getLeft() + 1.0f;
            float x1 = (x + getLayout().getBarsArea().getWidth()) - 1.0f;

            // the top and bottom lines extend into the margins
            if ((i == 0) || (i == (rows - 1)))
            {
                // The outer lines start at half the margin. If that lies more than a third of the
                // bar width left of the bars, x becomes two thirds of the width. An x to the right
                // of getLeft() is pulled back to getLeft() - 10 and then clamped at 0. Example:
                // margin 20, left 20 and width 90 give x = 10; since 20 - 10 = 10 is not over 30,
                // x stays 10.
                x = getLayout().getMargin() / 2;
                if ((getLayout().getLeft() - x) > (getLayout().getBarsArea().getWidth() / 3.0f))
                {
                    x = (2.0f * getLayout().getBarsArea().getWidth()) / 3.0f;
                }
                if (x > getLayout().getLeft())
                {
                    x = getLayout().getLeft() - 10;
                }
                if (x < 0)
                {
                    x = 0;
                }
                // The right end reaches half the margin past the inset edge of the bars area.
                x1 = x1 + (getLayout().getMargin() / 2);
            }
            canvas.drawLine(pen, x, (int) y, x1,(int) y);
        }

        // The pen is created per call and released once all lines are drawn.
        pen.dispose();
	}

	/**
	 * Fills rowPatterns with row numbers 1 to 16. Each entry has five bar widths that open a row
	 * and four space widths that close it; each bar list sums to 8 modules and each space list to
	 * 7. Rows 9 to 16 reuse the bar widths of rows 1 to 8 with different space widths.
	 */
	static void initRowPatterns()
	{
		rowPatterns = new RowPatternTable();
		rowPatterns.addItem(new RowPattern(1, new int[] { 3, 2, 1, 1, 1 }, new int[] { 3, 2, 1, 1 }));
		rowPatterns.addItem(new RowPattern(2, new int[] { 2, 2, 2, 1, 1 }, new int[] { 2, 2, 2, 1 }));
		rowPatterns.addItem(new RowPattern(3, new int[] { 2, 1, 2, 2, 1 }, new int[] { 2, 1, 2, 2 }));
		rowPatterns.addItem(new RowPattern(4, new int[] { 1, 4, 1, 1, 1 }, new int[] { 1, 4, 1, 1 }));
		rowPatterns.addItem(new RowPattern(5, new int[] { 1, 1, 3, 2, 1 }, new int[] { 1, 1, 3, 2 }));
		rowPatterns.addItem(new RowPattern(6, new int[] { 1, 2, 3, 1, 1 }, new int[] { 1, 2, 3, 1 }));
		rowPatterns.addItem(new RowPattern(7, new int[] { 1, 1, 1, 4, 1 }, new int[] { 1, 1, 1, 4 }));
		rowPatterns.addItem(new RowPattern(8, new int[] { 3, 1, 1, 2, 1 }, new int[] { 3, 1, 1, 2 }));
		rowPatterns.addItem(new RowPattern(9, new int[] { 3, 2, 1, 1, 1 }, new int[] { 1, 1, 3, 2 }));
		rowPatterns.addItem(new RowPattern(10, new int[] { 2, 2, 2, 1, 1 }, new int[] { 1, 2, 3, 1 }));
		rowPatterns.addItem(new RowPattern(11, new int[] { 2, 1, 2, 2, 1 }, new int[] { 1, 1, 1, 4 }));
		rowPatterns.addItem(new RowPattern(12, new int[] { 1, 4, 1, 1, 1 }, new int[] { 3, 1, 1, 2 }));
		rowPatterns.addItem(new RowPattern(13, new int[] { 1, 1, 3, 2, 1 }, new int[] { 3, 2, 1, 1 }));
		rowPatterns.addItem(new RowPattern(14, new int[] { 1, 2, 3, 1, 1 }, new int[] { 2, 2, 2, 1 }));
		rowPatterns.addItem(new RowPattern(15, new int[] { 1, 1, 1, 4, 1 }, new int[] { 2, 1, 2, 2 }));
		rowPatterns.addItem(new RowPattern(16, new int[] { 3, 1, 1, 2, 1 }, new int[] { 1, 4, 1, 1 }));
	}

	static void initSymbols()
	{
		// Adds symbols 0 to 106 in value order, which encode relies on when it indexes with
		// getItem. Each symbol has six run widths and one label per mode. When only one label is
		// given, the mode-0 text is copied to mode 1, and mode 2 gets the value padded to two
		// digits, such as '05' or '64'.
		symbols = new SymbolTable();

		//	Mode 0 | 1 | 2
		symbols.addItem(new Symbol(0, new int[] { 2, 1, 2, 2, 2, 2 }, new Pair<java.lang.Integer, String>(0, " ")));
		symbols.addItem(new Symbol(1, new int[] { 2, 2, 2, 1, 2, 2 }, new Pair<java.lang.Integer, String>(0, "!")));
		symbols.addItem(new Symbol(2, new int[] { 2, 2, 2, 2, 2, 1 }, new Pair<java.lang.Integer, String>(0, "\"")));
		symbols.addItem(new Symbol(3, new int[] { 1, 2, 1, 2, 2, 3 }, new Pair<java.lang.Integer, String>(0, "#")));
		symbols.addItem(new Symbol(4, new int[] { 1, 2, 1, 3, 2, 2 }, new Pair<java.lang.Integer, String>(0, "$")));
		symbols.addItem(new Symbol(5, new int[] { 1, 3, 1, 2, 2, 2 }, new Pair<java.lang.Integer, String>(0, "%")));
		symbols.addItem(new Symbol(6, new int[] { 1, 2, 2, 2, 1, 3 }, new Pair<java.lang.Integer, String>(0, "&")));
		symbols.addItem(new Symbol(7, new int[] { 1, 2, 2, 3, 1, 2 }, new Pair<java.lang.Integer, String>(0, "'")));
		symbols.addItem(new Symbol(8, new int[] { 1, 3, 2, 2, 1, 2 }, new Pair<java.lang.Integer, String>(0, "(")));
		symbols.addItem(new Symbol(9, new int[] { 2, 2, 1, 2, 1, 3 }, new Pair<java.lang.Integer, String>(0, ")")));
		symbols.addItem(new Symbol(10, new int[] { 2, 2, 1, 3, 1, 2 }, new Pair<java.lang.Integer, String>(0, "*")));
		symbols.addItem(new Symbol(11, new int[] { 2, 3, 1, 2, 1, 2 }, new Pair<java.lang.Integer, String>(0, "+")));
		symbols.addItem(new Symbol(12, new int[] { 1, 1, 2, 2, 3, 2 }, new Pair<java.lang.Integer, String>(0, ",")));
		symbols.addItem(new Symbol(13, new int[] { 1, 2, 2, 1, 3, 2 }, new Pair<java.lang.Integer, String>(0, "-")));
		symbols.addItem(new Symbol(14, new int[] { 1, 2, 2, 2, 3, 1 }, new Pair<java.lang.Integer, String>(0, ".")));
		symbols.addItem(new Symbol(15, new int[] { 1, 1, 3, 2, 2, 2 }, new Pair<java.lang.Integer, String>(0, "/")));
		symbols.addItem(new Symbol(16, new int[] { 1, 2, 3, 1, 2, 2 }, new Pair<java.lang.Integer, String>(0, "0")));
		symbols.addItem(new Symbol(17, new int[] { 1, 2, 3, 2, 2, 1 }, new Pair<java.lang.Integer, String>(0, "1")));
		symbols.addItem(new Symbol(18, new int[] { 2, 2, 3, 2, 1, 1 }, new Pair<java.lang.Integer, String>(0, "2")));
		symbols.addItem(new Symbol(19, new int[] { 2, 2, 1, 1, 3, 2 }, new Pair<java.lang.Integer, String>(0, "3")));
		symbols.addItem(new Symbol(20, new int[] { 2, 2, 1, 2, 3, 1 }, new Pair<java.lang.Integer, String>(0, "4")));
		symbols.addItem(new Symbol(21, new int[] { 2, 1, 3, 2, 1, 2 }, new Pair<java.lang.Integer, String>(0, "5")));
		symbols.addItem(new Symbol(22, new int[] { 2, 2, 3, 1, 1, 2 }, new Pair<java.lang.Integer, String>(0, "6")));
		symbols.addItem(new Symbol(23, new int[] { 3, 1, 2, 1, 3, 1 }, new Pair<java.lang.Integer, String>(0, "7")));
		symbols.addItem(new Symbol(24, new int[] { 3, 1, 1, 2, 2, 2 }, new Pair<java.lang.Integer, String>(0, "8")));
		symbols.addItem(new Symbol(25, new int[] { 3, 2, 1, 1, 2, 2 }, new Pair<java.lang.Integer, String>(0, "9")));
		symbols.addItem(new Symbol(26, new int[] { 3, 2, 1, 2, 2, 1 }, new Pair<java.lang.Integer, String>(0, ":")));
		symbols.addItem(new Symbol(27, new int[] { 3, 1, 2, 2, 1, 2 }, new Pair<java.lang.Integer, String>(0, ";")));
		symbols.addItem(new Symbol(28, new int[] { 3, 2, 2, 1, 1, 2 }, new Pair<java.lang.Integer, String>(0, "<")));
		symbols.addItem(new Symbol(29, new int[] { 3, 2, 2, 2, 1, 1 }, new Pair<java.lang.Integer, String>(0, "=")));
		symbols.addItem(new Symbol(30, new int[] { 2, 1, 2, 1, 2, 3 }, new Pair<java.lang.Integer, String>(0, ">")));
		symbols.addItem(new Symbol(31, new int[] { 2, 1, 2, 3, 2, 1 }, new Pair<java.lang.Integer, String>(0, "?")));
		symbols.addItem(new Symbol(32, new int[] { 2, 3, 2, 1, 2, 1 }, new Pair<java.lang.Integer, String>(0, "@")));
		symbols.addItem(new Symbol(33, new int[] { 1, 1, 1, 3, 2, 3 }, new Pair<java.lang.Integer, String>(0, "A")));
		symbols.addItem(new Symbol(34, new int[] { 1, 3, 1, 1, 2, 3 }, new Pair<java.lang.Integer, String>(0, "B")));
		symbols.addItem(new Symbol(35, new int[] { 1, 3, 1, 3, 2, 1 }, new Pair<java.lang.Integer, String>(0, "C")));
		symbols.addItem(new Symbol(36, new int[] { 1, 1, 2, 3, 1, 3 }, new Pair<java.lang.Integer, String>(0, "D")));
		symbols.addItem(new Symbol(37, new int[] { 1, 3, 2, 1, 1, 3 }, new Pair<java.lang.Integer, String>(0, "E")));
		symbols.addItem(new Symbol(38, new int[] { 1, 3, 2, 3, 1, 1 }, new Pair<java.lang.Integer, String>(0, "F")));
		symbols.addItem(new Symbol(39, new int[] { 2, 1, 1, 3, 1, 3 }, new Pair<java.lang.Integer, String>(0, "G")));
		symbols.addItem(new Symbol(40, new int[] { 2, 3, 1, 1, 1, 3 }, new Pair<java.lang.Integer, String>(0, "H")));
		symbols.addItem(new Symbol(41, new int[] { 2, 3, 1, 3, 1, 1 }, new Pair<java.lang.Integer, String>(0, "I")));
		symbols.addItem(new Symbol(42, new int[] { 1, 1, 2, 1, 3, 3 }, new Pair<java.lang.Integer, String>(0, "J")));
		symbols.addItem(new Symbol(43, new int[] { 1, 1, 2, 3, 3, 1 }, new Pair<java.lang.Integer, String>(0, "K")));
		symbols.addItem(new Symbol(44, new int[] { 1, 3, 2, 1, 3, 1 }, new Pair<java.lang.Integer, String>(0, "L")));
		symbols.addItem(new Symbol(45, new int[] { 1, 1, 3, 1, 2, 3 }, new Pair<java.lang.Integer, String>(0, "M")));
		symbols.addItem(new Symbol(46, new int[] { 1, 1, 3, 3, 2, 1 }, new Pair<java.lang.Integer, String>(0, "N")));
		symbols.addItem(new Symbol(47, new int[] { 1, 3, 3, 1, 2, 1 }, new Pair<java.lang.Integer, String>(0, "O")));
		symbols.addItem(new Symbol(48, new int[] { 3, 1, 3, 1, 2, 1 }, new Pair<java.lang.Integer, String>(0, "P")));
		symbols.addItem(new Symbol(49, new int[] { 2, 1, 1, 3, 3, 1 }, new Pair<java.lang.Integer, String>(0, "Q")));
		symbols.addItem(new Symbol(50, new int[] { 2, 3, 1, 1, 3, 1 }, new Pair<java.lang.Integer, String>(0, "R")));
		symbols.addItem(new Symbol(51, new int[] { 2, 1, 3, 1, 1, 3 }, new Pair<java.lang.Integer, String>(0, "S")));
		symbols.addItem(new Symbol(52, new int[] { 2, 1, 3, 3, 1, 1 }, new Pair<java.lang.Integer, String>(0, "T")));
		symbols.addItem(new Symbol(53, new int[] { 2, 1, 3, 1, 3, 1 }, new Pair<java.lang.Integer, String>(0, "U")));
		symbols.addItem(new Symbol(54, new int[] { 3, 1, 1, 1, 2, 3 }, new Pair<java.lang.Integer, String>(0, "V")));
		symbols.addItem(new Symbol(55, new int[] { 3, 1, 1, 3, 2, 1 }, new Pair<java.lang.Integer, String>(0, "W")));
		symbols.addItem(new Symbol(56, new int[] { 3, 3, 1, 1, 2, 1 }, new Pair<java.lang.Integer, String>(0, "X")));
		symbols.addItem(new Symbol(57, new int[] { 3, 1, 2, 1, 1, 3 }, new Pair<java.lang.Integer, String>(0, "Y")));
		symbols.addItem(new Symbol(58, new int[] { 3, 1, 2, 3, 1, 1 }, new Pair<java.lang.Integer, String>(0, "Z")));
		symbols.addItem(new Symbol(59, new int[] { 3, 3, 2, 1, 1, 1 }, new Pair<java.lang.Integer, String>(0, "[")));
		symbols.addItem(new Symbol(60, new int[] { 3, 1, 4, 1, 1, 1 }, new Pair<java.lang.Integer, String>(0, "\\")));
		symbols.addItem(new Symbol(61, new int[] { 2, 2, 1, 4, 1, 1 }, new Pair<java.lang.Integer, String>(0, "]")));
		symbols.addItem(new Symbol(62, new int[] { 4, 3, 1, 1, 1, 1 }, new Pair<java.lang.Integer, String>(0, "^")));
		symbols.addItem(new Symbol(63, new int[] { 1, 1, 1, 2, 2, 4 }, new Pair<java.lang.Integer, String>(0, "_")));

		// Symbols 64 to 95 take characters 0 to 31 in mode 0 (the literals 0000 to 0037 are octal)
		// and their own characters in mode 1. Their mode-2 labels are the defaults '64' to '95'.
		symbols.addItem(new Symbol(64, new int[] { 1, 1, 1, 4, 2, 2 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0000)),
												new Pair<java.lang.Integer, String>(1, "'")));
		symbols.addItem(new Symbol(65, new int[] { 1, 2, 1, 1, 2, 4 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0001)),
												new Pair<java.lang.Integer, String>(1, "a")));
		symbols.addItem(new Symbol(66, new int[] { 1, 2, 1, 4, 2, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0002)),
												new Pair<java.lang.Integer, String>(1, "b")));
		symbols.addItem(new Symbol(67, new int[] { 1, 4, 1, 1, 2, 2 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0003)),
												new Pair<java.lang.Integer, String>(1, "c")));
		symbols.addItem(new Symbol(68, new int[] { 1, 4, 1, 2, 2, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0004)),
												new Pair<java.lang.Integer, String>(1, "d")));
		symbols.addItem(new Symbol(69, new int[] { 1, 1, 2, 2, 1, 4 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0005)),
												new Pair<java.lang.Integer, String>(1, "e")));
		symbols.addItem(new Symbol(70, new int[] { 1, 1, 2, 4, 1, 2 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0006)),
												new Pair<java.lang.Integer, String>(1, "f")));
		symbols.addItem(new Symbol(71, new int[] { 1, 2, 2, 1, 1, 4 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0007)),
												new Pair<java.lang.Integer, String>(1, "g")));
		symbols.addItem(new Symbol(72, new int[] { 1, 2, 2, 4, 1, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0010)),
												new Pair<java.lang.Integer, String>(1, "h")));
		symbols.addItem(new Symbol(73, new int[] { 1, 4, 2, 1, 1, 2 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0011)),
												new Pair<java.lang.Integer, String>(1, "i")));
		symbols.addItem(new Symbol(74, new int[] { 1, 4, 2, 2, 1, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0012)),
												new Pair<java.lang.Integer, String>(1, "j")));
		symbols.addItem(new Symbol(75, new int[] { 2, 4, 1, 2, 1, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0013)),
												new Pair<java.lang.Integer, String>(1, "k")));
		symbols.addItem(new Symbol(76, new int[] { 2, 2, 1, 1, 1, 4 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0014)),
												new Pair<java.lang.Integer, String>(1, "l")));
		symbols.addItem(new Symbol(77, new int[] { 4, 1, 3, 1, 1, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0015)),
												new Pair<java.lang.Integer, String>(1, "m")));
		symbols.addItem(new Symbol(78, new int[] { 2, 4, 1, 1, 1, 2 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0016)),
												new Pair<java.lang.Integer, String>(1, "n")));
		symbols.addItem(new Symbol(79, new int[] { 1, 3, 4, 1, 1, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0017)),
												new Pair<java.lang.Integer, String>(1, "o")));
		symbols.addItem(new Symbol(80, new int[] { 1, 1, 1, 2, 4, 2 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0020)),
												new Pair<java.lang.Integer, String>(1, "p")));
		symbols.addItem(new Symbol(81, new int[] { 1, 2, 1, 1, 4, 2 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0021)),
												new Pair<java.lang.Integer, String>(1, "q")));
		symbols.addItem(new Symbol(82, new int[] { 1, 2, 1, 2, 4, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0022)),
												new Pair<java.lang.Integer, String>(1, "r")));
		symbols.addItem(new Symbol(83, new int[] { 1, 1, 4, 2, 1, 2 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0023)),
												new Pair<java.lang.Integer, String>(1, "s")));
		symbols.addItem(new Symbol(84, new int[] { 1, 2, 4, 1, 1, 2 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0024)),
												new Pair<java.lang.Integer, String>(1, "t")));
		symbols.addItem(new Symbol(85, new int[] { 1, 2, 4, 2, 1, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0025)),
												new Pair<java.lang.Integer, String>(1, "u")));
		symbols.addItem(new Symbol(86, new int[] { 4, 1, 1, 2, 1, 2 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0026)),
												new Pair<java.lang.Integer, String>(1, "v")));
		symbols.addItem(new Symbol(87, new int[] { 4, 2, 1, 1, 1, 2 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0027)),
												new Pair<java.lang.Integer, String>(1, "w")));
		symbols.addItem(new Symbol(88, new int[] { 4, 2, 1, 2, 1, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0030)),
												new Pair<java.lang.Integer, String>(1, "x")));
		symbols.addItem(new Symbol(89, new int[] { 2, 1, 2, 1, 4, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0031)),
												new Pair<java.lang.Integer, String>(1, "y")));
		symbols.addItem(new Symbol(90, new int[] { 2, 1, 4, 1, 2, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0032)),
												new Pair<java.lang.Integer, String>(1, "z")));
		symbols.addItem(new Symbol(91, new int[] { 4, 1, 2, 1, 2, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0033)),
												new Pair<java.lang.Integer, String>(1, "{")));
		symbols.addItem(new Symbol(92, new int[] { 1, 1, 1, 1, 4, 3 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0034)),
												new Pair<java.lang.Integer, String>(1, "|")));
		symbols.addItem(new Symbol(93, new int[] { 1, 1, 1, 3, 4, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0035)),
												new Pair<java.lang.Integer, String>(1, "}")));
		symbols.addItem(new Symbol(94, new int[] { 1, 3, 1, 1, 4, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0036)),
												new Pair<java.lang.Integer, String>(1, "~")));
		symbols.addItem(new Symbol(95, new int[] { 1, 1, 4, 1, 1, 3 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)0037)),
												new Pair<java.lang.Integer, String>(1, Char.toString((char)127))));
		// Symbols 96, 97 and 99 carry one character for both mode 0 and mode 1, and symbol 98
		// carries a different character in each. Their mode-2 labels stay '96' to '99'.
		symbols.addItem(new Symbol(96, new int[] { 1, 1, 4, 3, 1, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)204))));
		symbols.addItem(new Symbol(97, new int[] { 4, 1, 1, 1, 1, 3 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)203))));
		symbols.addItem(new Symbol(98, new int[] { 4, 1, 1, 3, 1, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)213)),
												new Pair<java.lang.Integer, String>(1, Char.toString((char)210))));
		symbols.addItem(new Symbol(99, new int[] { 1, 1, 3, 1, 4, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)209))));
		// Symbols 100 to 106 set all three labels, so their mode-2 labels are characters, not
		// digits; the checksum step and the 206 padding (symbol 103 in every mode) depend on
		// these. A label of 207, 208 or 209 makes switchMode change mode: symbol 100 switches to
		// mode 1 from modes 0 and 2, and symbol 101 switches to mode 0 from modes 1 and 2.
		symbols.addItem(new Symbol(100, new int[] { 1, 1, 4, 1, 3, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)208)),
												 new Pair<java.lang.Integer, String>(1, Char.toString((char)205)),
												 new Pair<java.lang.Integer, String>(2, Char.toString((char)208))));
		symbols.addItem(new Symbol(101, new int[] { 3, 1, 1, 1, 4, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)205)),
											   new Pair<java.lang.Integer, String>(1, Char.toString((char)207)),
											   new Pair<java.lang.Integer, String>(2, Char.toString((char)207))));
		symbols.addItem(new Symbol(102, new int[] { 4, 1, 1, 1, 3, 1 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)202)),
											   new Pair<java.lang.Integer, String>(1, Char.toString((char)202)),
											   new Pair<java.lang.Integer, String>(2, Char.toString((char)202))));
		symbols.addItem(new Symbol(103, new int[] { 2, 1, 1, 4, 1, 2 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)206)),
											   new Pair<java.lang.Integer, String>(1, Char.toString((char)206)),
											   new Pair<java.lang.Integer, String>(2, Char.toString((char)206))));
		symbols.addItem(new Symbol(104, new int[] { 2, 1, 1, 2, 1, 4 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)214)),
											   new Pair<java.lang.Integer, String>(1, Char.toString((char)211)),
											   new Pair<java.lang.Integer, String>(2, Char.toString((char)210))));
		symbols.addItem(new Symbol(105, new int[] { 2, 1, 1, 2, 3, 2 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)217)),
											   new Pair<java.lang.Integer, String>(1, Char.toString((char)217)),
											   new Pair<java.lang.Integer, String>(2, Char.toString((char)214))));
		symbols.addItem(new Symbol(106, new int[] { 2, 1, 1, 1, 3, 3 }, new Pair<java.lang.Integer, String>(0, Char.toString((char)218)),
											   new Pair<java.lang.Integer, String>(1, Char.toString((char)218)),
											   new Pair<java.lang.Integer, String>(2, Char.toString((char)215))));
	}
	
	/**
	 * Turns run widths into a module string whose runs alternate, starting with '1' at index 0, or
	 * with '0' when reversed. For example, {3,2,1,1,1} unreversed gives '11100101', and symbol 0's
	 * {2,1,2,2,2,2} reversed gives '00100110011'. An empty list gives an empty string.
	 */
	private static String patternsToBits(IntegerList patterns, boolean reversed)
	{
		String bits = "";
		for (int i = 0; i < patterns.size(); i++)
		{
			boolean filled = (i % 2) == 0;
			if (reversed)
			{
				filled = ! filled;
			}
			bits = StringFormatter.concat(bits, StringFormatter.padRight("", patterns.getItem(i), filled ? '1' : '0'));
		}
		return bits;
	}

	/**
	 * Rewrites the input into the character stream encode reads and counts the rows it needs.
	 * Digit pairs stay together. Other characters are kept as they are when the current mode has
	 * them; otherwise they are preceded by a mode character. Characters with no label in any mode
	 * pass through unchanged.
	 */
	private Pair<String, java.lang.Integer> encodeSegments(String codeText) 
	{
		String text;
		TextBuilder encodedText = new TextBuilder();
		String input = codeText;
		String digits;
		int currentMode = 1;
		int pairsCount = 0;

		while (input.length() > 0)
		{
			if (input.length() >= 2)
			{
				digits = StringFormatter.substring(input, 0, 2);
				if (BitUtil.isNumeric(digits))
				{
					// currentMode starts at 1, so the first pair of a run gets a 209 prefix and
					// later pairs in the same run need none. An odd digit left over, such as the
					// '3' of '123', is handled singly below; since mode 2 has no single-digit
					// label, it gets a 208 escape to mode 1.
					String prefix = (currentMode == 2) ? "" : Char.toString((char)209);
					encodedText.append(StringFormatter.concatStrings(new String[] { prefix, digits }));
					currentMode = 2;
					input = StringFormatter.remove(input, 0, 2);
					pairsCount++;
					continue;
				}
			}

			// findModes lists each mode in which some symbol's label equals this character.
			ObjectList<java.lang.Integer> modes = symbols.findModes(input.charAt(0));
			if (modes.containsItem(currentMode))
			{
				encodedText.append(input.charAt(0));
			}
			else if (modes.size() == 0)
			{
				encodedText.append(input.charAt(0));
			}
			else
			{
				// Mode 1 is preferred when the character exists there, otherwise the first mode
				// found is used. The escape character is 207 for mode 0 and 208 otherwise.
				java.lang.Integer newMode = modes.containsItem(1) ? 1 : modes.getItem(0);
				int escapeCharCode = (newMode == 0) ? 207 : 208;
				text = Char.toString((char)escapeCharCode);
				encodedText.append(StringFormatter.concatObjects(new Object[] { text, input.charAt(0) }));
				currentMode = newMode;
			}
			input = StringFormatter.remove(input, 0, 1);
		}

		// Makes the stream open with a mode character, which encode needs to derive the leading
		// codeword; the default is 208, mode 1.
		if (encodedText.length() > 0 &&
			encodedText.charAt(0) != 207 && encodedText.charAt(0) != 208 &&
			encodedText.charAt(0) != 209)
		{
			encodedText = encodedText.insert(0, Char.toString((char)208));
		}

		// fill up to whole rows of five codewords, at least two rows
		int strCount = encodedText.length() + 2 - pairsCount;
		// strCount counts codewords: each digit pair is two characters but one codeword, and 2
		// places are added for the check symbols. The total is rounded up to a multiple of 5, with
		// a minimum of 10. For 'AB12' the stream 208 A B 209 1 2 has 6 characters and one pair, so
		// 6 + 2 - 1 = 7, which rounds up to 10.
		int rows = (strCount % 5) > 0 ? strCount + (5 - (strCount % 5)) : strCount;
		rows = rows < 10 ? 10 : rows;
		// Here rows holds a codeword total, not a row count. Character 206 is appended until the
		// codeword count plus 2 reaches it, so 'AB12' gets three and the method returns 10 / 5 =
		// 2.
		while (encodedText.length() - pairsCount + 2 < rows)
		{
			encodedText.append((char)206);
		}
		return new Pair<String, java.lang.Integer>(encodedText.toString(), rows / 5);
	}

	/**
	 * Returns the mode the symbol switches to when read in currentMode. A label of 207, 208 or 209
	 * for that mode gives 0, 1 or 2, and any other label keeps currentMode. For example, symbol
	 * 101 read in mode 2 has label 207 and switches to mode 0, while read in mode 0 its label 205
	 * changes nothing.
	 */
	private int switchMode(int currentMode, Symbol symbol)
	{
		for (DictionaryEntry<java.lang.Integer, String> label : symbol.labels)
		{
			if (label.getKey() != currentMode)
			{
				continue;
			}
			if (StringFormatter.areEqual(label.getValue(), Char.toString((char)207)))
			{
				return 0;
			}
			if (StringFormatter.areEqual(label.getValue(), Char.toString((char)208)))
			{
				return 1;
			}
			if (StringFormatter.areEqual(label.getValue(), Char.toString((char)209)))
			{
				return 2;
			}
		}
		return currentMode;
	}

	private static RowPatternTable rowPatterns;
	private static SymbolTable symbols;
	/**
	 * Checksum values that encode maps, by their position 0 to 6, to the mode-2 characters of
	 * symbols 100 to 106.
	 */
	private static final StringSwitchMap modeCodes = new StringSwitchMap(new String[] { "100", "101", "102", "103", "104", "105", "106" });

	/**
	 * Runs once at class initialization, so both tables exist before any encode call; modeCodes,
	 * declared above, is already set by then.
	 */
	static
	{
		initRowPatterns();
		initSymbols();
	}

	/**
	 * Step between row counts in the leading-codeword formula 7 * (rows - 2) + mode. Each row
	 * count gets seven values, of which modes 0 to 2 use the first three.
	 */
	private static final int SYMBOL_MODE_0PER_ROW = 7;

	private static class RowPatternTable extends ObjectList<RowPattern>
	{
		/**
		 * Linear search by row number; returns null when no entry has that number.
		 */
		public RowPattern findRow(int inRow)
		{
			for (RowPattern pattern : this)
			{
				if (pattern.value == inRow)
				{
					return pattern;
				}
			}
			return null;
		}
	}

	/**
	 * value is the row number; barWidths are written before a row's codewords and spaceWidths,
	 * reversed, after them.
	 */
	private static class RowPattern
	{
		public RowPattern(int v, Enumerable<java.lang.Integer> barW, Enumerable<java.lang.Integer> spaceW)
		{
			this.value = v;
			this.barWidths = new IntegerList(barW);
			this.spaceWidths = new IntegerList(spaceW);
		}
		
		/**
		 * Boxes the int arrays into the Enumerable form taken by the main constructor.
		 */
		public RowPattern(int v, int[] barW, int[] spaceW)
		{
			this(v, ArrayWrapper.toEnumerable(ArrayWrapper.box(barW)), ArrayWrapper.toEnumerable(ArrayWrapper.box(spaceW)));
		}

		public int value;
		public IntegerList barWidths;
		public IntegerList spaceWidths;
	}

	private static class SymbolTable extends ObjectList<Symbol>
	{
		/**
		 * Collects the mode key of each label, across all symbols, whose text is exactly this one
		 * character. 'A' yields 0 and 1 from symbol 33, and an unknown character yields an empty
		 * list. Mode-2 labels for values below 100 are two characters long, so they never match
		 * here.
		 */
		public ObjectList<java.lang.Integer> findModes(char inParameter)
		{
			ObjectList<java.lang.Integer> result = new ObjectList<java.lang.Integer>();
			for (Symbol symbol : this)
			{
				for (DictionaryEntry<java.lang.Integer, String> label : symbol.labels)
				{
					if (StringFormatter.areEqual(label.getValue(), Char.toString(inParameter)))
					{
						result.addItem(label.getKey());
					}
				}
			}
			return result;
		}
		/**
		 * Returns the first symbol, in value order, whose label under that mode key equals letter,
		 * or null if none does.
		 */
		public Symbol findSymbol(int mode, String letter)
		{
			for (Symbol symbol : this)
			{
				for (DictionaryEntry<java.lang.Integer, String> label : symbol.labels)
				{
					if (StringFormatter.areEqual(label.getValue(), letter) 
						&& label.getKey() == mode)
					{
						return symbol;
					}
				}
			}
			return null;
		}
	}

	/**
	 * value is the codeword number, widths holds its six runs, and labels maps modes 0, 1 and 2 to
	 * the text the symbol stands for in each.
	 */
	private static class Symbol 
	{	
		/**
		 * With one label, its text is reused for mode 1, and the mode-2 label is the value padded
		 * to two digits, so 7 gives '07'.
		 */
		public Symbol(int v, Enumerable<java.lang.Integer> widths, Pair<java.lang.Integer, String> first)
		{
			this(v, widths, first, new Pair<java.lang.Integer, String>(1, first.getSecond()),
						new Pair<java.lang.Integer, String>(2, StringFormatter.padLeft(Int32.toString(v), 2, '0')));
		}

		/**
		 * With two labels, only the mode-2 label falls back to the padded value.
		 */
		public Symbol(int v, Enumerable<java.lang.Integer> widths, Pair<java.lang.Integer, String> first, Pair<java.lang.Integer, String> second)
		{
			this(v, widths, first, second, new Pair<java.lang.Integer, String>(2, StringFormatter.padLeft(Int32.toString(v), 2, '0')));
		}

		public Symbol(int v, Enumerable<java.lang.Integer> widths, Pair<java.lang.Integer, String> first, Pair<java.lang.Integer, String> second,
						Pair<java.lang.Integer, String> third)
		{
			this.value = v;
			this.widths = new IntegerList(widths);
			this.labels = new Dictionary<java.lang.Integer, String>();

			labels.add(first.getFirst(), first.getSecond());
			labels.add(second.getFirst(), second.getSecond());
			labels.add(third.getFirst(), third.getSecond());
		}

		public Symbol(int v, int[] widths, Pair<java.lang.Integer, String> first)
		{
			this(v, ArrayWrapper.toEnumerable(ArrayWrapper.box(widths)), first);
		}

		public Symbol(int v, int[] widths, Pair<java.lang.Integer, String> first, Pair<java.lang.Integer, String> second)
		{
			this(v, ArrayWrapper.toEnumerable(ArrayWrapper.box(widths)), first, second);
		}

		public Symbol(int v, int[] widths, Pair<java.lang.Integer, String> first, Pair<java.lang.Integer, String> second,
				Pair<java.lang.Integer, String> third)
		{
			this(v, ArrayWrapper.toEnumerable(ArrayWrapper.box(widths)), first, second, third);
		}

		public int value;
		public IntegerList widths;
		public Dictionary<java.lang.Integer, String> labels;
	}
}
