/*
 * Turns regions of a rendered page into an int matrix of opaque packed ARGB pixels, then into an
 * 8-bit grayscale image with a histogram. getRegion sizes a matrix to one region, splits the
 * region into strips and fills the matrix through a parallel BinarizeTask, whose workers render
 * and convert their share of strips. toGrayscale then averages the colour channels. toBitmap turns
 * a grayscale image back into an Android bitmap.
 */
package com.aspose.barcode.internal.codetables;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.bitmap.BitMatrix;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.recognition4.CropRegion;
import com.aspose.barcode.internal.recognition4.PageRenderer;
import com.aspose.barcode.internal.recognition4.PixelRegion;
import com.aspose.barcode.internal.recognition4.RegionInfo;

import java.util.List;

public abstract class ScanDecoder extends StripedDecoder
{

    public ScanDecoder(PageRenderer source, ScanSettings settings, AbortCheck count)
    {
        super(source, settings, count);
    }

    /**
     * Each gray byte is masked with 0xff because Java bytes are signed, so a stored -1 becomes 255
     * and is written to red, green and blue alike.
     */
    public static Bitmap toBitmap(ByteBitmap image)
    {
        Bitmap bmp = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < image.width; x++)
        {
            for (int y = 0; y < image.height; y++)
            {
                bmp.setPixel(x, y, Color.rgb(0xff & image.getPixel(x, y), 0xff & image.getPixel(x, y), 0xff & image.getPixel(x, y)));
            }
        }
        return bmp;
    }

    /**
     * Despite its name, the task writes full packed colour values, not black and white bits.
     */
    public static class BinarizeTask implements ParallelTask
    {
        public PageRenderer source;
        public List<CropRegion> regions;
        public BitMatrix output;
        public AbortCheck progressTracker;
        /**
         * Initializes a new instance of the BinarizeTask class
         * @param source The original image
         * @param regions The regions to copy into the output
         * @param output The result bitmap
         * @param tracker Cancellation tracker
         */
        public BinarizeTask(PageRenderer source, List<CropRegion> regions, BitMatrix output, AbortCheck tracker)
        {
            this.source = source;
            this.regions = regions;
            this.output = output;
            this.progressTracker = tracker;
        }
        
        /**
         * Processes the given regions in parallel
         */
        public void start()
        {
            // The strip count is passed as the amount of work, and run() strides through the list
            // using the index and count from its LoopState.
            ParallelExecutor.DEFAULT.execute(regions.size(), this);
        }

        /**
        Cancellation-aware loop body
        @param loopState The shared loop state
        */
        @Override
        public void run(LoopState loopState)
        {
            this.progressTracker.shouldAbort(false);
            // Strided split: with count 4, index 1 handles strips 1, 5, 9 and so on, so distinct
            // indexes get disjoint strips.
            for (int i = loopState.index; i < regions.size(); i += loopState.count)
            {
                CropRegion r = regions.get(i);

                PixelRegion crop = source.renderArea(r);
                
                // Only ARGB_8888 crops are converted; a crop in any other format leaves its part
                // of the output unwritten.
                if (Bitmap.Config.ARGB_8888 == crop.config)
                {
                    int stride = r.bounds.width() * 4;
                    int x = r.bounds.width();
                    int y = r.bounds.height();
                    int offset = crop.index;
                    byte[] map = crop.pixels;
                    int[] binary =  output.bits;
                    for (int yy = 0; yy < y; yy++)
                    {
                        for (int xx = 0; xx < x; xx++)
                        {
                            // Four bytes per pixel in red, green, blue, alpha order, and the
                            // stride is taken from the strip width.
                            int position = yy * stride + (xx << 2);
                            int blue = 0xff & map[position + 2];
                            int green = 0xff & map[position + 1];
                            int red = 0xff & map[position];
                            int alpha = 0xff & map[position + 3];

                            // blend each channel over a white background
                            int value = red;
                            // Red 0 with alpha 128 gives 255 - 255*128/255 = 127, while alpha 0
                            // always gives 255, pure white.
                            value = 255 - (255 - value) * alpha / 255;
                            value = value << 8;
                            value += 255 - (255 - green) * alpha / 255;
                            value = value << 8;
                            value += 255 - (255 - blue) * alpha / 255;
                            // Alpha is forced to 255 after blending, so every output pixel is
                            // opaque.
                            value += 0xFF << 24;
                            binary[(yy + offset) * x + xx] = value;
                        }
                    }
                }
            }
        }

    }
    

    /**
     * Checks for cancellation, splits the chosen region into strips and lets the parallel task
     * fill a matrix of the region's size before returning it.
     */
    public BitMatrix getRegion(int index)
    {
        if (this.strategy.getRegionCount() >= index)
        {
            this.progress.shouldAbort(true);

            RegionInfo region = this.strategy.getRegionInfo(index);

            BitMatrix output = new BitMatrix(region.bounds.width(), region.bounds.height());
            ObjectList<CropRegion> regions = splitIntoStrips(region.bounds, 1000000);
            new ScanDecoder.BinarizeTask(this.strategy, regions, output, this.progress).start();

            this.progress.shouldAbort(true);

            return output;
        }
        else
        {
            // An index above the region count is reported with the index in the message.
            throw new BarCodeRecognitionException(StringHelper.concat("Incorrect region value:", Int32Helper.toText(index)));
        }
    }

    /**
     * Each pixel becomes the integer mean of its red, green and blue bytes, with alpha ignored:
     * 0xFF3060C0 gives (48 + 96 + 192) / 3 = 112. The mean stays within 0 to 255, so it always
     * indexes the 256-bin histogram, which counts pixels per gray level.
     */
    public ScanResult toGrayscale(BitMatrix input)
    {
        ByteBitmap result = new ByteBitmap(input.width, input.height);
        int[] hist = new int[256];
        byte[] map = result.pixels;
        int[] binary = input.bits;
        int value;
        int value2;

        this.progress.shouldAbort(true);
        for (int y = 0; y < result.height; y++)
        {

            for (int x = 0; x < result.width; x++)
            {
                value = binary[y * result.width + x];


                value2 = (((value >> 16) & 0xff) + ((value >> 8) & 0xff) + (value & 0xff)) / 3;
                map[y * result.width + x] = (byte)(0xff & value2);
                hist[value2]++;
            }
        }

        this.progress.shouldAbort(true);
        return new ScanResult(result, hist);
    }
}
