/*
 * Signals identities that could not be translated and exposes a list of them, created on demand.
 * Serialization through getObjectData is not supported.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.ms.System.Runtime.Serialization.SerializationInfo;
import com.aspose.barcode.internal.ms.System.Runtime.Serialization.StreamingContext;
import com.aspose.barcode.internal.security.UnmappedIdentityList;

public final class IdentityNotMappedException
		extends SystemException
{
	private UnmappedIdentityList unmappedIdentities;

	public IdentityNotMappedException()
	{
		super("Couldn't translate some identities.");
	}

	public IdentityNotMappedException(String message)
	{
		super(message);
	}

	public IdentityNotMappedException(String message, java.lang.Exception inner)
	{
		super(message, inner);
	}

	public UnmappedIdentityList getUnmappedIdentities()
	{
		// No constructor fills the list. The first call creates an empty one, and later calls
		// return that same list, so additions made by callers are kept.
		if (unmappedIdentities == null)
		{
			unmappedIdentities = new UnmappedIdentityList();
		}
		return unmappedIdentities;
	}

	/**
	 * Always throws, whatever the arguments.
	 */
	public void getObjectData(SerializationInfo serializationInfo, StreamingContext streamingContext)
	{
		throw new NotImplementedException();
	}
}
