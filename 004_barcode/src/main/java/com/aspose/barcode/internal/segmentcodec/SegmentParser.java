package com.aspose.barcode.internal.segmentcodec;

import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Splits a string into text, numeric and byte segments and then folds short runs together.
 */
public class SegmentParser {

  /**
   * Merges runs of byte segments, absorbing short text segments that sit next to them, into a
   * single byte segment. The mode numbers match SegmentMode: 1 numeric, 2 text, 3 bytes, 4 byte
   * shift.
   */
  public static ObjectList<Pair2<Integer, String>> mergeSegments(ObjectList<Pair2<Integer,
                                                                                  String>> segs) {
    ObjectList<Pair2<Integer, String>> mergedSegments = new ObjectList<>();

    int i = 0;
    while (i < segs.size()) {
      // A merge starts at a byte segment, or at a text segment shorter than 5 characters that is
      // followed by bytes; the last element never starts a merge.
      if (i != segs.size() - 1 && (segs.get(i).second.length() < 5 && 3 == segs.get(i + 1).first && 2 == segs.get(i)
          .first || 3 == segs.get(i).first)) {
        int j = i;
        int last = j;
        // Extends the run until it reaches a numeric segment, a byte-shift segment, or a text
        // segment of 5 or more characters; last ends as the final index inside the run.
        while (j < segs.size() && (!(2 == segs.get(j).first && 5 <= segs.get(j).second.length()) && 1 != segs.get(j)
            .first) && 4 != segs.get(j).first) {
          last = j++;
        }

        // A short text followed by exactly one single-character byte segment is kept as text, and
        // that one byte is retagged as a byte shift instead of being merged.
        if (2 == segs.get(i).first && 1 == last - i && (3 == segs.get(last).first || 4 == segs.get(last).first) &&
            1 == segs
            .get(last).second.length()) {
          mergedSegments.add(segs.get(i));
          mergedSegments.add(segs.get(i + 1));
          // The pair object is changed in place, so the entry in the input list is changed too.
          mergedSegments.get(mergedSegments.size() - 1).first = 4;
          i += 2;
          continue;
        }

        String s = "";
        while (i <= last) {
          s = StringHelper.concat2(s, segs.get(i++).second);
        }

        mergedSegments.add(new Pair2<>(3, s));
        // Skips every segment that was concatenated; when the loop starts at a byte segment, last
        // is at least i, so the loop always moves forward.
        i = last + 1;
      } else {
        mergedSegments.add(segs.get(i++));
      }
    }

    return mergedSegments;
  }

  /**
   * Cuts data into alternating printable and non-printable runs. Inside printable runs, 13 or more
   * consecutive digits become a numeric segment and every other character becomes text. Empty
   * input gives an empty list.
   */
  public static ObjectList<Pair2<Integer, String>> parseSegments(String data) {
    ObjectList<Pair2<Integer, String>> segments = new ObjectList<>();
    int i = 0;
    while (i < data.length()) {
      int cnt;
      if ((cnt = countPrintable(data, i)) > 0) {
        String s = StringHelper.substring(data, i, cnt);
        i += cnt;

        int j = 0;
        StringBuilder sb = new StringBuilder();
        while (j < s.length()) {
          int digitCnt;
          // Digit runs of 12 or fewer stay in the text segment; for example "a0123456789012b"
          // yields text "a", numeric "0123456789012", text "b".
          if (isDigit(s.charAt(j)) && 13 <= (digitCnt = countDigits(s, j))) {
            if (sb.length() > 0) {
              segments.add(new Pair2<>(SegmentMode.TEXT, sb.toString()));
              sb = new StringBuilder();
            }
            String substr = StringHelper.substring(s, j, digitCnt);
            j += digitCnt;
            segments.add(new Pair2<>(SegmentMode.NUMERIC, substr));
          } else {
            sb.append(s.charAt(j++));
          }
        }

        if (sb.length() > 0) {
          segments.add(new Pair2<>(SegmentMode.TEXT, sb.toString()));
        }
      } else if ((cnt = countNonPrintable(data, i)) > 0) {
        String s = StringHelper.substring(data, i, cnt);
        i += cnt;
        segments.add(new Pair2<>(SegmentMode.BYTES, s));
      } else {
        // Unreachable in practice, since every character is either printable or not, but it
        // guarantees progress.
        i++;
      }
    }

    return segments;
  }

  public static int countDigits(String segment, int startIndex) {
    int digitCnt = 0;
    int i = startIndex;
    while (i < segment.length() && isDigit(segment.charAt(i))) {
      ++i;
      ++digitCnt;
    }
    return digitCnt;
  }

  public static int countPrintable(String segment, int startIndex) {
    int printable = 0;
    int i = startIndex;
    while (i < segment.length() && isPrintable(segment.charAt(i))) {
      ++i;
      ++printable;
    }
    return printable;
  }

  public static int countNonPrintable(String segment, int startIndex) {
    int printable = 0;
    int i = startIndex;
    while (i < segment.length() && !isPrintable(segment.charAt(i))) {
      ++i;
      ++printable;
    }
    return printable;
  }

  public static boolean isDigit(char symbol) {
    return '0' <= symbol && symbol <= '9';
  }

  /**
   * Printable means ASCII space through tilde plus tab, LF and CR; everything else, including
   * non-ASCII characters, goes to byte segments.
   */
  public static boolean isPrintable(char symbol) {
    return ' ' <= symbol && symbol <= '~' ||
        '\t' == symbol ||
        '\n' == symbol ||
        '\r' == symbol;
  }

  /**
   * Integer segment modes; the numbers are compared directly by mergeSegments, so they must not be
   * renumbered.
   */
  public static final class SegmentMode extends EnumBase {

    public final static int NONE = 0;

    public final static int NUMERIC = 1;

    public final static int TEXT = 2;

    public final static int BYTES = 3;

    public final static int BYTE_SHIFT = 4;

    static {
      EnumBase.register(new EnumBase.SequentialEnumInfo(SegmentMode.class, Integer.class) {

        {
          addValue("None", SegmentMode.NONE);
          addValue("Numeric", SegmentMode.NUMERIC);
          addValue("Text", SegmentMode.TEXT);
          addValue("Bytes", SegmentMode.BYTES);
          addValue("ByteShift", SegmentMode.BYTE_SHIFT);
        }
      });
    }
  }
}
