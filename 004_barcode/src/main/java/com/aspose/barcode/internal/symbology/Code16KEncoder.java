package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.math.StringIndexMap;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.tuples.Pair;

public class Code16KEncoder extends SymbologyBase
{
    public static final char FNC3 = 202;
    public static final char FNC2 = 203;
    public static final char SHIFT = 204;
    public static final char FNC1 = 205;
    public static final char PAD = 206;
    public static final char CODE_A = 207;
    public static final char CODE_B = 208;
    public static final char CODE_C = 209;
    public static final char FNC4 = 210;
    public static final char SHIFT_B = 211;
    public static final char START_1 = 213;
    public static final char START_2 = 214;
    public static final char START_3 = 215;
    public static final char STOP_1 = 217;
    public static final char STOP_2 = 218;

    public static final int VERSION = 1;

    public static SymbolTable symbolTable;
    public static SymbolList charTable;
    public static String status;

    //** Static constructor 
    static
    {
        //** initialize static tables 
        status = Init();
    }

    public static String Init()
    {
        //** initialize tables 
        Code16KEncoder.InitSymbolTable();
        Code16KEncoder.InitCharTable();

        return "ok";
    }

    public static void InitSymbolTable()
    {
        Code16KEncoder.symbolTable = new SymbolTable();
        {
            final int pattern[] = {3, 2, 1, 1, 1};
            final int patternAlt[] = {3, 2, 1, 1};
            Code16KEncoder.symbolTable.add(new SymbolEntry(1, pattern, patternAlt));
        }
        {
            final int pattern[] = {2, 2, 2, 1, 1};
            final int patternAlt[] = {2, 2, 2, 1};
            Code16KEncoder.symbolTable.add(new SymbolEntry(2, pattern, patternAlt));
        }
        {
            final int pattern[] = {2, 1, 2, 2, 1};
            final int patternAlt[] = {2, 1, 2, 2};
            Code16KEncoder.symbolTable.add(new SymbolEntry(3, pattern, patternAlt));
        }
        {
            final int pattern[] = {1, 4, 1, 1, 1};
            final int patternAlt[] = {1, 4, 1, 1};
            Code16KEncoder.symbolTable.add(new SymbolEntry(4, pattern, patternAlt));
        }
        {
            final int pattern[] = {1, 1, 3, 2, 1};
            final int patternAlt[] = {1, 1, 3, 2};
            Code16KEncoder.symbolTable.add(new SymbolEntry(5, pattern, patternAlt));
        }
        {
            final int pattern[] = {1, 2, 3, 1, 1};
            final int patternAlt[] = {1, 2, 3, 1};
            Code16KEncoder.symbolTable.add(new SymbolEntry(6, pattern, patternAlt));
        }
        {
            final int pattern[] = {1, 1, 1, 4, 1};
            final int patternAlt[] = {1, 1, 1, 4};
            Code16KEncoder.symbolTable.add(new SymbolEntry(7, pattern, patternAlt));
        }
        {
            final int pattern[] = {3, 1, 1, 2, 1};
            final int patternAlt[] = {3, 1, 1, 2};
            Code16KEncoder.symbolTable.add(new SymbolEntry(8, pattern, patternAlt));
        }
        {
            final int pattern[] = {3, 2, 1, 1, 1};
            final int patternAlt[] = {1, 1, 3, 2};
            Code16KEncoder.symbolTable.add(new SymbolEntry(9, pattern, patternAlt));
        }
        {
            final int pattern[] = {2, 2, 2, 1, 1};
            final int patternAlt[] = {1, 2, 3, 1};
            Code16KEncoder.symbolTable.add(new SymbolEntry(10, pattern, patternAlt));
        }
        {
            final int pattern[] = {2, 1, 2, 2, 1};
            final int patternAlt[] = {1, 1, 1, 4};
            Code16KEncoder.symbolTable.add(new SymbolEntry(11, pattern, patternAlt));
        }
        {
            final int pattern[] = {1, 4, 1, 1, 1};
            final int patternAlt[] = {3, 1, 1, 2};
            Code16KEncoder.symbolTable.add(new SymbolEntry(12, pattern, patternAlt));
        }
        {
            final int pattern[] = {1, 1, 3, 2, 1};
            final int patternAlt[] = {3, 2, 1, 1};
            Code16KEncoder.symbolTable.add(new SymbolEntry(13, pattern, patternAlt));
        }
        {
            final int pattern[] = {1, 2, 3, 1, 1};
            final int patternAlt[] = {2, 2, 2, 1};
            Code16KEncoder.symbolTable.add(new SymbolEntry(14, pattern, patternAlt));
        }
        {
            final int pattern[] = {1, 1, 1, 4, 1};
            final int patternAlt[] = {2, 1, 2, 2};
            Code16KEncoder.symbolTable.add(new SymbolEntry(15, pattern, patternAlt));
        }
        {
            final int pattern[] = {3, 1, 1, 2, 1};
            final int patternAlt[] = {1, 4, 1, 1};
            Code16KEncoder.symbolTable.add(new SymbolEntry(16, pattern, patternAlt));
        }
    }

