package com.aspose.barcode;

import com.aspose.barcode.internal.bitmap.Pen;
import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.collections.PairCollection;
import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.ms.System.StringHelper;
import com.aspose.barcode.internal.ms.lang.StringSwitchMap;
import com.aspose.barcode.internal.text.TextBuilder;

class BarCode16KEncoder extends BarCodeRenderer {
    private static final StringSwitchMap codeStrings;
    private static SymbolList symbolTable;
    private static RowList rowPatterns;
    static
    {
        isChecksumInText();
        prepareTexts();
        codeStrings = new StringSwitchMap("100", "101", "102", "103", "104", "105", "106");
    }

    // start and stop patterns of each row, by row number
    static void isChecksumInText() {
        rowPatterns = new RowList();
        rowPatterns.addItem(new Row(1, new int[] { 3, 2, 1, 1, 1 }, new int[] { 3, 2, 1, 1 }));
        rowPatterns.addItem(new Row(2, new int[] { 2, 2, 2, 1, 1 }, new int[] { 2, 2, 2, 1 }));
        rowPatterns.addItem(new Row(3, new int[] { 2, 1, 2, 2, 1 }, new int[] { 2, 1, 2, 2 }));
        rowPatterns.addItem(new Row(4, new int[] { 1, 4, 1, 1, 1 }, new int[] { 1, 4, 1, 1 }));
        rowPatterns.addItem(new Row(5, new int[] { 1, 1, 3, 2, 1 }, new int[] { 1, 1, 3, 2 }));
        rowPatterns.addItem(new Row(6, new int[] { 1, 2, 3, 1, 1 }, new int[] { 1, 2, 3, 1 }));
        rowPatterns.addItem(new Row(7, new int[] { 1, 1, 1, 4, 1 }, new int[] { 1, 1, 1, 4 }));
        rowPatterns.addItem(new Row(8, new int[] { 3, 1, 1, 2, 1 }, new int[] { 3, 1, 1, 2 }));
        rowPatterns.addItem(new Row(9, new int[] { 3, 2, 1, 1, 1 }, new int[] { 1, 1, 3, 2 }));
        rowPatterns.addItem(new Row(10, new int[] { 2, 2, 2, 1, 1 }, new int[] { 1, 2, 3, 1 }));
        rowPatterns.addItem(new Row(11, new int[] { 2, 1, 2, 2, 1 }, new int[] { 1, 1, 1, 4 }));
        rowPatterns.addItem(new Row(12, new int[] { 1, 4, 1, 1, 1 }, new int[] { 3, 1, 1, 2 }));
        rowPatterns.addItem(new Row(13, new int[] { 1, 1, 3, 2, 1 }, new int[] { 3, 2, 1, 1 }));
        rowPatterns.addItem(new Row(14, new int[] { 1, 2, 3, 1, 1 }, new int[] { 2, 2, 2, 1 }));
        rowPatterns.addItem(new Row(15, new int[] { 1, 1, 1, 4, 1 }, new int[] { 2, 1, 2, 2 }));
        rowPatterns.addItem(new Row(16, new int[] { 3, 1, 1, 2, 1 }, new int[] { 1, 4, 1, 1 }));
    }

