/*
 * Decodes barcode text from an image source. Each candidate region from Pdf417Detector2 is sampled
 * into a bit matrix by BarcodeSampler, its rows are read into codewords by Pdf417Util.decodeRow,
 * and MicroPdfCodewordDecoder turns those codewords into text. A region is skipped when its
 * sampling, codewords or text come out null or empty. Each result holds the trimmed text and, with
 * complete corners, copies of the corner points and a rotation angle stored as the score.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.SingleHelper;
import com.aspose.barcode.internal.ms.System.Strings;

class MicroPdf417Reader
{
	public BarcodeResultList decode(ImageSource source)
    {
        BarcodeResultList results=new BarcodeResultList();

        Pdf417Detector2 detector = new Pdf417Detector2();

        for (DetectedRegion currRegion : detector.detectCandidates(source.getContext()))
        {
            BarcodeSampler bs = new BarcodeSampler(currRegion);
            BitMatrix currMatrix = bs.sample(source.getContext());

            if (currMatrix == null) continue;

            int height = currMatrix.getHeight();
            // patternLength counts the 1 entries of the pattern, the 17-module groups of each row,
            // and goes with the matrix height to the codeword decoder.
            int patternLength = 0;
            for (int p : currRegion.pattern)
            {
              if(p==1) patternLength++;
            }

            IntList detectedWords = Pdf417Util.decodeRow(currMatrix, currRegion);
            if (detectedWords == null || detectedWords.size() == 0) continue;

            MicroPdfCodewordDecoder microDec = new MicroPdfCodewordDecoder(patternLength,height, detectedWords);
            String goodResult = microDec.decode();

            if(Strings.isNullOrEmpty(goodResult)) continue;

            TextSymbol ts = new TextSymbol(Strings.trim(goodResult), 68719476736L);

            // Corner points and the rotation score are attached when all four corners were found.
            if(currRegion.corners.isComplete())
            {
                Point2[] allPoints = currRegion.corners.getPoints();

                for (int i = 0; i < allPoints.length; i++)
                {
                    ts.getPoints().add(allPoints[i].copy());
                }
                ts.setScore(computeRotation(ts.getPoints()));
            }

            results.add(ts);
        }
        return results;
    }

    private static float computeRotation(PointList allPoints)
    {
        // Axis-aligned corners return 0 or 90 degrees at once; otherwise the angle comes from a
        // right triangle on the first and fourth corners.
        float v = isAxisAligned(allPoints);
        if(v>=0) return v;

        Point2 p1 = allPoints.get(0).toPoint();
        Point2 p3 = allPoints.get(3).toPoint();
        Point2 p2 = new Point2(p1.getX(), p3.getY());


        float len1 = (float)Math.sqrt((p1.getX() - p3.getX()) * (p1.getX() - p3.getX()) +
         (p1.getY() - p3.getY()) * (p1.getY() - p3.getY()));

        float len2 = (float)Math.sqrt((p1.getX() - p2.getX()) * (p1.getX() - p2.getX()) +
         (p1.getY() - p2.getY()) * (p1.getY() - p2.getY()));

        float len3 = (float)Math.sqrt((p3.getX() - p2.getX()) * (p3.getX() - p2.getX()) +
         (p3.getY() - p2.getY()) * (p3.getY() - p2.getY()));


        // Law of cosines for the angle at p3 between the edge to p1 and the horizontal to p2. For
        // example, p1 (0,0) and p3 (10,100) give about 84.3 degrees, and 90 minus that, 5.7, is
        // the left edge's tilt from vertical.
        float angle = (float)((float)Math.acos((len2 * len2 - len3 * len3 - len1 * len1) / (-2 * len3 * len1)) * 180 / 3.141592653589793);


        // A vertical left edge makes len3 zero and the cosine 0/0, so the NaN is reported as 0.
        if (SingleHelper.isNaN(angle)) return 0;


        angle = 90 - angle;

        return angle;
    }


    // check if the provided points correcpond to either vertical or horizontal box
    private static float isAxisAligned(PointList allPoints)
    {
        if(
            allPoints.get(0).getY() == allPoints.get(1).getY()
            &&
            allPoints.get(2).getY() == allPoints.get(3).getY()
            &&
            allPoints.get(0).getX() == allPoints.get(3).getX()
            &&
            allPoints.get(1).getX() == allPoints.get(2).getX())
            {
              // A box wider than tall scores 0, and one as tall or taller scores 90; the -1 below
              // tells computeRotation the points are not axis-aligned.
              if(
                Math.abs(
                  allPoints.get(0).getY() -
                  allPoints.get(3).getY()
                )
                <
                Math.abs(
                  allPoints.get(0).getX() -
                  allPoints.get(1).getX()
                )
              )
              {
                 return 0f;
              }

              return 90f;
            }
        return -1f;
    }
}
