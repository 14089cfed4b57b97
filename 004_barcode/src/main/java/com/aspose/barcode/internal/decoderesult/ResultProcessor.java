package com.aspose.barcode.internal.decoderesult;

import java.util.List;

/**
 * Used through ResultConverter.ResultFilter during candidate selection.
 */
public interface ResultProcessor {
  /** Filters a list of <code>DecodeResult</code> items. */
  List<DecodeResult> process(List<DecodeResult> items);
}