    // symbol values with their bar patterns and the text each one stands for in code sets 0, 1 and 2
    static void prepareTexts() {
        symbolTable = new SymbolList();
        symbolTable.addItem(new Symbol(0, new int[] { 2, 1, 2, 2, 2, 2 }, new Pair<Integer, String>(0, " ")));
        symbolTable.addItem(new Symbol(1, new int[] { 2, 2, 2, 1, 2, 2 }, new Pair<Integer, String>(0, "!")));
        symbolTable.addItem(new Symbol(2, new int[] { 2, 2, 2, 2, 2, 1 }, new Pair<Integer, String>(0, "\"")));
        symbolTable.addItem(new Symbol(3, new int[] { 1, 2, 1, 2, 2, 3 }, new Pair<Integer, String>(0, "#")));
        symbolTable.addItem(new Symbol(4, new int[] { 1, 2, 1, 3, 2, 2 }, new Pair<Integer, String>(0, "$")));
        symbolTable.addItem(new Symbol(5, new int[] { 1, 3, 1, 2, 2, 2 }, new Pair<Integer, String>(0, "%")));
        symbolTable.addItem(new Symbol(6, new int[] { 1, 2, 2, 2, 1, 3 }, new Pair<Integer, String>(0, "&")));
        symbolTable.addItem(new Symbol(7, new int[] { 1, 2, 2, 3, 1, 2 }, new Pair<Integer, String>(0, "'")));
        symbolTable.addItem(new Symbol(8, new int[] { 1, 3, 2, 2, 1, 2 }, new Pair<Integer, String>(0, "(")));
        symbolTable.addItem(new Symbol(9, new int[] { 2, 2, 1, 2, 1, 3 }, new Pair<Integer, String>(0, ")")));
        symbolTable.addItem(new Symbol(10, new int[] { 2, 2, 1, 3, 1, 2 }, new Pair<Integer, String>(0, "*")));
        symbolTable.addItem(new Symbol(11, new int[] { 2, 3, 1, 2, 1, 2 }, new Pair<Integer, String>(0, "+")));
        symbolTable.addItem(new Symbol(12, new int[] { 1, 1, 2, 2, 3, 2 }, new Pair<Integer, String>(0, ",")));
        symbolTable.addItem(new Symbol(13, new int[] { 1, 2, 2, 1, 3, 2 }, new Pair<Integer, String>(0, "-")));
        symbolTable.addItem(new Symbol(14, new int[] { 1, 2, 2, 2, 3, 1 }, new Pair<Integer, String>(0, ".")));
        symbolTable.addItem(new Symbol(15, new int[] { 1, 1, 3, 2, 2, 2 }, new Pair<Integer, String>(0, "/")));
        symbolTable.addItem(new Symbol(16, new int[] { 1, 2, 3, 1, 2, 2 }, new Pair<Integer, String>(0, "0")));
        symbolTable.addItem(new Symbol(17, new int[] { 1, 2, 3, 2, 2, 1 }, new Pair<Integer, String>(0, "1")));
        symbolTable.addItem(new Symbol(18, new int[] { 2, 2, 3, 2, 1, 1 }, new Pair<Integer, String>(0, "2")));
        symbolTable.addItem(new Symbol(19, new int[] { 2, 2, 1, 1, 3, 2 }, new Pair<Integer, String>(0, "3")));
        symbolTable.addItem(new Symbol(20, new int[] { 2, 2, 1, 2, 3, 1 }, new Pair<Integer, String>(0, "4")));
        symbolTable.addItem(new Symbol(21, new int[] { 2, 1, 3, 2, 1, 2 }, new Pair<Integer, String>(0, "5")));
        symbolTable.addItem(new Symbol(22, new int[] { 2, 2, 3, 1, 1, 2 }, new Pair<Integer, String>(0, "6")));
        symbolTable.addItem(new Symbol(23, new int[] { 3, 1, 2, 1, 3, 1 }, new Pair<Integer, String>(0, "7")));
        symbolTable.addItem(new Symbol(24, new int[] { 3, 1, 1, 2, 2, 2 }, new Pair<Integer, String>(0, "8")));
        symbolTable.addItem(new Symbol(25, new int[] { 3, 2, 1, 1, 2, 2 }, new Pair<Integer, String>(0, "9")));
        symbolTable.addItem(new Symbol(26, new int[] { 3, 2, 1, 2, 2, 1 }, new Pair<Integer, String>(0, ":")));
        symbolTable.addItem(new Symbol(27, new int[] { 3, 1, 2, 2, 1, 2 }, new Pair<Integer, String>(0, ";")));
        symbolTable.addItem(new Symbol(28, new int[] { 3, 2, 2, 1, 1, 2 }, new Pair<Integer, String>(0, "<")));
        symbolTable.addItem(new Symbol(29, new int[] { 3, 2, 2, 2, 1, 1 }, new Pair<Integer, String>(0, "=")));
        symbolTable.addItem(new Symbol(30, new int[] { 2, 1, 2, 1, 2, 3 }, new Pair<Integer, String>(0, ">")));
        symbolTable.addItem(new Symbol(31, new int[] { 2, 1, 2, 3, 2, 1 }, new Pair<Integer, String>(0, "?")));
        symbolTable.addItem(new Symbol(32, new int[] { 2, 3, 2, 1, 2, 1 }, new Pair<Integer, String>(0, "@")));
        symbolTable.addItem(new Symbol(33, new int[] { 1, 1, 1, 3, 2, 3 }, new Pair<Integer, String>(0, "A")));
        symbolTable.addItem(new Symbol(34, new int[] { 1, 3, 1, 1, 2, 3 }, new Pair<Integer, String>(0, "B")));
        symbolTable.addItem(new Symbol(35, new int[] { 1, 3, 1, 3, 2, 1 }, new Pair<Integer, String>(0, "C")));
        symbolTable.addItem(new Symbol(36, new int[] { 1, 1, 2, 3, 1, 3 }, new Pair<Integer, String>(0, "D")));
        symbolTable.addItem(new Symbol(37, new int[] { 1, 3, 2, 1, 1, 3 }, new Pair<Integer, String>(0, "E")));
        symbolTable.addItem(new Symbol(38, new int[] { 1, 3, 2, 3, 1, 1 }, new Pair<Integer, String>(0, "F")));
        symbolTable.addItem(new Symbol(39, new int[] { 2, 1, 1, 3, 1, 3 }, new Pair<Integer, String>(0, "G")));
        symbolTable.addItem(new Symbol(40, new int[] { 2, 3, 1, 1, 1, 3 }, new Pair<Integer, String>(0, "H")));
        symbolTable.addItem(new Symbol(41, new int[] { 2, 3, 1, 3, 1, 1 }, new Pair<Integer, String>(0, "I")));
        symbolTable.addItem(new Symbol(42, new int[] { 1, 1, 2, 1, 3, 3 }, new Pair<Integer, String>(0, "J")));
        symbolTable.addItem(new Symbol(43, new int[] { 1, 1, 2, 3, 3, 1 }, new Pair<Integer, String>(0, "K")));
        symbolTable.addItem(new Symbol(44, new int[] { 1, 3, 2, 1, 3, 1 }, new Pair<Integer, String>(0, "L")));
        symbolTable.addItem(new Symbol(45, new int[] { 1, 1, 3, 1, 2, 3 }, new Pair<Integer, String>(0, "M")));
        symbolTable.addItem(new Symbol(46, new int[] { 1, 1, 3, 3, 2, 1 }, new Pair<Integer, String>(0, "N")));
        symbolTable.addItem(new Symbol(47, new int[] { 1, 3, 3, 1, 2, 1 }, new Pair<Integer, String>(0, "O")));
        symbolTable.addItem(new Symbol(48, new int[] { 3, 1, 3, 1, 2, 1 }, new Pair<Integer, String>(0, "P")));
        symbolTable.addItem(new Symbol(49, new int[] { 2, 1, 1, 3, 3, 1 }, new Pair<Integer, String>(0, "Q")));
        symbolTable.addItem(new Symbol(50, new int[] { 2, 3, 1, 1, 3, 1 }, new Pair<Integer, String>(0, "R")));
        symbolTable.addItem(new Symbol(51, new int[] { 2, 1, 3, 1, 1, 3 }, new Pair<Integer, String>(0, "S")));
        symbolTable.addItem(new Symbol(52, new int[] { 2, 1, 3, 3, 1, 1 }, new Pair<Integer, String>(0, "T")));
        symbolTable.addItem(new Symbol(53, new int[] { 2, 1, 3, 1, 3, 1 }, new Pair<Integer, String>(0, "U")));
        symbolTable.addItem(new Symbol(54, new int[] { 3, 1, 1, 1, 2, 3 }, new Pair<Integer, String>(0, "V")));
        symbolTable.addItem(new Symbol(55, new int[] { 3, 1, 1, 3, 2, 1 }, new Pair<Integer, String>(0, "W")));
        symbolTable.addItem(new Symbol(56, new int[] { 3, 3, 1, 1, 2, 1 }, new Pair<Integer, String>(0, "X")));
        symbolTable.addItem(new Symbol(57, new int[] { 3, 1, 2, 1, 1, 3 }, new Pair<Integer, String>(0, "Y")));
        symbolTable.addItem(new Symbol(58, new int[] { 3, 1, 2, 3, 1, 1 }, new Pair<Integer, String>(0, "Z")));
        symbolTable.addItem(new Symbol(59, new int[] { 3, 3, 2, 1, 1, 1 }, new Pair<Integer, String>(0, "[")));
        symbolTable.addItem(new Symbol(60, new int[] { 3, 1, 4, 1, 1, 1 }, new Pair<Integer, String>(0, "\\")));
        symbolTable.addItem(new Symbol(61, new int[] { 2, 2, 1, 4, 1, 1 }, new Pair<Integer, String>(0, "]")));
        symbolTable.addItem(new Symbol(62, new int[] { 4, 3, 1, 1, 1, 1 }, new Pair<Integer, String>(0, "^")));
        symbolTable.addItem(new Symbol(63, new int[] { 1, 1, 1, 2, 2, 4 }, new Pair<Integer, String>(0, "_")));
        symbolTable.addItem(new Symbol(64, new int[] { 1, 1, 1, 4, 2, 2 }, new Pair<Integer, String>(0, CharHelper.asString('\0')), new Pair<Integer, String>(1, "`")));
        symbolTable.addItem(new Symbol(65, new int[] { 1, 2, 1, 1, 2, 4 }, new Pair<Integer, String>(0, CharHelper.asString('\u0001')), new Pair<Integer, String>(1, "a")));
        symbolTable.addItem(new Symbol(66, new int[] { 1, 2, 1, 4, 2, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u0002')), new Pair<Integer, String>(1, "b")));
        symbolTable.addItem(new Symbol(67, new int[] { 1, 4, 1, 1, 2, 2 }, new Pair<Integer, String>(0, CharHelper.asString('\u0003')), new Pair<Integer, String>(1, "c")));
        symbolTable.addItem(new Symbol(68, new int[] { 1, 4, 1, 2, 2, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u0004')), new Pair<Integer, String>(1, "d")));
        symbolTable.addItem(new Symbol(69, new int[] { 1, 1, 2, 2, 1, 4 }, new Pair<Integer, String>(0, CharHelper.asString('\u0005')), new Pair<Integer, String>(1, "e")));
        symbolTable.addItem(new Symbol(70, new int[] { 1, 1, 2, 4, 1, 2 }, new Pair<Integer, String>(0, CharHelper.asString('\u0006')), new Pair<Integer, String>(1, "f")));
        symbolTable.addItem(new Symbol(71, new int[] { 1, 2, 2, 1, 1, 4 }, new Pair<Integer, String>(0, CharHelper.asString('\u0007')), new Pair<Integer, String>(1, "g")));
        symbolTable.addItem(new Symbol(72, new int[] { 1, 2, 2, 4, 1, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\b')), new Pair<Integer, String>(1, "h")));
        symbolTable.addItem(new Symbol(73, new int[] { 1, 4, 2, 1, 1, 2 }, new Pair<Integer, String>(0, CharHelper.asString('\t')), new Pair<Integer, String>(1, "i")));
        symbolTable.addItem(new Symbol(74, new int[] { 1, 4, 2, 2, 1, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\n')), new Pair<Integer, String>(1, "j")));
        symbolTable.addItem(new Symbol(75, new int[] { 2, 4, 1, 2, 1, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u000b')), new Pair<Integer, String>(1, "k")));
        symbolTable.addItem(new Symbol(76, new int[] { 2, 2, 1, 1, 1, 4 }, new Pair<Integer, String>(0, CharHelper.asString('\f')), new Pair<Integer, String>(1, "l")));
        symbolTable.addItem(new Symbol(77, new int[] { 4, 1, 3, 1, 1, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\r')), new Pair<Integer, String>(1, "m")));
        symbolTable.addItem(new Symbol(78, new int[] { 2, 4, 1, 1, 1, 2 }, new Pair<Integer, String>(0, CharHelper.asString('\u000e')), new Pair<Integer, String>(1, "n")));
        symbolTable.addItem(new Symbol(79, new int[] { 1, 3, 4, 1, 1, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u000f')), new Pair<Integer, String>(1, "o")));
        symbolTable.addItem(new Symbol(80, new int[] { 1, 1, 1, 2, 4, 2 }, new Pair<Integer, String>(0, CharHelper.asString('\u0010')), new Pair<Integer, String>(1, "p")));
        symbolTable.addItem(new Symbol(81, new int[] { 1, 2, 1, 1, 4, 2 }, new Pair<Integer, String>(0, CharHelper.asString('\u0011')), new Pair<Integer, String>(1, "q")));
        symbolTable.addItem(new Symbol(82, new int[] { 1, 2, 1, 2, 4, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u0012')), new Pair<Integer, String>(1, "r")));
        symbolTable.addItem(new Symbol(83, new int[] { 1, 1, 4, 2, 1, 2 }, new Pair<Integer, String>(0, CharHelper.asString('\u0013')), new Pair<Integer, String>(1, "s")));
        symbolTable.addItem(new Symbol(84, new int[] { 1, 2, 4, 1, 1, 2 }, new Pair<Integer, String>(0, CharHelper.asString('\u0014')), new Pair<Integer, String>(1, "t")));
        symbolTable.addItem(new Symbol(85, new int[] { 1, 2, 4, 2, 1, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u0015')), new Pair<Integer, String>(1, "u")));
        symbolTable.addItem(new Symbol(86, new int[] { 4, 1, 1, 2, 1, 2 }, new Pair<Integer, String>(0, CharHelper.asString('\u0016')), new Pair<Integer, String>(1, "v")));
        symbolTable.addItem(new Symbol(87, new int[] { 4, 2, 1, 1, 1, 2 }, new Pair<Integer, String>(0, CharHelper.asString('\u0017')), new Pair<Integer, String>(1, "w")));
        symbolTable.addItem(new Symbol(88, new int[] { 4, 2, 1, 2, 1, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u0018')), new Pair<Integer, String>(1, "x")));
        symbolTable.addItem(new Symbol(89, new int[] { 2, 1, 2, 1, 4, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u0019')), new Pair<Integer, String>(1, "y")));
        symbolTable.addItem(new Symbol(90, new int[] { 2, 1, 4, 1, 2, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u001a')), new Pair<Integer, String>(1, "z")));
        symbolTable.addItem(new Symbol(91, new int[] { 4, 1, 2, 1, 2, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u001b')), new Pair<Integer, String>(1, "{")));
        symbolTable.addItem(new Symbol(92, new int[] { 1, 1, 1, 1, 4, 3 }, new Pair<Integer, String>(0, CharHelper.asString('\u001c')), new Pair<Integer, String>(1, "|")));
        symbolTable.addItem(new Symbol(93, new int[] { 1, 1, 1, 3, 4, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u001d')), new Pair<Integer, String>(1, "}")));
        symbolTable.addItem(new Symbol(94, new int[] { 1, 3, 1, 1, 4, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u001e')), new Pair<Integer, String>(1, "~")));
        symbolTable.addItem(new Symbol(95, new int[] { 1, 1, 4, 1, 1, 3 }, new Pair<Integer, String>(0, CharHelper.asString('\u001f')), new Pair<Integer, String>(1, CharHelper.asString('\u007f'))));
        symbolTable.addItem(new Symbol(96, new int[] { 1, 1, 4, 3, 1, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u00cc'))));
        symbolTable.addItem(new Symbol(97, new int[] { 4, 1, 1, 1, 1, 3 }, new Pair<Integer, String>(0, CharHelper.asString('\u00cb'))));
        symbolTable.addItem(new Symbol(98, new int[] { 4, 1, 1, 3, 1, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u00d5')), new Pair<Integer, String>(1, CharHelper.asString('\u00d2'))));
        symbolTable.addItem(new Symbol(99, new int[] { 1, 1, 3, 1, 4, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u00d1'))));
        symbolTable.addItem(new Symbol(100, new int[] { 1, 1, 4, 1, 3, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u00d0')), new Pair<Integer, String>(1, CharHelper.asString('\u00cd')), new Pair<Integer, String>(2, CharHelper.asString('\u00d0'))));
        symbolTable.addItem(new Symbol(101, new int[] { 3, 1, 1, 1, 4, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u00cd')), new Pair<Integer, String>(1, CharHelper.asString('\u00cf')), new Pair<Integer, String>(2, CharHelper.asString('\u00cf'))));
        symbolTable.addItem(new Symbol(102, new int[] { 4, 1, 1, 1, 3, 1 }, new Pair<Integer, String>(0, CharHelper.asString('\u00ca')), new Pair<Integer, String>(1, CharHelper.asString('\u00ca')), new Pair<Integer, String>(2, CharHelper.asString('\u00ca'))));
        symbolTable.addItem(new Symbol(103, new int[] { 2, 1, 1, 4, 1, 2 }, new Pair<Integer, String>(0, CharHelper.asString('\u00ce')), new Pair<Integer, String>(1, CharHelper.asString('\u00ce')), new Pair<Integer, String>(2, CharHelper.asString('\u00ce'))));
        symbolTable.addItem(new Symbol(104, new int[] { 2, 1, 1, 2, 1, 4 }, new Pair<Integer, String>(0, CharHelper.asString('\u00d6')), new Pair<Integer, String>(1, CharHelper.asString('\u00d3')), new Pair<Integer, String>(2, CharHelper.asString('\u00d2'))));
        symbolTable.addItem(new Symbol(105, new int[] { 2, 1, 1, 2, 3, 2 }, new Pair<Integer, String>(0, CharHelper.asString('\u00d9')), new Pair<Integer, String>(1, CharHelper.asString('\u00d9')), new Pair<Integer, String>(2, CharHelper.asString('\u00d6'))));
        symbolTable.addItem(new Symbol(106, new int[] { 2, 1, 1, 1, 3, 3 }, new Pair<Integer, String>(0, CharHelper.asString('\u00da')), new Pair<Integer, String>(1, CharHelper.asString('\u00da')), new Pair<Integer, String>(2, CharHelper.asString('\u00d7'))));
    }

    BarCode16KEncoder(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String getExtraText(String codeText) {
        if (StringHelper.isNullOrEmpty(StringHelper.trim(codeText))) {
            return StringHelper.EMPTY;
        }

        setBaseText(codeText);
        Pair<String, Integer> p = computeCodeTextSize(codeText);
        if (p == null) {
            return StringHelper.EMPTY;
        }

        codeText = p.getFirst();
        if (StringHelper.isNullOrEmpty(StringHelper.trim(codeText))) {
            return StringHelper.EMPTY;
        }

        int rowsCount = p.getSecond();
        if (rowsCount < 2) {
            throw new BarCodeException("Code 16K - too short string. Please make codetext longer.");
        }

        if (rowsCount > 16) {
            throw new BarCodeException("Code 16K - too long string. Please make codetext shorter.");
        }

        IntegerList symbolValues = new IntegerList();
        GenericList<String> bitList = null;
        int codeSet = 1;
        int currentRow = 1;
        int secondBitPartNumberOfSymbols = 5;
        int split = 0;
        bitList = new GenericList<String>();
        switch (codeText.charAt(0)) {
            case '\u00cf':
                codeSet = 0;
                bitList.addItem(toBitString(symbolTable.getItem(0 + 7 * (rowsCount - 2)).pattern, true));
                codeText = StringHelper.remove(codeText, 0, 1);
                symbolValues.addItem(0 + 7 * (rowsCount - 2));
                break;

            case '\u00d0':
                codeSet = 1;
                bitList.addItem(toBitString(symbolTable.getItem(1 + 7 * (rowsCount - 2)).pattern, true));
                codeText = StringHelper.remove(codeText, 0, 1);
                symbolValues.addItem(1 + 7 * (rowsCount - 2));
                break;

            case '\u00d1':
                codeSet = 2;
                bitList.addItem(toBitString(symbolTable.getItem(2 + 7 * (rowsCount - 2)).pattern, true));
                codeText = StringHelper.remove(codeText, 0, 1);
                symbolValues.addItem(2 + 7 * (rowsCount - 2));
                break;
        }

        while (codeText.length() > 0) {
            Symbol sl = null;
            if (codeSet == 2) {
                // is number?
                String c;
                if (codeText.length() < 2) {
                    c = StringHelper.substring(codeText, 0, 1);
                } else {
                    c = StringHelper.substring(codeText, 0, 2);
                    if (!BitUtil.isNumeric(c)) {
                        c = StringHelper.substring(codeText, 0, 1);
                    }
                }

                sl = symbolTable.findSymbol(codeSet, c);
                if (sl == null) {
                    throw new BarCodeException(StringHelper.format("Code 16K - unable to find symbol for char - {0}.", new Object[] { c }));
                }
                codeSet = findCodeSet(codeSet, sl);
                bitList.addItem(toBitString(sl.pattern, true));
                symbolValues.addItem(sl.value);
                codeText = StringHelper.remove(codeText, 0, c.length());
            } else {
                sl = symbolTable.findSymbol(codeSet, CharHelper.asString(codeText.charAt(0)));
                if (sl == null) {
                    throw new BarCodeException(StringHelper.format("Code 16K - unable to find symbol for char - {0}.", new Object[] { CharHelper.asString(codeText.charAt(0)) }));
                }
                codeSet = findCodeSet(codeSet, sl);
                bitList.addItem(toBitString(sl.pattern, true));
                symbolValues.addItem(sl.value);
                codeText = StringHelper.remove(codeText, 0, 1);
            }
        }

        TextBuilder result = new TextBuilder();
        for (int i = 0; i < bitList.size(); i++) {
            int rowStart = i;
            Row row = rowPatterns.findRow(currentRow);
            result.append(toBitString(row.barPattern, false));

            while (split < secondBitPartNumberOfSymbols && i < bitList.size()) {
                result.append(bitList.getItem(i));
                i++;
                split++;
            }

            split = 0;
            if (i < bitList.size()) {
                result.append(toBitString(row.spacePattern, true));
                result.appendChar('\n');
            }

            if (i > rowStart + 1) {
                i--;
            }
            currentRow++;
        }

        String checksumText = StringHelper.EMPTY;
        for (int i : symbolValues) {
            checksumText = StringHelper.appendChar(checksumText, (char) i);
        }

        if (getEnableChecksum() == 2 && ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType())) {
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[] { getBuilder().getSymbologyType() }));
        }

        if (getEnableChecksum() == 0 || getEnableChecksum() == 1) {
            ChecksumProvider checksum = new ChecksumProvider();
            EncodeResult encodeResult = checksum.createChecksum(getBuilder().getSymbologyType(), checksumText);
            if (encodeResult != null) {
                String checksumValue = encodeResult.getText();
                if (checksumValue != null) {
                    setChecksumText(checksumValue);
                    String[] checksumItems = StringHelper.split(checksumValue, new char[] { ';' });
                    for (String ti : checksumItems) {
                        switch (codeStrings.indexOf(ti)) {
                            case 0:
                                ti = CharHelper.asString('\u00d0');
                                break;
                            case 1:
                                ti = CharHelper.asString('\u00cf');
                                break;
                            case 2:
                                ti = CharHelper.asString('\u00ca');
                                break;
                            case 3:
                                ti = CharHelper.asString('\u00ce');
                                break;
                            case 4:
                                ti = CharHelper.asString('\u00d2');
                                break;
                            case 5:
                                ti = CharHelper.asString('\u00d6');
                                break;
                            case 6:
                                ti = CharHelper.asString('\u00d7');
                                break;
                        }

                        Symbol sl = symbolTable.findSymbol(2, BitUtil.isNumeric(ti) ? StringHelper.padLeft(ti, 2, '0') : ti);
                        if (sl == null) {
                            throw new BarCodeException("Code 16K - unable to find symbol for char.");
                        }

                        result.append(toBitString(sl.pattern, true));
                    }
                }
            }
        }

        result.append(toBitString(rowPatterns.findRow(rowsCount).spacePattern, true));

        String resultStr = result.toString();

        return resultStr;
    }

    @Override
    void calculateBarHeight() {
        float bh = UnitConverter.toInches(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight());
        if (bh < 0.3f || bh > 0.4f) {
            getLayout().setBarHeight((int) UnitConverter.toPixels(4, getBuilder().getResolution().getDpiY(), 0.35f));
        } else {
            getLayout().setBarHeight((int) UnitConverter.toPixels(4, getBuilder().getResolution().getDpiY(), bh));
        }
    }

    @Override
    void drawBorder(Graphics textDecoder) {
        int linesCount = 0;
        for (int i = 0; i < getBarPattern().length(); i++) {
            if (getBarPattern().charAt(i) == '\n') {
                linesCount++;
            }
        }

        linesCount += 2;
        float y = getLayout().getTop();
        if (getBuilder().getCodeLocation() == 0) {
            y += getLayout().getBarsArea().getHeight() -
                    getLayout().getRowHeight() * (linesCount - 1);
        }

        // horizontal lines between rows; the first and the last one reach into the margins
        Pen pen = new Pen(getBuilder().getForeColorValue(), 1f);
        for (int i = 0; i < linesCount; i++) {
            float yOffset = y + i * getLayout().getRowHeight();
            float xStart = getLayout().getLeft() + 1f;
            float xEnd = xStart + getLayout().getBarsArea().getWidth() - 1f;
            if (i == 0 || i == linesCount - 1) {
                xStart = getLayout().getMargin() / 2;
                if (getLayout().getLeft() - xStart > getLayout().getBarsArea().getWidth() / 3f) {
                    xStart = getLayout().getLeft() - getLayout().getBarsArea().getWidth() / 3f;
                }

                if (xStart > getLayout().getLeft()) {
                    xStart = (getLayout().getLeft() - 10);
                }

                if (xStart < 0) {
                    xStart = 0f;
                }
                xEnd += getLayout().getMargin() / 2;
            }

            textDecoder.drawLine(pen, xStart, (int) yOffset, xEnd, (int) yOffset);
        }

        pen.dispose();
    }

    private static String toBitString(IntegerList pattern, boolean isSpace) {
        String value = StringHelper.EMPTY;
        for (int i = 0; i < pattern.size(); i++) {
            boolean patternValue = (i % 2) == 0;
            char c = (isSpace ? !patternValue : patternValue) ? '1' : '0';
            value = StringHelper.concat(value, StringHelper.padRight("", (int) pattern.getItem(i), c));
        }
        return value;
    }

    private Pair<String, Integer> computeCodeTextSize(String codeText) {
        //compute code text size
        //and replace all numbers by special symbols
        int valuesCount = 0; // digit pairs, each written as two characters but encoded as one symbol
        int currentCodeSet = 1; //initial
        TextBuilder result = new TextBuilder();
        while (codeText.length() > 0) {
            boolean flag = false;
            if (codeText.length() >= 2) {
                String part = StringHelper.substring(codeText, 0, 2);
                if (BitUtil.isNumeric(part)) //is number
                {
                    flag = true;
                    String val = currentCodeSet == 2 ? part : StringHelper.concatArray(new String[] { CharHelper.asString('\u00d1'), part });
                    result.append(val);
                    valuesCount++;
                    currentCodeSet = 2;
                    codeText = StringHelper.remove(codeText, 0, 2);
                }
            }

            if (!flag) {
                GenericList<Integer> codeSets = symbolTable.findValues(codeText.charAt(0));
                if (codeSets.containsItem(currentCodeSet)) {
                    result.appendChar(codeText.charAt(0));
                } else if (codeSets.size() == 0) {
                    result.appendChar(codeText.charAt(0));
                } else {
                    int newCodeSet = codeSets.containsItem(1) ? 1 : (int) codeSets.getItem(0);
                    char c = newCodeSet == 0 ? '\u00cf' : '\u00d0';
                    String val = StringHelper.concatValues(new Object[] { CharHelper.asString(c), Character.valueOf(codeText.charAt(0)) });
                    result.append(val);
                    currentCodeSet = newCodeSet;
                }

                codeText = StringHelper.remove(codeText, 0, 1);
            }
        }

        if (result.length() > 0) {
            if (result.charAt(0) != '\u00cf' && result.charAt(0) != '\u00d0' && result.charAt(0) != '\u00d1') {
                result = result.insert(0, CharHelper.asString('\u00d0'));
            }
        }

        //correct string length to multiple of 5
        int targetLength = result.length() + 2 - valuesCount;
        int rem = targetLength % 5;
        if (rem > 0) {
            targetLength += 5 - rem;
        }

        if (targetLength < 10) {
            targetLength = 10;
        }

        while (result.length() - valuesCount + 2 < targetLength) {
            result.appendChar('\u00ce');
        }

        return new Pair<String, Integer>(result.toString(), targetLength / 5);
    }

    private int findCodeSet(int codeSetCurrent, Symbol sl) {
        for (KeyValuePair<Integer, String> c : sl.charMap) {
            if (c.getKey() != codeSetCurrent) {
                continue;
            }

            if (StringHelper.areEqual(c.getValue(), CharHelper.asString('\u00cf'))) {
                return 0;
            }
            if (StringHelper.areEqual(c.getValue(), CharHelper.asString('\u00d0'))) {
                return 1;
            }
            if (StringHelper.areEqual(c.getValue(), CharHelper.asString('\u00d1'))) {
                return 2;
            }
        }

        return codeSetCurrent;
    }

    private static class SymbolList extends GenericList<Symbol> {
        public GenericList<Integer> findValues(char c) {
            GenericList<Integer> values = new GenericList<Integer>();
            for (Symbol s : this) {
                for (KeyValuePair<Integer, String> p : s.charMap) {
                    if (StringHelper.areEqual(p.getValue(), CharHelper.asString(c))) {
                        values.addItem(p.getKey());
                    }
                }
            }
            return values;
        }

        public Symbol findSymbol(int codeSet, String c) {
            for (Symbol s : this) {
                for (KeyValuePair<Integer, String> p : s.charMap) {
                    if (StringHelper.areEqual(p.getValue(), c) && p.getKey().intValue() == codeSet) {
                        return s;
                    }
                }
            }

            return null;
        }
    }

    private static class Row {
        public int rowIndex;
        public IntegerList barPattern;
        public IntegerList spacePattern;

        public Row(int index, Enumerable<Integer> barPattern, Enumerable<Integer> spacePattern) {
            this.rowIndex = index;
            this.barPattern = new IntegerList(barPattern);
            this.spacePattern = new IntegerList(spacePattern);
        }

        public Row(int index, int[] barPattern, int[] spacePattern) {
            this(index, ArrayHelper.toEnumerable(ArrayHelper.box(barPattern)), ArrayHelper.toEnumerable(ArrayHelper.box(spacePattern)));
        }
    }

    private static class RowList extends GenericList<Row> {
        public Row findRow(int index) {
            for (Row r : this) {
                if (r.rowIndex == index) {
                    return r;
                }
            }

            return null;
        }
    }

    private static class Symbol {
        public int value;
        public IntegerList pattern;
        public PairCollection<Integer, String> charMap;

        public Symbol(int value, Enumerable<Integer> pattern, Pair<Integer, String> char1) {
            this(value, pattern, char1, new Pair<Integer, String>(1, char1.getSecond()), new Pair<Integer, String>(2, StringHelper.padLeft(IntHelper.asString(value), 2, '0')));
        }

        public Symbol(int value, Enumerable<Integer> pattern, Pair<Integer, String> char1, Pair<Integer, String> char2) {
            this(value, pattern, char1, char2, new Pair<Integer, String>(2, StringHelper.padLeft(IntHelper.asString(value), 2, '0')));
        }

        public Symbol(int value, Enumerable<Integer> pattern, Pair<Integer, String> charp0, Pair<Integer, String> charp1, Pair<Integer, String> charp2) {
            this.value = value;
            this.pattern = new IntegerList(pattern);
            this.charMap = new PairCollection<Integer, String>();
            this.charMap.add(charp0.getFirst(), charp0.getSecond());
            this.charMap.add(charp1.getFirst(), charp1.getSecond());
            this.charMap.add(charp2.getFirst(), charp2.getSecond());
        }

        public Symbol(int value, int[] pattern, Pair<Integer, String> char1) {
            this(value, ArrayHelper.toEnumerable(ArrayHelper.box(pattern)), char1);
        }

        public Symbol(int value, int[] pattern, Pair<Integer, String> char1, Pair<Integer, String> char2) {
            this(value, ArrayHelper.toEnumerable(ArrayHelper.box(pattern)), char1, char2);
        }

        public Symbol(int value, int[] pattern, Pair<Integer, String> char0, Pair<Integer, String> char1, Pair<Integer, String> char2) {
            this(value, ArrayHelper.toEnumerable(ArrayHelper.box(pattern)), char0, char1, char2);
        }
    }
}
