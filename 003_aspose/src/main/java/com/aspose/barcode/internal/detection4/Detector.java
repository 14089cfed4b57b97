/*
 * Contract for region detectors: with returns a detector for a kernel value and options, and
 * detect scans one image region for candidates.
 */
package com.aspose.barcode.internal.detection4;

import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.imaging.RasterImage;

import java.util.List;

public interface Detector {
   Detector with(int kernelValue, int[] options);

   List<Candidate> detect(RasterImage image, Bounds bounds);
}
