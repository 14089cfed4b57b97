/*
 * Adapts a renderable vector image to the raster saver base class: size, bounds and DPI are read
 * from the wrapped source, painting is forwarded to it, and saving writes its default rendering
 * through an image I/O writer. The constructor must store the source before calling initialize,
 * which reads it to give the base class an ImageFrame. An opaque source is reported as WMF and any
 * other as EMF.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.ImageFormat;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.ms.lang.Ref;
import com.aspose.barcode.internal.render.RasterImageSaver;
import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.render2.BaseRenderableImage;
import com.aspose.barcode.internal.render2.MetafileException;
import com.aspose.barcode.internal.render2.WmfRenderableImage;
import com.aspose.barcode.internal.saving.SaveOptions;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public final class MetafileRaster extends RasterImageSaver {
    private BaseRenderableImage source;

    /**
     * Private, so instances come only from code in this class, such as getSource.
     */
    private MetafileRaster(BaseRenderableImage source) {
        this.source = source;
        initialize();
    }

    @Override
    public int getHeight2() {
        // The cast truncates toward zero; e.g. a height of 99.8 gives 99.
        return (int) source.getHeight();
    }

    @Override
    public int getWidth2() {
        return (int) source.getWidth();
    }

    @Override
    public RectangleF getBounds(Ref<Integer> unit) {
        // The unit argument is not read; the origin comes from the source's minimum coordinates
        // and the size from the truncated width and height.
        return new RectangleF(source.getMinX(), source.getMinY(), getWidth2(), getHeight2());
    }

    @Override
    public float getDpiX() {
        return source.getDpiX();
    }

    @Override
    public float getDpiY() {
        return source.getDpiY();
    }

    private void initialize() {
        FrameDimension resolution = FrameDimension.getResolution();
        ImageFormat fmt = source.isOpaque() ? ImageFormat.getWmf() : ImageFormat.getEmf();

        // For an opaque source, the source is cast to WmfRenderableImage and its single getDpi
        // value is used for both axes; otherwise the source's two per-axis DPI values are used.
        super.setImageData(new ImageFrame((Image) source.createDefaultRendering(), null, fmt,
                source.isOpaque() ? ((WmfRenderableImage) source).getDpi() : getDpiX(),
                source.isOpaque() ? ((WmfRenderableImage) source).getDpi() : getDpiY(),
                resolution), false);
    }

    public void paint(Graphics2D g2, AffineTransform matrix) {
        try {
            source.paint(g2, matrix);
        } catch (MetafileException e) {
            // Only the message is carried into the ArgumentException; the MetafileException itself
            // is not attached.
            throw new ArgumentException(e.getMessage());
        }
    }

    @Override
    public Object getSource() {
        // Wraps a clone of the source, so initialize runs again and the new saver builds its own
        // ImageFrame.
        return new MetafileRaster((BaseRenderableImage) source.clone());
    }

    @Override
    protected void writeImage(ImageOutputStream output, SaveOptions options, FrameSet frameSet, StreamBase wrapper) {
        // Saving to a metafile format is refused; only raster targets are written.
        if (options.getFormat().isMetafileType()) {
            throw new NotImplementedException();
        }
        try {
            RenderedImage img = source.createDefaultRendering();
            ImageWriter writer = options.getWriter();

            // GIF, TIFF and JPEG writers are pointed at the wrapper stream, and every other writer
            // at the given ImageOutputStream.
            if (options.getFormat().equals(ImageFormat.getGif())
                    || options.getFormat().equals(ImageFormat.getTiff())
                    || options.getFormat().equals(ImageFormat.getJpeg()))
                writer.setOutput(wrapper);
            else
                writer.setOutput(output);

            writer.write(img);
        } catch (IOException ex) {
            throw new com.aspose.barcode.internal.Exceptions.IOException(ex.getMessage(), ex);
        }
    }

    @Override
    public ImageFormat getFormat() {
        return source.isOpaque() ? ImageFormat.getWmf() : ImageFormat.getEmf();
    }

    @Override
    protected int computePixelFormat() {
        // Bits per pixel of the image data's colour model; this is passed to toPixelFormat
        // together with the current frame's BufferedImage type.
        int imageFiletype = ((BufferedImage) getImageData().getImage()).getColorModel().getPixelSize();
        int result = toPixelFormat(((BufferedImage) getState().getCurrentFrame().getImage()).getType(), imageFiletype);
        // 0 is Undefined, 2498570 is Format32bppArgb
        if (result == 0 && this.getFormat().equals(ImageFormat.getPng()))
            return 2498570;

        return result;
    }

}
