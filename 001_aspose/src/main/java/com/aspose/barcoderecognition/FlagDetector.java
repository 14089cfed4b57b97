/*
 * Runs a line search when the context's barcode type mask has any of five specific bits set, and
 * stores the lines found in the context's results.
 */
package com.aspose.barcoderecognition;

class FlagDetector extends AbortableTask 
{
    private static BarcodeCandidateList collectLines(DecodeContext _context)
    {
        BarcodeCandidateList _found = new BarcodeCandidateList();

        BarcodeCandidateList _lines = LineFinder.findLines(_context);

        // A null or empty search gives an empty list, so execute always stores a non-null list.
        if (_lines != null && _lines.size() > 0)
        {
            _found.addCandidates(_lines);
        }

        return _found;
    }

    void execute(DecodeContext context)
    {
        long _id = context.getBarcodeTypes();

        // Collect lines when any of these type bits is set
        if ((_id & 0x4000000000L) > 0 || (_id & 0x8000000000L) > 0 || (_id & 0x10000000000L) > 0 || (_id & 0x20000000000L) > 0 || (_id & 0x2000000000L) > 0)
        {
            BarcodeCandidateList _lines = collectLines(context);
            context.getResults().store(_lines);
        }
    }
}
