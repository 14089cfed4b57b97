package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.ms.System.Math;

class GeometryUtil
{
	public static void computeLineSlope(Point2 point1, Point2 point2, double[] slope, double[] intercept)
	{
		// Vertical pairs get slope ±1e9, positive when y does not decrease from point1 to point2,
		// so the intercept stays finite. Example: (2, 0) and (5, 6) give slope 2 and intercept -4.
		if(point1.getX() == point2.getX())
		{
			if(point1.getY() <= point2.getY())
			{
				slope[0] = 1000000000.0;
			}
			else
			{
				slope[0] = -1000000000.0;
			}
		}
		else
		{
			// Widening to double before subtracting keeps the division from being an integer
			// division.
			slope[0] = ((double)point2.getY()-point1.getY()) / ((double)point2.getX()-point1.getX());
		}
		intercept[0] = (double)point2.getY() - slope[0]*(double)point2.getX();
	}

	public static void computeLineSlopeF(PointF point1, PointF point2, double[] slope, double[] intercept)
	{
		if(point1.getX() == point2.getX())
		{
			if(point1.getY() <= point2.getY())
			{
				slope[0] = 1000000000.0;
			}
			else
			{
				slope[0] = -1000000000.0;
			}
		}
		else
		{
			// This division is done in float, so the slope carries only float precision before it
			// is widened.
			slope[0] = (point2.getY()-point1.getY()) / (point2.getX()-point1.getX());
		}
		intercept[0] = (double)point2.getY() - slope[0]*(double)point2.getX();
	}

	public static double pointDistance(Point2 point1, Point2 point2)
	{
		// The squares are summed in int before widening. Keeping both deltas below 32768 in
		// magnitude keeps the sum within int range.
		int deltaX = point2.getX()-point1.getX();
		int deltaY = point2.getY()-point1.getY();
		return Math.sqrt((double)(deltaX*deltaX + deltaY*deltaY));
	}

	public static double vectorDistance(PointF point1, PointF point2)
	{
		float deltaX = point2.getX()-point1.getX();
		float deltaY = point2.getY()-point1.getY();
		return Math.sqrt((double)(deltaX*deltaX + deltaY*deltaY));
	}

	public static double distanceToLine(Point2 point, Line line)
	{
		// With θ = getCosine() and d = getDistance(), the result equals cosθ·(y − tanθ·x − d). It
		// is a signed value whose sign tells the side of the point. Example: θ 0, d 3 and point
		// (5, 7) give 4.
		double cosine2 = line.getCosine() + 1.5707963267948966;
		double distance = line.getDistance() * Math.cos(line.getCosine());
		return ((double)point.getX() * Math.cos(cosine2)) + ((double)point.getY() * Math.sin(cosine2)) - distance;
	}

	public static double absDistanceToLine(Point2 point, Line line)
	{
		return Math.abs(GeometryUtil.distanceToLine(point.clone(), line));
	}

	public static double cosAngle(Point2 center, Point2 point1, Point2 point2)
	{
		PointF vector1 = new PointF(point1.getX()-center.getX(), point1.getY()-center.getY());
		PointF vector2 = new PointF(point2.getX()-center.getX(), point2.getY()-center.getY());
		// Returns the angle itself in radians, within [0, π], not its cosine. A point equal to
		// center gives 0/0 and so NaN.
		return Math.acos((double)(vector1.getX()*vector2.getX() + vector1.getY()*vector2.getY()) /
			(Math.sqrt((double)(vector1.getX()*vector1.getX() + vector1.getY()*vector1.getY())) *
			 Math.sqrt((double)(vector2.getX()*vector2.getX() + vector2.getY()*vector2.getY()))));
	}

	public static double angleBetween(Point2 center, Point2 point1, Point2 point2)
	{
		return Math.abs(GeometryUtil.cosAngle(center.clone(), point1.clone(), point2.clone()));
	}

