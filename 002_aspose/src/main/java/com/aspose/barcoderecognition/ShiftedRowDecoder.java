/*
 * Runs PatternRowDecoder on a row and on two variants in which one width unit moves between each
 * even-indexed element and the next, then concatenates all non-null results. A variant is skipped
 * when the shift would make any width zero or negative. appendResults adds into the collection it
 * is given and returns that same collection.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericCollection;

class ShiftedRowDecoder implements DecoderFactory
{
@Override
public ResultList create(IntList row, SymbolDecoder decoder)
{	
	DecoderFactory decoderFactory = new PatternRowDecoder();
	ResultList pResults = new ResultList();
	pResults = appendResults(pResults, decoderFactory.create(row, decoder));

	IntList listCopy = shiftPattern(row, 1);
	if(listCopy != null)
	{
		pResults = appendResults(pResults, decoderFactory.create(listCopy, decoder));
	}	
	
	IntList listCopy2 = shiftPattern(row, -1);
	if(listCopy2 != null)
	{
		pResults = appendResults(pResults, decoderFactory.create(listCopy2, decoder));
	}

	return pResults;
}

//moves shift units from every even element to the element following it
private IntList shiftPattern(IntList outList, int shift)
{
	// Example: [3,2,5] with shift 1 gives [2,3,4] and with shift -1 gives [4,1,6]. The trailing
	// even element has no partner to take the unit.
	IntList listCopy = new IntList();
	for(int i = 0; i < outList.size(); i+=2)
	{
		if ((int)outList.getItem(i) - shift <=0)
		{
			return null;
		}
		listCopy.addItem((int)outList.getItem(i) - shift);
		if (i+1 < outList.size())
		{
            if ((int)outList.getItem(i+1) + shift <= 0)
            {
                return null;
            }
            listCopy.addItem((int)outList.getItem(i+1) + shift);
        }
	}
	return listCopy;
}
private ResultList appendResults(ResultList originalCollection, Iterable<IntegerWeightedList> colToAppend)
{
	if(colToAppend == null)
	{
		return originalCollection;
	}
	for(IntegerWeightedList l: colToAppend)
	{
		originalCollection.addItem(l);
	}
	return originalCollection;
}
}
