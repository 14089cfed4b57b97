package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.qr.MicroQRBuilder;
import com.aspose.barcode.internal.qr.QrMatrixFactory;
import com.aspose.barcode.internal.symbology2.QRSettings;
import com.aspose.barcode.internal.text.TextBuilder;

/*!=========================================================================
 * @class QrEncoder
 *
 * @brief This class is responsible for string encoding into QR code 
 *			which is represented as a string of '0' and '1' pixels. 
 *			Each row is terminated with '\n'.
 */
public class QrEncoder extends SymbologyBase 
{
	/**
	 * Defaults only; the constructor replaces every one of these from the settings.
	 */
	public QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;

	/*!
	 * @brief	Specifies current encoding mode for QR code symbology.
	 */ 
	public QREncodeMode encodeMode = QREncodeMode.AUTO;
	/*!
	 * @brief	Specifies QR code text encoding methodology
	 */
	public QREncodeType qrEncodeType = QREncodeType.FORCE_QR;
	/*!
	 * @brief	Specifies QR code version.
	 */
	public QRVersion version = QRVersion.AUTO;
	/*!
	 * @brief	Specifies the ECI encoding for QR code symbology.
	 */
	public int eciEncoding = 26;
	/*!
	 * @brief	Specifies the parameters for QR Structured Append. 
	 */
	public QrStructuredAppendParameters structuredAppend;

	public QrEncoder (QRSettings settings) 
	{
		super(settings);
		errorLevel = settings.getErrorLevel();
		encodeMode = settings.getEncodeMode();
		qrEncodeType = settings.getQrEncodeType();
		eciEncoding = settings.getEciEncoding();
		version = settings.getVersion();
		structuredAppend = settings.getStructuredAppend();
	}

	@Override
	public String encode (String codeText )  
	{
		// Subclasses overwrite this after calling encode.
		setEncodedText(codeText);

		TextBuilder builder = new TextBuilder();	
		ByteBitmap matrix = null;
		// A regular QR code is built unless version M1–M4 is requested or FORCE_MICRO_QR is set.
		if (this.version != QRVersion.VERSION_M1 && this.version != QRVersion.VERSION_M2 &&
			this.version != QRVersion.VERSION_M3 && this.version != QRVersion.VERSION_M4 &&
			qrEncodeType != QREncodeType.FORCE_MICRO_QR) 
		{
			// Only with both version and type on AUTO is Micro QR tried first; whenever it
			// succeeds, its matrix is used.
			if (this.version == QRVersion.AUTO && qrEncodeType == QREncodeType.AUTO) 
			{
				try 
				{

					matrix = MicroQRBuilder.encodeMicroQR(encodeMode, MicroQRVersion.AUTO, errorLevel, codeText);
					
				}
				catch(RuntimeException ignored) 
				{
					// falls back to a regular QR code below
				}
			}
			if (matrix == null) 
			{

				matrix = QrMatrixFactory.encode(encodeMode, eciEncoding, version, errorLevel, structuredAppend, codeText);
			}
		}
		else 
		{
			MicroQRVersion microVersion;
			// Reached with AUTO only under FORCE_MICRO_QR. Any regular QR version combined with
			// FORCE_MICRO_QR throws here.
			switch (this.version)
			{
				case VERSION_M1:
					microVersion = MicroQRVersion.M1;
					break;
				case VERSION_M2:
					microVersion = MicroQRVersion.M2;
					break;
				case VERSION_M3:
					microVersion = MicroQRVersion.M3;
					break;
				case VERSION_M4:
					microVersion = MicroQRVersion.M4;
					break;
				case AUTO:
					microVersion = MicroQRVersion.AUTO;
					break;
				default:
					throw new BarCodeException("Unsupported version for MicroQR barcode");
			}
			matrix = MicroQRBuilder.encodeMicroQR(encodeMode, microVersion, errorLevel, codeText);
		}
		// Both loops run to matrix.height, so the matrix is read as square. A zero pixel becomes
		// '0' and any non-zero value becomes '1'.
		for (int row = 0; row < matrix.height; ++row) 
		{
			for (int column = 0; column < matrix.height; ++column) 
			{
				if ((matrix.getPixel(column, row) & 0xFF) == 0) 
				{
					builder.append('0');
				}
				else 
				{
					builder.append('1');
				}
			}
			builder.append('\n');
		}
		return builder.toString();
	}	
}
