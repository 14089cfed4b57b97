/*
 * Holds a platform code, a copied Version and optional service-pack text, and renders them as a
 * display string. Both constructors reject a null version and store the result of version.copy().
 * Only the two-argument constructor derives service-pack text itself, and only for platform 2.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.Version;

public class OperatingSystem implements Copyable
{
  private int platform;
  private String servicePack;
  private Version version;


	public OperatingSystem (int platform, Version version)
  {
    if (version == null)
	throw new ArgumentNullException("version");
    this.platform = platform;
    // A service pack level of 0x30000 shifted right by 16 gives "Service Pack 3"; a level of 0
    // leaves servicePack null.
    this.version = (Version) version.copy ();
    // platform 2 is Windows NT
    if (platform == 2 && this.version.getServicePackLevel() != 0)
      this.servicePack = "Service Pack " + (this.version.getServicePackLevel() >> 16);
  }

  public OperatingSystem (int platform, Version version, String servicePack)
  {
    if (version == null)
    {
      throw new ArgumentNullException("version");
    }
    this.platform = platform;
    this.version = (Version) version.copy();
    this.servicePack = servicePack;
  }

  @Override
  public Object copy()
  {
    // The copy keeps the service pack text of this instance.
    return new OperatingSystem(platform, version, servicePack);
  }
	public Version getVersion()
  {
    return version;
  }

  @Override
  public String toString()
  {
	String platformId = null;
    // Codes 4 and 128 both map to Unix, and any unlisted code gives "<unknown>".
    switch (platform)
      {
      case 0:
    	  platformId = "Microsoft Win32S";
    	  break;
      case 1:
    	  platformId = "Microsoft Windows 98";
    	  break;
      case 2:
    	  platformId = "Microsoft Windows NT";
    	  break;
      case 3:
    	  platformId = "Microsoft Windows CE";
    	  break;
      case 4:
      case 128:
    	  platformId = "Unix";
    	  break;
      case 5:
    	  platformId = "XBox";
    	  break;
      case 6:
    	  platformId = "OSX";
    	  break;
      default:
    	  platformId = "<unknown>";
    	  break;
      }
	
    String spack = "";
	// A null or empty service pack adds nothing, and any other text is added after a space.
	if (servicePack != null && servicePack.length() != 0)
	{
		spack = " " + servicePack;
	}
    
    // Platform 2 with version text "5.1" and service pack "Service Pack 3" gives "Microsoft
    // Windows NT 5.1 Service Pack 3".
    return platformId + " " + version.toString() + spack;
  }

}
