/*
 * Exercises the barcode generators both through a JasperReports component and directly. jrxml
 * builds a one-band report whose component element calls BarCodeAttributesFactory.Create with each
 * row's code field and a symbology name. fill compiles that report and fills it from one map per
 * code. assertEachRowDrawn renders the page and counts dark pixels in each band. Other tests read
 * the Intelligent Mail, Data Matrix and Aztec encoders' output module by module, check that a
 * licence with a bad signature leaves evaluation on, and check that an unknown symbology fails the
 * fill.
 */
package com.aspose.barcode.aztec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.junit.Test;

/**
 * A report with the asposebarcode element, compiled, filled from two rows and exported to an image.
 */
public class BarCodeComponentTest {

    /**
     * Band height in pixels at zoom 1. The page is two bands tall, so the two rows used by
     * assertEachRowDrawn fit on one page.
     */
    private static final int ROW_HEIGHT = 200;

    /**
     * The symbology is pasted as-is inside a Java string literal in the report expression, so
     * callers pass plain names such as QR or CODE128.
     */
    private static String jrxml(String symbology) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:schemaLocation=\"http://jasperreports.sourceforge.net/jasperreports"
                + " http://jasperreports.sourceforge.net/xsd/jasperreport.xsd\""
                + " name=\"barcodes\" pageWidth=\"300\" pageHeight=\"" + (2 * ROW_HEIGHT) + "\" columnWidth=\"300\""
                + " leftMargin=\"0\" rightMargin=\"0\" topMargin=\"0\" bottomMargin=\"0\">\n"
                + "<field name=\"code\" class=\"java.lang.String\"/>\n"
                + "<detail><band height=\"" + ROW_HEIGHT + "\">\n"
                + "<componentElement><reportElement x=\"0\" y=\"0\" width=\"300\" height=\"" + ROW_HEIGHT + "\"/>\n"
                + "<bc:asposebarcode xmlns:bc=\"urn:com.aspose.barcode.aztec:components\""
                + " xsi:schemaLocation=\"urn:com.aspose.barcode.aztec:components"
                + " urn:com.aspose.barcode.aztec:components:asposebarcode.xsd\">\n"
                + "<bc:barCodeAttributesExpression><![CDATA[com.aspose.barcode.aztec.BarCodeAttributesFactory.Create($F{code}, \""
                + symbology + "\")]]></bc:barCodeAttributesExpression>\n"
                + "</bc:asposebarcode></componentElement>\n"
                + "</band></detail></jasperReport>\n";
    }

    /**
     * Each code becomes a row whose key "code" matches the report's field. The report takes no
     * parameters, hence the empty map.
     */
    private static JasperPrint fill(String symbology, String... codes) throws JRException {
        JasperReport report = JasperCompileManager.compileReport(new ByteArrayInputStream(jrxml(symbology).getBytes()));
        List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
        for (String code : codes) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("code", code);
            rows.add(row);
        }
        return JasperFillManager.fillReport(report, new HashMap<String, Object>(), new JRMapCollectionDataSource(rows));
    }

    /** Dark pixels in the rows y0 to y1 of the page image */
    private static int darkPixels(BufferedImage image, int y0, int y1) {
        // Counts pixels whose lowest byte, the blue channel of the ARGB value, is below 128. y1 is
        // exclusive, so (0, 200) covers exactly the first band.
        int dark = 0;
        for (int y = y0; y < y1; y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) & 0xFF) < 128)
                    dark++;
        return dark;
    }

    private static void assertEachRowDrawn(String symbology) throws JRException {
        JasperPrint print = fill(symbology, "12345678", "HELLO 2026");
        // Two 200-pixel rows on a 400-pixel page must not spill onto a second page.
        assertEquals(1, print.getPages().size());
        // At zoom 1 the image is the page size, 300 by 400 pixels.
        BufferedImage page = (BufferedImage) JasperPrintManager.printPageToImage(print, 0, 1f);
        int first = darkPixels(page, 0, ROW_HEIGHT);
        int second = darkPixels(page, ROW_HEIGHT, 2 * ROW_HEIGHT);
        // More than 1000 dark pixels in a band means a symbol was drawn there; the failure message
        // carries the count.
        assertTrue(symbology + " first row: " + first, first > 1000);
        assertTrue(symbology + " second row: " + second, second > 1000);
        // The two codes differ, so equal counts would suggest both bands drew the same image.
        assertNotEquals(first, second);
    }

    @Test
    public void qrReportDrawsEachRow() throws JRException {
        assertEachRowDrawn("QR");
    }

    @Test
    public void code128ReportDrawsEachRow() throws JRException {
        assertEachRowDrawn("CODE128");
    }

    /** The bars of the USPS example: tracking code 01234567094987654321, routing code 01234567891 */
    @Test
    public void intelligentMailBarsFollowTheUspsExample() {
        // The 31-digit text is the 20-digit tracking code followed by the 11-digit routing code.
        IntelligentMailBarcode barcode = new IntelligentMailBarcode("0123456709498765432101234567891", null, null, false, 1, 30, 96, 96);
        barcode.encode();
        StringBuilder bars = new StringBuilder();
        byte module;
        // Reads module values until one is zero or negative and skips value 5. Values 1, 10 and 9
        // map to F, A and D, and anything else maps to T, giving the 65-letter bar string.
        while ((module = barcode.encodedData.readByte()) > 0)
            if (module != 5)
                bars.append(module == 1 ? 'F' : module == 10 ? 'A' : module == 9 ? 'D' : 'T');
        assertEquals("AADTFFDFTDADTAADAATFDTDDAAADDTDTTDAFADADDDTFFFDDTTTADFAAADFTDAADA", bars.toString());
    }

    /** "A" in a 10x10 Data Matrix: codewords 66, pads 129 and 70, then five error codewords */
    @Test
    public void dataMatrixPadsAndPlacesTheCodewords() {
        DataMatrixBarcode barcode = new DataMatrixBarcode("A", null, null, false, 1, 1, 0);
        barcode.encode();
        StringBuilder modules = new StringBuilder();
        byte module;
        while ((module = barcode.encodedData.readByte()) > 0)
            modules.append(module == 1 ? '#' : module == 5 ? '.' : '/');
        assertEquals("#.#.#.#.#./##.##...##/#...##.#../#..##.#.##/#..#.#..../#..#..#.##/##.#..##../##..####.#/"
                + "##....#.../##########/", modules.toString());
    }

    /** The letters before a byte outside the text modes stay in the Aztec symbol */
    @Test
    public void aztecKeepsTheTextBeforeAByte() {
        // 'é' lies outside the Aztec text modes. The two inputs differ only in the letters before
        // it, so equal outputs would mean those letters were lost.
        AztecEncoder ab = new AztecEncoder("AB\u00e9", null, null, false, 1, 1, 23);
        AztecEncoder xy = new AztecEncoder("XY\u00e9", null, null, false, 1, 1, 23);
        ab.encode();
        xy.encode();
        assertNotEquals(ab.output.toString(), xy.output.toString());
    }

    @Test
    public void aSignedLicenceIsRefusedAndEvaluationStaysOn() throws Exception {
        try {
            new License().setLicense(new ByteArrayInputStream(
                    "<License><Data><LicensedTo>x</LicensedTo></Data><Signature>AAAA</Signature></License>".getBytes()));
            fail();
        } catch (InvalidKeyException e) {
            // The refusal must come as InvalidKeyException, and License.lcie() must still return
            // true afterwards.
            assertTrue(License.lcie());
        }
    }

    @Test
    public void unknownSymbologyFailsTheFill() throws JRException {
        try {
            // Compilation succeeds because the symbology is only a string in the expression; the
            // failure comes during the fill.
            fill("NOSUCH", "1");
            fail();
        } catch (JRException e) {
            Throwable cause = e;
            // JasperReports wraps the encoder's exception, and walking the cause chain to its
            // innermost link reaches it.
            while (cause.getCause() != null)
                cause = cause.getCause();
            assertTrue(cause instanceof BarCodeException);
            // The message is matched exactly, spelling included.
            assertEquals("Unknow Symbology name 'NOSUCH'.", cause.getMessage());
        }
    }
}
