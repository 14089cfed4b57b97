/*
 * Builds two static lookup tables keyed by tag id when the class is initialized: tagDescriptors
 * gives a field type and value count for each listed id, and tagGroups puts ids into groups 0, 1
 * and 2. The descriptor table is filled first, then tagGroups is created and filled. Both tables
 * use boxed Integer keys. Their key sets differ, so an id can have an entry in one table and none
 * in the other.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.ms.lang.Struct;
import net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.barcode.internal.collections.Dictionary;

/**
 * Has no instance members; all of its state lives in the two static tables.
 */
class TagRegistry {
    // Group of each tag id
    public static Dictionary<Integer, Integer> tagGroups;
    // Field type and value count of each tag id
    private static final Dictionary<Integer, TagDescriptor> tagDescriptors = new Dictionary<>();

    /**
     * Pairs a field type with a value count; equality compares only these two ints.
     */
    private static class TagDescriptor extends Struct {
        public int count;
        public int type;

        public TagDescriptor() {
        }

        /**
         * Takes type first and count second, the reverse of the field order: new TagDescriptor(3,
         * 2) has type 3 and count 2.
         */
        public TagDescriptor(int type, int count) {
            this.type = type;
            this.count = count;
        }

        /**
         * Overwrites both fields of target, so target must not be null.
         */
        public void copyTo(TagDescriptor target) {
            target.count = this.count;
            target.type = this.type;
        }

        /**
         * Fills a new instance through copyTo, so clone and cloneStruct both return a separate
         * TagDescriptor with equal fields.
         */
        public TagDescriptor duplicate() {
            TagDescriptor td = new TagDescriptor();
            copyTo(td);
            return td;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        private boolean sameFormat(TagDescriptor other) {
            return other.count == this.count && other.type == this.type;
        }

        /**
         * After the null, identity and type checks, matches on both ints: (3, 1) equals a separate
         * (3, 1) but not (3, 2) or (5, 1).
         */
        @Override
        public boolean equals(Object other) {
            if (null == other) return false;
            if (this == other) return true;
            if (!(other instanceof TagDescriptor)) return false;
            return sameFormat((TagDescriptor) other);
        }

        @Override
        public Object cloneStruct() {
            return duplicate();
        }
    }

