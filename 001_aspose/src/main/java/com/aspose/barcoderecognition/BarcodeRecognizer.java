package com.aspose.barcoderecognition;

import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

/** 
 The Abstract class for barcode recognition algorithms.
*/
abstract class BarcodeRecognizer
{
    /** 
     Gets the type of the symbol.
     
     @return The type.
    */
    abstract long getFlags();
    
    /** 
     Gets the count of data characters in the barcode.
     
     @return The data charaters count.
    */
    abstract int getDataCount();

    /** 
     Gets the size of the reqired bar sequence.
     
     @return The required size.
    */
    int getRequiredSize()
    {
        // Bars and spaces around the data plus one, e.g. 5 data characters need 11 widths.
        return (getDataCount() * 2) + 1;
    }

    /** 
     Gets the size of the recognition tolerance.
     
     @return The recognition tolerance.
    */
    int getTolerance()
    {
        return 0;
    }

    /** 
     Checks if the specified bar edges are within tolerance.
     
     @param start The start bar edge.
     @param end The end bar edge.
     @param barSize The bar size.
     @return The boolean value indicating whether the specified bar edges are within tolerance.
    */
    protected boolean isWithinTolerance(int start, int end, int barSize)
    {
        // A tolerance of zero or less turns the check off, so any edge passes.
        if (getTolerance() <= 0)
        {
            return true;
        }

        // Both outer widths must be at least tolerance times the bar size, e.g. tolerance 10 and
        // bar size 2 need start and end of 20 or more.
        return start >= getTolerance() * barSize && end >= getTolerance() * barSize;
    }

    /** 
     When overridden in a derived class, gets a value indicating whether the barcode symbol can incorporate the noise.
    */
    abstract boolean isFlexible();
    /** 
     Decodes the specified bars.
     
     @param bars The array of bars.
     @return The recognized text.
    */
    abstract String decodeRow(IntList bars);

    /** 
     Normalizes the recognized data.
     
     @param data The data.
     @return The normalized data.
    */
    String normalize(String data)
    {
        return data;
    }

    /** 
     Normalizes the scanned line.
     
     @param widths The list of bar widths.
     @return The normalized list.
    */
    IntList normalizeRow(IntList widths)
    {
        // Every width must be positive; a zero minimum would make the division below throw
        // ArithmeticException.
        int minWidth = widths.min();
        if (minWidth == 1)
        {
            // The same list instance is returned, not a copy.
            return widths;
        }

        IntList row = new IntList();
        Iterator enumerator = _Iterable.iterator(widths);
        while (enumerator.hasNext())
        {
            int w = (Integer)enumerator.next();
            // Integer division scales to modules, e.g. widths {3, 6, 7} with minimum 3 become {1,
            // 2, 2}.
            row.addItem(_Integer.valueOf(w / minWidth));
        }

        return row;
    }

    /** 
     Builds the edge pattern.
     
     @param row The pixel list
     @param firstBar The first bar pixel index.
     @param barsCount The number of bars.
     @return The built edge pattern.
    */
    IntList buildEdgePattern(IntList row, int firstBar, int barsCount)
    {
        // Fixed 100 slots, so barsCount * 2 must not exceed 100.
        int[] edges = new int[100];
        int moduleSize = 10;
        edges[0] = 1;
        int currentPos = 1;
        // Each row value is the sum of two adjacent elements, so elements are recovered in pairs
        // from the known previous one. With edges[0] = 1 and row {5, 7}: edges[1] = 4, edges[2] =
        // 3.
        for (int index = 1; index < (barsCount * 2) - 2; index += 2)
        {
            edges[index] = row.getItem(index - 1) - edges[index - 1];
            edges[index + 1] = row.getItem(index) - edges[index];
            currentPos += edges[index] + edges[index + 1];
            
            // Module size is the smallest odd-index element, starting from a cap of 10.
            if (edges[index] < moduleSize)
            {
                moduleSize = edges[index];
            }
        }

        // The last element is whatever remains of the total length given by firstBar.
        edges[(barsCount * 2) - 1] = firstBar - currentPos;
        if (edges[(barsCount * 2) - 1] < moduleSize)
        {
            moduleSize = edges[(barsCount * 2) - 1];
        }

        if (moduleSize > 1)
        {
            for (int index = 0; index < barsCount * 2; index += 2)
            {
                // Moves moduleSize - 1 from each odd element to the even one before it; the sum of
                // each pair is kept.
                edges[index] += moduleSize - 1;
                edges[index + 1] -= moduleSize - 1;
            }
        }

        IntList pattern = new IntList();
        for (int index = edges.length - 1; index >= 0; --index)
        {
            // Trailing zero slots are dropped; zeros before the last non-zero element are kept.
            if (edges[index] != 0 || pattern.size() != 0)
            {
                pattern.addItem(_Integer.valueOf(edges[index]));
            }
        }

        pattern.reverse();
        return pattern;
    }

