package com.aspose.barcode;

import com.aspose.barcode.internal.licensing.Edition;
import com.aspose.barcode.internal.licensing.LicenseLoader;
import com.aspose.barcode.internal.io.FileBufferedStream;

import java.io.File;
import java.io.InputStream;

import sun.reflect.Reflection;

/**
 * License class to apply a license to library
 */
public class License {
    /**
     * Sets a license for the component from the specified name.
     *
     * @param licenseName the license name.
     * @throws Exception thrown if the license cannot be loaded.
     */
    public void setLicense(String licenseName) throws Exception {
        Edition edition = Edition.Professional;
        switch (edition) {
            case Professional:
                {
                    String name = "Professional";
                    break;
                }
            case Enterprise:
                {
                    String name = "Enterprise";
                    break;
                }
            default:
                throw new PleaseReportException("Invalid edition type.");
        }
        Edition currentEdition = Edition.Professional;
        String editionName;
        switch (currentEdition) {
            case Professional:
                editionName = "Professional";
                break;
            case Enterprise:
                editionName = "Enterprise";
                break;
            default:
                throw new PleaseReportException("Invalid edition type.");
        }
        String resolvedEditionName = editionName;

        // A null name throws NullPointerException before the loader is created.
        if (licenseName == null) {
            throw new NullPointerException("licenseName");
        }
        // getCallerClass(2) skips Reflection and this method, so it passes the class that called
        // setLicense. If this overload were called from another method in this class, that
        // method's class would be passed instead.
        new LicenseLoader().load(licenseName, Reflection.getCallerClass(2));
    }

    /**
     * Sets a license for the component from a stream.
     *
     * @param stream a stream containing the license.
     * @throws Exception thrown in case of license is invalid.
     */
    public void setLicense(InputStream stream) throws Exception {
        Edition edition = Edition.Professional;
        switch (edition) {
            case Professional:
                {
                    String name = "Professional";
                    break;
                }
            case Enterprise:
                {
                    String name = "Enterprise";
                    break;
                }
            default:
                throw new PleaseReportException("Invalid edition type.");
        }
        Edition currentEdition = Edition.Professional;
        String editionName;
        switch (currentEdition) {
            case Professional:
                editionName = "Professional";
                break;
            case Enterprise:
                editionName = "Enterprise";
                break;
            default:
                throw new PleaseReportException("Invalid edition type.");
        }

        // A null stream throws before anything is read.
        if (stream == null) {
            throw new NullPointerException("stream");
        }
        new LicenseLoader().load(stream);
        String resolvedEditionName = editionName;
    }

    /**
     * Sets a license for the component from a file.
     *
     * @param file the file containing the license.
     * @throws Exception caused by loading issues.
     */
    public void setLicense(File file) throws Exception {
        // Wraps the file in a stream and goes through the stream overload, so the same null and
        // loading rules apply there.
        setLicense(new FileBufferedStream(file));
    }
}
