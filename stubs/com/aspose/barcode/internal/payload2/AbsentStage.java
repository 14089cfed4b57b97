/*
 * Stand-in for the 45 Base64 stage classes that PayloadCatalog joins into the culture-data pak.
 * They are absent from every part of the program. Each stand-in carries no data: asking it for
 * its text throws, so the culture data stays unavailable and nothing is put in its place.
 */
package com.aspose.barcode.internal.payload2;

abstract class AbsentStage implements EncodedStage {
    public String getEncoded() {
        throw new IllegalStateException("The stage " + getClass().getSimpleName() + " is absent from the program");
    }
}

class EncodedDataHolder extends AbsentStage {}
class PayloadHolder4 extends AbsentStage {}
class EncodedPayload22 extends AbsentStage {}
class EncodedPayload11 extends AbsentStage {}
class PayloadProvider extends AbsentStage {}
class EncodedPayload17 extends AbsentStage {}
class PayloadSegment7 extends AbsentStage {}
class EncodedDataProvider2 extends AbsentStage {}
class PayloadSegment9 extends AbsentStage {}
class EncodedPayload20 extends AbsentStage {}
class EncodedPayload3 extends AbsentStage {}
class EncodedPayload5 extends AbsentStage {}
class EncodedPayload7 extends AbsentStage {}
class PayloadHolder2 extends AbsentStage {}
class EncodedPayload8 extends AbsentStage {}
class PayloadSegment16 extends AbsentStage {}
class PayloadSegment17 extends AbsentStage {}
class EncodedPayload12 extends AbsentStage {}
class EncodedDataProvider extends AbsentStage {}
class PayloadHolder3 extends AbsentStage {}
class EncodedPayload14 extends AbsentStage {}
class PayloadSegment22 extends AbsentStage {}
class EncodedPayload16 extends AbsentStage {}
class EncodedPayload18 extends AbsentStage {}
class PayloadSegment25 extends AbsentStage {}
class EncodedDataProvider3 extends AbsentStage {}
class EncodedPayload19 extends AbsentStage {}
class EncodedPayloadHolder extends AbsentStage {}
class EncodedPayload21 extends AbsentStage {}
class PayloadSegment30 extends AbsentStage {}
class EncodedPayloadHolder2 extends AbsentStage {}
class PayloadSegment32 extends AbsentStage {}
class PayloadSegment33 extends AbsentStage {}
class EncodedPayload2 extends AbsentStage {}
class EncodedPayload4 extends AbsentStage {}
class EncodedPayload6 extends AbsentStage {}
class PayloadHolder extends AbsentStage {}
class PayloadSegment38 extends AbsentStage {}
class EncodedPayload9 extends AbsentStage {}
class EncodedPayload10 extends AbsentStage {}
class PayloadSegment41 extends AbsentStage {}
class EncodedPayload13 extends AbsentStage {}
class PayloadSegment43 extends AbsentStage {}
class PayloadHolder5 extends AbsentStage {}
class EncodedPayload15 extends AbsentStage {}
