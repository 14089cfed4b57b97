/*
 * Holds one image together with optional extra frame images, its format, horizontal and vertical
 * DPI, frame dimension, image I/O metadata and a string-keyed property table. Getters and setters
 * read and write these fields directly. copy and deepClone produce a new holder that either shares
 * or duplicates the pixel data.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.ImageFormat;
import com.aspose.barcode.internal.ms.System.ICloneable;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.imageio.metadata.IIOMetadata;

public class ImageFrame implements ICloneable {

    public ImageFrame() {
    }

    /**
     * Stores the image and the frames array as given, without copying; metadata stays null and the
     * property table starts empty.
     */
    public ImageFrame(Image image_value, Image[] frames_value, ImageFormat format_value, float dpiX_value, float dpiY_value, FrameDimension dimension_value) {
        this.image = image_value;
        this.frames = frames_value;
        this.format = format_value;
        this.dpiX = dpiX_value;
        this.dpiY = dpiY_value;
        this.dimension = dimension_value;
    }

    private Image image;
    private Image[] frames;
    private FrameDimension dimension;

    public Hashtable getProperties() {
        return properties;
    }

    /**
     * A java.util.Hashtable, so a null key or value passed to setProperty throws
     * NullPointerException; getProperties hands out this same table.
     */
    Hashtable properties = new Hashtable();

    private IIOMetadata metadata;
    private ImageFormat format;
    private float dpiX;
    private float dpiY;
    private int frameIndex = 0;

    private Image currentImage() {
        return image;
    }

    private void assignImage(Image value) {
        image = value;
    }


    public Image getImage() {
                return currentImage();
            }

            public void setImage(Image value) {
                assignImage(value);
            }



    public IIOMetadata getMetadata() {
        return metadata;
    }
    public void setMetadata(IIOMetadata value) {
        metadata = value;
    }


    public ImageFormat getFormat() {
        return format;
    }

    public FrameDimension getDimension() {
        return dimension;
    }




    public Image[] getFrames() {
        return frames;
    }





    public float getDpiX() {
        return dpiX;
    }
    public void setDpiX(float value) {
        dpiX = value;
    }



    public float getDpiY() {
        return dpiY;
    }
    public void setDpiY(float value) {
        dpiY = value;
    }


    public Object getProperty(String key) {
        return properties.get(key);
    }

    /**
     * Returns the value previously stored under the key, or null if there was none.
     */
    public Object setProperty(String key, Object value) {
                        return properties.put(key, value);
                    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object deepClone() {
        return this.copy(true);
    }

    // Copies this holder; with clone set, the image and frames are copied as well.
    public ImageFrame copy(boolean clone) {
        Image c_image = this.getImage();
        Image[] c_frames = this.frames;
        if (clone) {
            // Assumes a BufferedImage, since any other Image type throws ClassCastException;
            // copyData(null) allocates a new raster holding the pixels, and a clone of this
            // frame's property table is given to the new image.
            c_image = new BufferedImage(((BufferedImage) this.currentImage()).getColorModel(),
                    ((BufferedImage) this.currentImage()).copyData(null),
                    ((BufferedImage) this.currentImage()).isAlphaPremultiplied(), (Hashtable) this.properties.clone());
            // A null frames array stays null in the copy; otherwise each frame is copied the same
            // way as the main image.
            if (this.getFrames() != null) {
                c_frames = new Image[this.getFrames().length];
                for (int i = 0; i < this.getFrames().length; i++) {
                    c_frames[i] = new BufferedImage(((BufferedImage) this.getFrames()[i]).getColorModel(),
                            ((BufferedImage) this.getFrames()[i]).copyData(null),
                            ((BufferedImage) this.getFrames()[i]).isAlphaPremultiplied(),
                            (Hashtable) this.properties.clone());
                }
            }
        }
        // The new holder receives format, DPI and dimension, but not metadata or properties,
        // because the constructor sets neither.
        return new ImageFrame(c_image, c_frames, this.getFormat(), this.getDpiX(), this.getDpiY(), this.getDimension());
    }
}