	// Компутируем пересечение двух заданных линий
	public static boolean intersect(Line l1, Line l2, PointF[] pointF)
	{
		// This is preset so that a false result still leaves a point in the caller's slot, at
		// (-1000000, -1000000).
		pointF[0] = new PointF(-1000000F, -1000000F);
		// Solves a1·x + d1 = a2·x + d2, where a is getAngle() and d is getDistance(). Equal a
		// values count as parallel and return false. Example: a1 2, d1 1, a2 -1, d2 4 gives (1,
		// 3).
		double denominator = l2.getAngle() - l1.getAngle();
		if(denominator == 0.0)
		{
			return(false);
		}
		double x = (l1.getDistance() - l2.getDistance()) / denominator;
		double y = (l2.getAngle()*l1.getDistance() - l1.getAngle()*l2.getDistance()) / denominator;
		pointF[0].setX((float)x);
		pointF[0].setY((float)y);
		return(true);
	}

	// Компутируем пересечение двух заданных линий
	public static boolean intersectPoint(Line l1, Line l2, Point2[] point2)
	{
		PointF pointF = new PointF();
		PointF[] pointFs = {pointF};
		boolean result = GeometryUtil.intersect(l1, l2, pointFs);
		// intersect puts a new object into the array slot, so its value is copied back into
		// pointF. On false, the result is the preset point, rounded.
		pointFs[0].copyTo(pointF);
		point2[0] = new Point2((int)Math.round(pointF.getX()), (int)Math.round(pointF.getY()));
		return(result);
	}

	// Создаём линию, перпендикулярную заданному углу, через заданную точку
	public static Line lineFromAngle(double angle, PointF pointF)
	{
		double angle2, slope;
		// Builds a line through pointF with slope tan(angle + π/2). Only an angle of exactly 0.0
		// takes the vertical branch, which uses slope 1e9 and stores atan(1e9), just under π/2.
		// Example: angle π/4 and point (2, 3) give slope -1 and intercept 5.
		if(angle != 0.0)
		{
			angle2 = angle + 1.5707963267948966;
			slope = Math.tan(angle2);
		}
		else
		{
			slope = 1000000000.0;
			angle2 = Math.atan(slope);
		}
		double distance = pointF.getY()-slope*pointF.getX();
		return new Line(slope, distance, angle2);
	}

	// Создаём линию, перпендикулярную заданному углу, через заданную точку
	public static Line lineFromAnglePoint(double angle, Point2 point)
	{
		return GeometryUtil.lineFromAngle(angle, new PointF((float)point.getX(), (float)point.getY()));
	}

	// Создаём линию с заданным углом через заданную точку
	public static Line perpendicularLine(double angle, PointF pointF)
	{
		double slope;
		// The line has slope tan(angle) itself. Only the exact double π/2 takes the vertical
		// branch; -π/2 still goes through tan.
		if(angle != 1.5707963267948966)
		{
			slope = Math.tan(angle);
		}
		else
		{
			slope = 1000000000.0;
			angle = Math.atan(slope);
		}
		double distance = pointF.getY()-slope*pointF.getX();
		return new Line(slope, distance, angle);
	}

	// Создаём линию с заданным углом через заданную точку
	public static Line perpendicularLinePoint(double angle, Point2 point)
	{
		return GeometryUtil.perpendicularLine(angle, new PointF((float)point.getX(), (float)point.getY()));
	}

	/**
	 * Measures the difference between undirected angles: a difference above π/2 becomes π minus
	 * it. Inputs within π of each other give a result in [0, π/2]. Example: 0.1 and 3.0 give
	 * 0.2416.
	 */
	public static double angleDifference(double angle1, double angle2)
	{
		double delta = Math.abs(angle1 - angle2);
		if(1.5707963267948966 < delta)
		{
			delta = 3.141592653589793 - delta;
		}
		return(delta);
	}

