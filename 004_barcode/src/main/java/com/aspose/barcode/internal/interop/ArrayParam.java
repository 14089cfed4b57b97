/*
 * Runtime-retained marker annotation for method parameters; NativeInvoker uses it to tag its UUID
 * array arguments.
 */
package com.aspose.barcode.internal.interop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ArrayParam {
}
