package com.aspose.barcode.aztec;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import net.sf.jasperreports.engine.JRAbstractSvgRenderer;
import net.sf.jasperreports.engine.JRRuntimeException;

/**
 * The BarCodeRenderer class is used for renderer of BarCodeComponent.
 */
public class BarCodeRenderer extends JRAbstractSvgRenderer
{
    private BarCodeAttributes attributes = null;

    /**
     * Create the BarCodeRenderer object for specific barcode attributes.
     * @param attributes BarCodeAttributes.
     */
    public BarCodeRenderer(BarCodeAttributes attributes)
    {
    	this.attributes = attributes;
    }


    /**
	* Create the BarCodeRenderer object for specific code and symbology name.
	* @param code Barcode text.
	* @param symbology Symbology name.
	*/
    public BarCodeRenderer(String code, String symbology){
    	this.attributes = new BarCodeAttributes(code, symbology);
    }


    /**
	 * Render image by jawa 2d.
     * @param g2 Graphics2d object.
     * @param bounds bounds rectangle.
	 *
	 */
    public void render(Graphics2D g2, Rectangle2D bounds)
    {
        try
        {
            // Draws at the settings' own size from the top-left corner of bounds, on a copy of g2,
            // so the translations the settings leave on it stay off the report's graphics.
            Graphics2D g = (Graphics2D) g2.create();
            try
            {
                g.translate(bounds.getX(), bounds.getY());
                this.attributes.getSettings().render(g);
            }
            finally
            {
                g.dispose();
            }
        }
        catch (Exception ex)
        {
            // Wraps any failure, including BarCodeException, in an unchecked exception the report
            // engine can handle.
            throw new JRRuntimeException(ex);
        }
    }
}
