/*
 * Holds a platform code, its own copy of a version and an optional service pack string, and turns
 * them into one line of text. Both constructors reject a null version. Only the two-argument
 * constructor derives the service pack, and only for platform 2; copy goes through the
 * three-argument one.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.Version;

public class OperatingSystem implements ICloneable {
	private int platform;
	private String servicePack;
	private Version version;

	public OperatingSystem(int platform, Version version) {
		if (version == null) {
			throw new ArgumentNullException("version");
		} else {
			this.platform = platform;
			this.version = (Version) version.copy();
			// The pack number is the revision's upper 16 bits: revision 196608 (0x30000) gives
			// "Service Pack 3".
			if (platform == 2 && this.version.getRevision() != 0) {
				this.servicePack = (new StringBuffer()).append("Service Pack ").append(this.version.getRevision() >> 16)
						.toString();
			}
		}
	}

	public OperatingSystem(int platform, Version version, String servicePack) {
		if (version == null) {
			throw new ArgumentNullException("version");
		} else {
			this.platform = platform;
			this.version = (Version) version.copy();
			this.servicePack = servicePack;
		}
	}

	public Object copy() {
		// The copy keeps the service pack text of this instance.
		return new OperatingSystem(this.platform, this.version, this.servicePack);
	}

	public Version getVersion() {
		// Returns the instance held inside, not a new copy, so callers share it.
		return this.version;
	}

	public String toString() {
		String platformName;
		// Codes 4 and 128 both map to "Unix"; any other code not listed gives "<unknown>".
		switch (this.platform) {
		case 0:
			platformName = "Microsoft Win32S";
			break;
		case 1:
			platformName = "Microsoft Windows 98";
			break;
		case 2:
			platformName = "Microsoft Windows NT";
			break;
		case 3:
			platformName = "Microsoft Windows CE";
			break;
		case 4:
		case 128:
			platformName = "Unix";
			break;
		case 5:
			platformName = "XBox";
			break;
		case 6:
			platformName = "OSX";
			break;
		default:
			platformName = "<unknown>";
		}

		String servicePackSuffix = "";
		// A null or empty service pack adds nothing, so the text has no trailing space.
		if (this.servicePack != null && this.servicePack.length() != 0) {
			servicePackSuffix = (new StringBuffer()).append(" ").append(this.servicePack).toString();
		}

		return (new StringBuffer()).append(platformName).append(" ").append(this.version.toString()).append(servicePackSuffix).toString();
	}
}
