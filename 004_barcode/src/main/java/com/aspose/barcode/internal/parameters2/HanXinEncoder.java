/*
 * Renders HanXin text as a text picture of its module matrix. The constructor copies the mode,
 * error level, version and borderWidth from the settings. render then has the codec build the
 * matrix and writes one '0' or '1' per module.
 */
package com.aspose.barcode.internal.parameters2;

import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.symbology.SymbologyBase;
import com.aspose.barcode.internal.symbology2.HanXinSettings;

public class HanXinEncoder extends SymbologyBase
{
    public HanXinEncodeMode encodeMode;
    public HanXinErrorLevel errorLevel;
    public HanXinVersion version;
    public int borderWidth;

    public HanXinEncoder(HanXinSettings encodedTextElement)
    {
        super(encodedTextElement);

        encodeMode = HanXinEncodeMode.AUTO;
        errorLevel = HanXinErrorLevel.L1;
        version = HanXinVersion.AUTO;

        this.encodeMode = encodedTextElement.getEncodeMode();
        errorLevel = encodedTextElement.getErrorLevel();
        version = encodedTextElement.getVersion();
        // borderWidth is read from getEciEncoding and is passed to the codec as its fifth
        // argument.
        borderWidth = encodedTextElement.getEciEncoding();
    }

    @Override
    public String render(String text)
    {
        setEncodedText(text);

        TextBuilder binaryMatrix = new TextBuilder();

        // compact is set by NumberUtil.isInstanceOf against Gs1HanXinEncoder, so the GS1 subclass
        // changes the encoding only through this flag.
        boolean compact = NumberUtil.isInstanceOf(this, Gs1HanXinEncoder.class);

        // Generate matrix for the given text with current parameters
        ByteBitmap matrix = com.aspose.barcode.internal.codec2.HanXinEncoder.encodeMatrix(text, encodeMode, errorLevel, version, borderWidth, compact);

        for (int i = 0; i < matrix.height; i++)
        {
            // One line of '0' and '1' characters per matrix row
            for (int j = 0; j < matrix.height; j++)
            {
                // The mask reads the byte as unsigned: 0 gives '0' and any other value gives '1'.
                // For example, the byte -1 becomes 255 and gives '1'.
                if ((matrix.getPixel(j, i) & 0xFF) == 0)
                    binaryMatrix.append('0');
                else
                    binaryMatrix.append('1');
            }
            // Each row ends with '\n', so a 23-row matrix yields 23 lines of 23 characters.
            binaryMatrix.append('\n');
        }

        return binaryMatrix.toString();
    }
}
