/*
 * Finds candidates in one image region. The region between bounds.start and bounds.end is
 * binarized, then scanned twice with the same ScanKernel: once on the raw binarized bytes and once
 * on its default rendering. The two result lists are appended in that order.
 */
package com.aspose.barcode.internal.detection4;

import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.ScanUtils;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.imaging.RasterImage;

import java.util.ArrayList;
import java.util.List;

public class BasicDetector extends ScanUtils implements Detector {
   public BasicDetector() {
      // sizes holds a single scale of 1 for the raw-byte pass; the scaled pass gets null instead.
      this.sizes = new int[]{1};
      this.kernel = null;
      this.kernel = new ScanKernel(0);
   }

   public BasicDetector(int kernelValue) {
      this.sizes = new int[]{1};
      this.kernel = null;
      this.kernel = new ScanKernel(kernelValue);
   }

   @Override
   public Detector with(int kernelValue, int[] options) {
      // The options array is ignored; only the kernel value carries into the new detector.
      return new BasicDetector(kernelValue);
   }

   @Override
   public List<Candidate> detect(RasterImage image, Bounds bounds) {
      RasterImage binarized = Binarizer.apply(image, bounds.start, bounds.end, (byte)-1);
      List<Candidate> candidates = new ArrayList<Candidate>();
      // The list under construction is also passed in, so the second pass sees everything the
      // first pass appended.
      candidates.addAll(this.buildSegments(candidates, bounds, this.toBytes(binarized), this.kernel, 1, this.sizes));
      candidates.addAll(this.buildSegmentsScaled(candidates, bounds, this.renderDefault(binarized), this.kernel, 1, null));
      return candidates;
   }

   protected int[] sizes;
   protected ScanKernel kernel;
}
