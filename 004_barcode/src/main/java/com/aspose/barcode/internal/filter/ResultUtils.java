/*
 * Abstract base stage for filters, with static helpers for lists of results: splitting by the
 * valid flag, dropping nulls and choosing the highest-scoring result. The list helpers build new
 * lists in input order and leave the input untouched.
 */
package com.aspose.barcode.internal.filter;

import com.aspose.barcode.internal.codetables.DecodeStage;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for filters, with helpers for lists of decode results
 */
public abstract class ResultUtils extends DecodeStage {
  public ResultUtils() {
  }

  /**
   * Returns the results whose valid flag is not set.
   * 
   * @param results Decoding results
   * @return Decoding results
   */
  public static List<DecodeResult> withoutFlag(List<DecodeResult> results) {
    List<DecodeResult> result = new ArrayList<DecodeResult>();
    for (int i = 0; i < results.size(); i++) {
      if (!results.get(i).valid) {
        result.add(results.get(i));
      }
    }

    return result;
  }

  public static List<DecodeResult> withFlag(List<DecodeResult> results) {
    List<DecodeResult> result = new ArrayList<DecodeResult>();
    for (int i = 0; i < results.size(); i++) {
      if (results.get(i).valid) {
        result.add(results.get(i));
      }
    }

    return result;
  }

  /**
   * Keeps the input order and only skips null slots, such as those left by the merge loops.
   */
  public static List<DecodeResult> nonNull(List<DecodeResult> results) {
    List<DecodeResult> result = new ArrayList<DecodeResult>();
    for (int i = 0; i < results.size(); i++) {
      if (results.get(i) != null) {
        result.add(results.get(i));
      }
    }

    return result;
  }

  public static DecodeResult merge(DecodeResult result1,
      DecodeResult result2) {
    // Returns one of the two given objects, so the caller's later changes to the winner affect
    // that original result.
    List<DecodeResult> results = new ArrayList<DecodeResult>();
    results.add(result1);
    results.add(result2);

    return best(results);
  }

  public static DecodeResult best(List<DecodeResult> results) {
    // An empty list gives null.
    if (results.size() <= 0) {
      return null;
    }

    DecodeResult bestResult = results.get(0);
    // bestScore starts at 0, so when no score is positive the first result is returned. The strict
    // comparison below keeps the earlier result on ties.
    double bestScore = 0;
    for (int idxResult = 0; idxResult < results.size(); idxResult++) {
      DecodeResult current = results.get(idxResult);
      // score grows with area, quality and text length
      double currentScore = GeometryUtil.area(current.geometry)
          * current.quality
          * MathUtil.sqrt(MathUtil.max(current.text.length(), 1));
      // Example: area 100, quality 50 and text "ABCD" score 100*50*sqrt(4) = 10000, and empty text
      // counts as length 1.
      if (bestScore < currentScore)
      {
        bestScore = currentScore;
        bestResult = current;
      }
    }

    return bestResult;
  }
}
