package com.belderix.iydreader.uireader.anim;

public class Line {

    public float slope = 1.0f;
    public float intercept = 0;

    public Line(float slope, float intercept) {
        // A zero slope is replaced by 0.01 so perpendicular() and xForY() never divide by zero.
        if (slope == 0)
            this.slope = 0.01f;
        else
            this.slope = slope;
        this.intercept = intercept;
    }

    public Line(float slope, float x, float y) {
        if (slope == 0)
            this.slope = 0.01f;
        else
            this.slope = slope;
        // Uses the raw argument, so a zero slope yields intercept y while the stored slope is
        // 0.01.
        this.intercept = y - x * slope;
    }

    /**
     * Constructor.
     *
     * @param x1 X of one point on the line
     * @param y1 Y of one point on the line
     * @param x2 X of another point on the line
     * @param y2 Y of another point on the line
     */
    public Line(float x1, float y1, float x2, float y2) {
        if (y2 == y1)
            slope = 0.01f;
        else if (x2 == x1)
            slope = 9999f;
        else
            slope = (y2 - y1) / (x2 - x1);

        intercept = y1 - slope * x1;
    }

    /**
     * Get the Line which passes through (x, y) and is perpendicular to this
     * line.
     *
     * @param x X of a point
     * @param y Y of a point
     * @return perpendicular Line
     */
    public Line perpendicular(float x, float y) {
        // Perpendicular slope is -1/m; through (x, y) the intercept is y + x/m. For m = 2 at (4,
        // 1): slope -0.5, intercept 3.
        return new Line(-1 / slope, x / slope + y);
    }

    /**
     * Get the Line which is parallel to this Line at the given distance.
     *
     * @param distance Distance between two Lines
     * @param pos      true to add the shift to the intercept, false to subtract it
     * @return parallel Line
     */
    public Line shift(double distance, boolean pos) {
        // Vertical offset equals distance / cos(atan(m)); for m = 1, distance 10 gives about
        // 14.14.
        double deltaIntercept = distance
                / Math.cos((Math.atan((double) slope)));
        if (pos)
            return new Line(slope, intercept + (float) deltaIntercept);
        else

            return new Line(slope, intercept - (float) deltaIntercept);
    }

    public static double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow((y2 - y1), 2)
                + Math.pow((x2 - x1), 2));
    }

    /**
     * Find the X value which corresponds to an Y value in this Line.
     *
     * @param y Y value of a point on this Line.
     * @return X value in this Line.
     */
    public float xForY(float y) {
        return (y - intercept) / slope;
    }

    /**
     * Find the Y value which corresponds to an X value in this Line.
     *
     * @param x X value of a point on this line.
     * @return Y value in this Line.
     */
    public float yForX(float x) {
        return slope * x + intercept;
    }

    /**
     * @param a First Line to intersect
     * @param b Second Line to intersect
     * @return float[2] containing the (x, y) values of the interception.
     */
    public static float[] intersect(Line a, Line b) {
        float[] result = new float[2];
        // Parallel lines have equal slopes and yield an infinite or NaN result.
        result[0] = (a.intercept - b.intercept) / (b.slope - a.slope);
        result[1] = a.slope * result[0] + a.intercept;
        return result;
    }
}
