/*
 * Finds candidates by binarizing the region between bounds.start and bounds.end and running four
 * scans with one ScanKernel. The scans cover the raw bytes, the default rendering, and two
 * renderChecked images built with factor 2 and the flag false, then true. The four result lists
 * are appended in that order.
 */
package com.aspose.barcode.internal.detection4;

import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.ScanUtils;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.imaging.RasterImage;

import java.util.ArrayList;
import java.util.List;

public class FullDetector extends ScanUtils implements Detector {
   public FullDetector() {
      this.sizes = new int[]{1};
      this.kernel = null;
      this.kernel = new ScanKernel(0);
   }

   public FullDetector(int kernelValue) {
      this.sizes = new int[]{1};
      this.kernel = null;
      this.kernel = new ScanKernel(kernelValue);
   }

   @Override
   public Detector with(int kernelValue, int[] options) {
      // Options are ignored; the new detector differs only in its kernel value.
      return new FullDetector(kernelValue);
   }

   @Override
   public List<Candidate> detect(RasterImage image, Bounds bounds) {
      RasterImage binarized = Binarizer.apply(image, bounds.start, bounds.end, (byte)-1);
      List<Candidate> candidates = new ArrayList<Candidate>();
      // Each pass receives the list built so far, so later passes see the candidates found by
      // earlier ones.
      candidates.addAll(this.buildSegments(candidates, bounds, this.toBytes(binarized), this.kernel, 1, this.sizes));
      candidates.addAll(this.buildSegmentsScaled(candidates, bounds, this.renderDefault(binarized), this.kernel, 1, null));
      candidates.addAll(this.buildSegmentsScaled(candidates, bounds, this.renderChecked(binarized, 2, false), this.kernel, 1, null));
      candidates.addAll(this.buildSegmentsScaled(candidates, bounds, this.renderChecked(binarized, 2, true), this.kernel, 1, null));
      return candidates;
   }

   protected int[] sizes;
   protected ScanKernel kernel;
}
