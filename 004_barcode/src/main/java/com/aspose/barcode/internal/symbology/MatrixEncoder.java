/*
 * Turns a list of data codewords into rows of '1'/'0' module characters for a row-based matrix
 * symbol. buildCodewords checks the data count against a table entry, appends Reed-Solomon check
 * codewords and records the grid size in an EncodedData. encodeBits then uses that grid size to
 * fetch the symbol's pattern index arrays through findSymbolInfo. It emits one text line per row,
 * mixing fixed patterns expanded by runLengthsToBits with 17-module codeword patterns.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.galois.GaloisField;
import com.aspose.barcode.internal.composite2.RssTables;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.symbology3.PatternEntry;
import com.aspose.barcode.internal.symbology3.SymbolGeometry;

import java.util.Iterator;

public class MatrixEncoder 
{
    public static class EncodedData 
    {
        public IntList _codewords;
        public int _rows;
        public int _columns;

        public IntList getCodewords()
        {
            return _codewords;
        }

        public void setCodewords(IntList value)
        {
            _codewords = value;
        }

        public int getRows()
        {
            return _rows;
        }

        public void setRows(int value)
        {
            _rows = value;
        }

        public int getColumns()
        {
            return _columns;
        }

        public void setColumns(int value)
        {
            _columns = value;
        }
    }

    /**
     * Each loop pass writes one text line ending in "1\n". A line holds getRows() codewords (2, 3
     * or 4), read in order through key, so the codeword list must hold exactly getRows() ×
     * getColumns() items. Every pattern index is taken modulo 52 before lookup.
     */
    public String encodeBits(IntList dataCodewords, RssTables.TableEntry symbol)
    {
        EncodedData encodedData = buildCodewords(dataCodewords, symbol);
        SymbolGeometry matrix = findSymbolInfo(encodedData.getRows(), encodedData.getColumns());
        int[] c4Pattern = matrix.getCluster0Indices();
        int[] c8pattern = matrix.getCluster1Indices();
        int[] c12pattern = matrix.getCluster2Indices();
        int key = 0;
        StringBuilder sb = new StringBuilder();
        for (int r = 0; r < encodedData.getColumns(); ++r) 
        {
            int clusterNumber;
            // With 3 codewords per line no left pattern is drawn, and the cluster comes from the
            // right pattern's number. Otherwise the left pattern is drawn first and picks the
            // cluster. Either way (number - 1) % 3 lands in 0..2; for example, number 8 gives
            // cluster 1.
            switch (encodedData.getRows()) 
            {
                case 3:
                    clusterNumber = (RssTables.getOddPatterns().getPattern(c8pattern[r] % 52).getNumber() - 1) % 3;
                    break;
                default:
                    PatternEntry leftPattern = RssTables.getOddPatterns().getPattern(c4Pattern[r] % 52);
                    sb.append(runLengthsToBits(leftPattern.getWidths()));
                    clusterNumber = (leftPattern.getNumber() - 1) % 3;
                    break;
            }

            // The cluster chooses the table that maps each codeword value to its 17-bit pattern,
            // so every codeword must be a valid index into that table.
            int[] clusterItems = CodewordEncoder.clusterPatterns[clusterNumber];
            if (encodedData.getRows() == 2) 
            {
                sb.append(CodewordEncoder.toBits(clusterItems[(int)encodedData.getCodewords().getItem(key++)], 17));
                sb.append(CodewordEncoder.toBits(clusterItems[(int)encodedData.getCodewords().getItem(key++)], 17));
            }

            // For 3 and 4 codewords per line, the even pattern from the third index array sits
            // between codewords: after the first codeword for 3, after the second for 4.
            if (encodedData.getRows() == 3) 
            {
                sb.append(CodewordEncoder.toBits(clusterItems[(int)encodedData.getCodewords().getItem(key++)], 17));
                sb.append(runLengthsToBits(RssTables.getEvenPatterns().getPattern(c12pattern[r] % 52).getWidths()));
                sb.append(CodewordEncoder.toBits(clusterItems[(int)encodedData.getCodewords().getItem(key++)], 17));
                sb.append(CodewordEncoder.toBits(clusterItems[(int)encodedData.getCodewords().getItem(key++)], 17));
            }

            if (encodedData.getRows() == 4) 
            {
                sb.append(CodewordEncoder.toBits(clusterItems[(int)encodedData.getCodewords().getItem(key++)], 17));
                sb.append(CodewordEncoder.toBits(clusterItems[(int)encodedData.getCodewords().getItem(key++)], 17));
                sb.append(runLengthsToBits(RssTables.getEvenPatterns().getPattern(c12pattern[r] % 52).getWidths()));
                sb.append(CodewordEncoder.toBits(clusterItems[(int)encodedData.getCodewords().getItem(key++)], 17));
                sb.append(CodewordEncoder.toBits(clusterItems[(int)encodedData.getCodewords().getItem(key++)], 17));
            }

            sb.append(runLengthsToBits(RssTables.getOddPatterns().getPattern(c8pattern[r] % 52).getWidths()));
            sb.append("1\n");
        }

        return sb.toString();
    }


    /**
     * Builds the full codeword list: the data, then getCodewords() zero slots, then Reed-Solomon
     * encoding over the field from getField929 with that many check symbols. For example, 4
     * regions and 6 check codewords give a list of 10.
     */
    public EncodedData buildCodewords(IntList dataCodewords, RssTables.TableEntry tableEntry)
    {
        // The data count must equal getRegions() exactly; any other count throws with both numbers
        // in the message.
        if (dataCodewords.size() != tableEntry.getRegions())
        {
            throw new BarCodeException(StringHelper.concat(new String[]{"Data Codewords count must be:", Int32Helper.toString(tableEntry.getRegions()), "but:", Int32Helper.toString(dataCodewords.size())}));
        }

        IntList allCodewords = new IntList();
        allCodewords.addRange((Iterable) dataCodewords);
        for (int i = 0; i < tableEntry.getCodewords(); i++)
        {
            allCodewords.addItem(Integer.valueOf(0));
        }

        // The list is copied to an array, encoded, and then read back from that same array, so
        // encode is relied on to fill the trailing zero slots in place.
        Integer[] allCodewordsArray = allCodewords.toArray(new Integer[0]);
        
        ReedSolomonEncoder gf2 = new ReedSolomonEncoder(GaloisField.getField929());
        gf2.encode(allCodewordsArray, tableEntry.getCodewords());
        IntList resultCodewords = new IntList();
        resultCodewords.addRange(ArrayBase.toIterable(ArrayBase.wrap(allCodewordsArray)));
        EncodedData result = new EncodedData();
        result.setCodewords(resultCodewords);
        // Rows and columns are swapped here. The entry's column count becomes codewords per line,
        // and its row count becomes the number of lines; encodeBits and findSymbolInfo both read
        // them that way.
        result.setRows(tableEntry.getColumns());
        result.setColumns(tableEntry.getRows());
        return result;
    }

    /**
     * Linear scan of the alignment pattern list that returns the first entry whose rows and
     * columns both match, and throws when none does.
     */
    public final SymbolGeometry findSymbolInfo(int rows, int columns)
    {
        Iterator iterator = RssTables.getAlignmentPatterns().iterator();
        while (iterator.hasNext())
        {
            SymbolGeometry item = (SymbolGeometry) iterator.next();
            if (item.rows == rows && item.columns == columns)
            {
                return item;
            }
        }

        throw new BarCodeException("Incorrect rows and columns numbers");
    }

    /**
     * Expands run lengths into module characters, starting with '1': even indices become '1' runs
     * and odd indices '0' runs. For example, {2, 1, 3} gives "110111", and an empty array gives
     * "".
     */
    public static String runLengthsToBits(int[] widths)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < widths.length; i++)
        {
            if (i % 2 == 0)
            {
                for (int j = 0; j < widths[i]; j++)
                {
                    sb.append("1");
                }
            }
            else
            {
                for (int j = 0; j < widths[i]; j++)
                {
                    sb.append("0");
                }
            }
        }

        return sb.toString();
    }
}
