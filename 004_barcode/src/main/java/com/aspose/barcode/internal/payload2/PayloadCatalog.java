/*
 * Assembles one binary payload from many fixed text chunks. createStages lists every EncodedStage
 * in a fixed order. loadCombinedPayload decodes each chunk from Base64, appends the bytes in that
 * same order and wraps the result in a ByteBuffer2 stream. Because the chunks are simply
 * concatenated, reordering, adding or removing a stage changes the combined bytes.
 */
package com.aspose.barcode.internal.payload2;

import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.StreamBase;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class PayloadCatalog 
{

	public static List<EncodedStage> createStages()
	{
		// The order of these adds is the order of the chunks in the combined payload.
		List<EncodedStage> stages = new ArrayList<EncodedStage>();
        stages.add(new EncodedDataHolder());
        stages.add(new PayloadHolder4());
        stages.add(new EncodedPayload22());
        stages.add(new EncodedPayload11());
        stages.add(new PayloadProvider());
        stages.add(new EncodedPayload17());
        stages.add(new PayloadSegment7());
        stages.add(new EncodedDataProvider2());
        stages.add(new PayloadSegment9());
        stages.add(new EncodedPayload20());
        stages.add(new EncodedPayload3());
        stages.add(new EncodedPayload5());
        stages.add(new EncodedPayload7());
        stages.add(new PayloadHolder2());
        stages.add(new EncodedPayload8());
        stages.add(new PayloadSegment16());
        stages.add(new PayloadSegment17());
        stages.add(new EncodedPayload12());
        stages.add(new EncodedDataProvider());
        stages.add(new PayloadHolder3());
        stages.add(new EncodedPayload14());
        stages.add(new PayloadSegment22());
        stages.add(new EncodedPayload16());
        stages.add(new EncodedPayload18());
        stages.add(new PayloadSegment25());
        stages.add(new EncodedDataProvider3());
        stages.add(new EncodedPayload19());
        stages.add(new EncodedPayloadHolder());
        stages.add(new EncodedPayload21());
        stages.add(new PayloadSegment30());
        stages.add(new EncodedPayloadHolder2());
        stages.add(new PayloadSegment32());
        stages.add(new PayloadSegment33());
        stages.add(new EncodedPayload2());
        stages.add(new EncodedPayload4());
        stages.add(new EncodedPayload6());
        stages.add(new PayloadHolder());
        stages.add(new PayloadSegment38());
        stages.add(new EncodedPayload9());
        stages.add(new EncodedPayload10());
        stages.add(new PayloadSegment41());
        stages.add(new EncodedPayload13());
        stages.add(new PayloadSegment43());
        stages.add(new PayloadHolder5());
        stages.add(new EncodedPayload15());
        return stages;
	}

    public static StreamBase loadCombinedPayload() 
    {
    	List<byte[]> packagedPayload = new ArrayList<byte[]>();
        // Each call builds a fresh list of stage objects.
        for (EncodedStage encodedStage : createStages())
        {
        	// Base64.getDecoder uses the basic alphabet and throws IllegalArgumentException on
        	// malformed input, which aborts the whole load.
        	packagedPayload.add(Base64.getDecoder().decode(encodedStage.getEncoded()));
        }
        
        // The stream is sequential, so the empty combiner is never called. The accumulator appends
        // each decoded array whole, keeping list order.
        ByteArrayOutputStream result = packagedPayload.stream()
                .collect(ByteArrayOutputStream::new, (s,b) -> s.write(b, 0, b.length), (s1,s2) ->{});
        return new ByteBuffer2(result.toByteArray());
    }
}
