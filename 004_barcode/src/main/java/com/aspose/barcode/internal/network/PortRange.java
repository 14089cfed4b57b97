package com.aspose.barcode.internal.network;

/**
 * Provides low end and high end of the port range.
 */
public abstract class PortRange
{
    /**
     * Gets the low port in the port range.
     * 
     * @return An Int32 value that contains the low port number.
     */
    public abstract int getMinimum();
    
    /**
     * Gets the high port in the port range.
     * 
     * @return An Int32 value that contains the high port number.
     */
    public abstract int getMaximum();
}
