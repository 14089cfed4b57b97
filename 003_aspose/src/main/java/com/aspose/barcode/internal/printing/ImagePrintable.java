/*
 * Prints one image, loaded when the object is constructed, as a single page. The image is shrunk
 * to fit the imageable area with its aspect ratio kept, is never enlarged, and is centred there;
 * if loading failed the printable reports no pages at all.
 */
package com.aspose.barcode.internal.printing;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

class ImagePrintable implements Printable {

    BufferedImage image;

    /**
     * A read error is swallowed and leaves image null, as does a source that ImageIO has no reader
     * for.
     */
    ImagePrintable(InputStream stream) {
        try {
            image = ImageIO.read(stream);
        } catch (Exception ignored) {
        }
    }

    ImagePrintable(URL url) {
        try {
            image = ImageIO.read(url);
        } catch (Exception ignored) {
        }
    }

    public int print(Graphics g, PageFormat pf, int page) {
        if (page > 0 || image == null) {
            return NO_SUCH_PAGE;
        }
        Graphics2D g2d = (Graphics2D) g;
        g2d.translate(pf.getImageableX(), pf.getImageableY());

        int wImg = image.getWidth(null);
        int hImg = image.getHeight(null);
        int wPage = (int) pf.getImageableWidth();
        int hPage = (int) pf.getImageableHeight();
        int w = wImg;
        int h = hImg;
        // Width is fitted first and height second. For a 1000 by 500 image on a 468 by 648 area, w
        // becomes 468 and h 234, the height check passes, and the image is drawn at x 0, y 207.
        if (w > wPage) {
            float s = (float) wPage / (float) w;
            h = (int) (h * s);
            w = wPage;
        }
        if (h > hPage) {
            float s = (float) hPage / (float) h;
            w = (int) (w * s);
            h = hPage;
        }
        int x = (wPage - w) / 2;
        int y = (hPage - h) / 2;
        g.drawImage(image, x, y, x + w, y + h, 0, 0, wImg, hImg, null);

        return PAGE_EXISTS;
    }
}
