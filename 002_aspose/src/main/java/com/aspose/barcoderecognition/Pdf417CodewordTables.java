package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Map2;

/**
 * The PDF417 symbol characters of clusters 0, 3 and 6 as lookup tables: the eight module widths
 * written as one decimal number (3,1,1,1,1,1,3,6 is 31111136) map to the codeword, 0 to 928.
 */
class Pdf417CodewordTables
{
    /**
     * One cluster's table; getCode is the largest codeword it holds.
     */
    static class CodewordTable extends Map2<Integer, Integer>
    {
        private int maxCode = -1;

        void addPattern(int pattern, int code)
        {
            setItem(pattern, code);
            if (code > maxCode)
            {
                maxCode = code;
            }
        }

        int getCode()
        {
            return maxCode;
        }
    }

    private static CodewordTable[] tables;

    private Pdf417CodewordTables()
    {
    }

    /**
     * Tables for clusters 0, 3 and 6, in that order (a row's cluster is row % 3 times 3).
     */
    static synchronized CodewordTable[] getTables()
    {
        if (tables == null)
        {
            CodewordTable[] created = new CodewordTable[] { new CodewordTable(), new CodewordTable(), new CodewordTable() };
            fill(created[0], BarcodeTables.offset0Patterns);
            fill(created[1], BarcodeTables.offset3Patterns);
            fill(created[2], BarcodeTables.offset6Patterns);
            tables = created;
        }
        return tables;
    }

    /**
     * The codeword of the module pattern in the given cluster (0, 3 or 6), or -1.
     */
    static int decode(int pattern, int cluster)
    {
        if (cluster != 0 && cluster != 3 && cluster != 6)
        {
            return -1;
        }
        CodewordTable table = getTables()[cluster / 3];
        Integer code = table.get(pattern);
        return code == null ? -1 : code;
    }

    /**
     * The codeword of the module pattern in whichever cluster holds it, or -1.
     */
    static int decode(int pattern)
    {
        for (CodewordTable table : getTables())
        {
            Integer code = table.get(pattern);
            if (code != null)
            {
                return code;
            }
        }
        return -1;
    }

    /**
     * The pattern (eight widths as one decimal number) of clusters 0, 3 and 6 nearest to the
     * given eight run widths scaled to the codeword's 17 modules (least sum of width
     * differences), or -1 when there are not eight widths.
     */
    static int matchNearest(int[] widths)
    {
        if (widths.length != 8)
        {
            return -1;
        }
        int total = 0;
        for (int width : widths)
        {
            total += width;
        }
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        BarcodeTables.PatternList[] lists = { BarcodeTables.offset0Patterns, BarcodeTables.offset3Patterns, BarcodeTables.offset6Patterns };
        for (BarcodeTables.PatternList patterns : lists)
        {
            for (BarcodeTables.Pattern pattern : patterns)
            {
                float distance = 0;
                int key = 0;
                for (int i = 0; i < 8; i++)
                {
                    distance += Math.abs(widths[i] * 17f / total - pattern.getWidths()[i]);
                    key = key * 10 + pattern.getWidths()[i];
                }
                if (distance < bestDistance)
                {
                    bestDistance = distance;
                    best = key;
                }
            }
        }
        return best;
    }

    private static void fill(CodewordTable table, BarcodeTables.PatternList patterns)
    {
        for (BarcodeTables.Pattern pattern : patterns)
        {
            int key = 0;
            for (int width : pattern.getWidths())
            {
                key = key * 10 + width;
            }
            table.addPattern(key, pattern.getCode());
        }
    }
}
