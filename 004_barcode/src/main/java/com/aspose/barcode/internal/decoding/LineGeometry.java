/*
 * Moves the endpoints of scan candidates onto the line from topLeft to topRight and keeps each
 * candidate's center and width in step. Both clip methods rewrite candidates in place: they pass
 * each line's current start and end X values as positions to a sampler's pointsAlongLine and take
 * the first two points it returns. They differ only in the sampler used and in the extra width
 * argument.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageSampler;
import com.aspose.barcode.internal.threshold.LineSampler;

import java.util.List;

public class LineGeometry
{
  public static void clipLines(List<ScanCandidate> lines, PointInt topLeft, PointInt topRight) {
    for (int i = 0; i < lines.size(); i++) {
      ScanCandidate line = lines.get(i);
      int start = line.startPoint.getX();
      int end = line.endPoint.getX();
      PointInt[] clipped = LineSampler.pointsAlongLine(topLeft, topRight, new int[]{start, end});
      line.startPoint = clipped[0];
      line.endPoint = clipped[1];
      // Must follow any endpoint change, or center and width keep describing the old line.
      LineGeometry.updateCenterAndLength(line);
    }

  }

  public static void clipLinesToWidth(List<ScanCandidate> lines, PointInt topLeft, PointInt topRight, int width) {
    for (int i = 0; i < lines.size(); i++) {
      ScanCandidate line = lines.get(i);
      int start = line.startPoint.getX();
      int end = line.endPoint.getX();
      PointInt[] clipped = ImageSampler.pointsAlongLine(topLeft, topRight, width, new int[]{start, end});
      line.startPoint = clipped[0];
      line.endPoint = clipped[1];
      LineGeometry.updateCenterAndLength(line);
    }

  }

  public static void updateCenterAndLength(ScanCandidate line) {
    // Integer division truncates, so start (3,1) and end (8,4) give center (5,2).
    line.center = new PointInt((line.startPoint.getX() + line.endPoint.getX()) / 2, (line.startPoint.getY() + line.endPoint.getY()) / 2);
    line.width = (float) GeometryUtil.distance(line.startPoint, line.endPoint) + 1.0F;
  }
}
