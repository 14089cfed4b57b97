package com.aspose.barcode;

import com.aspose.barcode.internal.licensing.Edition;
import com.aspose.barcode.internal.licensing.LicenseManager;
import com.aspose.barcode.internal.licensing.LicenseState;
import com.aspose.barcode.internal.io.FileBufferedStream;

import java.io.File;
import java.io.InputStream;

/**
 * License class to apply a license to library
 */
public class License {
    /**
     * Resets license to evaluation mode.
     */
    public void resetLicense() {
        try {
            // An empty name reads nothing and leaves the library in evaluation mode; any failure
            // is printed and swallowed, so this method never throws.
            setLicense("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check whether the license is full.
     *
     * @return true if a license was applied, false in evaluation mode.
     */
    public boolean isLicensed() {
        return LicenseManager.getState() == LicenseState.LICENSED;
    }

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
        // getCallerClass skips this method, so it passes the class that called setLicense. If
        // this overload were called from another method in this class, that method's class would
        // be passed instead.
        new LicenseManager().load(licenseName, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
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
        new LicenseManager().loadStream(stream);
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
