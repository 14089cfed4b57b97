/*
 * Bundles one extended-parameter object per barcode family, eleven in all, each built from the
 * same decode result or copied from another bundle. Both constructors fill every field. Whether a
 * family applies is shown by that member's own isEmpty flag. Equality and hashing combine all
 * eleven members, and toString lists only the non-empty families after an "Extended:" prefix.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.decoderesult.DecodeResult;

public final class BarCodeExtendedParameters
{

	/**
	 * equals, hashCode and toString dereference each of these public fields, so none of them may
	 * be set to null.
	 */
	public OneDExtendedParameters oneD;

	public Code128ExtendedParameters code128;

	public QRExtendedParameters qr;

	public Pdf417ExtendedParameters pdf417;

	public DataBarExtendedParameters dataBar;

	public MaxiCodeExtendedParameters maxiCode;

	public DotCodeExtendedParameters dotCode;

	public DataMatrixExtendedParameters dataMatrix;

	public AztecExtendedParameters aztec;

	public GS1CompositeBarExtendedParameters gs1CompositeBar;

	public CodabarExtendedParameters codabar;

	/**
	 * Extended result contains information about all barcode types, the most common
	 * one is OneD information.
	 * 
	 * * OneD - 1D barcodes<br>
	 * * Code128 - for all Code128 types<br>
	 * * QR - for all QR types<br>
	 * * Pdf417 - for all Pdf417 types<br>
	 * * DataBar - for all DataBar types<br>
	 * * MaxiCode<br>
	 * * DotCode<br>
	 * DataMatrix<br>
	 * Aztec<br>
	 * GS1CompositeBar<br>
	 * Codabar<br>
	 **/

	public OneDExtendedParameters getOneD()
	{
		return oneD;
	}

	public Code128ExtendedParameters getCode128()
	{
		return code128;
	}

	public QRExtendedParameters getQR()
	{
		return qr;
	}

	public Pdf417ExtendedParameters getPdf417()
	{
		return pdf417;
	}

	public DataBarExtendedParameters getDataBar()
	{
		return dataBar;
	}

	public MaxiCodeExtendedParameters getMaxiCode()
	{
		return maxiCode;
	}
	public DotCodeExtendedParameters getDotCode()
	{
		return dotCode;
	}

	public DataMatrixExtendedParameters getDataMatrix()
	{
		return dataMatrix;
	}

	public AztecExtendedParameters getAztec()
	{
		return aztec;
	}

	public GS1CompositeBarExtendedParameters getGS1CompositeBar()
	{
		return gs1CompositeBar;
	}

	public CodabarExtendedParameters getCodabar()
	{
		return codabar;
	}

	/**
	 * Hands the same decode result to each family, and each constructor takes from it only what it
	 * recognises. For example, AztecExtendedParameters reads its fields only from a
	 * CompositeResult.
	 */
	public BarCodeExtendedParameters(DecodeResult data)
	{
		oneD = new OneDExtendedParameters(data);
		code128 = new Code128ExtendedParameters(data);
		qr = new QRExtendedParameters(data);
		pdf417 = new Pdf417ExtendedParameters(data);
		dataBar = new DataBarExtendedParameters(data);
		maxiCode = new MaxiCodeExtendedParameters(data);
		dotCode = new DotCodeExtendedParameters(data);
		dataMatrix = new DataMatrixExtendedParameters(data);
		aztec = new AztecExtendedParameters(data);
		gs1CompositeBar = new GS1CompositeBarExtendedParameters(data);
		codabar = new CodabarExtendedParameters(data);
	}

	/**
	 * Each member is rebuilt through its type's copy constructor, so the new bundle holds new
	 * member objects rather than the source's references. parameters must not be null.
	 */
	public BarCodeExtendedParameters(BarCodeExtendedParameters parameters)
	{
		oneD = new OneDExtendedParameters(parameters.getOneD());
		code128 = new Code128ExtendedParameters(parameters.getCode128());
		qr = new QRExtendedParameters(parameters.getQR());
		pdf417 = new Pdf417ExtendedParameters(parameters.getPdf417());
		dataBar = new DataBarExtendedParameters(parameters.getDataBar());
		maxiCode = new MaxiCodeExtendedParameters(parameters.getMaxiCode());
		dotCode = new DotCodeExtendedParameters(parameters.getDotCode());
		dataMatrix = new DataMatrixExtendedParameters(parameters.getDataMatrix());
		aztec = new AztecExtendedParameters(parameters.getAztec());
		gs1CompositeBar = new GS1CompositeBarExtendedParameters(parameters.getGS1CompositeBar());
		codabar = new CodabarExtendedParameters(parameters.getCodabar());
	}

	/**
	 * Only another BarCodeExtendedParameters can match; null fails the instanceof test. The member
	 * comparisons run in declaration order and stop at the first mismatch.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BarCodeExtendedParameters))
		{
			return false;
		}
		BarCodeExtendedParameters srcObj = (BarCodeExtendedParameters)obj;

		return oneD.equals(srcObj.oneD) && code128.equals(srcObj.code128) && qr.equals(srcObj.qr) && pdf417.equals(srcObj.pdf417) && dataBar.equals(srcObj.dataBar) && maxiCode.equals(srcObj.maxiCode) && dotCode.equals(srcObj.dotCode) && dataMatrix.equals(srcObj.dataMatrix) && aztec.equals(srcObj.aztec) && gs1CompositeBar.equals(srcObj.gs1CompositeBar) && codabar.equals(srcObj.codabar);
	}

	/**
	 * XORs all eleven member hashes with 0x13. Equal bundles therefore hash alike as long as each
	 * member's hashCode agrees with its equals.
	 */
	@Override
	public int hashCode()
	{
		return oneD.hashCode() ^ 0x13 ^ code128.hashCode() ^ qr.hashCode() ^ pdf417.hashCode() ^ dataBar.hashCode() ^ maxiCode.hashCode() ^ dotCode.hashCode() ^ dataMatrix.hashCode() ^ aztec.hashCode() ^ gs1CompositeBar.hashCode() ^ codabar.hashCode();
	}

	@Override
	public String toString()
	{
		// Each non-empty family appends a space and its label in the order of the checks below.
		// For example, non-empty Code128 and QR members give " Code128 QR".
		final StringBuilder res = new StringBuilder();
		if (!oneD.isEmpty())
		{
			res.append(" 1D");
		}
		if (!code128.isEmpty())
		{
			res.append(" Code128");
		}
		if (!qr.isEmpty())
		{
			res.append(" QR");
		}
		if (!pdf417.isEmpty())
		{
			res.append(" Pdf417");
		}
		if (!dataBar.isEmpty())
		{
			res.append(" DataBar");
		}
		if (!maxiCode.isEmpty())
		{
			res.append(" MaxiCode");
		}
		if (!dotCode.isEmpty())
		{
			res.append(" DotCode");
		}
		if (!dataMatrix.isEmpty())
		{
			res.append(" DataMatrix");
		}
		if (!aztec.isEmpty())
		{
			res.append(" Aztec");
		}
		if (!gs1CompositeBar.isEmpty())
		{
			res.append(" GS1CompositeBar");
		}
		if (!codabar.isEmpty())
		{
			res.append(" Codabar");
		}
		final String result = res.toString();
		// With nothing appended the result is an empty string. Otherwise the labels follow
		// "Extended:", giving "Extended: Code128 QR" for the example above, since each label
		// brings its own leading space.
		return StringHelper.isNullOrEmpty(result) ? StringHelper.EMPTY : StringHelper.concat6(new String[]{"Extended:", result});
	}

}
