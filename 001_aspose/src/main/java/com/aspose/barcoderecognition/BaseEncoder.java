package com.aspose.barcoderecognition;

/**
 * 001's name for a row decoder's text former (002's RowDecoder2, as BitStringEncoder extends it):
 * its settings and formatText under the names its 001 subclasses give them.
 */
abstract class BaseEncoder extends RowDecoder2
{
	abstract long getMaxValue();

	abstract int getBaseLength();

	abstract int getCharWidth();

	int getCheckLength()
	{
		return super.getQuietZone();
	}

	abstract String encode(String text);

	String prepare(String value)
	{
		return filterNarrowWide(value);
	}

	@Override
	long getSymbologyType()
	{
		return getMaxValue();
	}

	@Override
	int getMinLength()
	{
		return getBaseLength();
	}

	@Override
	int getMaxLength()
	{
		return getCharWidth();
	}

	@Override
	int getQuietZone()
	{
		return getCheckLength();
	}

	@Override
	String formatText(String result)
	{
		return encode(result);
	}
}
