/*
 * A growable character buffer: the first length slots of chars hold the text, and cachedString
 * holds the last string built by toString or taken from an appended String. ensureCapacity
 * reallocates only when the array is too small, but it always clears cachedString. Mutating
 * methods call it before they write, so the next toString builds the text again. Growth doubles
 * the array, starting from at least 16, and is capped by maxCapacity. The numeric, boolean and
 * object append and insert overloads turn the value into text and then go through the String
 * versions.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.annotations.Indexer;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.Decimal;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.IndexOutOfRangeException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.NullReferenceException;
import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemEnvironment;
import com.aspose.barcode.internal.j7.TypeMarker;
import com.aspose.barcode.internal.globalization.CultureInfo;

import java.util.Arrays;

@TypeMarker
public class StringBuilder {
  /**
   * The size used when a zero capacity is requested, and the lower bound before doubling in
   * ensureCapacity.
   */
  public static final int DEFAULT_CAPACITY = 16;
  
  /**
   * The number of valid chars at the front of chars; slots past it are spare capacity.
   */
  public int length;
  
  public char[] chars;
  
  /**
   * Null whenever the string form has to be rebuilt; toString fills it and ensureCapacity clears
   * it.
   */
  public String cachedString;
  
  /**
   * The ceiling that ensureCapacity and setCapacity enforce; it is Integer.MAX_VALUE unless a
   * constructor is given one.
   */
  public int maxCapacity;
  
  public StringBuilder(String str, int index, int length, int capacity) {
    this(str, index, length, capacity, Integer.MAX_VALUE);
  }
  
  public StringBuilder(String str, int index, int length, int capacity, int maxCapacity) {
    if (str == null)
      str = ""; 
    if (index < 0)
      throw new ArgumentOutOfRangeException("startIndex", Integer.valueOf(index), "StartIndex cannot be less than zero."); 
    if (length < 0)
      throw new ArgumentOutOfRangeException("length", Integer.valueOf(length), "Length cannot be less than zero."); 
    if (capacity < 0)
      throw new ArgumentOutOfRangeException("capacity", Integer.valueOf(capacity), "capacity must be greater than zero."); 
    if (maxCapacity < 1)
      throw new ArgumentOutOfRangeException("maxCapacity", "maxCapacity is less than one."); 
    if (capacity > maxCapacity)
      throw new ArgumentOutOfRangeException("capacity", "Capacity exceeds maximum capacity."); 
    // This is index + length > str.length() rewritten so it cannot overflow; for example, "abc"
    // with index 2 and length 2 fails because 2 > 1.
    if (index > str.length() - length)
      throw new ArgumentOutOfRangeException("startIndex", Integer.valueOf(index), "StartIndex and length must refer to a location within the string."); 
    // Zero capacity means the default of 16 when maxCapacity allows more. Otherwise an empty range
    // leaves the buffer empty with the cache set to the empty string.
    if (capacity == 0)
      if (maxCapacity > DEFAULT_CAPACITY) {
        capacity = DEFAULT_CAPACITY;
      } else if (length == 0) {
        this.chars = new char[0];
        this.cachedString = StringHelper.Empty;
      }  
    this.maxCapacity = maxCapacity;
    // chars is still null here unless the empty zero-capacity case set it, and the array is
    // widened to fit the copied range; for example, capacity 4 with length 10 gives a 10-slot
    // array.
    if (this.chars == null) {
      if (length > capacity)
        capacity = length; 
      this.chars = new char[capacity];
    } 
    if (length > 0)
      copyFromString(0, str, index, length); 
    this.length = length;
  }
  
  public StringBuilder() {
    this((String)null);
  }
  
  public StringBuilder(int capacity) {
    this(StringHelper.Empty, 0, 0, capacity);
  }
  
  public StringBuilder(int capacity, int maxCapacity) {
    this(StringHelper.Empty, 0, 0, capacity, maxCapacity);
  }
  
  /**
   * Uses a char array of the string with exactly its length, and caches the string itself, so
   * toString returns that same String object until the content changes.
   */
  public StringBuilder(String str) {
    if (str == null)
      str = StringHelper.Empty; 
    this.length = str.length();
    this.chars = str.toCharArray();
    this.cachedString = str;
    this.maxCapacity = Integer.MAX_VALUE;
  }
  
  public StringBuilder(String str, int capacity) {
    // A null string becomes an empty range, so only capacity decides the array size.
    this((str == null) ? "" : str, 0, (str == null) ? 0 : str.length(), capacity);
  }
  
  /**
   * Only the invariant culture is supported, compared by reference; any other provider, including
   * null, throws NotImplementedException.
   */
  public static StringBuilder appendFormat(StringBuilder str, NumberStyle provider, String format, Object... args) {
    if (str == null)
      throw new NullReferenceException(); 
    if (provider == CultureInfo.getInvariantCulture()) {
      str = str.appendFormat(format, args);
      return str;
    } 
    throw new NotImplementedException();
  }
  
  /**
   * Null format text or a null argument array is rejected first, then the instance appendFormat
   * runs with a null provider.
   */
  public static StringBuilder appendFormat(StringBuilder str, String params, Object... format) {
    if (str == null)
      throw new NullReferenceException(); 
    if (params == null || format == null)
      throw new ArgumentNullException((params == null) ? "format" : "args"); 
    str = str.appendFormat(params, format);
    return str;
  }
  
  /**
   * Null or empty oldStr is rejected, and a null newStr becomes an empty string, so matches are
   * removed.
   */
  public static StringBuilder replace(StringBuilder str, String oldStr, String newStr) {
    if (str == null)
      throw new NullReferenceException(); 
    if (oldStr == null)
      throw new ArgumentNullException("oldStr"); 
    if ("".equals(oldStr))
      throw new ArgumentException("oldStr"); 
    if (newStr == null)
      newStr = ""; 
    str = str.replace(oldStr, newStr);
    return str;
  }
  
  /**
   * For example, a 10-slot array asked for 11 grows to 32 (10 is raised to 16, then doubled), and
   * a 40-slot array asked for 100 grows to 100. With maxCapacity 50, a 40-slot array asked for 45
   * is cut from 80 down to 50. A request above maxCapacity throws ArgumentOutOfRangeException.
   */
  public final void ensureCapacity(int capacity) {
    if (capacity > this.chars.length) {
      int newcap = this.chars.length;
      if (capacity > newcap) {
        // grow by doubling, but never beyond maxCapacity
        newcap = (newcap < DEFAULT_CAPACITY) ? DEFAULT_CAPACITY : newcap;
        newcap <<= 1;
        newcap = (capacity > newcap) ? capacity : newcap;
        // A left shift past the int range turns negative, so it is clamped to Integer.MAX_VALUE.
        newcap = (newcap >= Integer.MAX_VALUE || newcap < 0) ? Integer.MAX_VALUE : newcap;
        if (newcap > this.maxCapacity)
          if (capacity > this.maxCapacity) {
            newcap = capacity;
          } else {
            newcap = this.maxCapacity;
          }  
        if (newcap > this.maxCapacity)
          throw new ArgumentOutOfRangeException("size", "capacity was less than the current size."); 
      } 
      // Only the first length chars are copied into the new array; the spare slots start as NUL.
      char[] oldchars = this.chars;
      this.chars = new char[newcap];
      if (this.length > 0)
        copyFromChars(0, oldchars, 0, this.length); 
    } 
    // This runs even when nothing was reallocated, which is why mutators call ensureCapacity with
    // the current length just to drop a stale cache.
    this.cachedString = null;
  }
  
  public final void copyFromString(int thisIdx, String str, int strIdx, int count) {
    // No capacity check is done here; callers grow the array first, and str is turned into a whole
    // char array before the range copy.
    copyFromChars(thisIdx, str.toCharArray(), strIdx, count);
  }
  
  public final void copyFromChars(int thisIdx, char[] chars, int offset, int count) {
    // System.arraycopy copies correctly even when source and target overlap in the same array, so
    // remove and replace use this to slide the tail over itself.
    System.arraycopy(chars, offset, this.chars, thisIdx, count);
  }
  
  public final void shiftChars(int thisIdx, char[] chars, int offset, int count) {
    // This is the same copy as copyFromChars; insert and replace use it to move the tail right and
    // open a gap.
    System.arraycopy(chars, offset, this.chars, thisIdx, count);
  }
  
  /**
   * Writes one slot without changing length or the cache; callers make sure the slot exists and
   * clear the cache themselves.
   */
  public final void storeChar(int index, char c) {
    if (index <= this.chars.length) {
      this.chars[index] = c;
      return;
    } 
    throw new ArgumentOutOfRangeException("idx");
  }
  
  public int getMaxCapacity() {
    return this.maxCapacity;
  }
  
  public int getCapacity() {
    // An empty array reports min(maxCapacity, 16) instead of 0.
    return (this.chars.length == 0) ? Math.min(this.maxCapacity, DEFAULT_CAPACITY) : this.chars.length;
  }
  
  /**
   * The array never shrinks, because ensureCapacity only reallocates upward, so a value between
   * length and the array size leaves the array as it is.
   */
  public void setCapacity(int value) {
    if (value < this.length)
      throw new ArgumentException("Capacity must be larger than length"); 
    if (value > this.maxCapacity)
      throw new ArgumentOutOfRangeException("value", "Should be less than or equal to MaxCapacity"); 
    ensureCapacity(value);
  }
  
  public int getLength() {
    return this.length;
  }

  public int length() {
    return getLength();
  }

  public int size() {
    return getLength();
  }
  
  /**
   * Shrinking only lowers length, and the old chars stay in the spare slots. Growing appends NUL
   * chars, so going from length 3 to 5 adds two '\0'.
   */
  public void setLength(int value) {
    if (value < 0 || value > this.maxCapacity)
      throw new ArgumentOutOfRangeException(); 
    if (value == this.length)
      return; 
    if (value < this.length) {
      ensureCapacity(value);
      this.length = value;
    } else {
      appendRepeat('\000', value - this.length);
    } 
  }
  
  @Deprecated
  public char charAtLegacy(int index) {
    return charAt(index);
  }
  
  @Indexer(indexerName = "Chars")
  public char charAt(int index) {
    // Bounds are checked against length, not against the array size, so spare slots cannot be
    // read.
    if (index >= this.length || index < 0)
      throw new IndexOutOfRangeException(); 
    return this.chars[index];
  }
  
  @Deprecated
  public void setCharLegacy(int index, char value) {
    setCharAt(index, value);
  }
  
  @Indexer(indexerName = "Chars")
  public void setCharAt(int index, char value) {
    if (index >= this.length || index < 0)
      throw new IndexOutOfRangeException(); 
    // A cached string must not outlive this write, so ensureCapacity(length) is called only to
    // clear it.
    if (this.cachedString != null)
      ensureCapacity(this.length); 
    storeChar(index, value);
  }
  
  @Override
  public String toString() {
    // An empty builder returns StringHelper.Empty without caching it. Otherwise the string is
    // built once, from the whole array when it is exactly full.
    int len = this.length;
    if (len == 0)
      return StringHelper.Empty; 
    if (this.cachedString == null) {
      String result;
      if (this.chars.length == len) {
        result = new String(this.chars);
      } else {
        result = new String(this.chars, 0, len);
      } 
      this.cachedString = result;
    } 
    return this.cachedString;
  }
  
  public String substring(int startIndex, int count) {
    // The range check is written as a subtraction so startIndex + count cannot overflow.
    if (startIndex < 0 || count < 0 || startIndex > this.length - count)
      throw new ArgumentOutOfRangeException(); 
    String result = toString();
    // A request for the full range returns the cached string itself without slicing it.
    if (startIndex == 0 && count == this.length)
      return result; 
    return StringHelper.substring(result, startIndex, count);
  }
  
  /**
   * The returned array length can be larger than desiredCapacity because ensureCapacity doubles.
   */
  public int growTo(int desiredCapacity) {
    if (desiredCapacity < 0)
      throw new ArgumentOutOfRangeException("Capacity must be greater than 0."); 
    if (desiredCapacity <= this.chars.length)
      return this.chars.length; 
    ensureCapacity(desiredCapacity);
    return this.chars.length;
  }
  
  public boolean contentEquals(StringBuilder other) {
    if (other == null)
      return false; 
    // The cheap length test comes before building, and caching, both strings for the full
    // comparison.
    if (this.length != other.getLength())
      return false; 
    return StringHelper.isEqual(toString(), other.toString());
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (other == null)
      return false; 
    Class<?> classType = other.getClass();
    // The class must match exactly, so an instance of a subclass never compares equal.
    if (StringBuilder.class == classType)
      return contentEquals((StringBuilder)other); 
    return false;
  }
  
  @Override
  public int hashCode() {
    // Only the first length chars are hashed, so spare capacity does not change the hash, which
    // keeps it consistent with equals.
    return 31 * this.length + ((this.chars != null) ? Arrays.hashCode(Arrays.copyOf(this.chars, this.length)) : 0);
  }
  
  public StringBuilder removeRange(int startIndex, int count) {
    return remove(startIndex, count);
  }

  /**
   * Slides the tail after the removed range to the left over it; "abcdef" with remove(1, 2) copies
   * "def" to index 1, giving "adef" with length 4.
   */
  public StringBuilder remove(int startIndex, int count) {
    if (startIndex < 0 || count < 0 || startIndex > this.length - count)
      throw new ArgumentOutOfRangeException(); 
    // Shrinking needs no growth, so this only drops the cache.
    if (this.cachedString != null)
      ensureCapacity(this.length); 
    if (this.length - startIndex - count > 0)
      copyFromChars(startIndex, this.chars, startIndex + count, this.length - startIndex - count); 
    this.length -= count;
    return this;
  }
  
  public StringBuilder replaceChar(char oldChar, char newChar) {
    return replaceChar(oldChar, newChar, 0, this.length);
  }
  
  public StringBuilder replaceChar(char oldChar, char newChar, int startIndex, int count2) {
    if (startIndex > this.length - count2 || startIndex < 0 || count2 < 0)
      throw new ArgumentOutOfRangeException(); 
    // Passing the array's own length never reallocates, so the call only clears the cache.
    if (this.cachedString != null)
      ensureCapacity(this.chars.length); 
    for (int i = startIndex; i < startIndex + count2; i++) {
      if (this.chars[i] == oldChar)
        storeChar(i, newChar); 
    } 
    return this;
  }
  
  public StringBuilder replace(String oldValue, String newValue) {
    return replace(oldValue, newValue, 0, this.length);
  }
  
  public StringBuilder replace(String oldValue, String newValue, int startIndex, int count) {
    if (oldValue == null)
      throw new ArgumentNullException("The old value cannot be null."); 
    if (startIndex < 0 || count < 0 || startIndex > this.length - count)
      throw new ArgumentOutOfRangeException(); 
    if (oldValue.length() == 0)
      throw new ArgumentException("The old value cannot be zero length."); 
    // The range is copied out first, so the search runs on the original text before any chars
    // move.
    char[] destArray = new char[count];
    System.arraycopy(this.chars, startIndex, destArray, 0, count);
    String before = new String(destArray);
    String after = StringHelper.replace(before, oldValue, newValue);
    // Unchanged text returns early and leaves the cache in place.
    if (StringHelper.isEqual(after, before))
      return this; 
    // The array grows to the final length before the tail moves, so a longer replacement has room.
    ensureCapacity(after.length() + this.length - count);
    // For example, "abXcd" with "X" replaced by "" over (1, 3) gives "bc", and "d" moves from
    // index 4 to 3, giving "abcd" with length 4.
    if (after.length() < count) {
      copyFromChars(startIndex + after.length(), this.chars, startIndex + count, this.length - startIndex - count);
    } else if (after.length() > count) {
      shiftChars(startIndex + after.length(), this.chars, startIndex + count, this.length - startIndex - count);
    } 
    copyFromString(startIndex, after, 0, after.length());
    this.length = after.length() + this.length - count;
    return this;
  }
  
  public StringBuilder append(char[] value) {
    if (value == null)
      return this; 
    int newLength = this.length + value.length;
    if (this.cachedString != null || this.chars.length < newLength)
      ensureCapacity(newLength); 
    copyFromChars(this.length, value, 0, value.length);
    this.length = newLength;
    return this;
  }
  
  public StringBuilder append(String value) {
    if (value == null)
      return this; 
    // An empty builder whose array is too small takes the string's char array and caches the
    // string without growing; for example, a new 16-slot builder that appends a 20-char string
    // ends up with a 20-slot array.
    if (this.length == 0 && value.length() < this.maxCapacity && value.length() > this.chars.length) {
      this.length = value.length();
      this.chars = value.toCharArray();
      this.cachedString = value;
      return this;
    } 
    int newLength = this.length + value.length();
    // A cached string forces the ensureCapacity call even when there is room, just to drop the
    // cache.
    if (this.cachedString != null || this.chars.length < newLength)
      ensureCapacity(newLength); 
    copyFromString(this.length, value, 0, value.length());
    this.length = newLength;
    return this;
  }
  
  public StringBuilder append(boolean value) {
    return append(Boolean.toString(value));
  }
  
  public StringBuilder append(Decimal value) {
    return append(value.toString());
  }
  
  public StringBuilder append(double value) {
    return append(Double.toString(value));
  }
  
  public StringBuilder append(short value) {
    return append(Short.toString(value));
  }
  
  public StringBuilder append(int value) {
    return append(Integer.toString(value));
  }
  
  public StringBuilder appendInt(int value) {
    return append(value);
  }

  public StringBuilder append(long value) {
    return append(Long.toString(value));
  }
  
  public StringBuilder append(Object value) {
    if (value == null)
      return this; 
    return append(value.toString());
  }
  
  public StringBuilder append(byte value) {
    return append(Byte.toString(value));
  }
  
  public StringBuilder append(float value) {
    return append(FloatHelper.floatToString(value));
  }
  
  public StringBuilder add(char c) {
    return append(c);
  }

  public StringBuilder add(String value) {
    return append(value);
  }

  /** Appends the decimal digits of value. */
  public StringBuilder appendNumber(int value) {
    return append(value);
  }

  public StringBuilder appendNumeric(int value) {
    return append(value);
  }

  public StringBuilder appendChars(char[] value) {
    return append(value);
  }

  public String getText(int startIndex, int count) {
    return toString(startIndex, count);
  }

  public StringBuilder append(char c) {
    int newLength = this.length + 1;
    if (this.cachedString != null || this.chars.length < newLength)
      ensureCapacity(newLength); 
    storeChar(this.length, c);
    this.length = newLength;
    return this;
  }
  
  /**
   * The array grows once to the final size, then the chars are stored one by one while length
   * moves forward.
   */
  public StringBuilder appendRepeat(char c, int repeatCount) {
    if (repeatCount < 0)
      throw new ArgumentOutOfRangeException(); 
    int newLength = this.length + repeatCount;
    ensureCapacity(newLength);
    for (int i = 0; i < repeatCount; i++) {
      storeChar(this.length++, c);
    } 
    return this;
  }
  
  public StringBuilder append(char[] value, int offset, int count) {
    if (value == null) {
      // A null array is accepted only as the empty range (0, 0).
      if (offset == 0 && count == 0)
        return this; 
      throw new ArgumentNullException("value");
    } 
    if (count < 0 || offset < 0 || offset > value.length - count)
      throw new ArgumentOutOfRangeException(); 
    int newLength = this.length + count;
    ensureCapacity(newLength);
    copyFromChars(this.length, value, offset, count);
    this.length = newLength;
    return this;
  }
  
  public StringBuilder append(String value, int startIndex, int count) {
    if (value == null) {
      if (startIndex != 0 && count != 0)
        throw new ArgumentNullException("value");
      return this; 
    } 
    // This is offset plus count past the string's end, written without overflow.
    if (count < 0 || startIndex < 0 || startIndex > value.length() - count)
      throw new ArgumentOutOfRangeException(); 
    int newLength = this.length + count;
    if (this.cachedString != null || this.chars.length < newLength)
      ensureCapacity(newLength); 
    copyFromString(this.length, value, startIndex, count);
    this.length = newLength;
    return this;
  }
  
  /** ToString(startIndex, length). */
  public String toString(int startIndex, int count) {
    return substring(startIndex, count);
  }
  
  public StringBuilder appendChar(char c) {
    return append(c);
  }
  
  public StringBuilder appendText(String value) {
    return append(value);
  }
  
  public StringBuilder appendValue(int value) {
    return append(value);
  }
  
  public StringBuilder appendCode(int value) {
    return append(value);
  }
  
  public StringBuilder clear() {
    // The array is kept and length drops to 0; ensureCapacity(0) only clears the cache.
    setLength(0);
    return this;
  }
  
  public StringBuilder appendRange(String value, int startIndex, int count) {
    return append(value, startIndex, count);
  }
  
  public StringBuilder appendNewLine() {
    return append(SystemEnvironment.NewLine);
  }
  
  public StringBuilder appendLine(String value) {
    // append ignores null, so a null value still gets SystemEnvironment.NewLine.
    return append(value).append(SystemEnvironment.NewLine);
  }
  
  public StringBuilder appendFormat(String format, Object... args) {
    // A null provider is passed, leaving culture handling to StringHelper.formatInto.
    return appendFormat((NumberStyle) null, format, args);
  }
  
  public StringBuilder appendFormat(NumberStyle provider, String format, Object... args) {
    // The builder is handed to StringHelper.formatInto and then returned for chaining.
    StringHelper.formatInto(this, provider, format, args);
    return this;
  }
  
  public StringBuilder insert(int index, char[] value) {
    return insert(index, new String(value));
  }
  
  /**
   * Grows to the combined length, moves the chars from index onward right by the text length, then
   * copies the text into the gap; "abef" with insert(2, "cd") moves "ef" to index 4, giving
   * "abcdef".
   */
  public StringBuilder insert(int index, String value) {
    if (index > this.length || index < 0)
      throw new ArgumentOutOfRangeException(); 
    // The index is checked before null or empty text turns the call into a no-op.
    if (value == null || value.length() == 0)
      return this; 
    ensureCapacity(this.length + value.length());
    shiftChars(index + value.length(), this.chars, index, this.length - (index + value.length() - value.length()));
    copyFromString(index, value, 0, value.length());
    this.length += value.length();
    return this;
  }
  
  public StringBuilder insert(int index, boolean value) {
    return insert(index, Boolean.toString(value));
  }
  
  /**
   * The same gap method with a one-char gap: the tail moves right by one, then the char goes in at
   * index.
   */
  public StringBuilder insert(int index, char value) {
    if (index > this.length || index < 0)
      throw new ArgumentOutOfRangeException("index"); 
    ensureCapacity(this.length + 1);
    shiftChars(index + 1, this.chars, index, this.length - (index + 1 - 1));
    storeChar(index, value);
    this.length++;
    return this;
  }
  
  public StringBuilder insert(int index, Decimal value) {
    return insert(index, value.toString());
  }
  
  public StringBuilder insert(int index, double value) {
    return insert(index, Double.toString(value));
  }
  
  public StringBuilder insert(int index, short value) {
    return insert(index, Short.toString(value));
  }
  
  public StringBuilder insert(int index, int value) {
    return insert(index, Integer.toString(value));
  }
  
  public StringBuilder insert(int index, long value) {
    return insert(index, Long.toString(value));
  }
  
  public StringBuilder insert(int index, Object value) {
    return insert(index, value.toString());
  }
  
  public StringBuilder insert(int index, byte value) {
    return insert(index, Byte.toString(value));
  }
  
  public StringBuilder insert(int index, float value) {
    return insert(index, FloatHelper.floatToString(value));
  }
  
  /**
   * Each pass inserts at the same index in front of the previous copy; since the copies are
   * identical, the result is count copies back to back.
   */
  public StringBuilder insertRepeat(int index, String value, int count) {
    if (count < 0)
      throw new ArgumentOutOfRangeException(); 
    if (value != null && !StringHelper.isEqual(value, StringHelper.Empty))
      for (int i = 0; i < count; i++) {
        insert(index, value);
      }  
    return this;
  }
  
  public StringBuilder insert(int index, char[] value, int startIndex, int count) {
    // A null array is a no-op only for the empty range (0, 0).
    if (value == null) {
      if (startIndex == 0 && count == 0)
        return this; 
      throw new ArgumentNullException("value");
    } 
    if (count < 0 || startIndex < 0 || startIndex > value.length - count)
      throw new ArgumentOutOfRangeException(); 
    return insert(index, StringHelper.fromCharRange(value, startIndex, count));
  }
  
  public void copyTo(int sourceIndex, char[] destination, int destinationIndex, int count) {
    if (destination == null)
      throw new ArgumentNullException("destination"); 
    // Every bound is written as a subtraction, so index plus count cannot overflow, and reads stay
    // within length.
    if (getLength() - count < sourceIndex || destination.length - count < destinationIndex || sourceIndex < 0 || destinationIndex < 0 || count < 0)
      throw new ArgumentOutOfRangeException(); 
    for (int i = 0; i < count; i++)
      destination[destinationIndex + i] = this.chars[sourceIndex + i]; 
  }
}
