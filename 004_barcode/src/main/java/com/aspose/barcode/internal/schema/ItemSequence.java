/*
 * A placeholder particle for a set of items that are resolved from the context when the sequence
 * is expanded. It cannot be reduced, given arguments, or asked whether it is a leaf. Only expand
 * turns it into ParticleItem nodes inside its parent.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.collections.ICollection;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.InvalidStateException;

import java.util.Iterator;

public class ItemSequence extends ParticleBase {
   public ItemSource source;
   public Object key;

   public ItemSequence(ItemSource source, Object key) {
      this.source = source;
      this.key = key;
   }

   @Override
   public ParticleBase reduce(Reducer reducer) {
      throw new InvalidStateException();
   }

   public ICollection resolveItems(ResolverContext context) {
      return context.resolveItems(this.source);
   }

   /**
    * Items are folded from the left into nested choices. For indexes 4, 7 and 9 the result is
    * Choice(Choice(Item4, Item7), Item9). With no items the result stays null, and null is what
    * reaches the parent.
    */
   @Override
   public void expand(ParticleContainer parent, ResolverContext context, Reducer reducer) {
      ParticleBase result = null;
      Iterator iterator = this.resolveItems(context).iterator();

      try {
         while(iterator.hasNext()) {
            int i = NumberUtil.<Integer>castOrThrow(iterator.next(), int.class);
            // This is a reference comparison. Any index whose resolved key is not this exact key
            // object clears the context flag, and the item is still added.
            if (context.resolveIndex(i) != this.key) {
               context.setFlag(false);
            }

            ParticleBase p = new ParticleItem(reducer.resolve(i, this.key));
            if (result == null) {
               result = p;
            } else {
               ParticleChoice choice = new ParticleChoice();
               choice.add(result);
               choice.append(p);
               result = choice;
            }
         }
      } finally {
         // The iterator is disposed even when resolving an item throws.
         if (NumberUtil.asType(iterator, Disposable.class) != null) {
            ((Disposable)iterator).dispose();
         }

      }

      if (parent.getParent() == this) {
         parent.add(result);
      } else {
         parent.append(result);
      }

   }

   @Override
   public void applyArguments(XmlValueSet callerValues, XmlValueSet calledValues, XmlValueSet[] calledArguments) {
      throw new InvalidStateException();
   }

   @Override
   public boolean isLeaf() {
      throw new InvalidStateException();
   }
}
