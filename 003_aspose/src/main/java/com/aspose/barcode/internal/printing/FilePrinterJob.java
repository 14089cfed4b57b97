/*
 * Implements a PrinterJob that renders pages to image files instead of a device. setPrintable or
 * setPageable stores what to print, and setPrintable also records the PageFormat.
 * print(attributes) then asks the printable for page 0, 1, 2 and so on, each on a fresh image
 * sized to the paper, rescales each page to the requested media and writes it in PNG format
 * whatever the extension. Directory, prefix and extension come from a ConfigurablePrintService
 * when one is set, and fall back to defaults otherwise. Dialogs, validatePage, print() without
 * attributes, cancel and getCopies, getUserName and getJobName throw NotImplementedException.
 */
package com.aspose.barcode.internal.printing;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.imaging.AffineImageFilter;

import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.imageio.ImageIO;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

/*
A printer job that renders its pages to image files, in a default directory or one configured by the print service
 */
public class FilePrinterJob extends PrinterJob {
    /**
     * Relative to the working directory and joined directly to the file prefix, so a configured
     * directory also needs its trailing separator.
     */
    private static final String defaultDirectory = "src/test/resources/com/example/ms/core/System/Drawing/Printing/Mock/";
    @Override
    public void setPrintable(Printable printable) {
        // Wraps the printable with a PageFormat passed through unchanged by defaultPage;
        // the same PageFormat is recorded as pageFormat.
        PageFormat format = defaultPage(new PageFormat());
        setPageable(new FilePrinterJob.SinglePrintablePageable(format, printable));
        // print(attributes) reads this field rather than the pageable's format, so it must be set
        // before printing.
        this.pageFormat = format;
    }

    @Override
    public void setPrintService(PrintService service) {
        this.printService = service;
    }

    private Printable createPrintable() {
        throw new NotImplementedException();
    }

    @Override
    public void setPrintable(Printable printable, PageFormat format) {
        // Delegates first and then overwrites pageFormat, so the supplied format governs
        // print(attributes) while the wrapped pageable keeps the default one.
        setPrintable(printable);
        this.pageFormat = format;
    }

    /**
     * Answers every page index with the same printable and format, leaving it to the printable to
     * end the run by returning NO_SUCH_PAGE.
     */
    private class SinglePrintablePageable implements Pageable {
        private PageFormat pageFormat;
        private Printable printable;

        SinglePrintablePageable(PageFormat pageFormat, Printable printable) {
            this.pageFormat = pageFormat;
            this.printable = printable;
        }

        public int getNumberOfPages() {
            // The page count is unknown; pages are printed until the printable reports no such page
            return UNKNOWN_NUMBER_OF_PAGES;
        }

        public PageFormat getPageFormat(int pageIndex) {
            // Currently ignoring index as there is only one instance of printable
            return pageFormat;
        }