	// Если два угла отклоняются друг от друга меньше чем на заданное максимальное значение, «подогнать» средний угол вычисляется и сохраняется
	public static boolean fitAngle(double angle1, double weight1, double angle2, double weight2, double maxDifference, double[] average, double[] weight)
	{
		average[0] = angle1;
		weight[0] = weight1;

		boolean radClip = false;
		double delta = angle1 - angle2;
		double deltaAbs = Math.abs(delta);
		if(1.5707963267948966 < deltaAbs)
		{
			deltaAbs = 3.141592653589793 - deltaAbs;
			radClip = true;
		}

		// Угол отклоняется слишком сильно от первого
		if(maxDifference < deltaAbs)
		{
			return(false);
		}

		// Если угол отрицательный, делаем его положительным с помощью добавления Pi
		if(radClip)
		{
			if(angle1 < 0.0)
			{
				angle1 += 3.141592653589793;
			}
			if(angle2 < 0.0)
			{
				angle2 += 3.141592653589793;
			}
		}

		// Усредняем два угла
		weight[0] = weight2 + weight1;
		average[0] = (angle1*weight1 + angle2*weight2) / weight[0];
		// Folds the average back into [-π/2, π/2]. Example: 1.5 and -1.4 with equal weights. -1.4
		// becomes 1.7416, and the mean 1.6208 folds to -1.5208.
		if(1.5707963267948966 < Math.abs(average[0]))
		{
			if(1.5707963267948966 < average[0])
			{
				average[0] -= 3.141592653589793;
			}
			else
			{
				average[0] += 3.141592653589793;
			}
		}

		return(true);
	}

	// Угол, перпендикулярный заданному
	public static double tangentAngle(double angle)
	{
		// Returns the perpendicular angle, folded by atan into the range (-π/2, π/2). Example: π/6
		// gives -π/3. An input of exactly 0 gives atan(1e9), just under π/2.
		double slope;
		if(angle != 0.0)
		{
			slope = Math.tan(angle + 1.5707963267948966);
		}
		else
		{
			slope = 1000000000.0;
		}
		return(Math.atan(slope));
	}

	// Компутируем минимальное расстояние между точкой и сегментом линии
	public static double minDistanceToSegment(PointF testPointF, PointF pointF1, PointF pointF2)
	{
		// 1e9 comes back unchanged when intersect reports no crossing between the segment line and
		// its perpendicular.
		double result = 1000000000.0;

		// Компутируем линию для заданного сегмента с помощью двух точек и длину этого сегмента
		Line line = new Line(pointF1.clone(), pointF2.clone());
		double distance = vectorDistance(pointF1.clone(), pointF2.clone());

		// Компутируем перпендикулярную линию для заданного сегмента, которая проходит через заданную точку
		Line line2 = GeometryUtil.lineFromAngle(line.getCosine(), testPointF.clone());

		// Компутируем пересечение двух линий
		PointF point3 = new PointF();
		PointF[] points3 = {point3};
		boolean hasIntersection = GeometryUtil.intersect(line, line2, points3);
		points3[0].copyTo(point3);

		// Если линии пересекаются в некоторой точке, компутируем расстояние между заданной точкой и этой точкой
		if(hasIntersection)
		{
			// Пересекающаяся точка лежит в заданном сегменте линии?
			double distance1 = vectorDistance(pointF1.clone(), point3.clone());
			double distance2 = vectorDistance(pointF2.clone(), point3.clone());
			// The foot counts as on the segment only when it is no farther than the segment length
			// from both ends. Otherwise the nearer end is used.
			if((distance1 <= distance) && (distance2 <= distance))
			{
				result = vectorDistance(testPointF.clone(), point3.clone());
			}
			else
			{
				// В противном случае, возвращаем минимальное значения расстояния между заданной точкой и обеими краевыми точками сегмента
				result = Math.min(result, vectorDistance(testPointF.clone(), pointF1.clone()));
				result = Math.min(result, vectorDistance(testPointF.clone(), pointF2.clone()));
			}
		}

		return(result);
	}

