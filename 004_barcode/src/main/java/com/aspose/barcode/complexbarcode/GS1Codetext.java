package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.common.GS1Element;
import com.aspose.barcode.common.GS1ValidationResult;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.GS1ValidationLevel;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.gs1.Gs1Validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Elements are kept in insertion order, and the constructed text follows that order; the type
 * defaults to GS1 Code 128.
 */
public final class GS1Codetext implements IComplexCodetext {
    public List<GS1Element> elements = new ArrayList<GS1Element>();
    public BaseEncodeType barcodeType = EncodeTypes.GS_1_CODE_128;

    /**
	 * Validates an ordered GS1 codetext.
	 *
	 * @param  value						Ordered GS1 codetext to validate.
	 *
	 * @return the validation result.
     */
    public static GS1ValidationResult validate(String value){
        if (value != null) {
            // One-slot array used as an out parameter for the parsed elements; validate discards
            // it.
            List[] wrapped_elements = new List[1];
            wrapped_elements[0]=null;
            return Gs1Validator.validate(value,GS1ValidationLevel.CONTENT,
                    wrapped_elements);
        } else {
            throw new NullPointerException("value");
        }
    }

    /**
     * Unlike validate and tryParse, this passes no out slot and returns elements directly.
     */
    public static GS1Codetext parse(String value){
        if (value != null) {
            return fromElements(Gs1Validator.parse(value,GS1ValidationLevel.CONTENT));
        } else {
            throw new NullPointerException("value");
        }
    }

    /**
     * Both out arrays are cleared first, so on any false return result[0] is null; for null input
     * validationResult[0] stays null too.
     */
    public static boolean tryParse(String value, GS1Codetext[] result,
                                   GS1ValidationResult[] validationResult){
        result[0]=null;
        validationResult[0]=null;
        boolean wrapped_result;
        {
            if (value==null) {
                return false;
            }
            List[] wrapped_elements = new List[1];
            wrapped_elements[0]=null;
            validationResult[0]=(Gs1Validator.validate(value,GS1ValidationLevel.CONTENT,
                    wrapped_elements));
            List elements=wrapped_elements[0];
            // Elements parsed from invalid text are never exposed.
            if (!(validationResult[0].isValid())){
                wrapped_result=false;
                return wrapped_result;
            }
            result[0]=(fromElements(elements));
            wrapped_result=true;
        }
        return wrapped_result;
    }

    /**
     * Copies references into a new list; GS1Element objects are shared with the source. A null
     * source throws NullPointerException.
     */
    public static GS1Codetext fromElements(List<GS1Element> source){
        GS1Codetext wrapped_result;
        {
            GS1Codetext codetext=new GS1Codetext();
            codetext.elements.addAll(source);
            wrapped_result=codetext;
        }
        return wrapped_result;
    }

