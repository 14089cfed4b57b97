/*
 * Composite that builds its CompositeContext by reflection from a given class. The constructor
 * looks up that class's public constructor taking (ColorModel, ColorModel, RenderingHints), and
 * each createContext call invokes it with the arguments it receives.
 */
package com.aspose.barcode.internal.render2;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

final class ReflectiveComposite
                implements Composite {

    private Constructor constructor;

    private static final Class[] argTypes = new Class[] {
        ColorModel.class, ColorModel.class, RenderingHints.class};


    ReflectiveComposite(Class c) {
        try {
            constructor = c.getConstructor(argTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }


    /**
     * Any reflective failure, including an exception thrown by the target constructor, is printed
     * and makes this method return null.
     */
    public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        CompositeContext c = null;
        try {
            c = (CompositeContext) constructor.newInstance(
                            new Object[] {srcColorModel, dstColorModel, hints}
                );
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return c;
    }

}
