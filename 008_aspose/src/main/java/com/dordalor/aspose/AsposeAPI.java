/*
 * Renders a text value as a PNG barcode, with its caption in red above the bars, straight into a
 * servlet output stream.
 */
package com.dordalor.aspose;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.BarCodeImageFormat;
import com.aspose.barcode.CodeLocation;

import java.awt.Color;

import javax.servlet.ServletOutputStream;

public class AsposeAPI
{
	public static void createAsposeBarCode(String billAmount, ServletOutputStream out, String symbology)
	{
        
        final BarCodeBuilder bb = new BarCodeBuilder();
      
        bb.setCodeText(billAmount);
        bb.setCodeTextColor(Color.RED);
      	bb.setCodeLocation(CodeLocation.Above);
      	bb.setCodeTextSpace(1F);
      	
      	// symbology is the numeric value of a com.aspose.barcode.Symbology constant
      	bb.setSymbologyType(Long.valueOf(symbology)); 
      	// A non-numeric symbology throws NumberFormatException just above, so no image bytes reach
      	// the stream.
      	bb.save(out, BarCodeImageFormat.Png); 
      	
	}

}
