/*
 * Holds a page bitmap and a list of regions within it, and renders one region at a time into a
 * fresh ARGB_8888 byte array. Every constructor sets the bitmap before the regions, because
 * clipping reads the bitmap's size. The region list is always rebuilt through setRegions, which
 * clips each rectangle and falls back to the whole page, so the list is never empty. Draws from
 * the page bitmap and release both hold the lock, so the bitmap is not dropped in the middle of a
 * copy.
 */
package com.aspose.barcode.internal.recognition4;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.barcoderecognition.ImageScalingMode;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.drawing.SizeFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.graphics.BitmapRenderer;
import com.aspose.barcode.internal.scaling.ImageScaler;

import java.nio.ByteBuffer;

public class PageRenderer
{
    public Bitmap bitmap;
    public SizeInt pageSize;
    public SizeFloat resolution;
    public ObjectList<Rect> regions;
    public int depth;
    public Object lock;
    
    public PageRenderer(final Bitmap bmp) {
        this.pageSize = new SizeInt();
        this.resolution = new SizeFloat(300.0f, 300.0f);
        this.depth = 0;
        this.lock = new Object();
        this.setBitmap(bmp);
        // A null bmp is rejected by setBitmap before getWidth is reached.
        this.addRegion(new Rect(0, 0, bmp.getWidth(), bmp.getHeight()));
    }
    
    public PageRenderer(final Bitmap bmp, final Rect rect) {
        this.pageSize = new SizeInt();
        this.resolution = new SizeFloat(300.0f, 300.0f);
        this.depth = 0;
        this.lock = new Object();
        this.setBitmap(bmp);
        this.addRegion(rect);
    }
    
    public PageRenderer(final Bitmap bmp, final Rect[] rects) {
        this.pageSize = new SizeInt();
        this.resolution = new SizeFloat(300.0f, 300.0f);
        this.depth = 0;
        this.lock = new Object();
        this.setBitmap(bmp);
        final ObjectList<Rect> list = new ObjectList<Rect>();
        list.addRange(ArrayBase.asCollection(rects));
        this.setRegions(list);
    }
    
    public PageRenderer(final Bitmap bmp, final ObjectList<Rect> regions) {
        this.pageSize = new SizeInt();
        this.resolution = new SizeFloat(300.0f, 300.0f);
        this.depth = 0;
        this.lock = new Object();
        this.setBitmap(bmp);
        this.setRegions(regions);
    }
    
    // Clamps the rectangle to the bitmap, keeping it at least one pixel wide and high.
    public final Rect clipRect(final Rect rect) {
        // Example with a 100 by 50 bitmap and rect left -10, top 60, right 120, bottom 40. Left
        // becomes 0, top becomes 49, bottom is raised to 50 and right is cut to 100, giving (0,
        // 49, 100, 50).
        int top = rect.top;
        int left;
        if ((left = rect.left) < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }
        if (this.bitmap.getHeight() <= top) {
            top = this.bitmap.getHeight() - 1;
        }
        if (this.bitmap.getWidth() <= left) {
            left = this.bitmap.getWidth() - 1;
        }
        int right = rect.right;
        int bottom = rect.bottom;
        // Raising bottom and right only after top and left are clamped keeps the result non-empty,
        // even for inverted or empty input.
        if (bottom <= top) {
            bottom = top + 1;
        }
        if (right <= left) {
            right = left + 1;
        }
        // The upper limits are applied last. Top and left are at most size minus one, so these
        // limits never undo the one-pixel minimum.
        if (this.bitmap.getWidth() < right) {
            right = this.bitmap.getWidth();
        }
        if (this.bitmap.getHeight() < bottom) {
            bottom = this.bitmap.getHeight();
        }
        return new Rect(left, top, right, bottom);
    }
    