    public static void InitCharTable()
    {
        Code16KEncoder.charTable = new SymbolList();
        {
            final int pattern[] = {2, 1, 2, 2, 2, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(0, pattern, new Pair<Integer, String>(0, " ")));
        }
        {
            final int pattern[] = {2, 2, 2, 1, 2, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(1, pattern, new Pair<Integer, String>(0, "!")));
        }
        {
            final int pattern[] = {2, 2, 2, 2, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(2, pattern, new Pair<Integer, String>(0, "\"")));
        }
        {
            final int pattern[] = {1, 2, 1, 2, 2, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(3, pattern, new Pair<Integer, String>(0, "#")));
        }
        {
            final int pattern[] = {1, 2, 1, 3, 2, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(4, pattern, new Pair<Integer, String>(0, "$")));
        }
        {
            final int pattern[] = {1, 3, 1, 2, 2, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(5, pattern, new Pair<Integer, String>(0, "%")));
        }
        {
            final int pattern[] = {1, 2, 2, 2, 1, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(6, pattern, new Pair<Integer, String>(0, "&")));
        }
        {
            final int pattern[] = {1, 2, 2, 3, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(7, pattern, new Pair<Integer, String>(0, "'")));
        }
        {
            final int pattern[] = {1, 3, 2, 2, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(8, pattern, new Pair<Integer, String>(0, "(")));
        }
        {
            final int pattern[] = {2, 2, 1, 2, 1, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(9, pattern, new Pair<Integer, String>(0, ")")));
        }
        {
            final int pattern[] = {2, 2, 1, 3, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(10, pattern, new Pair<Integer, String>(0, "*")));
        }
        {
            final int pattern[] = {2, 3, 1, 2, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(11, pattern, new Pair<Integer, String>(0, "+")));
        }
        {
            final int pattern[] = {1, 1, 2, 2, 3, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(12, pattern, new Pair<Integer, String>(0, ",")));
        }
        {
            final int pattern[] = {1, 2, 2, 1, 3, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(13, pattern, new Pair<Integer, String>(0, "-")));
        }
        {
            final int pattern[] = {1, 2, 2, 2, 3, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(14, pattern, new Pair<Integer, String>(0, ".")));
        }
        {
            final int pattern[] = {1, 1, 3, 2, 2, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(15, pattern, new Pair<Integer, String>(0, "/")));
        }
        {
            final int pattern[] = {1, 2, 3, 1, 2, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(16, pattern, new Pair<Integer, String>(0, "0")));
        }
        {
            final int pattern[] = {1, 2, 3, 2, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(17, pattern, new Pair<Integer, String>(0, "1")));
        }
        {
            final int pattern[] = {2, 2, 3, 2, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(18, pattern, new Pair<Integer, String>(0, "2")));
        }
        {
            final int pattern[] = {2, 2, 1, 1, 3, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(19, pattern, new Pair<Integer, String>(0, "3")));
        }
        {
            final int pattern[] = {2, 2, 1, 2, 3, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(20, pattern, new Pair<Integer, String>(0, "4")));
        }
        {
            final int pattern[] = {2, 1, 3, 2, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(21, pattern, new Pair<Integer, String>(0, "5")));
        }
        {
            final int pattern[] = {2, 2, 3, 1, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(22, pattern, new Pair<Integer, String>(0, "6")));
        }
        {
            final int pattern[] = {3, 1, 2, 1, 3, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(23, pattern, new Pair<Integer, String>(0, "7")));
        }
        {
            final int pattern[] = {3, 1, 1, 2, 2, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(24, pattern, new Pair<Integer, String>(0, "8")));
        }
        {
            final int pattern[] = {3, 2, 1, 1, 2, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(25, pattern, new Pair<Integer, String>(0, "9")));
        }
        {
            final int pattern[] = {3, 2, 1, 2, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(26, pattern, new Pair<Integer, String>(0, ":")));
        }
        {
            final int pattern[] = {3, 1, 2, 2, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(27, pattern, new Pair<Integer, String>(0, ";")));
        }
        {
            final int pattern[] = {3, 2, 2, 1, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(28, pattern, new Pair<Integer, String>(0, "<")));
        }
        {
            final int pattern[] = {3, 2, 2, 2, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(29, pattern, new Pair<Integer, String>(0, "=")));
        }
        {
            final int pattern[] = {2, 1, 2, 1, 2, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(30, pattern, new Pair<Integer, String>(0, ">")));
        }
        {
            final int pattern[] = {2, 1, 2, 3, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(31, pattern, new Pair<Integer, String>(0, "?")));
        }
        {
            final int pattern[] = {2, 3, 2, 1, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(32, pattern, new Pair<Integer, String>(0, "@")));
        }
        {
            final int pattern[] = {1, 1, 1, 3, 2, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(33, pattern, new Pair<Integer, String>(0, "A")));
        }
        {
            final int pattern[] = {1, 3, 1, 1, 2, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(34, pattern, new Pair<Integer, String>(0, "B")));
        }
        {
            final int pattern[] = {1, 3, 1, 3, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(35, pattern, new Pair<Integer, String>(0, "C")));
        }
        {
            final int pattern[] = {1, 1, 2, 3, 1, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(36, pattern, new Pair<Integer, String>(0, "D")));
        }
        {
            final int pattern[] = {1, 3, 2, 1, 1, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(37, pattern, new Pair<Integer, String>(0, "E")));
        }
        {
            final int pattern[] = {1, 3, 2, 3, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(38, pattern, new Pair<Integer, String>(0, "F")));
        }
        {
            final int pattern[] = {2, 1, 1, 3, 1, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(39, pattern, new Pair<Integer, String>(0, "G")));
        }
        {
            final int pattern[] = {2, 3, 1, 1, 1, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(40, pattern, new Pair<Integer, String>(0, "H")));
        }
        {
            final int pattern[] = {2, 3, 1, 3, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(41, pattern, new Pair<Integer, String>(0, "I")));
        }
        {
            final int pattern[] = {1, 1, 2, 1, 3, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(42, pattern, new Pair<Integer, String>(0, "J")));
        }
        {
            final int pattern[] = {1, 1, 2, 3, 3, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(43, pattern, new Pair<Integer, String>(0, "K")));
        }
        {
            final int pattern[] = {1, 3, 2, 1, 3, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(44, pattern, new Pair<Integer, String>(0, "L")));
        }
        {
            final int pattern[] = {1, 1, 3, 1, 2, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(45, pattern, new Pair<Integer, String>(0, "M")));
        }
        {
            final int pattern[] = {1, 1, 3, 3, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(46, pattern, new Pair<Integer, String>(0, "N")));
        }
        {
            final int pattern[] = {1, 3, 3, 1, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(47, pattern, new Pair<Integer, String>(0, "O")));
        }
        {
            final int pattern[] = {3, 1, 3, 1, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(48, pattern, new Pair<Integer, String>(0, "P")));
        }
        {
            final int pattern[] = {2, 1, 1, 3, 3, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(49, pattern, new Pair<Integer, String>(0, "Q")));
        }
        {
            final int pattern[] = {2, 3, 1, 1, 3, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(50, pattern, new Pair<Integer, String>(0, "R")));
        }
        {
            final int pattern[] = {2, 1, 3, 1, 1, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(51, pattern, new Pair<Integer, String>(0, "S")));
        }
        {
            final int pattern[] = {2, 1, 3, 3, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(52, pattern, new Pair<Integer, String>(0, "T")));
        }
        {
            final int pattern[] = {2, 1, 3, 1, 3, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(53, pattern, new Pair<Integer, String>(0, "U")));
        }
        {
            final int pattern[] = {3, 1, 1, 1, 2, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(54, pattern, new Pair<Integer, String>(0, "V")));
        }
        {
            final int pattern[] = {3, 1, 1, 3, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(55, pattern, new Pair<Integer, String>(0, "W")));
        }
        {
            final int pattern[] = {3, 3, 1, 1, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(56, pattern, new Pair<Integer, String>(0, "X")));
        }
        {
            final int pattern[] = {3, 1, 2, 1, 1, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(57, pattern, new Pair<Integer, String>(0, "Y")));
        }
        {
            final int pattern[] = {3, 1, 2, 3, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(58, pattern, new Pair<Integer, String>(0, "Z")));
        }
        {
            final int pattern[] = {3, 3, 2, 1, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(59, pattern, new Pair<Integer, String>(0, "[")));
        }
        {
            final int pattern[] = {3, 1, 4, 1, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(60, pattern, new Pair<Integer, String>(0, "\\")));
        }
        {
            final int pattern[] = {2, 2, 1, 4, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(61, pattern, new Pair<Integer, String>(0, "]")));
        }
        {
            final int pattern[] = {4, 3, 1, 1, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(62, pattern, new Pair<Integer, String>(0, "^")));
        }
        {
            final int pattern[] = {1, 1, 1, 2, 2, 4};
            Code16KEncoder.charTable.add(new SymbolDefinition(63, pattern, new Pair<Integer, String>(0, "_")));
        }
        {
            final int pattern[] = {1, 1, 1, 4, 2, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(64, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\0')), new Pair<Integer, String>(1, "`")));
        }
        {
            final int pattern[] = {1, 2, 1, 1, 2, 4};
            Code16KEncoder.charTable.add(new SymbolDefinition(65, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0001')), new Pair<Integer, String>(1, "a")));
        }
        {
            final int pattern[] = {1, 2, 1, 4, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(66, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0002')), new Pair<Integer, String>(1, "b")));
        }
        {
            final int pattern[] = {1, 4, 1, 1, 2, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(67, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0003')), new Pair<Integer, String>(1, "c")));
        }
        {
            final int pattern[] = {1, 4, 1, 2, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(68, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0004')), new Pair<Integer, String>(1, "d")));
        }
        {
            final int pattern[] = {1, 1, 2, 2, 1, 4};
            Code16KEncoder.charTable.add(new SymbolDefinition(69, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0005')), new Pair<Integer, String>(1, "e")));
        }
        {
            final int pattern[] = {1, 1, 2, 4, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(70, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0006')), new Pair<Integer, String>(1, "f")));
        }
        {
            final int pattern[] = {1, 2, 2, 1, 1, 4};
            Code16KEncoder.charTable.add(new SymbolDefinition(71, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0007')), new Pair<Integer, String>(1, "g")));
        }
        {
            final int pattern[] = {1, 2, 2, 4, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(72, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\b')), new Pair<Integer, String>(1, "h")));
        }
        {
            final int pattern[] = {1, 4, 2, 1, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(73, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\t')), new Pair<Integer, String>(1, "i")));
        }
        {
            final int pattern[] = {1, 4, 2, 2, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(74, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\n')), new Pair<Integer, String>(1, "j")));
        }
        {
            final int pattern[] = {2, 4, 1, 2, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(75, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u000b')), new Pair<Integer, String>(1, "k")));
        }
        {
            final int pattern[] = {2, 2, 1, 1, 1, 4};
            Code16KEncoder.charTable.add(new SymbolDefinition(76, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\f')), new Pair<Integer, String>(1, "l")));
        }
        {
            final int pattern[] = {4, 1, 3, 1, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(77, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\r')), new Pair<Integer, String>(1, "m")));
        }
        {
            final int pattern[] = {2, 4, 1, 1, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(78, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u000e')), new Pair<Integer, String>(1, "n")));
        }
        {
            final int pattern[] = {1, 3, 4, 1, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(79, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u000f')), new Pair<Integer, String>(1, "o")));
        }
        {
            final int pattern[] = {1, 1, 1, 2, 4, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(80, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0010')), new Pair<Integer, String>(1, "p")));
        }
        {
            final int pattern[] = {1, 2, 1, 1, 4, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(81, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0011')), new Pair<Integer, String>(1, "q")));
        }
        {
            final int pattern[] = {1, 2, 1, 2, 4, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(82, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0012')), new Pair<Integer, String>(1, "r")));
        }
        {
            final int pattern[] = {1, 1, 4, 2, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(83, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0013')), new Pair<Integer, String>(1, "s")));
        }
        {
            final int pattern[] = {1, 2, 4, 1, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(84, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0014')), new Pair<Integer, String>(1, "t")));
        }
        {
            final int pattern[] = {1, 2, 4, 2, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(85, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0015')), new Pair<Integer, String>(1, "u")));
        }
        {
            final int pattern[] = {4, 1, 1, 2, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(86, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0016')), new Pair<Integer, String>(1, "v")));
        }
        {
            final int pattern[] = {4, 2, 1, 1, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(87, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0017')), new Pair<Integer, String>(1, "w")));
        }
        {
            final int pattern[] = {4, 2, 1, 2, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(88, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0018')), new Pair<Integer, String>(1, "x")));
        }
        {
            final int pattern[] = {2, 1, 2, 1, 4, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(89, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u0019')), new Pair<Integer, String>(1, "y")));
        }
        {
            final int pattern[] = {2, 1, 4, 1, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(90, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u001a')), new Pair<Integer, String>(1, "z")));
        }
        {
            final int pattern[] = {4, 1, 2, 1, 2, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(91, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u001b')), new Pair<Integer, String>(1, "{")));
        }
        {
            final int pattern[] = {1, 1, 1, 1, 4, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(92, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u001c')), new Pair<Integer, String>(1, "|")));
        }
        {
            final int pattern[] = {1, 1, 1, 3, 4, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(93, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u001d')), new Pair<Integer, String>(1, "}")));
        }
        {
            final int pattern[] = {1, 3, 1, 1, 4, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(94, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u001e')), new Pair<Integer, String>(1, "~")));
        }
        {
            final int pattern[] = {1, 1, 4, 1, 1, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(95, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar('\u001f')), new Pair<Integer, String>(1, CharHelper.toStringChar('\u007f'))));
        }
        {
            final int pattern[] = {1, 1, 4, 3, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(96, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar(SHIFT))));
        }
        {
            final int pattern[] = {4, 1, 1, 1, 1, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(97, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar(FNC2))));
        }
        {
            final int pattern[] = {4, 1, 1, 3, 1, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(98, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar(START_1)), new Pair<Integer, String>(1, CharHelper.toStringChar(FNC4))));
        }
        {
            final int pattern[] = {1, 1, 3, 1, 4, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(99, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar(CODE_C))));
        }
        {
            final int pattern[] = {1, 1, 4, 1, 3, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(100, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar(CODE_B)), new Pair<Integer, String>(1, CharHelper.toStringChar(FNC1)), new Pair<Integer, String>(2, CharHelper.toStringChar(CODE_B))));
        }
        {
            final int pattern[] = {3, 1, 1, 1, 4, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(101, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar(FNC1)), new Pair<Integer, String>(1, CharHelper.toStringChar(CODE_A)), new Pair<Integer, String>(2, CharHelper.toStringChar(CODE_A))));
        }
        {
            final int pattern[] = {4, 1, 1, 1, 3, 1};
            Code16KEncoder.charTable.add(new SymbolDefinition(102, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar(FNC3)), new Pair<Integer, String>(1, CharHelper.toStringChar(FNC3)), new Pair<Integer, String>(2, CharHelper.toStringChar(FNC3))));
        }
        {
            final int pattern[] = {2, 1, 1, 4, 1, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(103, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar(PAD)), new Pair<Integer, String>(1, CharHelper.toStringChar(PAD)), new Pair<Integer, String>(2, CharHelper.toStringChar(PAD))));
        }
        {
            final int pattern[] = {2, 1, 1, 2, 1, 4};
            Code16KEncoder.charTable.add(new SymbolDefinition(104, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar(START_2)), new Pair<Integer, String>(1, CharHelper.toStringChar(SHIFT_B)), new Pair<Integer, String>(2, CharHelper.toStringChar(FNC4))));
        }
        {
            final int pattern[] = {2, 1, 1, 2, 3, 2};
            Code16KEncoder.charTable.add(new SymbolDefinition(105, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar(STOP_1)), new Pair<Integer, String>(1, CharHelper.toStringChar(STOP_1)), new Pair<Integer, String>(2, CharHelper.toStringChar(START_2))));
        }
        {
            final int pattern[] = {2, 1, 1, 1, 3, 3};
            Code16KEncoder.charTable.add(new SymbolDefinition(106, pattern, new Pair<Integer, String>(0, CharHelper.toStringChar(STOP_2)), new Pair<Integer, String>(1, CharHelper.toStringChar(STOP_2)), new Pair<Integer, String>(2, CharHelper.toStringChar(START_3))));
        }
    }

    public Code16KEncoder(BarcodeSettings2 barcodeSettings2)
    {
        super(barcodeSettings2);
    }

    public static String buildPattern(IntList widths, boolean negative)
    {
        String result = "";
        int pattern;
        for (int i = 0; i < widths.size(); i++)
        {
            pattern = (i % 2 == 0) ? 1 : 0;
            if (negative)
            {
                pattern ^= 0x1;
            }
            result = StringHelper.concat2(result, StringHelper.padRight("", widths.get(i).intValue(), (pattern != 0) ? '1' : '0'));
        }
        return result;
    }

    @Override
    public String encode(String text)
    {
        if (StringHelper.isNullOrEmpty(StringHelper.trim(text)))
        {
            return StringHelper.EMPTY;
        }
        this.setEncodedText(text);
        Pair<String, Integer> codeInfo = this.toCodewords(text);
        if (codeInfo == null)
        {
            return StringHelper.EMPTY;
        }
        String rawCodewords = codeInfo.first;
        if (StringHelper.isNullOrEmpty(StringHelper.trim(rawCodewords)))
        {
            return StringHelper.EMPTY;
        }
        final int rowCount = codeInfo.second;
        if (rowCount < 2)
        {
            throw new BarCodeException("Code 16K - too short string. Please make codetext longer.");
        }
        if (rowCount > 16)
        {
            throw new BarCodeException("Code 16K - too long string. Please make codetext shorter.");
        }
        String codewords = rawCodewords;
        IntList codes = new IntList();
        int row = 1;
        ObjectList<String> modules = new ObjectList<String>();
        int codeSet = Code16KEncoder.CodeSet.B;
        char codeword = codewords.charAt(0);
        switch (codeword)
        {
            case Code16KEncoder.CODE_A:
                codeSet = Code16KEncoder.CodeSet.A;
                modules.add(Code16KEncoder.buildPattern(Code16KEncoder.charTable.get((rowCount - 2) * 7).pattern, true));
                codewords = StringHelper.remove(codewords, 0, 1);
                codes.add((rowCount - 2) * 7);
                break;

            case Code16KEncoder.CODE_B:
                codeSet = Code16KEncoder.CodeSet.B;
                modules.add(Code16KEncoder.buildPattern(Code16KEncoder.charTable.get((rowCount - 2) * 7 + 1).pattern, true));
                codewords = StringHelper.remove(codewords, 0, 1);
                codes.add((rowCount - 2) * 7 + 1);
                break;

            case Code16KEncoder.CODE_C:
                codeSet = Code16KEncoder.CodeSet.C;
                modules.add(Code16KEncoder.buildPattern(Code16KEncoder.charTable.get((rowCount - 2) * 7 + 2).pattern, true));
                codewords = StringHelper.remove(codewords, 0, 1);
                codes.add((rowCount - 2) * 7 + 2);
                break;

        }
        while (codewords.length() > 0)
        {
            String charValue;
            SymbolDefinition symbol;
            if (codeSet == Code16KEncoder.CodeSet.C)
            {
                if (codewords.length() < 2 || !TextUtils.isDigits(charValue = StringHelper.substring(codewords, 0, 2)))
                {
                    charValue = StringHelper.substring(codewords, 0, 1);
                }
                symbol = Code16KEncoder.charTable.find(codeSet, charValue);
                if (symbol != null)
                {
                    codeSet = this.nextCodeSet(codeSet, symbol);
                    modules.add(Code16KEncoder.buildPattern(symbol.pattern, true));
                    codes.add(symbol.value);
                    codewords = StringHelper.remove(codewords, 0, charValue.length());
                    continue;
                }
                else
                {
                    throw new BarCodeException(StringHelper.format("Code 16K - unable to find symbol for char - {0}.", new Object[]{charValue}));
                }
            }
            else
            {
                charValue = CharHelper.toStringChar(codewords.charAt(0));
                symbol = Code16KEncoder.charTable.find(codeSet, charValue);
                if (symbol != null)
                {
                    codeSet = this.nextCodeSet(codeSet, symbol);
                    modules.add(Code16KEncoder.buildPattern(symbol.pattern, true));
                    codes.add(symbol.value);
                    codewords = StringHelper.remove(codewords, 0, 1);
                }
                else
                {
                    throw new BarCodeException(StringHelper.format("Code 16K - unable to find symbol for char - {0}.", new Object[]{CharHelper.toStringChar(codewords.charAt(0))}));
                }
            }
        }
        StringBuilder codeBuilder = new StringBuilder();
        int position = 0;
        SymbolEntry pattern;
        while (position < modules.size())
        {
            pattern = Code16KEncoder.symbolTable.getByValue(row);
            codeBuilder.append(Code16KEncoder.buildPattern(pattern.widths, false));
            int i = position;
            int row3 = 0;
            while (row3 < 5 && i < modules.size())
            {
                codeBuilder.append(modules.get(i));
                i++;
                row3++;
            }
            if (i < modules.size())
            {
                codeBuilder.append(Code16KEncoder.buildPattern(pattern.altWidths, true));
                codeBuilder.append('\n');
            }
            if (i > position + 1)
            {
                i--;
            }
            row++;
            position = i + 1;
        }
        String checksumData = StringHelper.EMPTY;
        for (int code : codes)
        {
            checksumData = StringHelper.concat(checksumData, NumberUtil.toDigitString((char) code));
        }
        if (this.getChecksumMode() == EnableChecksum.NO && ChecksumFactory.hasNumericChecksum(this.getSettings().getEncodeType()))
        {
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[]{this.getSettings().getEncodeType()}));
        }
        if (this.getChecksumMode() == EnableChecksum.DEFAULT || this.getChecksumMode() == EnableChecksum.YES)
        {
            ChecksumCalculator checksumEncoder = (new ChecksumFactory()).createEncoder(this.getSettings().getEncodeType(), checksumData);
            if (checksumEncoder != null)
            {
                String checksumDigits = checksumEncoder.calculate();
                if (checksumDigits != null)
                {
                    this.setCheckDigits(checksumDigits);
                    for (String digit : StringHelper.split(checksumDigits, new char[]{';'}))
                    {
                        switch (Code16KEncoder.modeIndex.indexOf(digit))
                        {
                            case 0:
                                digit = CharHelper.toStringChar(Code16KEncoder.CODE_B);
                                break;

                            case 1:
                                digit = CharHelper.toStringChar(Code16KEncoder.CODE_A);
                                break;

                            case 2:
                                digit = CharHelper.toStringChar(Code16KEncoder.FNC3);
                                break;

                            case 3:
                                digit = CharHelper.toStringChar(Code16KEncoder.PAD);
                                break;

                            case 4:
                                digit = CharHelper.toStringChar(Code16KEncoder.FNC4);
                                break;

                            case 5:
                                digit = CharHelper.toStringChar(Code16KEncoder.START_2);
                                break;

                            case 6:
                                digit = CharHelper.toStringChar(Code16KEncoder.START_3);
                                break;

                        }
                        SymbolDefinition symbol;
                        if (TextUtils.isDigits(digit))
                        {
                            digit = StringHelper.padLeft(digit, 2, '0');
                        }
                        if ((symbol = Code16KEncoder.charTable.find(Code16KEncoder.CodeSet.C, digit)) != null)
                        {
                            codeBuilder.append(Code16KEncoder.buildPattern(symbol.pattern, true));
                        }
                        else
                        {
                            throw new BarCodeException("Code 16K - unable to find symbol for char.");
                        }
                    }
                }
            }
        }
        codeBuilder.append(Code16KEncoder.buildPattern(Code16KEncoder.symbolTable.getByValue(rowCount).altWidths, true));
        return codeBuilder.toString();
    }

    // returns the codeword string and the number of rows
    public final Pair<String, Integer> toCodewords(String value)
    {
        int mode = Code16KEncoder.CodeSet.B;
        StringBuilder result = new StringBuilder();
        int fnc = 0;
        while (value.length() > 0)
        {
            String digits;
            if (value.length() >= 2 && TextUtils.isDigits(digits = StringHelper.substring(value, 0, 2)))
            {
                if (mode != Code16KEncoder.CodeSet.C)
                {
                    digits = StringHelper.concat6(new String[]{CharHelper.toStringChar(Code16KEncoder.CODE_C), digits});
                }
                result.append(digits);
                mode = Code16KEncoder.CodeSet.C;
                value = StringHelper.remove(value, 0, 2);
                fnc++;
            }
            else
            {
                final ObjectList<Integer> codeSet = Code16KEncoder.charTable.indicesOf(value.charAt(0));
                if (codeSet.contains(mode) || codeSet.size() == 0)
                {
                    result.append(value.charAt(0));
                }
                else
                {
                    // prefer SetB
                    mode = codeSet.contains(CodeSet.B) ? CodeSet.B : codeSet.get(0);
                    int switchCode = (mode == CodeSet.A) ? CODE_A : CODE_B;
                    result.append(StringHelper.concat8(new Object[]{CharHelper.toStringChar((char) switchCode), NumberUtil.toDigitString(value.charAt(0))}));
                }
                value = StringHelper.remove(value, 0, 1);
            }
        }
        if (result.length() > 0 && result.charAt(0) != CODE_A && result.charAt(0) != CODE_B && result.charAt(0) != CODE_C)
        {
            result = result.insert(0, CharHelper.toStringChar(Code16KEncoder.CODE_B));
        }
        int size = result.length() + 2 - fnc;
        final int reminder = size % 5;
        if (reminder > 0)
        {
            size += 5 - reminder;
        }
        if (size < 10)
        {
            size = 10;
        }
        final int stringSize = size;
        while (result.length() - fnc + 2 < stringSize)
        {
            result.append(PAD);
        }
        return new Pair<String, Integer>(result.toString(), size / 5);
    }



    public final int nextCodeSet(int set, SymbolDefinition symbol)
    {
        Dictionary<Integer, String> map = symbol.map;
        for (int index : map.keySet())
        {
            String data = map.get(index);
            // match with my char set?
            if (index != set)
            {
                continue;
            }
            // fix char set if any and exit
            if (StringHelper.isEqual(data, CharHelper.toStringChar(Code16KEncoder.CODE_A)))
            {
                set = CodeSet.A;
                break;
            }
            if (StringHelper.isEqual(data, CharHelper.toStringChar(Code16KEncoder.CODE_B)))
            {
                set = CodeSet.B;
                break;
            }
            if (StringHelper.isEqual(data, CharHelper.toStringChar(Code16KEncoder.CODE_C)))
            {
                set = CodeSet.C;
                break;
            }
        }
        return set;
    }

    public static final StringIndexMap modeIndex = new StringIndexMap("100", "101", "102", "103", "104", "105", "106");

    public static final class CodeSet extends EnumBase
    {
        static
        {
            EnumBase.register(new EnumInfo(CodeSet.class, Integer.class)
            {
                {
                    this.addValue("A", (long) CodeSet.A);
                    this.addValue("B", (long) CodeSet.B);
                    this.addValue("C", (long) CodeSet.C);
                }
            }
            );

        }

        public static final int A = 0;
        public static final int B = 1;
        public static final int C = 2;
    }

    public static final class Fnc extends EnumBase
    {
        static
        {
            EnumBase.register(new EnumInfo(Fnc.class, Integer.class)
            {
                {
                    this.addValue("None", (long) Fnc.NONE);
                    this.addValue("FNC1", (long) Fnc.FNC1);
                    this.addValue("SB1", (long) Fnc.SB1);
                    this.addValue("SB2", (long) Fnc.SB2);
                }
            }
            );

        }

        public static final int NONE = 0;
        public static final int FNC1 = 1;
        public static final int SB1 = 2;
        public static final int SB2 = 3;
    }

    public static final class Mode extends EnumBase
    {
        static
        {
            EnumBase.register(new EnumInfo(Mode.class, Integer.class)
            {
                {
                    this.addValue("Mode0", (long) Mode.MODE0);
                    this.addValue("Mode1", (long) Mode.MODE1);
                    this.addValue("Mode2", (long) Mode.MODE2);
                    this.addValue("Mode3", (long) Mode.MODE3);
                    this.addValue("Mode4", (long) Mode.MODE4);
                    this.addValue("Mode5", (long) Mode.MODE5);
                    this.addValue("Mode6", (long) Mode.MODE6);
                }
            }
            );

        }

        public static final int MODE0 = 0;
        public static final int MODE1 = 1;
        public static final int MODE2 = 2;
        public static final int MODE3 = 3;
        public static final int MODE4 = 4;
        public static final int MODE5 = 5;
        public static final int MODE6 = 6;
    }

    public static class SymbolTable extends ObjectList<SymbolEntry>
    {
        public SymbolTable()
        {
            super();
        }

        public SymbolEntry getByValue(int value)
        {
            for (SymbolEntry symbol : this)
            {
                if (symbol.value == value)
                {
                    return symbol;
                }
            }
            return null;
        }
    }

    public static class SymbolEntry
    {
        public int value;
        public IntList widths;
        public IntList altWidths;

        public SymbolEntry(int value, Iterable<Integer> widths, Iterable<Integer> altWidths)
        {
            this.value = value;
            this.widths = new IntList(widths);
            this.altWidths = new IntList(altWidths);
        }

        public SymbolEntry(int value, int[] widths, int[] altWidths)
        {
            this.value = value;
            this.widths = new IntList(widths);
            this.altWidths = new IntList(altWidths);
        }
    }

    public static class SymbolList extends ObjectList<SymbolDefinition>
    {
        public SymbolList()
        {
            super();
        }

        public ObjectList<Integer> indicesOf(char chval)
        {
            ObjectList<Integer> result = new ObjectList<Integer>();
            for (SymbolDefinition symbol : this)
            {
                Dictionary<Integer, String> map = symbol.map;
                for (int index : map.keySet())
                {
                    String data = map.get(index);
                    // match with my char set?
                    if (StringHelper.isEqual(data, CharHelper.toStringChar(chval)))
                    {
                        result.add(index);
                    }
                }
            }
            return result;
        }

        public SymbolDefinition find(int index, String data)
        {
            for (SymbolDefinition symbol : this)
            {
                Dictionary<Integer, String> map = symbol.map;
                for (int key : map.keySet())
                {
                    String value = map.get(key);
                    // match with my char set?
                    if (StringHelper.isEqual(value, data))
                    {
                        // valid pos?
                        if (key == index)
                        {
                            return symbol;
                        }
                    }
                }
            }
            return null;
        }
    }

    public static class SymbolDefinition
    {
        public int value;
        public IntList pattern;
        public Dictionary<Integer, String> map;

        public SymbolDefinition(int value, int[] pattern, Pair<Integer, String> modeS1)
        {
            this(value, pattern, modeS1, new Pair<Integer, String>(1, modeS1.second), new Pair<Integer, String>(2, StringHelper.padLeft(Integer.toString(value), 2, '0')));
        }

        public SymbolDefinition(int value, int[] pattern, Pair<Integer, String> modeS1, Pair<Integer, String> modeS2)
        {
            this(value, pattern, modeS1, modeS2, new Pair<Integer, String>(2, StringHelper.padLeft(Integer.toString(value), 2, '0')));
        }

        public SymbolDefinition(int value, int[] pattern, Pair<Integer, String> modeS1, Pair<Integer, String> modeS2, Pair<Integer, String> modeS3)
        {
            this.value = value;
            this.pattern = new IntList(pattern);
            this.map = new Dictionary<Integer, String>();
            this.map.put(modeS1.first, modeS1.second);
            this.map.put(modeS2.first, modeS2.second);
            this.map.put(modeS3.first, modeS3.second);
        }
    }
}
