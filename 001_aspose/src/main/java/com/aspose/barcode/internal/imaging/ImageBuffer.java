/*
 * Read-only holder of a pixel buffer with its width, height and depth; dispose calls
 * release(true), whose body is empty, so disposing frees nothing here.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.raster.PixelBuffer;

public final class ImageBuffer implements IDisposable {
    private PixelBuffer pixels;
    private int width;
    private int height;
    private int depth;

    public PixelBuffer getPixels() {return pixels;}
    public int getDepth() {return depth;}
    public int getWidth() {return width;}
    public int getHeight() {return height;} 
    
    private void release(boolean disposing) {
    }

    @Override
    public void dispose() {
        release(true);	
    }
}