	// Выясняем, лежат ли заданные сегменты линий близко друг к другу
	public static boolean segmentsNearF(PointF pointFA1, PointF pointFA2, PointF pointFB1, PointF pointFB2, double maxDelta)
	{
		// Компутируем линии, образованные двумя заданными парами точек
		Line lineA = new Line(pointFA1.clone(), pointFA2.clone());
		Line lineB = new Line(pointFB1.clone(), pointFB2.clone());

		// Компутируем длину обоих сегментов
		double segment1Length = GeometryUtil.vectorDistance(pointFA1.clone(), pointFA2.clone());
		double segment2Length = GeometryUtil.vectorDistance(pointFB1.clone(), pointFB2.clone());

		// Выясняем, пересекаются ли две линии или даже их сегменты
		PointF crossPointF = new PointF();
		PointF[] crossPoints = {crossPointF};
		boolean isIntersection = GeometryUtil.intersect(lineA, lineB, crossPoints);
		crossPoints[0].copyTo(crossPointF);
		if(isIntersection)
		{
			double dA1 = GeometryUtil.vectorDistance(pointFA1.clone(), crossPointF.clone());
			double dA2 = GeometryUtil.vectorDistance(pointFA2.clone(), crossPointF.clone());
			double dB1 = GeometryUtil.vectorDistance(pointFB1.clone(), crossPointF.clone());
			double dB2 = GeometryUtil.vectorDistance(pointFB2.clone(), crossPointF.clone());
			// Оба сегмента сильно пересекаются друг с другом (пересекающаяся точка лежит внутри обоих сегментов)
			if((dA1 <= segment1Length) && (dA2 <= segment1Length) && (dB1 <= segment2Length) && (dB2 <= segment2Length))
			{
				return(true);
			}
		}

		// Компутируем перпендикуляры к первому сегменту, которые проходят через его краевые точки
		Line lineA1 = GeometryUtil.lineFromAngle(lineA.getCosine(), pointFA1.clone());
		Line lineA2 = GeometryUtil.lineFromAngle(lineA.getCosine(), pointFA2.clone());

		// Компутируем точки пересечения двух перпендикулярных линий и второй линии
		PointF cross1A = new PointF(1000000000F, 1000000000F);
		PointF cross1B = new PointF(1000000000F, 1000000000F);
		crossPoints[0] = crossPointF;
		isIntersection = GeometryUtil.intersect(lineA1, lineB, crossPoints);
		crossPoints[0].copyTo(crossPointF);
		if(isIntersection)
		{
			crossPointF.copyTo(cross1A);
		}
		crossPoints[0] = crossPointF;
		isIntersection = GeometryUtil.intersect(lineA2, lineB, crossPoints);
		crossPoints[0].copyTo(crossPointF);
		if(isIntersection)
		{
			crossPointF.copyTo(cross1B);
		}
		// cross1A and cross1B are crossings with line B, so they lie on it.
		double dB1A1 = GeometryUtil.vectorDistance(pointFB1.clone(), cross1A.clone());
		double dB1A2 = GeometryUtil.vectorDistance(pointFB1.clone(), cross1B.clone());
		double dB2A1 = GeometryUtil.vectorDistance(pointFB2.clone(), cross1A.clone());
		double dB2A2 = GeometryUtil.vectorDistance(pointFB2.clone(), cross1B.clone());

		// Example: maxDelta 2 and a B segment of length 10 accept both ends lying within 12 of one
		// crossing.
		double maxDistance = maxDelta + segment2Length;

		// Обе краевые точки второго сегмента лежат близко к одной из точек пересечения
		if((dB1A1 <= maxDistance) && (dB2A1 <= maxDistance))
		{
			return(true);
		}
		if((dB1A2 <= maxDistance) && (dB2A2 <= maxDistance))
		{
			return(true);
		}

		// Обе краевые точки второго сегмента лежат между перпендикулярами
		double maxa1a2 = maxDelta + GeometryUtil.vectorDistance(cross1A.clone(), cross1B.clone());
		if((dB1A1 <= maxa1a2) && (dB1A2 <= maxa1a2) && (dB2A1 <= maxa1a2) && (dB2A2 <= maxa1a2))
		{
			return(true);
		}

		return(false);
	}

