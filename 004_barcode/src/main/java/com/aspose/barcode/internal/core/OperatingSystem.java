/*
 * Describes an operating system by numeric platform id, Version and optional service-pack text,
 * and renders it as a readable label. The constructor rejects ids outside 0..8 and a null version,
 * and stores the result of version.get() rather than the argument. get() builds a new instance
 * from the same three fields. describe builds the label on first use and caches it in description,
 * which toString returns.
 */
package com.aspose.barcode.internal.core;

public class OperatingSystem implements ValueSource
{
    public int platformId;
    public String servicePack;
    public Version version;
    /**
     * Cache for describe. It is filled once, so later writes to the public fields do not change a
     * label already built.
     */
    public String description;

    public OperatingSystem(int platformId, Version version)
    {
        this(platformId, version, null);
    }

    public OperatingSystem(int platformId, Version version, String servicePack)
    {
        // Bounds are inclusive: 0 and 8 are accepted, while -1 and 9 throw ArgumentException.
        if (platformId < 0 || platformId > 8)
            throw new ArgumentException("Illegal platform Id");

        if (version == null)
            throw new ArgumentNullException("version");

        this.platformId = platformId;
        this.version = (Version)version.get();
        this.servicePack = servicePack;
    }

    @Override
    public Object get()
    {
        // The returned instance carries platform id, version and servicePack. The cached
        // description is not passed on.
        return new OperatingSystem(this.platformId, this.version, this.servicePack);
    }

    public int getPlatformId()
    {
        return platformId;
    }

    /**
     * A null service pack reads as the empty string.
     */
    public String getServicePack() {
        return (servicePack == null) ? StringHelper.empty : servicePack;
    }

    public Version getVersion() {
        return version;
    }

    public String describe()
    {
        if (this.description == null)
        {
            String plainDescription;
            switch (platformId)
            {
                case 2:
                    plainDescription = "Microsoft Windows NT ";
                    break;
                case 0:
                    plainDescription = "Microsoft Win32S ";
                    break;
                case 1:
                    // Platform 1 picks between two labels by version. Anything above 4.0, such as
                    // 4.10 or 5.0, gives the first; 4.0 or lower gives the second.
                    if ((this.version.getMajor() > 4)
                            || ((this.version.getMajor() == 4)
                            && (this.version.getMinor() > 0)))
                        plainDescription = "Microsoft Windows 98 ";
                    else
                        plainDescription = "Microsoft Windows 95 ";
                    break;
                case 3:
                    plainDescription = "Microsoft Windows CE ";
                    break;
                case 4:
                    plainDescription = "Unix ";
                    break;
                case 8:
                    plainDescription = "IBM ";
                    break;
                case 7:
                    plainDescription = "Mac OS ";
                    break;
                case 6:
                    plainDescription = "Mac OS X ";
                    break;
                case 128:
                    plainDescription = "Unix ";
                    break;
                case 5:
                    plainDescription = "XBox ";
                    break;
                default:
                    plainDescription = "<unknown> ";
                    break;
            }
            // Without a service pack, the full version.toString() follows the label. With one,
            // only version.formatComponents(2) is used, followed by a space and the service pack.
            if (StringHelper.isNullOrEmpty(this.servicePack))
                this.description = (plainDescription + version.toString());
            else
                this.description = (plainDescription
                        + version.formatComponents(2) + " " + servicePack);
        }
        return this.description;
    }

    @Override
    public String toString() {
        return describe();
    }
}
