package com.aspose.barcode.internal.core;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies the usage of another attribute class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface AttributeUsage
{

    /**
     * Indicates whether the attribute can be specified more than once
     * for a given entity.
     */
    public boolean allowMultiple() default false;

    /**
     * Indicates whether the attribute applied to a base class
     * is also inherited by classes that are derived from that base class.
     */
    public boolean inherited() default true;

    /**
     * Indicates which program elements
     * are valid to apply the attribute to.
     */
    public int validOn() default 32767;


    /**
     * Hand-built instance that returns the annotation defaults declared above. Its values must be
     * kept in step if a default changes.
     */
    static class DefaultAttributeUsage implements AttributeUsage
    {
        @Override
        public boolean allowMultiple()
        {
            return false;
        }

        @Override
        public boolean inherited()
        {
            return true;
        }

        @Override
        public int validOn()
        {
            return 32767;
        }

        @Override
        public Class<? extends Annotation> annotationType()
        {
            return AttributeUsage.class;
        }
    }
}