	public static boolean segmentsNear(Point2 p1A, Point2 p1B, Point2 p2A, Point2 p2B, double maxDiff)
	{
		return(GeometryUtil.segmentsNearF(new PointF((float)p1A.getX(), (float)p1A.getY()),
			new PointF((float)p1B.getX(), (float)p1B.getY()), new PointF((float)p2A.getX(), (float)p2A.getY()), 
			new PointF((float)p2B.getX(), (float)p2B.getY()), maxDiff));
	}

	// Если сегменты пересекаются, расстояние равно 0
	// В противном случае расстояние вычисляется из минимального расстояния между всеми краевыми точками и сегментами линии вместе
	public static double segmentGapF(PointF pointF1, PointF pointF2, PointF pointF3, PointF pointF4)
	{
		// This is the start of the running minimum. Each minDistanceToSegment call can itself
		// return 1e9.
		double result = 1000000000.0;

		// Компутируем линии, образованные двумя заданными парами точек
		Line p1p2 = new Line(pointF1.clone(), pointF2.clone());
		Line p3p4 = new Line(pointF3.clone(), pointF4.clone());

		// Компутируем длину обоих сегментов
		double p1p2Length = GeometryUtil.vectorDistance(pointF1.clone(), pointF2.clone());
		double p3p4Length = GeometryUtil.vectorDistance(pointF3.clone(), pointF4.clone());

		// Выясняем, пересекаются ли две линии
		PointF crossPoint = new PointF();
		PointF[] crossPoints = {crossPoint};
		boolean isIntersection = GeometryUtil.intersect(p1p2, p3p4, crossPoints);
		crossPoints[0].copyTo(crossPoint);
		if(isIntersection)
		{
			double d1 = GeometryUtil.vectorDistance(pointF1.clone(), crossPoint.clone());
			double d2 = GeometryUtil.vectorDistance(pointF2.clone(), crossPoint.clone());
			double d3 = GeometryUtil.vectorDistance(pointF3.clone(), crossPoint.clone());
			double d4 = GeometryUtil.vectorDistance(pointF4.clone(), crossPoint.clone());
			// Оба сегмента сильно пересекаются друг с другом (пересекающаяся точка лежит внутри обоих сегментов)
			if((d1 <= p1p2Length) && (d2 <= p1p2Length) && (d3 <= p3p4Length) && (d4 <= p3p4Length))
			{
				return(0.0);
			}
		}

		// Ищем все четыре кратчайших расстояния между краевыми точками обеих сегментов и противоположным сегментом
		result = Math.min(result, GeometryUtil.minDistanceToSegment(pointF1.clone(), pointF3.clone(), pointF4.clone()));
		result = Math.min(result, GeometryUtil.minDistanceToSegment(pointF2.clone(), pointF3.clone(), pointF4.clone()));
		result = Math.min(result, GeometryUtil.minDistanceToSegment(pointF3.clone(), pointF1.clone(), pointF2.clone()));
		result = Math.min(result, GeometryUtil.minDistanceToSegment(pointF4.clone(), pointF1.clone(), pointF2.clone()));
		return(result);
	}

	/**
	 * Integer points are widened to float; segmentsNear does the same.
	 */
	public static double segmentGap(Point2 p1A, Point2 p1B, Point2 p2A, Point2 p2B)
	{
		return(GeometryUtil.segmentGapF(new PointF((float)p1A.getX(), (float)p1A.getY()),
			new PointF((float)p1B.getX(), (float)p1B.getY()), new PointF((float)p2A.getX(), (float)p2A.getY()), 
			new PointF((float)p2B.getX(), (float)p2B.getY())));
	}

