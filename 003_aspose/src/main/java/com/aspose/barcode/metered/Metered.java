/*
 * Validates and activates a metered key pair through a new MeteredBilling object, and reads
 * processed quantity and credits from MeteredBilling.getInstance(); every failure surfaces as a
 * checked Exception.
 */
package com.aspose.barcode.metered;

import com.aspose.barcode.internal.metering.MeteredBilling;

/// <summary>
/// Class for Metered licensing.
/// Sets the metered public/private key pair and reports the consumption values.
/// </summary>
public class Metered  {

    public void setMeteredKey(String publicKey, String privateKey)throws  Exception {
        // Null is checked before length() so that a null key raises this message rather than a
        // NullPointerException.
        if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0) {
            throw new Exception("Public key and private key should not be empty.");
        }

        MeteredBilling v = new MeteredBilling();
        // A false result from activate becomes an exception; success returns nothing.
        if (!v.activate(publicKey,privateKey)) {
            throw new Exception("Authentication failed.");

        }
    }

    public static double getConsumptionQuantity() throws Exception {
        return MeteredBilling.getInstance().getProcessedQuantity();
    }

    public static double getConsumptionCredit() throws Exception {
        return MeteredBilling.getInstance().getCredits();
    }
}