    public final void setRegions(final ObjectList<Rect> list) {
        // Replaces the current list rather than adding to it.
        this.regions = new ObjectList<Rect>();
        for (int i = 0; i < list.size(); ++i) {
            final Rect clipRect;
            if ((clipRect = this.clipRect(list.getItem(i))).width() > 0 && clipRect.height() > 0) {
                this.regions.addItem(clipRect);
            }
        }
        // An empty input, or one where no rectangle survived clipping, yields a single whole-page
        // region.
        if (this.regions.size() <= 0) {
            this.regions.addItem(new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight()));
        }
    }
    
    /**
     * Discards all existing regions; afterwards the list holds only rect, clipped.
     */
    public final void addRegion(final Rect rect) {
        final ObjectList<Rect> list = new ObjectList<Rect>();
        list.addItem(rect);
        this.setRegions(list);
    }
    
    public final void setBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            throw new BarCodeRecognitionException("Bitmap cannot be null");
        }
        this.bitmap = bitmap;
        // pageSize follows the new bitmap, so getRegion(-1) and getRegionInfo report the new
        // dimensions.
        this.depth = this.computeDepth(bitmap);
        this.pageSize = new SizeInt(this.bitmap.getWidth(), this.bitmap.getHeight());
    }
    
    // Index -1 stands for the whole page.
    public final Rect getRegion(final int n) {
        if (-1 == n) {
            return new Rect(0, 0, this.getPageSize().getWidth(), this.getPageSize().getHeight());
        }
        return this.regions.getItem(n);
    }
    
    public final int getRegionCount() {
        return this.regions.size();
    }
    
    public final SizeInt getPageSize() {
        return this.pageSize;
    }
    
    public final Rect getRegionRect(final int n) {
        return this.getRegion(n);
    }
    
    public int getDepth() {
        return this.depth;
    }
    
    public final SizeFloat getResolution() {
        return this.resolution;
    }
    
    public final RegionInfo getRegionInfo(final int index) {
        final RegionInfo regionInfo = new RegionInfo();
        // Size and resolution are copied into the info's own objects. Bounds is whatever getRegion
        // returns, and count is the number of stored regions, which does not include the
        // whole-page index -1.
        this.getPageSize().copyTo(regionInfo.size);
        this.getResolution().copyTo(regionInfo.resolution);
        regionInfo.bounds = this.getRegion(index);
        regionInfo.index = index;
        regionInfo.count = this.regions.size();
        return regionInfo;
    }
    
    public PixelRegion renderArea(final CropRegion cropRegion) {
        final PixelRegion pixelRegion = new PixelRegion();
        pixelRegion.index = cropRegion.index;
        final Rect bounds = new Rect(cropRegion.bounds);
        pixelRegion.bounds = bounds;
        // The target has the crop's size in ARGB_8888, at four bytes per pixel, so a 10 by 20 crop
        // yields 800 bytes of pixels.
        final Bitmap bitmap = Bitmap.createBitmap(bounds.width(), pixelRegion.bounds.height(), Bitmap.Config.ARGB_8888);
        // Only the work that reads the shared page bitmap sits inside the lock; the byte copy
        // below happens outside it.
        synchronized (this.lock) {
            final BitmapRenderer bitmapRenderer = new BitmapRenderer(bitmap);
            try {
                // Clearing to -1, opaque white as an ARGB int, fills whatever the draw leaves
                // untouched.
                bitmapRenderer.clear(-1);
                // Passes the crop bounds together with a rectangle of the same size at the origin,
                // so both rectangles have equal dimensions.
                bitmapRenderer.drawBitmap(this.bitmap, new Rect(0, 0, pixelRegion.bounds.width(), pixelRegion.bounds.height()), pixelRegion.bounds);
            }
            finally {
                bitmapRenderer.dispose();
            }
        }
        final Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, pixelRegion.bounds.width(), pixelRegion.bounds.height());
        // The heap buffer is sized by getByteCount, so it matches what copyPixelsToBuffer writes.
        // Its backing array is then copied into pixels.
        final ByteBuffer allocate = ByteBuffer.allocate(bitmap2.getByteCount());
        bitmap2.copyPixelsToBuffer(allocate);
        pixelRegion.config = bitmap2.getConfig();
        pixelRegion.pixels = new byte[allocate.array().length];
        System.arraycopy(allocate.array(), 0, pixelRegion.pixels, 0, allocate.array().length);
        return pixelRegion;
    }
    
    /**
     * Works like renderArea, but the area is a stored region chosen by index, or the whole page
     * for -1. The result also carries a row stride.
     */
    public RenderedPage renderRegion(final int pageIndex) {
        final RenderedPage renderedPage = new RenderedPage();
        renderedPage.pageIndex = pageIndex;
        final Rect region = this.getRegion(pageIndex);
        renderedPage.size = new SizeInt(region.width(), region.height());
        final Bitmap bitmap = Bitmap.createBitmap(region.width(), region.height(), Bitmap.Config.ARGB_8888);
        final BitmapRenderer bitmapRenderer = new BitmapRenderer(bitmap);
        try {
            // This clear runs outside the lock because it touches only the new bitmap.
            bitmapRenderer.clear(-1);
        }
        finally {
            bitmapRenderer.dispose();
        }
        synchronized (this.lock) {
            final BitmapRenderer bitmapRenderer2 = new BitmapRenderer(bitmap);
            try {
                bitmapRenderer2.drawBitmap(this.bitmap, new Rect(0, 0, region.width(), region.height()), region);
            }
            finally {
                bitmapRenderer2.dispose();
            }
        }
        final Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, region.width(), region.height());
        final ByteBuffer allocate = ByteBuffer.allocate(bitmap2.getByteCount());
        bitmap2.copyPixelsToBuffer(allocate);
        renderedPage.config = bitmap2.getConfig();
        renderedPage.pixels = new byte[allocate.array().length];
        // Stride is the width times four, the bytes per ARGB_8888 pixel, so a region 250 pixels
        // wide has a 1000-byte stride.
        renderedPage.stride = renderedPage.size.getWidth() * 4;
        System.arraycopy(allocate.array(), 0, renderedPage.pixels, 0, allocate.array().length);
        return renderedPage;
    }
    
    /**
     * Returns 0 whatever the bitmap, so depth stays 0.
     */
    public final int computeDepth(final Bitmap bitmap) {
        return 0;
    }
    
    public void rescale(final ImageScalingMode imageScalingMode) {
        final Bitmap bitmap;
        // Nothing changes unless ImageScaler reports that the bitmap needs scaling for this mode.
        if (ImageScaler.needsScaling(bitmap = this.bitmap, imageScalingMode)) {
            final Bitmap scaled;
            this.setBitmap(scaled = ImageScaler.scale(bitmap, imageScalingMode));
            // A single ratio taken from the widths scales both axes, and the int casts truncate.
            // With a width of 2000 scaled to 1000, the ratio is 0.5 and region (101, 40, 301, 81)
            // becomes (50, 20, 150, 40).
            final double ratio = scaled.getWidth() / (double)bitmap.getWidth();
            final ObjectList<Rect> list = new ObjectList<Rect>();
            for (final Rect rect : this.regions) {
                list.add(new Rect((int)(rect.left * ratio), (int)(rect.top * ratio), (int)(rect.right * ratio), (int)(rect.bottom * ratio)));
            }
            // setBitmap ran first, so these regions are clipped against the scaled bitmap.
            this.setRegions(list);
        }
    }
    
    public void release() {
        // Taking the lock waits for any draw from the bitmap in renderArea or renderRegion to
        // finish before the reference is dropped.
        synchronized (this.lock) {
            if (this.bitmap != null) {
                this.bitmap = null;
            }
        }
    }
}
