/*
 * Encodes one image as JPEG into an InputSource using the JpegWriter and JpegStream classes, so
 * setOutput must supply that InputSource before write is called. The write call first builds a
 * JpegWriter from the image, reusing the one carried by SymbolData metadata when present. It then
 * fills that writer's JFIF header with resolution from the dpiX and dpiY properties and fills its
 * pixels with ARGB values. Finally it reads a quality setting from the encoderParameters property,
 * streams the result out, and always disposes the JpegStream afterwards.
 */
package com.aspose.barcode.internal.ms.imagecodecs.jpeg;

import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.jpeg.JfifHeader;
import com.aspose.barcode.internal.jpeg.JpegQuality;
import com.aspose.barcode.internal.jpeg.JpegStream;
import com.aspose.barcode.internal.jpeg.JpegWriter;
import com.aspose.barcode.internal.raster.PixelRectangle;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;

import javax.imageio.IIOImage;
import javax.imageio.ImageWriter;
import javax.imageio.spi.ImageWriterSpi;

public class JpegImageWriter extends ImageWriter {

	/**
	 * Key compared with the string form of each encoderParameters entry's first element to pick
	 * out the quality value.
	 */
	private final String guid = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";
	private InputSource output;

	public JpegImageWriter(ImageWriterSpi originatingProvider) {
		super(originatingProvider);
	}

	@Override public void setOutput(Object output) {
		// An InputSource replaces the current output; any other value is ignored while no output
		// is set and throws once one has been set.
		if (output instanceof InputSource)
			this.output = (InputSource)output;
		else if (this.output != null) {
			throw new IllegalArgumentException("Illegal output type!");
		}
	}

	@Override
	public javax.imageio.metadata.IIOMetadata getDefaultStreamMetadata(javax.imageio.ImageWriteParam param)
	{
	    return null;
	}

	@Override
	public javax.imageio.metadata.IIOMetadata getDefaultImageMetadata(javax.imageio.ImageTypeSpecifier imageType, javax.imageio.ImageWriteParam param)
	{
	    // The default image metadata is a SymbolData, which is the type createImageInfo checks for
	    // when deciding whether to reuse its writer.
	    return new SymbolData(null);
	}

	@Override
	public javax.imageio.metadata.IIOMetadata convertStreamMetadata(javax.imageio.metadata.IIOMetadata inData, javax.imageio.ImageWriteParam param)
	{
	    return null;
	}

	@Override
	public javax.imageio.metadata.IIOMetadata convertImageMetadata(javax.imageio.metadata.IIOMetadata inData, javax.imageio.ImageTypeSpecifier imageType,javax.imageio.ImageWriteParam param)
	{
	    return null;
	}

	@Override
	public void write(javax.imageio.metadata.IIOMetadata streamMetadata, IIOImage image, javax.imageio.ImageWriteParam param) throws java.io.IOException
	{
	    if(this.output == null)
	        throw new IllegalStateException("output == null!");
	    if(image == null)
	        throw new IllegalArgumentException("image == null!");

	    JpegWriter info = createImageInfo(image);

	    JpegStream stream = new JpegStream(this.output);

	    try
	    {
	        // The stream is prepared before encoding and disposed in finally, even when encoding
	        // throws.
	        stream.prepare();

	        JpegQuality encoderParams = readEncoderParams(image.getRenderedImage());
	        // The JfifHeader that createImageInfo stored as the thumbnail is passed along with the
	        // quality settings.
	        JpegWriter.writeImage(info, stream.getStream(), info.getThumbnail(), info.releaseReader(), encoderParams);
	    }
	    finally
	    {
	        stream.dispose();
	    }
	}

	private JpegWriter createImageInfo(IIOImage image)
	{
	    RenderedImage source = image.getRenderedImage();
	    javax.imageio.metadata.IIOMetadata m = image.getMetadata();

	    int width = source.getWidth();
	    int height = source.getHeight();

	    JpegWriter info = null;
	    // A writer taken from SymbolData metadata keeps its existing header, which applyResolution
	    // then updates rather than replaces.
	    if(m != null && m instanceof SymbolData)
	        info = ((SymbolData)m).getWriter();
	    else
	        info = new JpegWriter(width, height);

	    info.setThumbnail(applyResolution(info, source));

	    // The rendered image must be a BufferedImage at this point, because pixels are read
	    // through getRGB.
	    int[] pixels = getPixels((BufferedImage)source);

	    info.setPixels(new PixelRectangle(0, 0, width, height), pixels);
	    return info;
	}

	private JpegQuality readEncoderParams(RenderedImage source)
	{
	    JpegQuality encoderParams = new JpegQuality();

	    Object encoderParameters = source.getProperty("encoderParameters");
	    if(!encoderParameters.equals(java.awt.image.BufferedImage.UndefinedProperty))
	    {
	        // Each entry is read as an Object array holding an identifier followed by an Integer;
	        // only entries matching guid set the quality, and the last match wins.
	        for(Object paramObj : (Object[])encoderParameters)
	        {
	            Object[] param = (Object[])paramObj;

	            if(param[0].toString().equals(this.guid))
	                encoderParams.setQuality((Integer)param[1]);
	        }
	    }
	    return encoderParams;
	}

	private JfifHeader applyResolution(JpegWriter info, RenderedImage source)
	{
	    JfifHeader header = info.getThumbnail();
	    if(header == null)
	        header = new JfifHeader();

	    Object xDensity = source.getProperty("dpiX");
	    Object yDensity = source.getProperty("dpiY");

	    if(xDensity != java.awt.image.BufferedImage.UndefinedProperty)
	    	header.setXDensity(((Float)xDensity).shortValue());
	    if(yDensity != java.awt.image.BufferedImage.UndefinedProperty)
	    	header.setYDensity(((Float)yDensity).shortValue());

	    // Units are set to 1 (dots per inch in JFIF) when either density is given; otherwise the
	    // header's units stay as they were.
	    if(xDensity != java.awt.image.BufferedImage.UndefinedProperty || yDensity != java.awt.image.BufferedImage.UndefinedProperty)
	    	header.setUnits((byte)1);

	    return header;
	}

	private int[] getPixels(BufferedImage source)
	{
	    int[] pixels = new int[source.getWidth() * source.getHeight()];
	    for(int y = 0; y < source.getHeight(); y++)
	    {
	        for(int x = 0; x < source.getWidth(); x++)
	        {
	            int color = source.getRGB(x, y);
	            // Pixels are stored row by row, so for width 10 the pixel (3, 2) lands at index 3
	            // + 2*10 = 23, holding packed ARGB in the default sRGB model.
	            pixels[x + y * source.getWidth()] = color;
	        }
	    }
	    return pixels;
	}

}