        public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
            // Currently ignoring index as there is only one instance of printable
            return printable;
        }
    }

    private PrintService printService;
    @Override
    public void setPageable(Pageable document) throws NullPointerException {
        // A null document throws NullPointerException and leaves the current pageable in place.
        if (document != null) {
            this.pageable = document;
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public boolean printDialog() throws HeadlessException {
        throw new NotImplementedException();
    }

    @Override
    public PageFormat pageDialog(PageFormat page) throws HeadlessException {
        throw new NotImplementedException();
    }

    @Override
    public PageFormat defaultPage(PageFormat page) {
        // Returns the argument itself, so the PageFormat from setPrintable keeps the PageFormat
        // defaults: portrait on US Letter paper.
        return page;
    }

    @Override
    public PageFormat validatePage(PageFormat pageFormat) {
        throw new NotImplementedException();
    }

    @Override
    public void print() throws PrinterException {
        throw new NotImplementedException();
    }

    /**
     * Replaced by setPageable; print(attributes) only ever asks it for the printable of page 0.
     */
    private Pageable pageable = new Book();
    private PageFormat pageFormat;

    private Pageable getPageable() {
        return pageable;
    }

    @Override
    public synchronized void print(PrintRequestAttributeSet attributes) {
        int pageCounter = 0;

        OrientationRequested orientation = (OrientationRequested) attributes.get(OrientationRequested.class);
        // A missing Chromaticity selects a grayscale image just as MONOCHROME does; only COLOR
        // gives RGB.
        Chromaticity chromaticity = (Chromaticity) attributes.get(Chromaticity.class);

        // With no configured service the first file is image__0.png in the default directory:
        // prefix image_, then an underscore and the page counter, then .png.
        File outputFile = new File(getOutputDirectory() + getFilePrefix() + "_" + pageCounter + getFileExtension());
        // The image size is the paper size in points truncated to int, which is 612 by 792 for the
        // default US Letter paper.
        BufferedImage mockImage = createImage((int) pageFormat.getPaper().getWidth(), (int) pageFormat.getPaper().getHeight(), Chromaticity.COLOR.equals(chromaticity));
        Graphics2D g2d = mockImage.createGraphics();

        Printable printable = getPageable().getPrintable(0);

        try {
            // Each pass renders page pageCounter onto the current image, writes it, then prepares
            // a new file name, image and Graphics2D for the next index. The image prepared when
            // the printable returns NO_SUCH_PAGE is never written.
            while (printable.print(g2d, pageFormat, pageCounter) == Printable.PAGE_EXISTS) {
                ImageIO.write(
                        scaleToMedia(mockImage, MediaSize.getMediaSizeForName((MediaSizeName) attributes.get(Media.class))),
                        "PNG", outputFile
                );
                pageCounter++;
                outputFile = new File(getOutputDirectory() + getFilePrefix() + "_" + pageCounter + getFileExtension());
                mockImage = createImage((int) pageFormat.getPaper().getWidth(), (int) pageFormat.getPaper().getHeight(), Chromaticity.COLOR.equals(chromaticity));
                // The old graphics is disposed only after the new image exists and just before g2d
                // is replaced, so one Graphics2D is live at a time.
                g2d.dispose();
                g2d = mockImage.createGraphics();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            g2d.dispose();
        }
    }

    /**
     * getX(1000) and getY(1000) give the media size in millimetres, and the factor of 10 turns
     * that into 10 pixels per millimetre. ISO A4 (210 by 297 mm) from a 612 by 792 source scales
     * by 2100/612, about 3.43, across and 2970/792 = 3.75 down. The two factors are independent,
     * so the output takes the media's aspect ratio, not the source's.
     */
    private BufferedImage scaleToMedia(BufferedImage source, MediaSize mediaSize) {
        AffineTransform affineTransform = new AffineTransform();
        float dpi = 10;
        affineTransform.scale(mediaSize.getX(1000) * dpi / source.getWidth(), mediaSize.getY(1000) * dpi / source.getHeight());
        return new AffineImageFilter(affineTransform, 2).filter(source, null);
    }

    /**
     * Each of the three getters prefers a non-null value from a ConfigurablePrintService given to
     * setPrintService; any other service type, or a null value, gets the default.
     */
    private String getOutputDirectory() {
        if (printService instanceof ConfigurablePrintService){
            ConfigurablePrintService pService = (ConfigurablePrintService) printService;
            if (pService.getOutputDirectory() != null){
                return pService.getOutputDirectory();
            }
        }
        // default
        return defaultDirectory;
    }

    private String getFilePrefix() {
        if (printService instanceof ConfigurablePrintService){
            ConfigurablePrintService pService = (ConfigurablePrintService) printService;
            if (pService.getFilePrefix() != null){
                return pService.getFilePrefix();
            }
        }
        // default
        return "image_";
    }

    public String getFileExtension() {
        if (printService instanceof ConfigurablePrintService){
            ConfigurablePrintService pService = (ConfigurablePrintService) printService;
            if (pService.getFileExtension() != null){
                return pService.getFileExtension();
            }
        }
        // default
        return ".png";
    }

    private int copies;
    @Override
    public void setCopies(int copies) {
        this.copies = copies;
    }

    @Override
    public int getCopies() {
        throw new NotImplementedException();
    }

    @Override
    public String getUserName() {
        throw new NotImplementedException();
    }

    private String jobName;
    @Override
    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    @Override
    public String getJobName() {
        throw new NotImplementedException();
    }

    @Override
    public void cancel() {
        throw new NotImplementedException();
    }

    @Override
    public boolean isCancelled() {
        throw new NotImplementedException();
    }

    /**
     * Colour pages use TYPE_INT_RGB and all others TYPE_USHORT_GRAY. A zero or negative size makes
     * the BufferedImage constructor throw IllegalArgumentException.
     */
    private BufferedImage createImage(int width, int height, boolean color) {
        int type = color ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_USHORT_GRAY;
        return new BufferedImage(width, height, type);
    }

}
