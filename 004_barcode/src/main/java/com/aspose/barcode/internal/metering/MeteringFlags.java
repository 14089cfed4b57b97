package com.aspose.barcode.internal.metering;

/**
 * Both flags are read only in the MeteredBilling constructor.
 */
public class MeteringFlags {
    // should be true if the QA billing service is used
    public static boolean qaMode = false;
    // should be true to use the alternate vendor subdomain
    public static boolean groupDocsMode = false;
}
