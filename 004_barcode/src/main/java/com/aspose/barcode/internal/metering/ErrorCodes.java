/*
 * Integer codes carried by ApiException; NO_ERROR is zero.
 */
package com.aspose.barcode.internal.metering;

public interface ErrorCodes
{
	// No error occurred.
	public final static int NO_ERROR = 0;

	    public final static int ERROR_1000 = 1000;

	    public final static int ERROR_1001 = 1001;

	    public final static int ERROR_1002 = 1002;

	    public final static int ERROR_1003 = 1003;

	    public final static int ERROR_1004 = 1004;

	    /**
	     * HttpClient.send throws this code when no base URL is set, passing that URL as the single
	     * param.
	     */
	    public final static int ERROR_1005 = 1005;

	    public final static int ERROR_1006 = 1006;

	    public final static int ERROR_1007 = 1007;
}
