/*
 * Runs Reed-Solomon correction over a list of codewords, using the field from
 * GaloisField.getField929 and treating each value 929 as an erasure. It can also build a decode
 * result from codewords through the PDF417 decoder. correct rejects bad input with null, zeroes
 * each erased slot, then picks a decoder call by correction mode. newResult decodes the codewords
 * and stamps the corner positions and scan flag onto the result. CorrectionMode holds the mode
 * numbers that correct switches on.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.core.Barcode;
import com.aspose.barcode.internal.reedsolomon.ErrorCorrectionDecoder;
import com.aspose.barcode.internal.galois.GaloisField;
import com.aspose.barcode.internal.pdf417.decoding.Pdf417Decoder;
import com.aspose.barcode.internal.a0.DecodeResult;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class CodewordCorrector {
  /**
   * Count of error-correction codewords per level, doubling from 2; eccLevel indexes it directly,
   * so level 3 means 16.
   */
  public static final int[] ECC_COUNTS = new int[] { 2, 4, 8, 16, 32, 64, 128, 256, 512 };
  
  /**
   * Returns null for an out-of-range level, a null or empty list, too many erasures or a failed
   * decode; otherwise a new list the same length as the input.
   */
  public static List<Integer> correct(List<Integer> codewords, int eccLevel, int correctionMode) {
    if (eccLevel < 0 || eccLevel >= ECC_COUNTS.length)
      return null; 
    if (codewords == null)
      return null; 
    if (codewords.size() <= 0)
      return null; 
    ErrorCorrectionDecoder errorCorrector = new ErrorCorrectionDecoder(GaloisField.getField929());
    int[] data = new int[codewords.size()];
    List<Integer> erasures = new ArrayList<Integer>();
    for (int i = 0; i < codewords.size(); i++) {
      data[i] = (codewords.get(i)).intValue();
      // 929 marks an unread codeword; it is passed on as an erasure
      if ((codewords.get(i)).intValue() == 929) {
        erasures.add(Integer.valueOf(i));
        // The slot is zeroed so the decoder gets an ordinary field value, while its index is
        // carried separately in erasures.
        data[i] = 0;
      } 
    } 
    // At most the count minus two erasures are accepted: level 2 (8 codewords) allows 6, and level
    // 0 (2 codewords) allows none.
    if (erasures.size() > ECC_COUNTS[eccLevel] - 2)
      return null; 
    // Mode 0 returns this copy unchanged, so unread slots come back as 0 rather than 929.
    int[] corrected = Arrays.copyOf(data, data.length);
    switch (correctionMode) {
      case 0:
        break;
      case 1:
        corrected = errorCorrector.decode(data, ECC_COUNTS[eccLevel], erasures.stream().mapToInt(Integer::intValue).toArray());
        break;
      case 2:
        // For levels 0 and 1 this mode makes the same call as the default branch, with the count
        // minus two as the first count argument.
        if (eccLevel == 0 || eccLevel == 1) {
          corrected = errorCorrector.decode(data, ECC_COUNTS[eccLevel] - 2, ECC_COUNTS[eccLevel], erasures.stream().mapToInt(Integer::intValue).toArray());
          break;
        } 
        corrected = errorCorrector.decode(data, ECC_COUNTS[eccLevel], ECC_COUNTS[eccLevel], erasures.stream().mapToInt(Integer::intValue).toArray());
        break;
      // Any mode value other than 0, 1 or 2 lands here.
      default:
        corrected = errorCorrector.decode(data, ECC_COUNTS[eccLevel] - 2, ECC_COUNTS[eccLevel], erasures.stream().mapToInt(Integer::intValue).toArray());
        break;
    } 
    if (corrected == null)
      return null; 
    return Arrays.stream(corrected).boxed().collect(Collectors.toList());
  }
  
  /**
   * Decodes the codewords through a new Pdf417Decoder, then records where the symbol was found and
   * whether it came from a full scan.
   */
  public static DecodeResult newResult(List<Integer> codewords, Corners corners, boolean fullScan) {
    DecodeResult res = (new Pdf417Decoder()).decodeCodewords(codewords);
    res.position = corners;
    res.fullScan = fullScan;
    return res;
  }
  
  /**
   * Named values for the correctionMode argument of correct; the static block registers the names
   * None, Fast and SyndromeRecheck for 0, 1 and 2.
   */
  public static final class CorrectionMode extends Barcode {
    public static final int NONE = 0;
    
    public static final int FAST = 1;
    
    public static final int SYNDROME_RECHECK = 2;
    
    static {
      register(new Barcode.SequentialEnumInfo(CorrectionMode.class, Integer.class) {
            {
              addValue("None", 0L);
              addValue("Fast", 1L);
              addValue("SyndromeRecheck", 2L);
            }
          });
    }
  }
}
