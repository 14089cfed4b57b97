/*
 * Encodes six digits as a four-state bar string. The text is reduced to exactly six digits, and
 * each digit and a computed check symbol are mapped through PatternCache to four state characters
 * '0'..'3'. These states are then renamed to output characters by the ordered CharPair list. A
 * leading tracker and a trailing ascender frame the data, with a '0' separator between
 * neighbouring states. CheckTable derives the check symbol from the same digit patterns, and the
 * two calculate methods size the layout, clamping values to fixed millimetre ranges.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.CharExtensions;
import com.aspose.barcode.internal.core.FormatProvider;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.System.ObjectExtensions;
import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.ms.lang.Struct;

class SingaporePost extends BarCodeRenderer
{
    /**
     * Ordered rename rules that encode applies to every state string, filled once by initPairs
     * from the constructor.
     */
    private com.aspose.barcode.internal.collections.ObjectList<CharPair> pairs;
    
    /**
     * Symbol-to-pattern lookup shared by toBars and the check symbol computation, built when the
     * renderer is created.
     */
    private final PatternCache patterns = PatternCache.create();
    
    SingaporePost(BarCodeBuilder bcb)
    {
        super(bcb);
        initPairs();
    }
    
    private void initPairs()
    {
        // encode applies these pairs in this order. The '0' to '1' pair must stay last: placed
        // earlier, the '1' it produces would be renamed again to 'A' by the next pair.
        pairs = new com.aspose.barcode.internal.collections.ObjectList<CharPair>();
        pairs.add(new CharPair('3', 'T'));
        pairs.add(new CharPair('2', 'D'));
        pairs.add(new CharPair('1', 'A'));
        pairs.add(new CharPair('0', '1'));
    }
    
    /**
     * Always returns exactly six digits. Non-digits are dropped and no digits at all gives
     * "123456". Extra digits are cut from the end, and short input is padded with leading zeros,
     * so "a12" becomes "000012" and "12345678" becomes "123456".
     */
    String prepareCodeText(String codetext)
    {
        String filtered = "";
        for (int i = 0; i < codetext.length(); ++i)
        {
            char c = codetext.charAt(i);
            if (BitUtil.isDigit(c))
                filtered += c;
        }
        
        if (BitUtil.isNullOrEmpty(filtered))
            return "123456";
        if (filtered.length() == 6)
            return filtered;
        if (filtered.length() > 6)
            return filtered.substring(0, 6);
        
        while (filtered.length() < 6)
            filtered = '0' + filtered;
        
        return filtered;
    }
    
    String encode(String codetext)
    {
        String filtered = prepareCodeText(codetext);
        
        // Each digit maps to four states, so six digits give 24 states, which passes the length
        // checks below.
        String single = toBars(filtered);
        
        if (BitUtil.isNullOrEmpty(single))
            throw new BarCodeException("Singapore Post Encode Error - nothing to encode.");
        if (single.length() % 3 != 0)
            throw new BarCodeException("Singapore Post Encode Error - abnormal length of encoded value.");
        
        // Single-state frame marks: the renames below turn the tracker "1" into 'A' and the
        // ascender "0" into '1', just like data states.
        String tracker = "1";
        String ascender = "0";
        // The check symbol comes from the normalized digits, and its own four-state pattern is
        // placed after the data. If computeCheckSymbol returns "", toBars gives "" and no check
        // states are added.
        String cs = CheckTable.computeCheckSymbol(filtered, patterns);
        String csBars = toBars(cs);
        
        // Data, check and frame strings all go through the same renames, so states '3', '2', '1'
        // and '0' become 'T', 'D', 'A' and '1' everywhere.
        for (CharPair pair : pairs)
        {
            char theBar = pair.bar;
            char theSpace = pair.space;
            
            single = StringExtensions.replaceChar(single, theBar, theSpace);
            tracker = StringExtensions.replaceChar(tracker, theBar, theSpace);
            ascender = StringExtensions.replaceChar(ascender, theBar, theSpace);
            csBars = StringExtensions.replaceChar(csBars, theBar, theSpace);
        }
        
        // Joins tracker, data, check states and ascender, appending '0' after each state. Six
        // digits plus one check symbol make 30 states, or 60 characters before the trailing
        // separator is dropped.
        String result = "";
        for (int i = 0; i < (tracker + single + csBars + ascender).length(); ++i)
        {
            char c = (tracker + single + csBars + ascender).charAt(i);
            result += c + "0";
        }
        
        // drop the trailing separator
        if (result.length() > 0)
            result = StringExtensions.remove(result, result.length() - 1, 1);
        
        // Shown text is the six digits followed by the check symbol, for example "000000Z".
        setDisplayText(filtered + cs);
        
        return result;
    }
    
    /**
     * Concatenates the four-state pattern of each character. Characters without a registered
     * pattern are skipped silently, so the output has four states per known symbol.
     */
    private String toBars(String input)
    {
        com.aspose.barcode.internal.text.TextBuilder builder = new com.aspose.barcode.internal.text.TextBuilder();
        
        for (int i = 0; i < input.length(); ++i)
        {
            char c = input.charAt(i);
            
            com.aspose.barcode.internal.collections.Enumerable<Character> bars = patterns.getPattern(c);
            if (bars != null)
            {
                String bar = "";
                
                for (Character b : bars)
                    bar += b;
                
                if (!BitUtil.isNullOrEmpty(bar))
                    builder.append(bar);
            }
        }
        
        return builder.toString();
    }
    
    void calculateXDimension()
    {
        // The builder's x dimension is converted to millimetres using the graphics unit and
        // horizontal DPI, then back to pixels. Adding 0.5 before the int cast rounds to nearest.
        float xDimension = UnitConverter.toMillimeters(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiX(), getBuilder().getxDimension());
        // values outside 0.4..0.6 fall back to 0.5
        if (!(xDimension < 0.4F) && !(xDimension > 0.6F))
            getLayout().setXDimension((int) (UnitConverter.toPixels(6, getBuilder().getResolution().getDpiX(), xDimension) + 0.5));
        else
            getLayout().setXDimension((int) (UnitConverter.toPixels(6, getBuilder().getResolution().getDpiX(), 0.5F) + 0.5));
    }
    
    void calculateBarHeight()
    {
        // Bar height uses the vertical DPI, while the x dimension uses the horizontal one.
        float barHeight = UnitConverter.toMillimeters(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight());
        // values outside 4.2..5.8 fall back to 5.0
        if (!(barHeight < 4.2F) && !(barHeight > 5.8F))
            getLayout().setBarHeight((int) (UnitConverter.toPixels(6, getBuilder().getResolution().getDpiY(), barHeight) + 0.5));
        else
            getLayout().setBarHeight((int) (UnitConverter.toPixels(6, getBuilder().getResolution().getDpiY(), 5.0F) + 0.5));
        
        // The short bar is the full height minus 3.15/5 of it, rounded. A 50-pixel bar gives
        // 50*3.15/5 = 31.5, rounded to 32, so the short bar is 18 pixels.
        getLayout().setShortBarHeight(getLayout().getBarHeight() - (int) (getLayout().getBarHeight() * 3.15F / 5.0F + 0.5));
    }
    
    /**
     * Maps a row and column pair to one of 36 check symbols, filled row by row with '0'..'9' and
     * then 'A'..'Z'.
     */
    private static class CheckTable
    {
        private static final char[][] table = new char[6][6];
        
        static
        {
            table[0][0] = '0';
            table[0][1] = '1';
            table[0][2] = '2';
            table[0][3] = '3';
            table[0][4] = '4';
            table[0][5] = '5';
            
            table[1][0] = '6';
            table[1][1] = '7';
            table[1][2] = '8';
            table[1][3] = '9';
            table[1][4] = 'A';
            table[1][5] = 'B';
            
            table[2][0] = 'C';
            table[2][1] = 'D';
            table[2][2] = 'E';
            table[2][3] = 'F';
            table[2][4] = 'G';
            table[2][5] = 'H';
            
            table[3][0] = 'I';
            table[3][1] = 'J';
            table[3][2] = 'K';
            table[3][3] = 'L';
            table[3][4] = 'M';
            table[3][5] = 'N';
            
            table[4][0] = 'O';
            table[4][1] = 'P';
            table[4][2] = 'Q';
            table[4][3] = 'R';
            table[4][4] = 'S';
            table[4][5] = 'T';
            
            table[5][0] = 'U';
            table[5][1] = 'V';
            table[5][2] = 'W';
            table[5][3] = 'X';
            table[5][4] = 'Y';
            table[5][5] = 'Z';
        }
        
        /**
         * Returns "" unless value is exactly six digits. Each digit's pattern yields an odd and an
         * even weight, and the sums mod 6 pick the row and column. For "000000", each pattern
         * "3300" gives both weights 1, so both sums are 6. Row and column are then 0, which
         * symbolAt maps to table[5][5], 'Z'.
         */
        public static String computeCheckSymbol(String value, PatternCache patterns)
        {
            if (BitUtil.isNullOrEmpty(value))
                return "";
            if (value.length() != 6)
                return "";
            if (!BitUtil.isDigits(value))
                return "";
            
            IntegerList oddWeights = new IntegerList();
            IntegerList evenWeights = new IntegerList();
            
            for (int i = 0; i < value.length(); ++i)
            {
                com.aspose.barcode.internal.collections.Enumerable<Character> bars = patterns.getPattern(value.charAt(i));
                
                if (bars != null)
                {
                    IntegerList oddTuple = new IntegerList();
                    IntegerList evenTuple = new IntegerList();
                    
                    // Each pattern state becomes two flags: '0' counts for both, '1' only for odd,
                    // '2' only for even and '3' for neither.
                    for (char c : bars)
                    {
                        oddTuple.add(weightOf(c, true));
                        evenTuple.add(weightOf(c, false));
                    }
                    
                    int oddWeight = 0;
                    for (int k = 0; k < oddTuple.size(); ++k)
                        oddWeight += ((int) MathUtil.pow(2.0, 2.0) >> k) * (int) oddTuple.get(k);
                    if (oddWeight >= 6)
                        oddWeight = 0;
                    oddWeights.add(oddWeight);
                    
                    int evenWeight = 0;
                    for (int k = 0; k < evenTuple.size(); ++k)
                        evenWeight += ((int) MathUtil.pow(2.0, 2.0) >> k) * (int) evenTuple.get(k);
                    if (evenWeight >= 6)
                        evenWeight = 0;
                    evenWeights.add(evenWeight);
                }
            }
            
            int oddSum = 0;
            for (Object weight : oddWeights)
                oddSum += (Integer) weight;
            int evenSum = 0;
            for (Object weight : evenWeights)
                evenSum += (Integer) weight;
            
            // Both sums are non-negative, so row and column stay within 0..5 and symbolAt's range
            // check passes.
            int row = oddSum % 6;
            int col = evenSum % 6;
            
            try
            {
                // Any RuntimeException from the lookup or formatting becomes an empty check symbol
                // rather than failing the encode.
                return CharExtensions.format(symbolAt(row, col), (FormatProvider) com.aspose.barcode.internal.globalization.CultureInfo.getInvariantCulture());
            }
            catch (RuntimeException e)
            {
                return "";
            }
        }
        
        private static int weightOf(char point, boolean odd)
        {
            if (point == '3')
                return 0;
            if (point == '0')
                return 1;
            
            if (odd)
                return point == '1' ? 1 : 0;
            return point == '2' ? 1 : 0;
        }
        
        private static char symbolAt(int y, int x)
        {
            if (y >= 0 && x >= 0 && y < 6 && x < 6)
            {
                // Index 0 wraps to 5 and every other index shifts down by one. So row 1, column 1
                // reads table[0][0], '0'.
                y = (y == 0) ? 5 : y - 1;
                x = (x == 0) ? 5 : x - 1;
                
                return table[y][x];
            }
            
            throw new ArgumentException("GetSymbolFromCheckTable - invalid row or column index");
        }
    }
    
    /**
     * Dictionary from an upper-case letter or digit to its four-state pattern, built per instance
     * by registerAll.
     */
    private static class PatternCache
    {
        private final com.aspose.barcode.internal.collections.Dictionary<Character, char[]> symbols = new com.aspose.barcode.internal.collections.Dictionary<Character, char[]>();
        
        private PatternCache()
        {
            registerAll();
        }
        
        public static PatternCache create()
        {
            return new PatternCache();
        }
        
        private void register(char symbol, char[] pattern)
        {
            // An entry is kept only if its pattern has exactly four digit characters and its key,
            // upper-cased with the invariant culture, is a letter or digit.
            if (pattern == null || pattern.length != 4) return;
            
            String s = "";
            for (char c : pattern)
                s += c;
            if (!BitUtil.isDigits(s))
                return;
            
            char result = StringExtensions.toUpper(CharExtensions.format(symbol, (FormatProvider) com.aspose.barcode.internal.globalization.CultureInfo.getInvariantCulture())).charAt(0);
            
            if (BitUtil.isDigit(result) || BitUtil.isLetter(result))
                symbols.add(result, pattern);
        }
        
        private void registerAll()
        {
            // Registers the 26 letters and 10 digits; the trailing numbers count the entries from
            // 0 to 35.
            register('A', StringExtensions.toCharArray("2121")); // 0
            register('B', StringExtensions.toCharArray("2031")); // 1
            register('C', StringExtensions.toCharArray("3102")); // 2
            register('D', StringExtensions.toCharArray("3012")); // 3
            register('E', StringExtensions.toCharArray("3003")); // 4
            register('F', StringExtensions.toCharArray("2112")); // 5
            register('G', StringExtensions.toCharArray("2103")); // 6
            register('H', StringExtensions.toCharArray("2013")); // 7
            register('I', StringExtensions.toCharArray("1320")); // 8
            register('J', StringExtensions.toCharArray("1230")); // 9
            register('K', StringExtensions.toCharArray("1221")); // 10
            register('L', StringExtensions.toCharArray("0330")); // 11
            register('M', StringExtensions.toCharArray("0321")); // 12
            register('N', StringExtensions.toCharArray("0231")); // 13
            register('O', StringExtensions.toCharArray("1302")); // 14
            register('P', StringExtensions.toCharArray("1212")); // 15
            register('Q', StringExtensions.toCharArray("1203")); // 16
            register('R', StringExtensions.toCharArray("0312")); // 17
            register('S', StringExtensions.toCharArray("0303")); // 18
            register('T', StringExtensions.toCharArray("0213")); // 19
            register('U', StringExtensions.toCharArray("1122")); // 20
            register('V', StringExtensions.toCharArray("1032")); // 21
            register('W', StringExtensions.toCharArray("1023")); // 22
            register('X', StringExtensions.toCharArray("0132")); // 23
            register('Y', StringExtensions.toCharArray("0123")); // 24
            register('Z', StringExtensions.toCharArray("0033")); // 25
            register('0', StringExtensions.toCharArray("3300")); // 26
            register('1', StringExtensions.toCharArray("3210")); // 27
            register('2', StringExtensions.toCharArray("3201")); // 28
            register('3', StringExtensions.toCharArray("2310")); // 29
            register('4', StringExtensions.toCharArray("2301")); // 30
            register('5', StringExtensions.toCharArray("2211")); // 31
            register('6', StringExtensions.toCharArray("3120")); // 32
            register('7', StringExtensions.toCharArray("3030")); // 33
            register('8', StringExtensions.toCharArray("3021")); // 34
            register('9', StringExtensions.toCharArray("2130")); // 35
        }
        
        public com.aspose.barcode.internal.collections.Enumerable<Character> getPattern(char symbol)
        {
            // Lookup upper-cases the symbol first, so 'a' finds the pattern stored for 'A'.
            // Unknown symbols yield null, which both callers skip.
            if (!hasPattern(symbol))
                return null;
            
            return ArrayWrapper.toSequence(ArrayWrapper.box(symbols.get(symbol)));
        }
        
        private boolean hasPattern(char symbol)
        {
            char result = StringExtensions.toUpper(CharExtensions.format(symbol, (FormatProvider) com.aspose.barcode.internal.globalization.CultureInfo.getInvariantCulture())).charAt(0);
            return symbols.containsKey(result);
        }
    }
    
    /**
     * A rename rule: encode replaces each bar character with space. copy, clone and copyAsObject
     * return a new pair with the same two fields, and equals compares both fields.
     */
    private static class CharPair extends Struct
    {
        public char bar;
        
        public char space;
        
        public CharPair()
        {
        }
        
        public CharPair(char bar0, char space0)
        {
            bar = bar0;
            space = space0;
        }
        
        public void copyTo(CharPair dst)
        {
            dst.bar = bar;
            dst.space = space;
        }
        
        public CharPair copy()
        {
            final CharPair s = new CharPair();
            copyTo(s);
            return s;
        }
        
        public Object clone()
        {
            return copy();
        }
        
        private boolean sameValues(CharPair obj)
        {
            return obj.bar == bar &&
                obj.space == space;
        }
        
        public boolean equals(Object obj_)
        {
            if (ObjectExtensions.referenceEquals(null, obj_))
                return false;
            if (ObjectExtensions.referenceEquals(this, obj_))
                return true;
            if (!(obj_ instanceof CharPair))
                return false;
            return sameValues((CharPair) obj_);
        }
        
        public Object copyAsObject()
        {
            return copy();
        }
    }
}
