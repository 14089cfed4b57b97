/*
 * Content validator that records its position, a visited flag and the parent particle node it
 * belongs to.
 */
package com.aspose.barcode.internal.schema;

public class IndexedParticle extends ContentValidator {
   public int position;
   public boolean visited;
   public ParticleNode parent;

   public IndexedParticle(ValidationContext context, ParticleNode parent, int position) {
      super(context);
      this.parent = parent;
      this.position = position;
      this.visited = false;
   }

   public final int getPosition() {
      return this.position;
   }

   public final void setParent(ParticleNode parent) {
      // Inherited validator state is reset before the new parent is attached.
      this.reset();
      this.parent = parent;
   }
}
