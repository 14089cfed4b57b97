/*
 * Applies a license from a name, an InputStream or a File through LicenseManager. The File
 * overload wraps the file in a stream and uses the stream overload, so there are two paths in all.
 * Both throw NullPointerException on a null argument before calling the license manager. The
 * license state is read back elsewhere, for example by BarCodeReader.isLicensed.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.PleaseReportException;
import com.aspose.barcode.internal.files.FileInputStreamWrapper;
import com.aspose.barcode.internal.licensing.Edition;
import com.aspose.barcode.internal.licensing.LicenseManager;

import java.io.File;
import java.io.InputStream;

import sun.reflect.Reflection;

public class License {
    /**
     * Passes the name to applyLicense together with the class two frames up the call stack, taken
     * from sun.reflect.Reflection.
     */
    public void setLicense(String licenseName) throws Exception {
        String name2;
        switch (Edition.PROFESSIONAL) {
            case PROFESSIONAL:
                name2 = "Professional";
                break;
            case ENTERPRISE:
                name2 = "Enterprise";
                break;
            default:
                throw new PleaseReportException("Invalid edition type.");
        }
        String name1;
        switch (Edition.PROFESSIONAL) {
            case PROFESSIONAL:
                name1 = "Professional";
                break;
            case ENTERPRISE:
                name1 = "Enterprise";
                break;
            default:
                throw new PleaseReportException("Invalid edition type.");
        }

        // A null name throws before any license work starts.
        if (licenseName == null)
            throw new NullPointerException("licenseName");
        // call method to set license
        new LicenseManager().applyLicense(licenseName, Reflection.getCallerClass(2));
    }

    /**
     * Hands the stream to applyLicenseStream, with no caller class.
     */
    public void setLicense(InputStream stream) throws Exception {
        String name2;
        switch (Edition.PROFESSIONAL) {
            case PROFESSIONAL:
                name2 = "Professional";
                break;
            case ENTERPRISE:
                name2 = "Enterprise";
                break;
            default:
                throw new PleaseReportException("Invalid edition type.");
        }
        String name1;
        switch (Edition.PROFESSIONAL) {
            case PROFESSIONAL:
                name1 = "Professional";
                break;
            case ENTERPRISE:
                name1 = "Enterprise";
                break;
            default:
                throw new com.aspose.barcode.PleaseReportException("Invalid edition type.");
        }

        // A null stream throws before the license manager is called.
        if (stream == null)
            throw new NullPointerException("stream");
        // call method to set license
        new LicenseManager().applyLicenseStream(stream);
    }


    /**
     * Opens the file through FileInputStreamWrapper and goes the stream path.
     */
    public void setLicense(File filepath) throws Exception {
        setLicense(new FileInputStreamWrapper(filepath));
    }
}
