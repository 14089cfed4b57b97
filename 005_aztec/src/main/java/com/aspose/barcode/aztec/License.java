/*
 * Loads a license from a file path or from a stream. Null is rejected with
 * IllegalArgumentException, and everything else goes to a fresh LicenseChecker on each call; lcie
 * reports LicenseChecker.isEvaluation(). The checker is a local that is discarded after loading,
 * so whatever loading changes is held outside the License object.
 */
package com.aspose.barcode.aztec;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class License {
    // /**
    // * Sets license from the given license file.
    // *
    // * @param licensePathName The license file path name
    // *
    // */
    public void setLicense(String licensePathName) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, SignatureException, InvalidKeySpecException,
            ParseException, ParserConfigurationException, SAXException {
        // Only null is checked here. Everything beyond that is left to LicenseChecker.loadLicense,
        // the only call that can raise the declared checked exceptions.
        if (licensePathName == null)
            throw new IllegalArgumentException("licenseName");
        LicenseChecker license = new LicenseChecker();
        license.loadLicense(licensePathName);
    }

    // /**
    // * Sets license from the given stream.
    // *
    // * @param stream The license file stream.
    // *
    // */
    public void setLicense(InputStream stream) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, SignatureException, InvalidKeySpecException,
            ParseException, ParserConfigurationException, SAXException {
        if (stream == null)
            throw new IllegalArgumentException("stream is null");
        LicenseChecker license = new LicenseChecker();
        license.readLicense(stream);
    }

    public static boolean
    lcie                   () { return LicenseChecker.isEvaluation();                  }

}