    /** 
     Builds the alternative edge pattern.
     
     @param row The BAR pixel list
     @param firstBar The first bar pixel index.
     @param barsCount The number of bars.
     @return The built edge pattern.
    */
    IntList buildEdgePatternAlt(IntList row, int firstBar, int barsCount)
    {
        int[] edges = new int[100];
        // Same unrolling as buildEdgePattern, but seeded with 8; here the minimum comes from
        // even-index elements and the shift runs the other way.
        int moduleSize = 8;
        edges[0] = 8;
        int currentPos = 8;

        for (int index = 1; index < (barsCount * 2) - 2; index += 2)
        {
            edges[index] = row.getItem(index - 1) - edges[index - 1];
            edges[index + 1] = row.getItem(index) - edges[index];
            currentPos += edges[index] + edges[index + 1];
            if (edges[index + 1] < moduleSize)
            {
                moduleSize = edges[index + 1];
            }
        }

        // The last element is not counted toward the module size here.
        edges[(barsCount * 2) - 1] = firstBar - currentPos;
        if (moduleSize > 1)
        {
            for (int index = 0; index < barsCount * 2; index += 2)
            {
                edges[index] -= moduleSize - 1;
                edges[index + 1] += moduleSize - 1;
            }
        }

        IntList pattern = new IntList();
        for (int index = edges.length - 1; index >= 0; --index)
        {
            if (edges[index] != 0 || pattern.size() != 0)
            {
                pattern.addItem(_Integer.valueOf(edges[index]));
            }
        }

        pattern.reverse();
        return pattern;
    }

    /** 
     Counts the combinations.
     
     @param tab The tab.
     @param elementsCount The elements count.
     @param barsCount The bars count.
     @param firstWnd If set to first window.
     @return Count of the combination and As integer
    */
    int countCombinations(Integer[] tab, int elementsCount, int barsCount, int firstWnd)
    {
        int count = 0;
        int set1 = 0;
        int c = 0;
        
        // c is the total width of all elements; each loop below removes one element's width.
        for (int index = 0; index < elementsCount; index++)
        {
            c += tab[index].intValue();
        }

        // Only the first elementsCount - 1 widths are walked; the last is fixed by the total.
        // Every width must be at least 1.
        for (int index = 0; index < elementsCount - 1; index++)
        {
            int span = 1;
            // Every width smaller than the actual one adds the number of patterns that start with
            // it, so the sum ranks this pattern among patterns with the same total.
            for (set1 |= 1 << index; span < tab[index]; ++span)
            {
                int combinations = this.binomial(c - span - 1, elementsCount - index - 2);
                
                if (firstWnd == 0)
                {
                    if ((set1 == 0) && (((c - span) - (elementsCount - index - 1)) >= (elementsCount - index - 1)))
                    {
                        combinations -= this.binomial(c - span - (elementsCount - index), elementsCount - index - 2);
                    }

                }

                if ((elementsCount - index - 1) > 1)
                {
                    int restCount = 0;
                    // barsCount acts as the widest allowed element; patterns whose remaining
                    // widths exceed it are subtracted.
                    for (int j = c - span - (elementsCount - index - 2); j > barsCount; --j)
                    {
                        restCount += this.binomial(c - span - j - 1, elementsCount - index - 3);
                    }

                    combinations -= restCount * (elementsCount - index - 1);
                }
                else if ((c - span) > barsCount)
                {
                    --combinations;
                }

                count = count + combinations;
                set1 &= ~(1 << index);
            }

            c = c - span;
        }

        return count;
    }

    /** 
     The name the RSS-14 decoder counts combinations by; see countCombinations.
    */
    int computeRssValue(Integer[] tab, int elementsCount, int barsCount, int firstWnd)
    {
        return countCombinations(tab, elementsCount, barsCount, firstWnd);
    }

    /** 
     The name the RSS-14 decoder rebuilds element widths by; see buildEdgePattern.
    */
    IntList adjustWidths(IntList row, int firstBar, int barsCount)
    {
        return buildEdgePattern(row, firstBar, barsCount);
    }

    /** 
     Calculates the binomial coefficient.
     
     @return binomial combinations and As integer
    */
    private static int binomial(int nEntities, int k)
    {
        // Exact in int only while the intermediate product fits; large arguments overflow.
        int numerator;
        int max = 0;
        int min = 0;
        int x = 0;
        
        // Iterating over the smaller of k and n - k keeps the loop short.
        if ((nEntities - k) > k)
        {
            min = k;
            max = nEntities - k;
        }
        else
        {
            min = nEntities - k;
            max = k;
        }
        
        x = 1;

        // Divides at each step so the value stays an integer, e.g. binomial(5, 2): 5 / 1 = 5, then
        // 5 * 4 / 2 = 10.
        for (int i = 1, j = nEntities; j > max; ++i, --j)
        {
            if (i <= min)
            {
                numerator = x * j;
                x = numerator / i;
            }
            else
            {
                x = x * j;
            }
        }

        return x;
    }
}
