/*
 * A Node holding named elements in a map keyed by element name, where the comparer from Factory
 * decides when two names match. addElement and removeElement guard those keys, and toArray copies
 * out the current values. The container also carries its own name and index.
 */
package com.aspose.barcode.internal.elements;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.system.Closeable;
import com.aspose.barcode.internal.system.Factory;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.Iterator;

class ElementContainer extends Node {
   private final KeyedMap<String, Element> elements = new KeyedMap<String, Element>(Factory.getComparer());
   private String name;
   private int index;

   public ElementContainer() {
      super(1);
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final int getIndex() {
      return this.index;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   /**
    * The values are collected into a list sized by the key count, then returned as an array; the
    * finally block releases the iterator even if iteration throws.
    */
   public final Element[] toArray() {
      ElementList<Element> list = new ElementList<Element>(this.size2());
      Iterator<Element> iterator = this.elements.getValues().getIterator();

      try {
         while (iterator.hasNext()) {
            Element element = (Element)iterator.next();
            list.addItem(element);
         }
      } finally {
         // release the iterator if it holds resources
         if (Iterators.isInstance(iterator, Closeable.class)) {
            ((Closeable)iterator).close();
         }

      }

      return (Element[])list.toArray(new Element[0]);
   }

   /**
    * Counts the keys, which equals the element count because each name maps to exactly one
    * element.
    */
   public final int size2() {
      return this.elements.getKeys().size();
   }

   /**
    * Rejects a null element, a null or empty name, or a name the map's comparer already holds,
    * each with an exception naming the element argument; only then is the element stored under its
    * name.
    */
   public final void addElement(Element element) {
      if (element == null) {
         throw new ArgumentNullException("element");
      } else if (StringUtils.isNullOrEmpty(element.getName())) {
         throw new ArgumentException("Element name could not be null or empty", "element");
      } else if (this.elements.containsKey(element.getName())) {
         throw new ArgumentException(StringUtils.concat(new String[]{"Element with the same name already exists: ", element.getName()}), "element");
      } else {
         this.elements.add(element.getName(), element);
      }
   }

   /**
    * A null or empty name throws; a name that is not present returns false; otherwise the map's
    * remove result is returned.
    */
   public final boolean removeElement(String elementName) {
      if (StringUtils.isNullOrEmpty(elementName)) {
         throw new ArgumentException("Element name could not be null or empty", "elementName");
      } else if (this.elements.containsKey(elementName)) {
         return this.elements.remove(elementName);
      } else {
         return false;
      }
   }
}
