package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.http.IpAddress;

/**
 * Provides destination, gateway, and routing metric information for an address
 * prefix.
 */
public abstract class RouteEntry {
	/**
	 * Gets the destination address for this route.
	 * 
	 * @return An IpAddress instance that contains the destination address.
	 */
	public abstract IpAddress getAddress();
}
