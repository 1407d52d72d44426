/*
 * The constructor fixes a starting square around a point and rejects it if any edge falls outside
 * the image. detectCorners then pushes the four sides outward, in the order right, bottom, left,
 * top, until a full pass moves no side. It then searches the diagonals near each corner of the
 * final box for the first black pixel. The fields are final and detectCorners works on local
 * copies, so it can be called again with the same result. hasBlackAlongLine drives the growth and
 * findEdgePoint the corner search; a side reaching the image edge ends in NotFoundException.
 */
package app.detect;

import com.google.zxing.common.detector.MathUtils;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

/**
 * Finds the corners of a black region in a black-and-white image by growing a rectangle
 * from a start point until all of its borders are white.
 */
public final class BorderDetector {

    public final BitMatrix image;

    public final int top;
    public final int bottom;
    public final int left;
    public final int right;
    public final int height;
    public final int width;

    public BorderDetector(BitMatrix image) throws NotFoundException {
        // Defaults to a 10-pixel square centred on the image: on a 100 by 80 image the start box
        // spans columns 45 to 55 and rows 35 to 45.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }


    public BorderDetector(BitMatrix image, int initialSize, int x, int y)
            throws NotFoundException {
        this.image = image;
        height = image.getHeight();
        width = image.getWidth();
        // Integer halving: an odd initialSize such as 7 gives halfSize 3, so the box is 6 pixels
        // across.
        int halfSize = initialSize / 2;
        left = x - halfSize;
        right = x + halfSize;
        top = y - halfSize;
        bottom = y + halfSize;

        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Detects a candidate pattern.
     *
     * @return the corner points in the order TOP_LEFT, BOTTOM_LEFT, TOP_RIGHT, BOTTOM_RIGHT
     *
     * @throws NotFoundException if the rectangle grows past the image bounds or a corner cannot be found
     */
    public final ResultPoint[] detectCorners()
            throws NotFoundException {
        int length;
        boolean rectangleFound = false;

        boolean topAdjacentFound;
        boolean foundLineToRight = false;
        boolean foundLineToBottom = false;
        boolean foundLineToLeft = false;
        boolean foundLineToTop = false;
        int newTop = top;
        int newBottom = bottom;
        int newLeft = left;
        int newRight = right;
        // Each pass first sets rectangleFound to true, and any side that moves onto black sets it
        // back to false. The loop therefore ends only after a pass in which no border touched
        // black.
        while (!rectangleFound) {
            rectangleFound = true;

            // Push each border outwards while it still touches black pixels
            topAdjacentFound = true;
            // A side keeps moving across white until it first meets black, then moves on while it
            // sees black and stops at the first white line. Once foundLineToRight is set, later
            // passes move this side only if the taller box reveals new black in its column.
            while ((topAdjacentFound || !foundLineToRight) && newRight < width) {
                topAdjacentFound = hasBlackAlongLine(newTop, newBottom, newRight, false);
                if (topAdjacentFound) {
                    newRight++;
                    foundLineToRight = true;
                    rectangleFound = false;
                } else if (!foundLineToRight) {
                    newRight++;
                }
            }
            // Reaching the image edge means this side never found a white border, so the search is
            // abandoned.
            if (newRight >= width) {
                rectangleFound = false;
                break;
            }
            boolean bottomAdjacentFound = true;
            while ((bottomAdjacentFound || !foundLineToBottom) && newBottom < height) {
                bottomAdjacentFound = hasBlackAlongLine(newLeft, newRight, newBottom, true);
                if (bottomAdjacentFound) {
                    newBottom++;
                    foundLineToBottom = true;
                    rectangleFound = false;
                } else if (!foundLineToBottom) {
                    newBottom++;
                }
            }
            if (newBottom >= height) {
                rectangleFound = false;
                break;
            }
            boolean leftAdjacentFound = true;
            // Left and top move toward smaller coordinates, so their limit is reaching -1 rather
            // than the width or height.
            while ((leftAdjacentFound || !foundLineToLeft) && newLeft >= 0) {
                leftAdjacentFound = hasBlackAlongLine(newTop, newBottom, newLeft, false);
                if (leftAdjacentFound) {
                    newLeft--;
                    foundLineToLeft = true;
                    rectangleFound = false;
                } else if (!foundLineToLeft) {
                    newLeft--;
                }
            }
            if (newLeft < 0) {
                rectangleFound = false;
                break;
            }
            boolean secondTopAdjacentLineFound = true;
            while ((secondTopAdjacentLineFound || !foundLineToTop) && newTop >= 0) {
                secondTopAdjacentLineFound = hasBlackAlongLine(newLeft, newRight, newTop, true);
                if (secondTopAdjacentLineFound) {
                    newTop--;
                    rectangleFound = false;
                    foundLineToTop = true;
                } else if (!foundLineToTop) {
                    newTop--;
                }
            }

            if (newTop < 0) {
                rectangleFound = false;
                break;
            }
        }

        if (!rectangleFound) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The box width caps how far from each corner the diagonal search goes.
        length = newRight - newLeft;

        ResultPoint bottomLeft = null;
        // Each try scans a diagonal that cuts off the bottom-left corner at distance n, from
        // (newLeft, newBottom - n) toward (newLeft + n, newBottom). The nearest diagonal holding
        // black gives the corner, and the other three loops mirror this.
        for (int n = 1; n < length && bottomLeft == null; n++) {
            bottomLeft = findEdgePoint(newLeft, newBottom - n, newLeft + n, newBottom);
        }
        if (bottomLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint topLeft = null;
        for (int n = 1; n < length && topLeft == null; n++) {
            topLeft = findEdgePoint(newLeft, newTop + n, newLeft + n, newTop);
        }
        if (topLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint topRight = null;
        for (int n = 1; n < length && topRight == null; n++) {
            topRight = findEdgePoint(newRight, newTop + n, newRight - n, newTop);
        }
        if (topRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint bottomRight = null;
        for (int n = 1; n < length && bottomRight == null; n++) {
            bottomRight = findEdgePoint(newRight, newBottom - n, newRight - n, newBottom);
        }
        if (bottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        float bottomRightX = bottomRight.getX();
        float bottomRightY = bottomRight.getY();
        float topLeftX = topLeft.getX();
        float topLeftY = topLeft.getY();
        float bottomLeftX = bottomLeft.getX();
        float bottomLeftY = bottomLeft.getY();
        float topRightX = topRight.getX();
        float topRightY = topRight.getY();

        // Which of two sets of one-pixel nudges applies depends on whether the bottom-right point
        // lies left of the image's centre column. In the else branch every point moves one pixel
        // diagonally toward the box's interior.
        if (bottomRightX < width / 2.0F) {
            return new ResultPoint[]{
                new ResultPoint(topLeftX - 1, topLeftY + 1),
                new ResultPoint(bottomLeftX + 1, bottomLeftY + 1),
                new ResultPoint(topRightX - 1, topRightY - 1),
                new ResultPoint(bottomRightX + 1, bottomRightY - 1)
            };
        } else {
            return new ResultPoint[]{
                new ResultPoint(topLeftX + 1, topLeftY + 1),
                new ResultPoint(bottomLeftX + 1, bottomLeftY - 1),
                new ResultPoint(topRightX - 1, topRightY + 1),
                new ResultPoint(bottomRightX - 1, bottomRightY - 1)
            };
        }
    }

    /**
     * Walks from (x1, y1) toward (x2, y2) in len equal steps, rounding each sample to a pixel, and
     * returns the first black one or null. The end point itself is never sampled: from (10, 19) to
     * (11, 20) the distance 1.41 rounds to 1, so only (10, 19) is checked.
     */
    public final ResultPoint findEdgePoint(float x1, float y1, float x2, float y2) {
        double xDist = x1 - x2;
        double yDist = y1 - y2;
        double length = Math.sqrt(yDist * yDist + xDist * xDist);
        int len = MathUtils.round((float) length);
        float dX = (x2 - x1) / len;
        float dY = (y2 - y1) / len;

        int r, c;
        for (int n = 0; n < len; n++) {
            r = MathUtils.round(y1 + n * dY);
            c = MathUtils.round(x1 + n * dX);
            // BitMatrix.get takes the column before the row, hence c before r.
            if (image.get(c, r)) {
                return new ResultPoint(c, r);
            }
        }
        return null;
    }

    /**
     * Checks whether any pixel along the given line is black.
     *
     * @param from first coordinate to check along the line
     * @param to last coordinate to check along the line
     * @param fixed row of a horizontal line or column of a vertical line
     * @param horizontal true for a horizontal line at row {@code fixed}, false for a vertical line at column {@code fixed}
     * @return true if a pixel along the specified line is black
     */
    public final boolean hasBlackAlongLine(int from, int to, int fixed, boolean horizontal) {
        if (horizontal) {
            for (int x = from; x <= to; x++) {
                if (image.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = from; y <= to; y++) {
                if (image.get(fixed, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