	// Проектируем данную точку на заданную линию в заданном расстоянии от заданной начальной точки
	// Результирующая точка может лежать правее или левее заданной начальной точки
	public static Point2 projectPoint(double distance, Line line, Point2 pointA, Point2 pointB, boolean isLeft)
	{
		PointF firstPointF = new PointF((float)pointA.getX(), (float)pointA.getY());
		PointF secondPointF = new PointF((float)pointB.getX(), (float)pointB.getY());
		PointF pointF = GeometryUtil.projectPointF(distance, line, firstPointF, secondPointF, isLeft).clone();
		// The float result is rounded to integer coordinates.
		Point2 point = new Point2((int)Math.round(pointF.getX()), (int)Math.round(pointF.getY()));
		return(point);
	}

	/**
	 * Builds two points at |distance| from pointFA and returns one of them. With isLeft, the one
	 * farther from pointFB wins, and a tie gives pointD. Otherwise the nearer one wins, and a tie
	 * keeps pointC.
	 */
	public static PointF projectPointF(double distance, Line line, PointF pointFA, PointF pointFB, boolean isLeft)
	{
		// Компутируем смещения по X и Y, лежащие в заданном расстоянии от заданной точки
		double lineAngle = GeometryUtil.angleDifference(line.getCosine(), 1.5707963267948966);
		double slope = Math.tan(lineAngle);
		// Chosen so that deltaX² + deltaY² equals distance², which means the sign of distance is
		// lost. Example: distance 5 and slope 0.75 give deltaY 4 and deltaX 3.
		double deltaY = Math.sqrt(distance*distance / (1.0 + slope*slope));
		double deltaX = slope*deltaY;
		PointF pointF;
		PointF pointC = new PointF(); // Точка с расстоянием до исходной точки, равном distance
		PointF pointD = new PointF(); // Точка с расстоянием до исходной точки, равном distance
		if(0.0 <= line.getCosine())
		{
			pointC = new PointF(pointFA.getX() + (float)deltaX, pointFA.getY() + (float)deltaY);
			pointD = new PointF(pointFA.getX() - (float)deltaX, pointFA.getY() - (float)deltaY);
		}
		else
		{
			pointC = new PointF(pointFA.getX() + (float)deltaX, pointFA.getY() - (float)deltaY);
			pointD = new PointF(pointFA.getX() - (float)deltaX, pointFA.getY() + (float)deltaY);
		}

		// Выбираем одну из двух точек в зависимости от расстояния до второй заданной точки и от стороны проекции
		double gammaAgamma0PointF = GeometryUtil.vectorDistance(pointFB.clone(), pointC.clone());
		double gammaAgamma1PointF = GeometryUtil.vectorDistance(pointFB.clone(), pointD.clone());
		pointF = pointC.clone();
		if(isLeft)
		{
			if(gammaAgamma0PointF <= gammaAgamma1PointF)
			{
				pointD.copyTo(pointF);
			}
		}
		else
		{
			if(gammaAgamma1PointF < gammaAgamma0PointF)
			{
				pointD.copyTo(pointF);
			}
		}
		return(pointF);
	}

	/**
	 * lineFromAnglePoint for callers that pass an integer point.
	 */
	public static Line lineFromAngle(double angle, Point2 point)
	{
		return GeometryUtil.lineFromAnglePoint(angle, point);
	}

	/**
	 * The names 001's callers use: distance is pointDistance, perpendicular is tangentAngle,
	 * tryMerge is fitAngle.
	 */
	public static double distance(Point2 point1, Point2 point2)
	{
		return pointDistance(point1, point2);
	}

	public static double perpendicular(double angle)
	{
		return tangentAngle(angle);
	}

	public static boolean tryMerge(double angle1, double weight1, double angle2, double weight2, double maxDifference, double[] average, double[] weight)
	{
		return fitAngle(angle1, weight1, angle2, weight2, maxDifference, average, weight);
	}
}
