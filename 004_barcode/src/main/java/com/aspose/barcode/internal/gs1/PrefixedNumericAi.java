/*
 * A PrefixedAi that also requires the whole data, not just its prefix, to be digits.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.TextUtils;

public class PrefixedNumericAi extends PrefixedAi {
	public PrefixedNumericAi(String ai, int minLength, int maxLength, boolean variable, int prefixLength,
			CheckDigitCalculator decorator) {
		super(ai, minLength, maxLength, variable, prefixLength, decorator);
	}

    @Override
    public boolean validateLength(Element2 element, String[] error) {
        // Length and prefix errors come first, so a non-digit inside the prefix gets the prefix
        // message rather than this one.
        if (!super.validateLength(element, error))
            return false;
        
        if (!TextUtils.isDigits(element.getDataString()))
        {
            error[0] = StringHelper.concat6(new String[]{"Incorrect content for AI ", element.getAi(), ". Expected digits only."});
            return false;
        }
        return true;
    }
}
