/*
 * Annotation for packages that records a culture name and an int location; its runtime retention
 * makes it readable through reflection.
 */
package com.aspose.barcode.internal.resources;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.PACKAGE})
@Retention(value=RetentionPolicy.RUNTIME)
public @interface PackageCulture {
	String cultureName();
	int location();
}
