package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Ported;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

/// Represents a text element. A text element is a character or a set of characters that should be
/// treated as a single unit, such as a base character followed by combining characters.
@Ported
public class TextElementInfo {
    ///Holds text and text elements count in it.
    public String text;
    /**
     * -1 means not counted yet. setText resets it, and getTextElementCount fills it on first use.
     */
    public int textElementCount;

    ///Create new object.
    public TextElementInfo() {
        this(StringHelper.empty);
    }

    ///Create new object with choosen string.
    ///param string string.
    public TextElementInfo(String string) {
        setText(string);
    }
    ///Returns the first substring representing a text element in the given string.
    ///param string string.
    public static String firstTextElement(String string) {
        // An empty string is rejected with the same exception as null.
        if (string == null || string.length() == 0) {
            throw new ArgumentNullException("string is null");
        }
        return substringTextElement(string, 0);
    }

    ///Retrieves the substring of the text element indicated by the specified index.
    ///param string string.
    ///param index index.
    public static String substringTextElement(String string, int index) {
        int len = getTextElementLength(string, index);
        // One-character elements are built from the char itself. Every other length, including 0,
        // goes through substring.
        return len != 1 ? StringHelper.substring(string, index, len) : StringHelper.repeat(string.charAt(index), 1);
    }

    ///Returns the length of the text element indicated by the specified index.
    ///param string string.
    ///param index index.
    public static int getTextElementLength(String string, int index) {
        if (string == null) {
            throw new ArgumentNullException("string is null");
        }

        // An index at or past the end returns 0 before the negative check, so the end is not an
        // error.
        if (index >= string.length()) {
            return 0;
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("Index is not valid");
        }

        char ch = string.charAt(index);
        int c = CharHelper.getUnicodeCategory(ch);
        int i = index;

        // 16 is the surrogate category, 5, 6 and 7 are the mark categories
        if (c == 16) {
            // A high surrogate followed by a low one forms a two-char element. A lone surrogate
            // counts as 1. Marks after a surrogate are never joined to it.
            if ((ch >= '\ud800' && ch <= '\udbff') && (i + 1) < string.length()
                    && (string.charAt(i + 1) >= '\udc00' && string.charAt(i + 1) <= '\udfff')) {
                return 2;
            }
            return 1;
        }

        // A mark at the index stands alone as a one-char element.
        if (c == 5
                || c == 6
                || c == 7) {
            return 1;
        }

        i = index + 1;
        // A base character absorbs every following mark. For example, a letter plus two combining
        // marks gives 3.
        while (i < string.length()) {
            c = CharHelper.getUnicodeCategory(string.charAt(i));
            if (c != 5
                    && c != 6
                    && c != 7) {
                break;
            }

            i++;
        }

        return i - index;
    }

    /**
     * Gets a TextElementEnumerator for iterating through text elements of the specified string.
     * @param string string.
     * @return TextElementEnumerator.
     */
    public static TextElementEnumerator getTextElementEnumerator(String string) {
        if (string == null) {
            throw new ArgumentNullException("string is null");
        }
        return new TextElementEnumerator(string, 0);
    }

    /**
     * Gets a TextElementEnumerator for iterating through text elements of the specified string.
     * @param string string.
     * @param index index.
     * @return TextElementEnumerator.
     */
    public static TextElementEnumerator getTextElementEnumeratorAt(String string, int index) {
        if (string == null) {
            throw new ArgumentNullException("string is null");
        }

        if (index < 0 || index >= string.length()) {
            throw new ArgumentOutOfRangeException("Index is not valid");
        }
        return new TextElementEnumerator(string, index);
    }

    /**
     * Collects the index that the enumerator reports for every text element of the string.
     * @param s string.
     * @return indices.
     */
    public static int[] getCodePoints(String s) {
        if (s == null) {
            throw new ArgumentNullException("string is null");
        }

        GenericList result = new GenericList(s.length());
        TextElementEnumerator elements = getTextElementEnumerator(s);
        elements.reset();
        while (elements.hasNext()) {
            result.addItem(Integer.valueOf(elements.getEndIndex()));
        }
        return (int[]) ArrayBase.getData(result.toArray(NumberUtil.typeOf(int.class)));
    }

    @Override
    public boolean equals(Object value) {
        TextElementInfo rightValue;
        // Equality and the hash depend only on text, never on the cached count.
        return ((rightValue = NumberUtil.safeCast(value, TextElementInfo.class)) != null
                && StringHelper.isEqual(text, ((rightValue).text)));
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    ///Returns a number of text elements in a text string.
    public int getTextElementCount() {
        if (textElementCount < 0) {
            textElementCount = 0;
            int index = 0;
            while (index < text.length()) {
                int len = getTextElementLength(text, index);
                // len is at least 1 while index < text.length(), so the loop always advances.
                index += len;
                textElementCount++;
            }
        }
        return textElementCount;
    }

    ///Returns a text string.
    public String getText() {
        return text;
    }

    /**
     * Sets a text string.
     * @param value Value.
     */
    public void setText(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // The cached count is invalidated whenever the text changes.
        textElementCount = -1;
        text = value;
    }

    /**
     * Returns substring from text element.
     * @param startingTextElement starting text element.
     * @return substring.
     */
    public String substringFromElement(int startingTextElement) {
        // Empty text is rejected even for element 0.
        if (startingTextElement < 0 || text.length() == 0) {
            throw new ArgumentOutOfRangeException("startingTextElement");
        }
        int index = 0;
        for (int i = 0; i < startingTextElement; i++) {
            // Landing exactly on the end is allowed, so a start equal to the element count returns
            // the rest (empty).
            if (index >= text.length()) {
                throw new ArgumentOutOfRangeException("startingTextElement");
            }
            index += getTextElementLength(text, index);
        }
        return StringHelper.substringFrom(text, index);
    }
    ///Returns substring from text element.
    ///param startingTextElement starting text element.
    ///param lengthInTextElements length in text elements.
    public String substringElements(int startingTextElement, int lengthInTextElements) {
        if (startingTextElement < 0 || text.length() == 0) {
            throw new ArgumentOutOfRangeException("startingTextElement");
        }

        if (lengthInTextElements < 0) {
            throw new ArgumentOutOfRangeException("lengthInTextElements");
        }

        int subStartIndex = 0;
        for (int i = 0; i < startingTextElement; i++) {
            if (subStartIndex >= text.length()) {
                throw new ArgumentOutOfRangeException("startingTextElement");
            }

            int len = getTextElementLength(text, subStartIndex);
            subStartIndex += len;
        }

        int subEndIndex = subStartIndex;
        for (int i = 0; i < lengthInTextElements; i++) {
            // Running past the end while counting elements throws, instead of returning a shorter
            // substring.
            if (subEndIndex >= text.length()) {
                throw new ArgumentOutOfRangeException("lengthInTextElements");
            }

            int len = getTextElementLength(text, subEndIndex);
            subEndIndex += len;
        }

        return StringHelper.substring(text, subStartIndex, subEndIndex - subStartIndex);
    }

}
