package com.aspose.barcode.internal.network;

/**
 * The unicast addresses of the local computer, as IpGlobalProperties.getUnicastAddresses returns
 * them. Only the type is declared: IpGlobalProperties is abstract, nothing in the program
 * implements it, and no caller reads the addresses.
 */
public abstract class UnicastAddressInfo
{
}
