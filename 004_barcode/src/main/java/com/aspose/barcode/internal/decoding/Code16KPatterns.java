/*
 * Holds the Code 16K width-pattern tables and the tuning values used when recognising that
 * symbology. The no-argument constructor, used for the shared static instance, registers lists of
 * bar and space widths with the numeric values they decode to in ZebraBuilder tables, then calls
 * buildMatrixGroups on each table. Every table getter reads that shared instance. The constructor
 * taking RecognitionParams sets only decodeType and the per-quality tuning, and leaves the tables
 * null.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;

public class Code16KPatterns extends ParamsBase {


    /**
     * First part table of the Code 16K barcode
     */
    public ZebraBuilder firstTable = null;
    /**
     * Single-pattern tables built from each first part table entry
     */
    public ObjectList<ZebraBuilder> subTables = null;
    /**
     * Base table for the Code 16K barcode
     */
    public ZebraBuilder codeTable = null;
    /**
     * Third part table for the Code 16K barcode
     */
    public ZebraBuilder thirdTable = null;
    /**
     * Prefix table of the Code 16K barcode
     */
    public Dictionary<Integer, Integer> prefixTableA;
    /**
     * Prefix table of the Code 16K barcode
     */
    public Dictionary<Integer, Integer> prefixTableB;
    /**
     * Instance of the Code16KPatterns class
     */
    public static final Code16KPatterns instance = new Code16KPatterns();

    /**
     * Sub table function by index
     */
    public static ZebraBuilder getSubTable(int index) {
        // Keeps the last two digits of a table value and subtracts 20, so 220 selects slot 0 and
        // 227 selects slot 7. Because it is static and reads the shared instance, no built object
        // is needed to call it.
        return instance.subTables.get(index % 100 - 20);
    }

    /**
     * First table property
     */
    public ZebraBuilder getFirstTable() {
        // Like the other getters, this reads the static instance rather than this object. Objects
        // made with the RecognitionParams constructor, whose own tables stay null, therefore still
        // return the built tables.
        return instance.firstTable;
    }

    /**
     * Third table property
     */
    public ZebraBuilder getThirdTable() {
        return instance.thirdTable;
    }

    /**
     * Code table property
     */
    public ZebraBuilder getCodeTable() {
        return instance.codeTable;
    }

    /**
     * Prefix table A property
     */
    public Dictionary<Integer, Integer> getPrefixTableA() {
        return instance.prefixTableA;
    }

    /**
     * Prefix table B property
     */
    public Dictionary<Integer, Integer> getPrefixTableB() {
        return instance.prefixTableB;
    }

    /**
     * Threshold parameter
     */
    public float threshold = 0.70f;

    /**
     * Max threshold parameter
     */
    public float maxThreshold = 0.85f;

    /**
     * Module size parameter
     */
    public int minModules = 7;

    /**
     * Narrow limit/mask parameter
     */
    public int narrowLimit = 4;

    /**
     * Wide limit/mask parameter
     */
    public int wideLimit = 4;

    /**
     * Scale factor parameter
     */
    public float scaleFactor = 2.0f;

    /**
     * Module count parameter
     */
    public int moduleCount = 6;

    /**
     * Initialize a new instance of the Code16KPatterns class
     */
    public Code16KPatterns(RecognitionParams recParams) {
        // Base setup runs before the assignments below, so the values set here replace any the
        // base assigns to the same fields.
        super(recParams);
        decodeType = DecodeType.CODE_16_K;
        // With no parameters the field defaults stay in place: threshold 0.70, scaleFactor 2.0 and
        // moduleCount 6. No tables are built in this constructor, so table access has to go
        // through the shared instance.
        if (recParams == null) {
            return;
        }

        // Each quality level sets its own moduleCount, edgeFactor, threshold and scaleFactor. The
        // four values are tuned as a set, so change them together. A quality not listed keeps the
        // defaults, and edgeFactor then keeps whatever the base class set.
        switch (recParams.barcodeQuality) {
            case NORMAL:
                moduleCount = 6;
                edgeFactor = 0.75f;
                threshold = 0.72f;
                scaleFactor = 3.3f;
                break;
            // HIGH pairs the lowest threshold of the three cases, 0.67, with the largest
            // scaleFactor, 5.0.
            case HIGH:
                moduleCount = 6;
                edgeFactor = 0.76f;
                threshold = 0.67f;
                scaleFactor = 5.0f;
                break;
            // LOW is the reverse of HIGH: the highest threshold, 0.78, with the smallest
            // scaleFactor, 1.8.
            case LOW:
                moduleCount = 6;
                edgeFactor = 0.7f;
                threshold = 0.78f;
                scaleFactor = 1.8f;
                break;
        }

    }

    /**
     * Builds every pattern table, and it is the constructor used for the static instance. Each
     * addPattern call pairs a list of module widths with the value it decodes to. Each table calls
     * buildMatrixGroups only after its last addPattern, so any new pattern must be added before
     * that call.
     */
    public Code16KPatterns() {
        decodeType = DecodeType.CODE_16_K;
        firstTable = new ZebraBuilder();
        // Each entry has five widths that sum to 8 modules, for example 3+2+1+1+1, and the values
        // run from 220 to 227. prefixTableA is built from the same values.
        firstTable.addPattern(new int[]{3, 2, 1, 1, 1}, 220);
        firstTable.addPattern(new int[]{2, 2, 2, 1, 1}, 221);
        firstTable.addPattern(new int[]{2, 1, 2, 2, 1}, 222);
        firstTable.addPattern(new int[]{1, 4, 1, 1, 1}, 223);
        firstTable.addPattern(new int[]{1, 1, 3, 2, 1}, 224);
        firstTable.addPattern(new int[]{1, 2, 3, 1, 1}, 225);
        firstTable.addPattern(new int[]{1, 1, 1, 4, 1}, 226);
        firstTable.addPattern(new int[]{3, 1, 1, 2, 1}, 227);
        firstTable.buildMatrixGroups(decodeType);

        // Wraps each segment of firstTable in its own builder, so one first-part pattern can be
        // matched alone. getSubTable maps the values 220 to 227 onto positions in this list.
        subTables = new ObjectList<ZebraBuilder>();
        for (int i = 0; i < firstTable.segments.size(); i++) {
            ZebraBuilder sub = new ZebraBuilder();
            sub.add(firstTable.segments.get(i));
            sub.buildMatrixGroups(decodeType);
            subTables.add(sub);
        }

        thirdTable = new ZebraBuilder();
        // Each entry is the first four widths of the firstTable entry in the same position, with
        // its value raised by 20. For example, {3,2,1,1,1} as 220 becomes {3,2,1,1} as 240.
        // Dropping the trailing 1 leaves widths that sum to 7 modules.
        thirdTable.addPattern(new int[]{3, 2, 1, 1}, 240);
        thirdTable.addPattern(new int[]{2, 2, 2, 1}, 241);
        thirdTable.addPattern(new int[]{2, 1, 2, 2}, 242);
        thirdTable.addPattern(new int[]{1, 4, 1, 1}, 243);
        thirdTable.addPattern(new int[]{1, 1, 3, 2}, 244);
        thirdTable.addPattern(new int[]{1, 2, 3, 1}, 245);
        thirdTable.addPattern(new int[]{1, 1, 1, 4}, 246);
        thirdTable.addPattern(new int[]{3, 1, 1, 2}, 247);
        thirdTable.buildMatrixGroups(decodeType);

        codeTable = new ZebraBuilder();
        // Symbol values run from 0 to 106 in the order added. Every entry has six widths between 1
        // and 4 that total 11 modules, for example 2+1+2+2+2+2 here and 4+3+1+1+1+1 for value 62.
        // A new width list must keep that total and differ from every existing entry.
        codeTable.addPattern(new int[]{2, 1, 2, 2, 2, 2}, 0);
        codeTable.addPattern(new int[]{2, 2, 2, 1, 2, 2}, 1);
        codeTable.addPattern(new int[]{2, 2, 2, 2, 2, 1}, 2);
        codeTable.addPattern(new int[]{1, 2, 1, 2, 2, 3}, 3);
        codeTable.addPattern(new int[]{1, 2, 1, 3, 2, 2}, 4);
        codeTable.addPattern(new int[]{1, 3, 1, 2, 2, 2}, 5);
        codeTable.addPattern(new int[]{1, 2, 2, 2, 1, 3}, 6);
        codeTable.addPattern(new int[]{1, 2, 2, 3, 1, 2}, 7);
        codeTable.addPattern(new int[]{1, 3, 2, 2, 1, 2}, 8);
        codeTable.addPattern(new int[]{2, 2, 1, 2, 1, 3}, 9);
        codeTable.addPattern(new int[]{2, 2, 1, 3, 1, 2}, 10);
        codeTable.addPattern(new int[]{2, 3, 1, 2, 1, 2}, 11);
        codeTable.addPattern(new int[]{1, 1, 2, 2, 3, 2}, 12);
        codeTable.addPattern(new int[]{1, 2, 2, 1, 3, 2}, 13);
        codeTable.addPattern(new int[]{1, 2, 2, 2, 3, 1}, 14);
        codeTable.addPattern(new int[]{1, 1, 3, 2, 2, 2}, 15);
        codeTable.addPattern(new int[]{1, 2, 3, 1, 2, 2}, 16);
        codeTable.addPattern(new int[]{1, 2, 3, 2, 2, 1}, 17);
        codeTable.addPattern(new int[]{2, 2, 3, 2, 1, 1}, 18);
        codeTable.addPattern(new int[]{2, 2, 1, 1, 3, 2}, 19);
        codeTable.addPattern(new int[]{2, 2, 1, 2, 3, 1}, 20);
        codeTable.addPattern(new int[]{2, 1, 3, 2, 1, 2}, 21);
        codeTable.addPattern(new int[]{2, 2, 3, 1, 1, 2}, 22);
        codeTable.addPattern(new int[]{3, 1, 2, 1, 3, 1}, 23);
        codeTable.addPattern(new int[]{3, 1, 1, 2, 2, 2}, 24);
        codeTable.addPattern(new int[]{3, 2, 1, 1, 2, 2}, 25);
        codeTable.addPattern(new int[]{3, 2, 1, 2, 2, 1}, 26);
        codeTable.addPattern(new int[]{3, 1, 2, 2, 1, 2}, 27);
        codeTable.addPattern(new int[]{3, 2, 2, 1, 1, 2}, 28);
        codeTable.addPattern(new int[]{3, 2, 2, 2, 1, 1}, 29);
        codeTable.addPattern(new int[]{2, 1, 2, 1, 2, 3}, 30);
        codeTable.addPattern(new int[]{2, 1, 2, 3, 2, 1}, 31);
        codeTable.addPattern(new int[]{2, 3, 2, 1, 2, 1}, 32);
        codeTable.addPattern(new int[]{1, 1, 1, 3, 2, 3}, 33);
        codeTable.addPattern(new int[]{1, 3, 1, 1, 2, 3}, 34);
        codeTable.addPattern(new int[]{1, 3, 1, 3, 2, 1}, 35);
        codeTable.addPattern(new int[]{1, 1, 2, 3, 1, 3}, 36);
        codeTable.addPattern(new int[]{1, 3, 2, 1, 1, 3}, 37);
        codeTable.addPattern(new int[]{1, 3, 2, 3, 1, 1}, 38);
        codeTable.addPattern(new int[]{2, 1, 1, 3, 1, 3}, 39);
        codeTable.addPattern(new int[]{2, 3, 1, 1, 1, 3}, 40);
        codeTable.addPattern(new int[]{2, 3, 1, 3, 1, 1}, 41);
        codeTable.addPattern(new int[]{1, 1, 2, 1, 3, 3}, 42);
        codeTable.addPattern(new int[]{1, 1, 2, 3, 3, 1}, 43);
        codeTable.addPattern(new int[]{1, 3, 2, 1, 3, 1}, 44);
        codeTable.addPattern(new int[]{1, 1, 3, 1, 2, 3}, 45);
        codeTable.addPattern(new int[]{1, 1, 3, 3, 2, 1}, 46);
        codeTable.addPattern(new int[]{1, 3, 3, 1, 2, 1}, 47);
        codeTable.addPattern(new int[]{3, 1, 3, 1, 2, 1}, 48);
        codeTable.addPattern(new int[]{2, 1, 1, 3, 3, 1}, 49);
        codeTable.addPattern(new int[]{2, 3, 1, 1, 3, 1}, 50);
        codeTable.addPattern(new int[]{2, 1, 3, 1, 1, 3}, 51);
        codeTable.addPattern(new int[]{2, 1, 3, 3, 1, 1}, 52);
        codeTable.addPattern(new int[]{2, 1, 3, 1, 3, 1}, 53);
        codeTable.addPattern(new int[]{3, 1, 1, 1, 2, 3}, 54);
        codeTable.addPattern(new int[]{3, 1, 1, 3, 2, 1}, 55);
        codeTable.addPattern(new int[]{3, 3, 1, 1, 2, 1}, 56);
        codeTable.addPattern(new int[]{3, 1, 2, 1, 1, 3}, 57);
        codeTable.addPattern(new int[]{3, 1, 2, 3, 1, 1}, 58);
        codeTable.addPattern(new int[]{3, 3, 2, 1, 1, 1}, 59);
        codeTable.addPattern(new int[]{3, 1, 4, 1, 1, 1}, 60);
        codeTable.addPattern(new int[]{2, 2, 1, 4, 1, 1}, 61);
        codeTable.addPattern(new int[]{4, 3, 1, 1, 1, 1}, 62);
        codeTable.addPattern(new int[]{1, 1, 1, 2, 2, 4}, 63);
        codeTable.addPattern(new int[]{1, 1, 1, 4, 2, 2}, 64);
        codeTable.addPattern(new int[]{1, 2, 1, 1, 2, 4}, 65);
        codeTable.addPattern(new int[]{1, 2, 1, 4, 2, 1}, 66);
        codeTable.addPattern(new int[]{1, 4, 1, 1, 2, 2}, 67);
        codeTable.addPattern(new int[]{1, 4, 1, 2, 2, 1}, 68);
        codeTable.addPattern(new int[]{1, 1, 2, 2, 1, 4}, 69);
        codeTable.addPattern(new int[]{1, 1, 2, 4, 1, 2}, 70);
        codeTable.addPattern(new int[]{1, 2, 2, 1, 1, 4}, 71);
        codeTable.addPattern(new int[]{1, 2, 2, 4, 1, 1}, 72);
        codeTable.addPattern(new int[]{1, 4, 2, 1, 1, 2}, 73);
        codeTable.addPattern(new int[]{1, 4, 2, 2, 1, 1}, 74);
        codeTable.addPattern(new int[]{2, 4, 1, 2, 1, 1}, 75);
        codeTable.addPattern(new int[]{2, 2, 1, 1, 1, 4}, 76);
        codeTable.addPattern(new int[]{4, 1, 3, 1, 1, 1}, 77);
        codeTable.addPattern(new int[]{2, 4, 1, 1, 1, 2}, 78);
        codeTable.addPattern(new int[]{1, 3, 4, 1, 1, 1}, 79);
        codeTable.addPattern(new int[]{1, 1, 1, 2, 4, 2}, 80);
        codeTable.addPattern(new int[]{1, 2, 1, 1, 4, 2}, 81);
        codeTable.addPattern(new int[]{1, 2, 1, 2, 4, 1}, 82);
        codeTable.addPattern(new int[]{1, 1, 4, 2, 1, 2}, 83);
        codeTable.addPattern(new int[]{1, 2, 4, 1, 1, 2}, 84);
        codeTable.addPattern(new int[]{1, 2, 4, 2, 1, 1}, 85);
        codeTable.addPattern(new int[]{4, 1, 1, 2, 1, 2}, 86);
        codeTable.addPattern(new int[]{4, 2, 1, 1, 1, 2}, 87);
        codeTable.addPattern(new int[]{4, 2, 1, 2, 1, 1}, 88);
        codeTable.addPattern(new int[]{2, 1, 2, 1, 4, 1}, 89);
        codeTable.addPattern(new int[]{2, 1, 4, 1, 2, 1}, 90);
        codeTable.addPattern(new int[]{4, 1, 2, 1, 2, 1}, 91);
        codeTable.addPattern(new int[]{1, 1, 1, 1, 4, 3}, 92);
        codeTable.addPattern(new int[]{1, 1, 1, 3, 4, 1}, 93);
        codeTable.addPattern(new int[]{1, 3, 1, 1, 4, 1}, 94);
        codeTable.addPattern(new int[]{1, 1, 4, 1, 1, 3}, 95);
        codeTable.addPattern(new int[]{1, 1, 4, 3, 1, 1}, 96);
        codeTable.addPattern(new int[]{4, 1, 1, 1, 1, 3}, 97);
        codeTable.addPattern(new int[]{4, 1, 1, 3, 1, 1}, 98);
        codeTable.addPattern(new int[]{1, 1, 3, 1, 4, 1}, 99);
        codeTable.addPattern(new int[]{1, 1, 4, 1, 3, 1}, 100);
        codeTable.addPattern(new int[]{3, 1, 1, 1, 4, 1}, 101);
        codeTable.addPattern(new int[]{4, 1, 1, 1, 3, 1}, 102);
        codeTable.addPattern(new int[]{2, 1, 1, 4, 1, 2}, 103);
        codeTable.addPattern(new int[]{2, 1, 1, 2, 1, 4}, 104);
        codeTable.addPattern(new int[]{2, 1, 1, 2, 3, 2}, 105);
        codeTable.addPattern(new int[]{2, 1, 1, 1, 3, 3}, 106);
        // Grouping runs once, after all 107 code patterns are registered.
        codeTable.buildMatrixGroups(decodeType);

        // These lists repeat exactly the values given to firstTable (220 to 227) and thirdTable
        // (240 to 247). A value changed in one of those tables must also be changed here, or
        // lookups between a table and its prefix dictionary stop matching.
        prefixTableA = ParamsBase.toDictionary(new int[]{220, 221, 222, 223, 224, 225, 226, 227});
        prefixTableB = ParamsBase.toDictionary(new int[]{240, 241, 242, 243, 244, 245, 246, 247});
    }
}
