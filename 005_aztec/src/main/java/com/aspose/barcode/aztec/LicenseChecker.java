package com.aspose.barcode.aztec;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.SignatureException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Reads a licence file and checks its signature. This build holds no public key to verify a
 * signature with, so every licence is refused and evaluation mode stays on.
 */
final class LicenseChecker {

    private static boolean licensed = false;

    LicenseChecker() {
    }

    /**
     * True until a licence has passed the check.
     */
    static boolean isEvaluation() {
        return !licensed;
    }

    final void loadLicense(String licensePathName) throws IOException, InvalidKeyException, SignatureException,
            ParserConfigurationException, SAXException {
        InputStream stream = new FileInputStream(licensePathName);
        try {
            readLicense(stream);
        } finally {
            stream.close();
        }
    }

    final void readLicense(InputStream stream) throws IOException, InvalidKeyException, SignatureException,
            ParserConfigurationException, SAXException {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
        if (document.getElementsByTagName("Signature").getLength() == 0)
            throw new SignatureException("The licence is not signed.");
        throw new InvalidKeyException("No public key to verify the licence signature with.");
    }
}
