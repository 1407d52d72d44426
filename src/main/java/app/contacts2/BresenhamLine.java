/*
 * Walks the integer grid points of a straight line from the start point to the end point using
 * Bresenham's error-stepping method, adding each visited point to a local set.
 */
package app.contacts2;

import android.graphics.Point;

import java.util.HashSet;

public final class BresenhamLine {

    public Object start;
    public final Object end;

    public BresenhamLine(Point startPoint, Point endPoint, float[] offset, float[] rotation)
    {
        start = startPoint;
        end   = endPoint;

        offset.clone();
        rotation.clone();

        Point x = (Point) start;
        int startX = x.x;
        int startY = x.y;
        int endX = ((Point) end).x;
        int endY = ((Point) end).y;

        HashSet<Point> hs = new HashSet<Point>(3);


        // create path between startPoint and endPoint
        int deltaX = Math.abs(endX - startX);
        int deltaY = Math.abs(endY - startY);
        int signX  = (startX < endX) ? 1 : -1;
        int signY  = (startY < endY) ? 1 : -1;
        // error tracks how far the drawn path has drifted from the true line. For example, (0,0)
        // to (3,1) gives deltaX 3, deltaY 1, error 2, and the loop visits (0,0), (1,0), (2,1) and
        // (3,1).
        int error  = deltaX - deltaY;

        while (true)
        {
            hs.add(new Point(startX, startY));

            if ((startX == endX) && (startY == endY))
                break;

            int error2 = 2 * error;

            if (error2 > -deltaY) {
                error -= deltaY;
                startX += signX;
            }

            // Both branches can fire in the same pass, which makes a diagonal step.
            if (error2 <  deltaX) {
                error += deltaX;
                startY += signY;
            }
        }
    }
}
