/*
 * Holds the parts of an assembly identity (name, version, public key token and culture) as public
 * fields with matching get/set pairs, and toString renders them as one comma-separated display
 * string. Nothing validates the values, so any field may be null.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Version;
import com.aspose.barcode.internal.globalization.CultureInfo;

public class AssemblyName {

    public String name;
    public Version version;
    public String publicKeyToken;
    /**
     * Defaults to CultureInfo.getDefault().
     */
    public CultureInfo cultureInfo = CultureInfo.getDefault();

    /**
     * Leaves name, version and publicKeyToken null; only cultureInfo starts set, from its field
     * initializer.
     */
    public AssemblyName() {
    }

    public AssemblyName(String assemblyName) {
        throw new NotImplementedException();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublicKeyToken() {
        return publicKeyToken;
    }

    public void setPublicKeyToken(String publicKeyToken) {
        this.publicKeyToken = publicKeyToken;
    }

    public CultureInfo getCultureInfo() {
        return cultureInfo;
    }

    public void setCultureInfo(CultureInfo cultureInfo) {
        this.cultureInfo = cultureInfo;
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    /**
     * Placeholders {0} to {3} take the array's four entries in order, so reordering the array
     * changes which label each value appears under.
     */
    @Override
    public String toString() {
        // Culture is always printed as neutral whatever cultureInfo holds; null fields are
        // passed through to the formatter.
        return StringHelper.format("{0}, Version={1}, Culture={2}, PublicKeyToken={3}",
                new Object[] {
                        this.name,
                        this.version,
                        "neutral",
                        this.publicKeyToken});
    }
}