    static {
        // The descriptor table starts here; no id is added twice, and each value is written as
        // (type, count).
        tagDescriptors.add(_Integer.valueOf(42240), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(41996), new TagDescriptor(3, 1));
        // 256 and 257 are the only entries in the table with type 9.
        tagDescriptors.add(_Integer.valueOf(256), new TagDescriptor(9, 1));
        tagDescriptors.add(_Integer.valueOf(257), new TagDescriptor(9, 1));
        // Type 3 entries carry count 1, except 530 with 2, 301 with 768, 37396 with 4 and 41492
        // with 2.
        tagDescriptors.add(_Integer.valueOf(258), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(259), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(262), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(274), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(277), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(284), new TagDescriptor(3, 1));
        // In the run from 530 to 532, only 531, 282, 283 and 296 keep count 1; the others use 2,
        // 768, 2, 6, 3 and 6.
        tagDescriptors.add(_Integer.valueOf(530), new TagDescriptor(3, 2));
        tagDescriptors.add(_Integer.valueOf(531), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(282), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(283), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(296), new TagDescriptor(3, 1));
        // 768 is the largest fixed count in the table; only the Integer.MAX_VALUE entries exceed
        // it.
        tagDescriptors.add(_Integer.valueOf(301), new TagDescriptor(3, 768));
        tagDescriptors.add(_Integer.valueOf(318), new TagDescriptor(5, 2));
        tagDescriptors.add(_Integer.valueOf(319), new TagDescriptor(5, 6));
        tagDescriptors.add(_Integer.valueOf(529), new TagDescriptor(7, 3));
        tagDescriptors.add(_Integer.valueOf(532), new TagDescriptor(5, 6));
        // Type 2 is the type StringTagValue.getType returns; a StringTagValue holding 19 Latin1
        // characters reports getCount 20, matching this count, and is written out of line.
        tagDescriptors.add(_Integer.valueOf(306), new TagDescriptor(2, 20));
        // Integer.MAX_VALUE takes the place of a fixed count; 270, 271, 272, 305, 315 and 33432
        // use it with type 2.
        tagDescriptors.add(_Integer.valueOf(270), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(271), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(272), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(305), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(315), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(33432), new TagDescriptor(2, Integer.MAX_VALUE));
        // Type 7 appears both with small fixed counts, as 4 here and for 37121, and with
        // Integer.MAX_VALUE, as for 40960 and 37500.
        tagDescriptors.add(_Integer.valueOf(36864), new TagDescriptor(7, 4));
        tagDescriptors.add(_Integer.valueOf(40960), new TagDescriptor(7, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(40961), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(37121), new TagDescriptor(7, 4));
        tagDescriptors.add(_Integer.valueOf(37122), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(37500), new TagDescriptor(7, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(37510), new TagDescriptor(2, Integer.MAX_VALUE));
        // Type 2 ids take different fixed counts: 13 here, 20 for 306, 36867 and 36868, and 33 for
        // 42016.
        tagDescriptors.add(_Integer.valueOf(40964), new TagDescriptor(2, 13));
        tagDescriptors.add(_Integer.valueOf(36867), new TagDescriptor(2, 20));
        tagDescriptors.add(_Integer.valueOf(36868), new TagDescriptor(2, 20));
        tagDescriptors.add(_Integer.valueOf(37520), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(37521), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(37522), new TagDescriptor(2, Integer.MAX_VALUE));
        // Type 10 occurs only with counts 1, 2, 4 and Integer.MAX_VALUE; 34855 is the only type 10
        // entry with Integer.MAX_VALUE.
        tagDescriptors.add(_Integer.valueOf(37377), new TagDescriptor(10, 1));
        tagDescriptors.add(_Integer.valueOf(37378), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(37379), new TagDescriptor(10, 1));
        tagDescriptors.add(_Integer.valueOf(37380), new TagDescriptor(10, 1));
        tagDescriptors.add(_Integer.valueOf(37381), new TagDescriptor(5, 1));
        // Most type 5 entries have count 1; the exceptions are 318, 319, 532, 2, 4, 7, 20, 22 and
        // 42034.
        tagDescriptors.add(_Integer.valueOf(33434), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(33437), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(34850), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(34852), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(34855), new TagDescriptor(10, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(34856), new TagDescriptor(7, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(37382), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(37383), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(37384), new TagDescriptor(10, 1));
        tagDescriptors.add(_Integer.valueOf(37385), new TagDescriptor(10, 1));
        tagDescriptors.add(_Integer.valueOf(37386), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(37396), new TagDescriptor(3, 4));
        // 41483 has a descriptor but is never added to tagGroups.
        tagDescriptors.add(_Integer.valueOf(41483), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(41484), new TagDescriptor(7, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(41486), new TagDescriptor(10, 1));
        tagDescriptors.add(_Integer.valueOf(41487), new TagDescriptor(10, 1));
        tagDescriptors.add(_Integer.valueOf(41488), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(41492), new TagDescriptor(3, 2));
        tagDescriptors.add(_Integer.valueOf(41493), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(41495), new TagDescriptor(3, 1));
        // 41728 and 41730 take type 7 with Integer.MAX_VALUE, while 41729 between them has count
        // 1.
        tagDescriptors.add(_Integer.valueOf(41728), new TagDescriptor(7, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(41729), new TagDescriptor(7, 1));
        tagDescriptors.add(_Integer.valueOf(41730), new TagDescriptor(7, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(41985), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(41986), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(41987), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(41988), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(41989), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(41990), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(41991), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(41992), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(41993), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(41994), new TagDescriptor(3, 1));
        tagDescriptors.add(_Integer.valueOf(42016), new TagDescriptor(2, 33));
        // Ids 0 through 28 and 30 get descriptors from here, in the same map as the larger ids; 29
        // gets none, although tagGroups puts it in group 2.
        tagDescriptors.add(_Integer.valueOf(0), new TagDescriptor(10, 4));
        tagDescriptors.add(_Integer.valueOf(1), new TagDescriptor(10, 2));
        tagDescriptors.add(_Integer.valueOf(2), new TagDescriptor(5, 3));
        tagDescriptors.add(_Integer.valueOf(3), new TagDescriptor(10, 2));
        tagDescriptors.add(_Integer.valueOf(4), new TagDescriptor(5, 3));
        tagDescriptors.add(_Integer.valueOf(5), new TagDescriptor(10, 1));
        tagDescriptors.add(_Integer.valueOf(6), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(7), new TagDescriptor(5, 3));
        // 8 and 18 are the two ids from 0 to 30 with type 2 and Integer.MAX_VALUE.
        tagDescriptors.add(_Integer.valueOf(8), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(9), new TagDescriptor(10, 2));
        // Type 2 with count 2 recurs for 10, 14, 16, 19, 21, 23 and 25, while 15 alone has count
        // 1.
        tagDescriptors.add(_Integer.valueOf(10), new TagDescriptor(2, 2));
        tagDescriptors.add(_Integer.valueOf(11), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(12), new TagDescriptor(10, 2));
        tagDescriptors.add(_Integer.valueOf(13), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(14), new TagDescriptor(2, 2));
        tagDescriptors.add(_Integer.valueOf(15), new TagDescriptor(2, 1));
        tagDescriptors.add(_Integer.valueOf(16), new TagDescriptor(2, 2));
        tagDescriptors.add(_Integer.valueOf(17), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(18), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(19), new TagDescriptor(2, 2));
        tagDescriptors.add(_Integer.valueOf(20), new TagDescriptor(5, 3));
        tagDescriptors.add(_Integer.valueOf(21), new TagDescriptor(2, 2));
        tagDescriptors.add(_Integer.valueOf(22), new TagDescriptor(5, 3));
        // Ids are added out of numeric order here, 24 before 23 and 26 before 25; lookups go by
        // key, so the order does not affect them.
        tagDescriptors.add(_Integer.valueOf(24), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(23), new TagDescriptor(2, 2));
        tagDescriptors.add(_Integer.valueOf(26), new TagDescriptor(5, 1));
        tagDescriptors.add(_Integer.valueOf(25), new TagDescriptor(2, 2));
        tagDescriptors.add(_Integer.valueOf(27), new TagDescriptor(7, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(28), new TagDescriptor(7, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(30), new TagDescriptor(3, 1));
        // Every type 4 entry in the table sits in this run; 273 and 279 take Integer.MAX_VALUE,
        // and all other type 4 ids have count 1.
        tagDescriptors.add(_Integer.valueOf(273), new TagDescriptor(4, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(513), new TagDescriptor(4, 1));
        tagDescriptors.add(_Integer.valueOf(514), new TagDescriptor(4, 1));
        // 273, 278, 279, 513, 514, 34665 and 34853 have descriptors but no group.
        tagDescriptors.add(_Integer.valueOf(34665), new TagDescriptor(4, 1));
        tagDescriptors.add(_Integer.valueOf(34853), new TagDescriptor(4, 1));
        tagDescriptors.add(_Integer.valueOf(278), new TagDescriptor(4, 1));
        tagDescriptors.add(_Integer.valueOf(279), new TagDescriptor(4, Integer.MAX_VALUE));
        // 40962, 40963 and 34865 to 34869 are type 4 entries that do have a group, group 1.
        tagDescriptors.add(_Integer.valueOf(40962), new TagDescriptor(4, 1));
        tagDescriptors.add(_Integer.valueOf(40963), new TagDescriptor(4, 1));
        tagDescriptors.add(_Integer.valueOf(34865), new TagDescriptor(4, 1));
        tagDescriptors.add(_Integer.valueOf(34866), new TagDescriptor(4, 1));
        tagDescriptors.add(_Integer.valueOf(34867), new TagDescriptor(4, 1));
        tagDescriptors.add(_Integer.valueOf(34868), new TagDescriptor(4, 1));
        tagDescriptors.add(_Integer.valueOf(34869), new TagDescriptor(4, 1));
        // 41995 completes the run 41985 to 41996, which is split across the table; each id in that
        // run is in group 1.
        tagDescriptors.add(_Integer.valueOf(41995), new TagDescriptor(7, Integer.MAX_VALUE));
        // 42032 to 42037 are type 2 with Integer.MAX_VALUE, except 42034, which is added last as
        // type 5 with count 4.
        tagDescriptors.add(_Integer.valueOf(42032), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(42033), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(42035), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(42036), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(42037), new TagDescriptor(2, Integer.MAX_VALUE));
        tagDescriptors.add(_Integer.valueOf(42034), new TagDescriptor(5, 4));
        // Assigned only here, after the descriptor table is full; before this point in class
        // initialization the field is null.
        tagGroups = new Dictionary<>();
        // Group 0 holds 25 ids, all between 256 and 33432, and each of them also has a descriptor.
        tagGroups.add(_Integer.valueOf(256), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(257), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(258), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(259), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(262), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(274), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(277), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(284), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(530), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(531), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(282), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(283), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(296), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(301), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(318), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(319), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(529), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(532), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(306), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(270), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(271), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(272), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(305), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(315), _Integer.valueOf(0));
        tagGroups.add(_Integer.valueOf(33432), _Integer.valueOf(0));
        // Group 1 holds 68 ids from 33434 to 42240; 34864, added first, has no descriptor, while
        // every other group 1 id has one.
        tagGroups.add(_Integer.valueOf(34864), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(34865), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(42240), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(34866), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(34867), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(34868), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(34869), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(42032), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(42033), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(42035), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(42036), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(42037), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(42034), _Integer.valueOf(1));
        // Groups 0 and 1 do not meet: group 0 tops out at 33432 and group 1 starts at 33434.
        tagGroups.add(_Integer.valueOf(36864), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(40960), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(40961), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(40962), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(40963), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37121), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37122), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37500), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37510), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(40964), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(36867), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(36868), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37520), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37521), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37522), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(33434), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(33437), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(34850), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(34852), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(34855), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(34856), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37377), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37378), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37379), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37380), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37381), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37382), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37383), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37384), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37385), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37386), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(37396), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41484), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41486), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41487), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41488), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41492), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41493), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41495), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41728), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41729), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41730), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41985), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41986), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41987), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41988), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41989), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41990), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41991), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41992), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41993), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41994), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41995), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(41996), _Integer.valueOf(1));
        tagGroups.add(_Integer.valueOf(42016), _Integer.valueOf(1));
        // Group 2 holds every id from 0 to 30, added out of numeric order; 29 is the only one of
        // them without a descriptor.
        tagGroups.add(_Integer.valueOf(6), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(5), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(28), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(11), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(29), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(24), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(23), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(26), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(25), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(20), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(19), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(22), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(21), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(30), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(17), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(16), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(2), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(1), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(4), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(3), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(18), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(10), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(27), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(8), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(13), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(12), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(9), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(7), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(15), _Integer.valueOf(2));
        tagGroups.add(_Integer.valueOf(14), _Integer.valueOf(2));
        // No id appears in more than one group, and the groups cover separate ranges: 0 to 30, 256
        // to 33432, and 33434 to 42240.
        tagGroups.add(_Integer.valueOf(0), _Integer.valueOf(2));
    }
}
