package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;

public class Code93Params extends BarcodeSearchParams {
    // Code 93 uses the same table for every variant
    public static ZebraBuilder tableFor(int variant) {
        return INSTANCE.horizontalPages;
    }

    @Override
    public ZebraBuilder getHorizontalPages() {
        Code93Params p = INSTANCE;
        return p.horizontalPages;
    }

    @Override
    public ZebraBuilder getVerticalPages() {
        Code93Params p = INSTANCE;
        return p.verticalPages;
    }

    @Override
    public Dictionary<Integer, Integer> getWidthMap() {
        Code93Params p = INSTANCE;
        return p.widthMap;
    }

    @Override
    public Dictionary<Integer, Integer> getHeightMap() {
        Code93Params p = INSTANCE;
        return p.heightMap;
    }

    public static final Code93Params INSTANCE = new Code93Params();

    public Code93Params(RecognitionParams recognitionParams) {
        super(recognitionParams);
        this.decodeType = DecodeType.CODE_93;
        if (recognitionParams == null) return;
        this.minConfidence = 0.73f;
        this.enabled = true;
        this.offset = 0f;
        this.yLimit = 8;
        switch (recognitionParams.barcodeQuality) {
            case HIGH:
                this.xLimit = 5;
                this.threshold = 0.76f;
                this.minScore = 0.67f;
                this.maxScale = 9.0f;
                break;
            case LOW:
                this.xLimit = 4;
                this.threshold = 0.7f;
                this.minScore = 0.85f;
                this.maxScale = 1.8f;
                break;
            case NORMAL:
                this.xLimit = 5;
                this.threshold = 0.75f;
                this.minScore = 0.75f;
                this.maxScale = 3.3f;
                break;
        }
    }

    public Code93Params() {
        super(null);
        this.decodeType = DecodeType.CODE_93;
        this.horizontalPages = new ZebraBuilder();
        this.horizontalPages.addPattern(new int[]{}, '*');
        this.horizontalPages.buildMatrixGroups(this.decodeType);
        this.verticalPages = new ZebraBuilder();
        this.verticalPages.addPattern(new int[]{}, '*');
        this.verticalPages.addPattern(new int[]{}, '0');
        this.verticalPages.addPattern(new int[]{}, '1');
        this.verticalPages.addPattern(new int[]{}, '2');
        this.verticalPages.addPattern(new int[]{}, '3');
        this.verticalPages.addPattern(new int[]{}, '4');
        this.verticalPages.addPattern(new int[]{}, '5');
        this.verticalPages.addPattern(new int[]{}, '6');
        this.verticalPages.addPattern(new int[]{}, '7');
        this.verticalPages.addPattern(new int[]{}, '8');
        this.verticalPages.addPattern(new int[]{}, '9');
        this.verticalPages.addPattern(new int[]{}, 'A');
        this.verticalPages.addPattern(new int[]{}, 'B');
        this.verticalPages.addPattern(new int[]{}, 'C');
        this.verticalPages.addPattern(new int[]{}, 'D');
        this.verticalPages.addPattern(new int[]{}, 'E');
        this.verticalPages.addPattern(new int[]{}, 'F');
        this.verticalPages.addPattern(new int[]{}, 'G');
        this.verticalPages.addPattern(new int[]{}, 'H');
        this.verticalPages.addPattern(new int[]{}, 'I');
        this.verticalPages.addPattern(new int[]{}, 'J');
        this.verticalPages.addPattern(new int[]{}, 'K');
        this.verticalPages.addPattern(new int[]{}, 'L');
        this.verticalPages.addPattern(new int[]{}, 'M');
        this.verticalPages.addPattern(new int[]{}, 'N');
        this.verticalPages.addPattern(new int[]{}, 'O');
        this.verticalPages.addPattern(new int[]{}, 'P');
        this.verticalPages.addPattern(new int[]{}, 'Q');
        this.verticalPages.addPattern(new int[]{}, 'R');
        this.verticalPages.addPattern(new int[]{}, 'S');
        this.verticalPages.addPattern(new int[]{}, 'T');
        this.verticalPages.addPattern(new int[]{}, 'U');
        this.verticalPages.addPattern(new int[]{}, 'V');
        this.verticalPages.addPattern(new int[]{}, 'W');
        this.verticalPages.addPattern(new int[]{}, 'X');
        this.verticalPages.addPattern(new int[]{}, 'Y');
        this.verticalPages.addPattern(new int[]{}, 'Z');
        this.verticalPages.addPattern(new int[]{}, '-');
        this.verticalPages.addPattern(new int[]{}, '.');
        this.verticalPages.addPattern(new int[]{}, ' ');
        this.verticalPages.addPattern(new int[]{}, '$');
        this.verticalPages.addPattern(new int[]{}, '/');
        this.verticalPages.addPattern(new int[]{}, '+');
        this.verticalPages.addPattern(new int[]{}, '%');
        this.verticalPages.addPattern(new int[]{}, '\u0100');
        this.verticalPages.addPattern(new int[]{}, '\u0101');
        this.verticalPages.addPattern(new int[]{}, '\u0102');
        this.verticalPages.addPattern(new int[]{}, '\u0103');
        this.verticalPages.buildMatrixGroups(this.decodeType);
        this.widthMap = ParamsBase.toDictionary(new int[]{42});
        this.heightMap = ParamsBase.toDictionary(new int[]{42});
    }
}
