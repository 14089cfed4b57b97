/*
 * Identifies a kind of image frame by Guid, with lazily created shared instances for page,
 * resolution and time. Equality and hashing use only the Guid, so two dimensions with the same
 * Guid but different names are equal.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.ms.System.Guid;
import com.aspose.barcode.internal.ms.System.StringFormatter;

public final class FrameDimension
{
  private Guid guid = new Guid();
	
	/**
	 * Package-private, so code outside this package gets instances only through the three static
	 * getters.
	 */
	FrameDimension(Guid guid, String name)
	{
		guid.copyTo(this.guid);
		this.name = name;
	}
	
	public static FrameDimension getPage()
{
	if (page == null)
	{
		page = new FrameDimension(new Guid("7462dc86-6180-4c7e-8e3f-ee7333a7a483"), "Page");
	}

	return page;
}

public static FrameDimension getResolution()
{
	if (resolution == null)
	{
		resolution = new FrameDimension(new Guid("84236f7b-3bd3-428f-8dab-4ea1439ca315"), "Resolution");
	}
	return resolution;
}

public static FrameDimension getTime()
{
	if (time == null)
	{
		time = new FrameDimension(new Guid("6aedbd6d-3fb5-418a-83a6-7f45229dc872"), "Time");
	}
	return time;
}

/**
 * {@inheritDoc}
 */
@Override
public boolean equals(Object other)
{
	FrameDimension dimension = other instanceof FrameDimension ? (FrameDimension)other : null;


	if (dimension == null)
	{
		return false;
	}
	return Guid.areEqual(this.guid, dimension.guid);
}

/**
 * {@inheritDoc}
 */
@Override
public int hashCode()
{
	return guid.hashCode();
}

/**
 * {@inheritDoc}
 */
@Override
public String toString()
{
	if (name == null)
	{
		// A label is built from the Guid string only when the name is null, and it is stored, so
		// later calls return the same text.
		name = StringFormatter.format("[FrameDimension: {0}]", new Object[]{guid.toGuidString()});
	}
	return name;
}

private String name;

static FrameDimension page;
static FrameDimension resolution;
static FrameDimension time;
}