    /**
	 * Returns true when the barcode type supports GS1 element structure.
	 * @param barcodeType
	 * 													Barcode type to check.
	 *
	 * @return true when the supplied type is GS1-compatible for this element-based model.
     */
    public static boolean isSupportedType(BaseEncodeType barcodeType){
        boolean wrapped_result;
        {
            // Only GS1-prefixed symbologies and the DataBar family pass; a null type throws
            // NullPointerException from equals.
            if (!barcodeType.equals(EncodeTypes.GS_1_AZTEC) &&
                    !barcodeType.equals(EncodeTypes.GS_1_CODABLOCK_F) &&
                    !barcodeType.equals(EncodeTypes.GS_1_CODE_128) &&
                    !barcodeType.equals(EncodeTypes.GS_1_DATA_MATRIX) &&
                    !barcodeType.equals(EncodeTypes.GS_1_DOT_CODE) &&
                    !barcodeType.equals(EncodeTypes.GS_1_HAN_XIN) &&
                    !barcodeType.equals(EncodeTypes.GS_1_MICRO_PDF_417) &&
                    !barcodeType.equals(EncodeTypes.GS_1_QR) &&
                    !barcodeType.equals(EncodeTypes.DATABAR_EXPANDED) &&
                    !barcodeType.equals(EncodeTypes.DATABAR_EXPANDED_STACKED) &&
                    !barcodeType.equals(EncodeTypes.DATABAR_LIMITED) &&
                    !barcodeType.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL) &&
                    !barcodeType.equals(EncodeTypes.DATABAR_STACKED) &&
                    !barcodeType.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL) &&
                    !barcodeType.equals(EncodeTypes.DATABAR_TRUNCATED)) {
                wrapped_result=false;
                return wrapped_result;
            }
            wrapped_result=true;
        }
        return wrapped_result;
    }
    public static void requireApplicationIdentifier(String applicationIdentifier){
        if (applicationIdentifier == null) {
            throw new NullPointerException("applicationIdentifier");
        }
    }

    /**
     * Returns the same field as getBarcodeType.
     */
    public final BaseEncodeType getBarcodeType_Rename_Namesake(){
        return barcodeType;
    }

    /**
	 * Gets the GS1 barcode type encoded by this codetext.
	 */
	public final BaseEncodeType getBarcodeType(){
		return barcodeType;
    }

    public final void setBarcodeType(BaseEncodeType value){
        if (value != null) {
            if (isSupportedType(value)) {
                barcodeType=value;
                return;
            }

            throw new IllegalArgumentException("GS1Codetext supports only GS1 and GS1 DataBar encode types. + value = "
                    + value);
        } else {
            throw new NullPointerException("value");
        }
    }

    /**
	 * Gets the number of elements in this codetext.
	 */
	public final int getCount(){
		return elements.size();
    }

    /**
	 * Gets the element at the specified zero-based index.
	 * @param index
	 * 							Zero-based element index.
	 *
	 * @return the element at the specified index.
     */
    public final GS1Element get_Item(int index){
        return elements.get(index);
    }
    
	/**
	 * Returns an array copy of all elements.
	 * 
	 * @return an array copy of all elements.
	 */
	public final GS1Element[] getElements() {
		// New array each call, but the elements in it are the same mutable objects.
		return elements.toArray(new GS1Element[] {});
	}

    /**
	 * Returns the first value for the specified application identifier.
	 * @param applicationIdentifier
	 * 												Application identifier to search for.
	 *
	 * @return the first matching value, or null when absent.
     */
    public final String getFirst(String applicationIdentifier){
        requireApplicationIdentifier(applicationIdentifier);
        String wrapped_result;
        // The iterator is released in finally so the Disposable cleanup runs even on the early return.
        Iterator<GS1Element> elements_enum = elements.iterator();
        try {
            {
                while (elements_enum.hasNext()) {
                    GS1Element element=
                            elements_enum.next();
                    if (StringHelper.isEqual(element.getApplicationIdentifier(),applicationIdentifier)){
                        wrapped_result=element.getValue();
                        return wrapped_result;
                    }
                }
                wrapped_result=null;
            }
        } finally {
            if (elements_enum instanceof Disposable) {
                ((Disposable) elements_enum).dispose();
            }
        }
        return wrapped_result;
    }

    /**
	 * Returns all values for the specified application identifier.
	 * @param applicationIdentifier
	 * 													Application identifier to search for.
	 *
	 * @return all matching values in insertion order.
     */
    public final String[] getAll(String applicationIdentifier){
        requireApplicationIdentifier(applicationIdentifier);
        String[] wrapped_result;
        {
            List<String> values = new ArrayList<String>();
            Iterator<GS1Element> elements_enum = elements.iterator();
            try {
                while (elements_enum.hasNext()) {
                    GS1Element element=
                            elements_enum.next();
                    if (StringHelper.isEqual(element.getApplicationIdentifier(), applicationIdentifier)) {
                        values.add(element.getValue());
                    }
                }
            } finally {
                if (elements_enum instanceof Disposable) {
                    ((Disposable) elements_enum).dispose();
                }
            }
            wrapped_result=values.toArray(new String[]{});
        }
        return wrapped_result;
    }

    /**
	 * Appends one GS1 element using unbracketed application identifier and value arguments.
	 * @param applicationIdentifier
	 * 									Application identifier.
	 * @param value
	 * 									Element value.
     */
    public final void add(String applicationIdentifier, String value){
        // Validates before storing, so an invalid pair leaves the list unchanged.
        Gs1Validator.requireValid(applicationIdentifier,value);
        elements.add(new GS1Element(applicationIdentifier,value));
    }

    public String toString(){
        String wrapped_result;
        {
            wrapped_result=getConstructedCodetext();
        }
        return wrapped_result;
    }

    /**
	 * Returns the ordered parenthesized GS1 codetext.
	 */
	public final String getConstructedCodetext(){
		String wrapped_result;
        {
            StringBuilder buffer=new StringBuilder();
            for (GS1Element element : elements) {
                buffer.append('(');
                buffer.append(element.getApplicationIdentifier());
                buffer.append(')');
                // Values are written through Gs1Validator.appendValue, not appended raw, so a value
                // containing parentheses is escaped there.
                Gs1Validator.appendValue(buffer,element.getValue());
            }
            wrapped_result=buffer.toString();
        }
        return wrapped_result;
    }

    /**
	 * Replaces this codetext with one parsed from constructed text.
	 * @param constructedCodetext
	 * 																						Constructed GS1 codetext.
     */
    public final void initFromString(String constructedCodetext){
        if (constructedCodetext != null) {
            // Parses before clearing, so a parse failure leaves the current elements intact.
            List parsed = Gs1Validator.parse(constructedCodetext,GS1ValidationLevel.CONTENT);
            elements.clear();
            elements.addAll(parsed);
        } else {
            throw new NullPointerException("constructedCodetext");
        }
    }
}
