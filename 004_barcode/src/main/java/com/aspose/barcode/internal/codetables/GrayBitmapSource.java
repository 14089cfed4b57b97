/*
 * Builds a grayscale byte image and a 256-bin histogram for one region of a rendered page.
 * computeFilter asks buildRegion for the region, and buildRegion splits it into strips and has
 * GrayscaleConverter convert them in parallel. GrayscaleConverter workers read each strip through
 * PageRenderer.renderArea, write gray bytes into the one shared ByteBitmap, and merge their counts
 * into the shared histogram under a lock. computeFilter wraps the result as a point map and a
 * pixel map, and stores both with putCached from that one build.
 */
package com.aspose.barcode.internal.codetables;

import android.graphics.Bitmap;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.imaging.GridValue;
import com.aspose.barcode.internal.imaging.ImageKind;
import com.aspose.barcode.internal.imaging.IntArrayValue;
import com.aspose.barcode.internal.imaging.Value;
import com.aspose.barcode.internal.recognition4.CropRegion;
import com.aspose.barcode.internal.recognition4.PageRenderer;
import com.aspose.barcode.internal.recognition4.PixelRegion;
import com.aspose.barcode.internal.recognition4.RegionInfo;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;

import java.util.List;

public class GrayBitmapSource extends StripedDecoder {
    public GrayBitmapSource(PageRenderer source, ScanSettings options, AbortCheck tracker) {
        super(source, options, tracker);
    }

    /**
     * Throws when index is greater than the strategy's region count. Otherwise it converts the
     * region's bounds into a fresh ByteBitmap plus histogram.
     */
    public ScanResult buildRegion(int index) {
        if (this.strategy.getRegionCount() < index) {
            throw new BarCodeRecognitionException(StringHelper.concat(new String[]{"Incorrect region value:", Int32Helper.toText(index)}));
        }
        this.progress.shouldAbort(true);
        RegionInfo crop_area = this.strategy.getRegionInfo(index);
        ByteBitmap image = new ByteBitmap(crop_area.bounds.width(), crop_area.bounds.height());
        // One bin per gray level, 0 through 255, which matches the byte range the converter
        // writes.
        int[] hist = new int[256];
        // The region is cut into strips so that converter workers can each take a share of them.
        ObjectList<CropRegion> parts = StripedDecoder.splitIntoStrips(crop_area.bounds, 100000);
        // The converter writes into image and hist in place, so both hold the full result once
        // processAll returns.
        GrayscaleConverter converter = new GrayscaleConverter(this.strategy, parts, image, hist, this.progress);
        converter.processAll();
        this.progress.shouldAbort(true);
        return new ScanResult(image, hist);
    }

    @Override // com.aspose.barcode.internal.codetables.ImageFilter
    public Value computeFilter(int regionId, int entity) {
        if (entity == 0 || entity == 1 || entity == 2) {
            this.progress.shouldAbort(true);
            ScanResult res = buildRegion(regionId);
            GridValue point_map = new GridValue(res.point);
            IntArrayValue pixel_map = new IntArrayValue(res.bits);
            // Both values are stored under kinds 1 and 2, whichever kind was asked for. A request
            // for kind 0 therefore caches nothing under 0.
            putCached(regionId, 1, point_map);
            putCached(regionId, 2, pixel_map);
            this.progress.shouldAbort(true);
            if (entity == 0 || entity == 1) {
                return point_map;
            }
            if (entity == 2) {
                return pixel_map;
            }
        }
        throw new BarCodeRecognitionException(StringHelper.concat(new String[]{EnumHelper.toEnumName(ImageKind.class, entity), " entity is not supported by GrayBitmapFilter."}));
    }

    /**
     * ParallelTask that fills one ByteBitmap and one histogram from a list of strips. Workers
     * write disjoint rows of the image and share the histogram only inside the synchronized merge.
     */
    public static class GrayscaleConverter implements ParallelTask {
        public PageRenderer source;
        public List<CropRegion> regions;
        public ByteBitmap grayImage;
        public int[] histogram;
        public AbortCheck cancelToken;

        public GrayscaleConverter(PageRenderer source, List<CropRegion> regions, ByteBitmap dest, int[] hist, AbortCheck cancelToken) {
            this.source = source;
            this.regions = regions;
            this.grayImage = dest;
            this.histogram = hist;
            this.cancelToken = cancelToken;
        }

        public void processAll() {
            // Asks the executor for one iteration count per strip. run then strides over the strip
            // list by the LoopState's index and count.
            ParallelExecutor.DEFAULT.execute(this.regions.size(), this);
        }

        @Override // com.aspose.barcode.internal.parallel.ParallelTask
        public void run(LoopState state) {
            this.cancelToken.shouldAbort(false);
            // Each worker keeps its own histogram, so it needs no lock per pixel.
            int[] histogram_part = new int[this.histogram.length];
            // Worker k takes strips k, k+count, k+2*count and so on. Two workers never render the
            // same strip.
            for (int i = state.index; i < this.regions.size(); i += state.count) {
                CropRegion strip = this.regions.get(i);
                PixelRegion pixeldata = this.source.renderArea(strip);
                // Only ARGB_8888 pixel data is converted. Strips in any other config leave their
                // rows of the gray image untouched and add nothing to the histogram.
                if (Bitmap.Config.ARGB_8888.equals(pixeldata.config)) {
                    // Four bytes per pixel, in R, G, B, A order as read below.
                    int stride = strip.bounds.width() * 4;
                    int strip_width = strip.bounds.width();
                    int strip_height = strip.bounds.height();
                    // pixeldata.index gives the strip's first row in the destination image.
                    int offset_y = pixeldata.index;
                    byte[] srcdata = pixeldata.pixels;
                    byte[] gray_data = this.grayImage.pixels;
                    for (int y = 0; y < strip_height; y++) {
                        for (int x = 0; x < strip_width; x++) {
                            int pos = (y * stride) + (x << 2);
                            int r = srcdata[pos] & 255;
                            int g = srcdata[pos + 1] & 255;
                            int b = srcdata[pos + 2] & 255;
                            // Average of the colour channels, blended towards white by the alpha channel
                            int gray = 255 - ((255 - (((r + g) + b) / 3)) * (srcdata[pos + 3] & 255) / 255);
                            // The destination row length is taken as strip_width.
                            gray_data[((y + offset_y) * strip_width) + x] = (byte) gray;
                            // gray always lies in 0..255 here, so it is a valid bin index.
                            histogram_part[gray] = histogram_part[gray] + 1;
                        }
                    }
                    // The histogram lock is taken once per strip, and histogram_part is
                    // cleared as it is merged, so each strip's counts are added only once.
                    synchronized (state.target) {
                        for (int i2 = 0; i2 < this.histogram.length; i2++) {
                            int[] iArr = this.histogram;
                            iArr[i2] = iArr[i2] + histogram_part[i2];
                            histogram_part[i2] = 0;
                        }
                    }
                }
            }
        }
    }
}
