package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parameters2.Operand;
import com.aspose.barcode.internal.parameters2.PairOperand;
import com.aspose.barcode.internal.parameters2.TextOperand;

/**
 * QR code specific builder
 * It is used for producing extended codetext
 */
public class QrExtCodetextBuilder extends ExtCodetextBuilder{
    
    /**
     * Add FNC1 symbol in first position
     */
    public void addFNC1FirstPosition(){
        // The marker carries no data and is only a position flag for getExtendedCodetext.
        segments.addItem(new Fnc1FirstPosition());
    }
    
    /**
     * Add FNC1 symbol in second position
     * @param codetext Codetext, after FNC1, which indentifies a variable length AIM code
     */
    public void addFNC1SecondPosition(String codetext){
        // Starts at -1 so an unparsed value can never pass as a valid number; isNumeric decides
        // which check applies.
        int appIndCode = -1;
        boolean isNumeric = true;
        boolean invalidSecondPosCodetext = false;
        try {
            // Any RuntimeException from the conversion means "not a number", and the text then
            // goes to the single-letter check.
            appIndCode = Converter.toInt32(codetext);
        } catch (RuntimeException e) {
            isNumeric = false;
        }
        
        // The second position should be not greater than 99 (if numeric) or a single Latin alphabet (if alphabetic)
        if (isNumeric) {
            // For example, "99" is accepted and "100" is rejected.
            if (appIndCode > 99) {
                invalidSecondPosCodetext = true;
            }
        }
        else {
            // Accepts exactly one ASCII letter a-z or A-Z. For example, "AB", "1A" and "é" are
            // rejected.
            if (1 != codetext.length() || 
                    !((codetext.charAt(0) >= 'a') && (codetext.charAt(0) <= 'z')
                    || ((codetext.charAt(0) >= 'A') && (codetext.charAt(0) <= 'Z')))
                    ) {
                invalidSecondPosCodetext = true;
            }
        }
        if (invalidSecondPosCodetext) {
            throw new BarCodeException(StringHelper.concat6(new String[]{"Incorrect value of FNC1 in second position:", codetext}));
        }
        // Keeps the text as given, not the parsed number, so "05" stays "05".
        segments.addItem(new Fnc1SecondPosition(codetext));
    }
    
    /**
     * Add FNC1 group separator,
     * it separates the Application Identifier to its associated value
     */
    public void addFNC1GroupSeparator(){
        // The separator is the control character 0x1D sent as plain text, so it is escaped like
        // any other text item.
        addPlainCodetext("\u001D");
    }
    
    /**
     * Builds the codetext of FNC1 in first position
     * @param operand FNC1 in first position item
     * @param flag whether the item must be shielded from the previous ECI
     * @return codetext of the item
     */
    public String buildFirstPosition(Operand operand, boolean flag){
        String codetext = "";
        if (flag){
            // A backslash and six zeros form an ECI marker with code 0, in the same form
            // buildEciCodetext gives for code 0.
            codetext += "\\000000";
        }
        codetext += "<FNC1>";
        return codetext;
    }

    /**
     * Builds the codetext of FNC1 in second position
     * @param operand FNC1 in second position item
     * @param flag whether the item must be shielded from the previous ECI
     * @return codetext of the item
     */
    public String buildSecondPosition(Operand operand, boolean flag){
        Fnc1SecondPosition position = NumberUtil.castAs(operand, Fnc1SecondPosition.class);
        String codetext = "";
        if (flag){
            codetext += "\\000000";
        }
        // For example, codetext "05" gives "<FNC1>(05)".
        codetext = StringHelper.concat(codetext, StringHelper.concat6(new String[]{"<FNC1>(", position.codetext, ")"}));
        return codetext;
    }

    /**
     * Builds the codetext of an ECI item
     * @param operand ECI item
     * @return codetext of the item
     */
    public String buildEciCodetext(Operand operand) {
        PairOperand position = NumberUtil.castAs(operand, PairOperand.class);
        // D6 pads the code to six digits. For example, code 26 with label "a\b" gives
        // "\000026a\\b".
        String codetext = StringHelper.concat6(new String[]{"\\", Int32Helper.format(position.code, "D6")});
        codetext = StringHelper.concat(codetext, StringHelper.replace(position.label, "\\", "\\\\"));
        return codetext;
    }

    /**
     * Builds the escaped codetext of a text item
     * @param operand text item
     * @param flag whether the item must be shielded from the previous ECI
     * @return codetext of the item
     */
    public String buildEscapedCodetext(Operand operand, boolean flag) {
        TextOperand text = NumberUtil.castAs(operand, TextOperand.class);
        String codetext = "";
        if (flag){
            codetext += "\\000000";
        }
        // Backslashes are doubled so that user text cannot be read as a "\NNNNNN" ECI marker.
        String s = StringHelper.replace(text.text, "\\", "\\\\");
        // A literal "<FNC1>" in user text becomes "</FNC1>", so it is not taken as an FNC1 item.
        s = StringHelper.replace(s,"<FNC1>", "</FNC1>");
        codetext = StringHelper.concat(codetext, s);
        return codetext;
    }
    
    @Override
    public String getExtendedCodetext(){
        StringBuilder sBuilder = new StringBuilder();

        // Items are emitted in the order they were added. An item that matches none of the four
        // types adds nothing.
        for (int i=0; i<segments.size(); i++) {
            // The flag is worked out per index because it depends on the items before i. ECI items
            // ignore it.
            boolean neadToAddECI = isNeedToShieldItemFromPrevECI(i);
            if(NumberUtil.isInstance(segments.getItem(i), TextOperand.class)){
                sBuilder.append(buildEscapedCodetext(segments.getItem(i),neadToAddECI));
            }
            if(NumberUtil.isInstance(segments.getItem(i), PairOperand.class)){
                sBuilder.append(buildEciCodetext(segments.getItem(i)));
            }
            if (NumberUtil.isInstance(segments.getItem(i), Fnc1FirstPosition.class)){
                sBuilder.append(buildFirstPosition(segments.getItem(i),neadToAddECI));
            }
            if (NumberUtil.isInstance(segments.getItem(i), Fnc1SecondPosition.class)){
                sBuilder.append(buildSecondPosition(segments.getItem(i),neadToAddECI));
            }
        }
        return sBuilder.toString();
    }
    
    /**
     * Class that representing FNC1 symbol in first position
     */
    public static class Fnc1FirstPosition extends Operand{
    }
    
    /**
     * Class that representing FNC1 symbol in second position
     */
    public static class Fnc1SecondPosition extends Operand {

        public String codetext;

        public Fnc1SecondPosition(String codetext) {
            this.codetext = codetext;
        }
    }
}
