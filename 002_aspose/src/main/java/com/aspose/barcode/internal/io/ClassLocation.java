package com.aspose.barcode.internal.io;

public class ClassLocation
{
	// Location the class was loaded from, without the class file's own path.
	public static String getResourceRoot(Class c) {
		// The leading slash makes getResource resolve from the classpath root. For a.b.C the
		// suffix is "/a/b/C.class".
		String suffix = "/" + c.getName().replace('.', '/') + ".class";
		String path = c.getResource(suffix).toString();
		return path.substring(0, path.length() - suffix.length());
	}

	/**
	 * Returns the text between the first and last slash of the root. For "file:/opt/app/classes"
	 * it gives "opt/app".
	 */
	public static String getPackagePath(Class c) {
		String location = getResourceRoot(c);
		return location.substring(location.indexOf('/') + 1, location.lastIndexOf('/'));
	}
}
