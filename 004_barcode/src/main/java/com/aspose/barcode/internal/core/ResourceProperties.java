/*
 * Looks up one key across the property files packed in a resource bundle. The subclass names the
 * bundle through getBundlePackage and getBundleName; each packed entry is parsed as a Properties
 * file in turn, and the first entry that holds the key supplies the value.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.pak.PakArchive;
import com.aspose.barcode.internal.pak.PakEntry;
import com.aspose.barcode.internal.pak.ResourceLoader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public abstract class ResourceProperties {
    public String findProperty(String key) {
        for (PakEntry entry : PakArchive.readEntries(ResourceLoader.loadResource(this.getBundlePackage(),
                this.getBundleName()))) {
            Properties properties = new Properties();

            try {
                // An IOException is only printed, and the loop still scans whatever keys were
                // loaded from this entry before it moves to the next one.
                properties.load(entry.getData().toInputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }

            Enumeration keys = properties.keys();

            while (keys.hasMoreElements()) {
                String property_key = (String) keys.nextElement();
                if (property_key.equals(key)) {
                    return properties.getProperty(property_key);
                }
            }
        }

        // Reached when no entry holds the key, so a missing key yields an empty string rather than
        // null.
        return "";
    }

    public abstract String getBundlePackage();

    public abstract String getBundleName();
}
