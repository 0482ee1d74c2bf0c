/*
 * Computes and paints a page-curl effect for turning pages. updateTouch takes each touch point,
 * picks which page corner lifts on the first point of a gesture, clamps the point so the fold
 * stays in bounds, and stores it in mX and mY. drawPages then runs calcFoldGeometry on that point
 * to rebuild the crease lines and clip paths, and layers the two page bitmaps, gradients and a
 * faint mirrored copy through those paths. The chosen corner, the corner and origin coordinates
 * and the paths persist across frames, so reset must be called at the end of a gesture for the
 * next touch to choose a corner again. PageTurnListener is told the turn direction whenever a
 * corner is chosen while isReversed is false.
 */
package com.belderix.iydreader.uireader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.Shader;
import android.view.MotionEvent;

public class CurlGeometry {
    /**
     * Static, so one value is shared by all instances, and each constructor call sets it back to
     * false. While it is false, updateCorner maps left corners onto right ones, so corners 2 and 3
     * survive updateCorner only while it is true.
     */
    public static boolean isReversed = false;

    /**
     * halfWidth and thirdWidth are fixed at construction and serve as x breakpoints and height
     * caps for the touch limits in updateTouch; nothing here recomputes them if the view size
     * changes.
     */
    private float                     viewWidth, viewHeight, halfWidth, thirdWidth;
    /**
     * Rotation in degrees from computeAngle, recomputed each frame and passed to drawReflection.
     */
    private float                     curlAngle;
    /**
     * Points rebuilt by calcFoldGeometry on every frame: foldCenter is the midpoint between touch
     * and corner, foldEnd is where the crease meets the corner's horizontal edge, and the rest
     * anchor the shadow gradients in drawPages.
     */
    private float[]                   foldCenter  = new float[2],
            foldEnd = new float[2],
            curveStart = new float[2],
            shadowStart = new float[2],
            shadowEndA = new float[2],
            shadowEndB = new float[2];
    /**
     * cornerX/cornerY is the page corner being lifted and originX/originY the diagonally opposite
     * corner; both are set by updateCorner and stay fixed until the next corner choice.
     */
    private float                     cornerX = 0, cornerY = 0, originX = 0, originY = 0;
    /**
     * The eight top/bottom edge lines bound the touch point in updateTouch and are created lazily
     * only once, so the offset and isReversed in force at their first use stay built in; the four
     * fold and shadow lines are rebuilt every frame in calcFoldGeometry.
     */
    private Line                      foldLineNear = null,
            foldLineFar = null,
            foldLineShadow = null,
            edgeLineShadow = null,
            bottomEdgeNear = null,
            topEdgeNear = null,
            bottomEdgeFar = null,
            topEdgeFar = null,
            bottomEdgeShadow = null,
            topEdgeShadow = null,
            bottomEdgeFarAlt = null,
            topEdgeFarAlt = null;
    /**
     * Clip regions reused across frames: backPath outlines the area from the origin corner out to
     * the fold, pagePath the turned-over flap, and the two shadow paths the strips beside the
     * flap's two edges.
     */
    private Path                      pagePath, shadowPathNear, shadowPathFar, backPath;
    private Paint                     shadowPaint;
    /**
     * True until updateCorner runs; while true, the next updateTouch with a non-null event picks a
     * corner.
     */
    private boolean                   isIdle  = true;
    /**
     * Set when the starting y lies strictly inside the middle third of the height, and forced true
     * for mirrored gestures; it pins y close to the top or bottom edge at the end of updateTouch.
     */
    private boolean                   isMiddleBand;
    /**
     * Touch point after the mirroring shift and clamping; drawPages reads it as the tip of the
     * fold.
     */
    public float mX, mY;

    /**
     * True when a left corner was remapped onto a right one; it shifts x in updateTouch and
     * decides in drawPages whether the two bitmaps are swapped.
     */
    boolean isMirrored;
    /**
     * -1 means no corner yet; otherwise 0 bottom right, 1 top right, 2 bottom left, 3 top left, as
     * set in updateCorner.
     */
    int                               corner  = -1;
    private Matrix                    transformMatrix = new Matrix();
    PageTurnListener listener;
    /**
     * Reused for every reflection draw; its alpha is set to 51 of 255, about 20 percent, before
     * each use.
     */
    private Paint   reflectPaint   = new Paint();

    /**
     * Stores the size and listener and creates the reusable Path and Paint objects; no geometry
     * exists until updateTouch has chosen a corner.
     */
    public CurlGeometry(int width, int height, PageTurnListener listener) {
        viewWidth = width;
        viewHeight = height;
        this.listener = listener;
        isReversed = false;
        halfWidth = viewWidth / 2;
        thirdWidth = viewWidth / 3;
        shadowPaint = new Paint();
        Paint pagePaint = new Paint();
        if (!isReversed) {
            pagePaint.setAlpha(40);
        }
        pagePath = new Path();
        backPath = new Path();
        backPath = new Path();
        shadowPathNear = new Path();
        shadowPathFar = new Path();
    }

    /**
     * Chooses the lifting corner from the first touch: the half of the height picks top or bottom,
     * and the side comes from comparing downX with x, or from which half x is in when downX is
     * negative.
     */
    private void updateCorner(float x, float y, float downX) {
        isMirrored = false;
        isMiddleBand = (y > viewHeight / 3 && y < (viewHeight / 3) * 2);
        corner = -1;
        // Example in the upper half with downX 300 and x 500: downX < x gives corner 3, top left,
        // which the block below turns into corner 1 with isMirrored set when isReversed is false.
        if(y < viewHeight / 2) {
            if(downX>=0){
                if(downX < x)
                    corner = 3;
                else
                    corner = 1;
            }else{

                if(x < viewWidth / 2)
                    corner = 3;
                else
                    corner = 1;

            }
        } else {
            if(downX>=0) {
                if(downX < x)
                    corner = 2;
                else
                    corner = 0;
            }
            else{
                if(x < viewWidth / 2)
                    corner = 2;
                else
                    corner = 0;
            }
        }

        // With isReversed false, only the right corners are used: a left-corner choice reports
        // direction false, becomes mirrored, forces the middle-band pin and subtracts 2, so 2
        // becomes 0 and 3 becomes 1.
        if (!isReversed) {
            if (corner == 2 || corner == 3) {
                listener.onDirectionChanged(false);
                isMirrored = true;
                isMiddleBand = true;
                corner -= 2;
            } else {
                listener.onDirectionChanged(true);
            }
        }

        // Sets the lifting corner and its opposite; corner 1, for instance, lifts (viewWidth, 0)
        // against origin (0, viewHeight).
        switch (corner) {
            case 0:
                // bottom right
                cornerX = viewWidth;
                cornerY = viewHeight;
                originX = 0;
                originY = 0;

                break;
            case 1:
                // top right
                cornerX = viewWidth;
                cornerY = 0;
                originX = 0;
                originY = viewHeight;
                break;
            case 2:
                // bottom left
                cornerX = 0;
                cornerY = viewHeight;
                originX = viewWidth;
                originY = 0;

                break;
            case 3:
                // top left
                cornerX = 0;
                cornerY = 0;
                originX = viewWidth;
                originY = viewHeight;
                break;
        }
        // Marking non-idle stops later updateTouch calls from picking a new corner before reset.
        isIdle = false;

    }

    /**
     * Called for each touch point of a gesture. With a null event no corner is picked even when
     * idle, so corner stays as it was; the clamped point is left in mX and mY for drawPages.
     */
    public void updateTouch(MotionEvent event, float x, float y) {
        // offset scales halfWidth into the height limits; 0.51 is kept only in the isReversed
        // branches, while the others set it to 1.
        float x2, farX, offset = 0.51f;

        // For an ongoing mirrored gesture, x is pulled left by 30 percent of its distance to the
        // right edge; with viewWidth 1000 and x 600, x becomes 600 - 400 * 0.3 = 480.
        if(!isIdle && isMirrored ){
            x = x - (viewWidth - x)*0.3f;
        }

        // limit sweeps outside canvas
        if (y >= viewHeight)
            y = viewHeight - 1;
        if (y <= 0)
            y = 1;
        // x is nudged only when exactly on 0 or viewWidth; values past those edges stay, and only
        // the outer range of -viewWidth to 2 * viewWidth is enforced.
        if (x == 0)
            x = 1;
        if (x == viewWidth)
            x = viewWidth - 1;
        if (x <= -viewWidth )
            x = -viewWidth + 1;
        if (x >= viewWidth * 2)
            x = viewWidth * 2 - 1;

        // On the first point after reset, the corner is chosen from this point with the event's x
        // as downX, and a mirrored choice applies the same 30 percent shift here, after clamping.
        if(isIdle && event != null){
            updateCorner(x,y,event.getX());

            if ( isMirrored  ) {
                x = x - (viewWidth - x) * 0.3f;
            }
        }




        if (corner == 1) {
            farX = -viewWidth;

            if(isReversed){
                x2 = thirdWidth;
                farX = 0;
            }else{
                offset = 1;
                x2 = 0;
            }

            // upper right, check limits


            if (topEdgeNear == null) {
                topEdgeNear = new Line(viewWidth - thirdWidth, halfWidth * offset, viewWidth, 0);
            }
            if (topEdgeShadow == null) {
                topEdgeShadow = new Line(x2, halfWidth * offset, farX, 0);
            }


            // Example with viewWidth 900 and isReversed false: farX is -900 and x2 is 0, so x
            // between them is capped by topEdgeShadow, x from 0 up to 600 keeps y at most 450, and
            // x from 600 on is capped by topEdgeNear.
            if (x < x2 && x > farX) {
                float tmpY = topEdgeShadow.yForX(x);
                if (y > tmpY)
                    y = tmpY;
            } else if (x < viewWidth - thirdWidth) {
                if (y > halfWidth * offset)
                    y = halfWidth * offset; // absolute upper limit
            } else{
                float tmpY = topEdgeNear.yForX(x);
                if (y > tmpY)
                    y = tmpY;
            }

        } else if (corner == 0) {
            // Mirror of the top-right case on the bottom edge: the limits here are lower bounds,
            // so in the middle range y cannot rise above viewHeight - halfWidth * offset.
            farX = 0;

            if(isReversed){
                x2 = thirdWidth;
            }else{
                offset = 1;
                x2 = 0;
                farX = -viewWidth;
            }

            // bottom right

            if (bottomEdgeNear == null) {
                bottomEdgeNear = new Line(viewWidth - thirdWidth,
                        viewHeight - halfWidth * offset, viewWidth,
                        viewHeight);
            }
            if (bottomEdgeShadow == null) {
                bottomEdgeShadow = new Line(x2, viewHeight - halfWidth
                        * offset, farX, viewHeight);
            }

            if (x < x2 && x > farX) {
                float tmpY = bottomEdgeShadow.yForX(x);
                if (y < tmpY)
                    y = tmpY;
            } else if (x < viewWidth - thirdWidth) {
                if (y < viewHeight - halfWidth * offset)
                    y = viewHeight - halfWidth * offset; // absolute bottom
            } else {
                float tmpY = bottomEdgeNear.yForX(x);
                if (y < tmpY)
                    y = tmpY;
            }

        } else if (corner == 2) {
            // Left corners are reached only while isReversed is true at updateCorner time:
            // bottomEdgeFar limits x below thirdWidth, the flat cap covers thirdWidth up to x2,
            // and bottomEdgeFarAlt applies from x2 on.
            x2 = viewWidth;
            farX = viewWidth * 2;
            if (isReversed) {
                x2 = viewWidth - thirdWidth;
                farX = viewWidth;
            } else {
                offset = 1;
            }
            // bottom left

            if (bottomEdgeFar == null) {
                bottomEdgeFar = new Line(thirdWidth, viewHeight - halfWidth
                        * offset, 0, viewHeight);
            }
            if (bottomEdgeFarAlt == null) {
                bottomEdgeFarAlt = new Line(x2, viewHeight - halfWidth
                        * offset, farX, viewHeight);
            }

            if (x < thirdWidth) {
                float tmpY = bottomEdgeFar.yForX(x);
                if (y < tmpY)
                    y = tmpY;
            } else if (x < x2) {
                if (y < viewHeight - halfWidth * offset)
                    y = viewHeight - halfWidth * offset; // absolute bottom
            } else {
                float tmpY = bottomEdgeFarAlt.yForX(x);
                if (y < tmpY)
                    y = tmpY;
            }
        } else if (corner == 3) {
            x2 = viewWidth;
            farX = viewWidth * 2;
            if(isReversed){
                x2 = viewWidth - thirdWidth;
                farX = viewWidth;
            }else{
                offset = 1;
            }
            // upper left

            if (topEdgeFar == null) {
                topEdgeFar = new Line(thirdWidth, halfWidth * offset, 0, 0);
            }
            if (topEdgeFarAlt == null) {
                topEdgeFarAlt = new Line(x2, halfWidth * offset, farX, 0);
            }

            if (x < thirdWidth) {
                float tmpY = topEdgeFar.yForX(x);
                if (y > tmpY)
                    y = tmpY;
            } else if (x < x2) {
                if (y > halfWidth * offset)
                    y = halfWidth * offset; // absolute upper limit
            } else {
                float tmpY = topEdgeFarAlt.yForX(x);
                if (y > tmpY)
                    y = tmpY;
            }
        }
        // Middle-band and mirrored gestures pin y 10 pixels from the lifting corner's edge, so the
        // touch-to-corner line is nearly horizontal and the crease nearly vertical.
        if (isMiddleBand) {
            if (corner == 0 || corner == 2)
                y = viewHeight - 10;
            else if (corner == 1 || corner == 3)
                y = 10;
        }

        mX = x;
        mY = y;
    }

    /**
     * Ends a gesture, so the next updateTouch with an event picks a corner again; the cached limit
     * lines and paths are kept.
     */
    public void reset() {
        corner = -1;
        isMirrored = false;
        isIdle = true;
    }

    /**
     * Paints one frame from mX and mY and relies on updateTouch having picked a corner. Clips are
     * set with REPLACE and not restored, so the canvas is left clipped to pagePath afterwards.
     */
    public void drawPages(Canvas canvas, Bitmap curBitmap, Bitmap nextBitmap) {
        try{

            // When not mirrored, the roles swap: curBitmap becomes the page revealed under the
            // fold and is drawn full size first, while nextBitmap is the page being turned.
            if (!isMirrored) {
                // normal order
                Bitmap tempBitmap = nextBitmap;
                nextBitmap = curBitmap;
                curBitmap = tempBitmap;
            }



            if(curBitmap!=null){
                canvas.drawBitmap(curBitmap, 0, 0, null);

                float touchX = mX;
                float touchY = mY;

                calcFoldGeometry(touchX, touchY);

                // Full-canvas gradient from shadowStart to foldEnd, 230-alpha black fading to
                // transparent; CLAMP holds the end colours beyond the two points.
                final Shader shadow1 = new LinearGradient(shadowStart[0],
                        shadowStart[1], foldEnd[0], foldEnd[1],
                        Color.argb(230, 0, 0, 0), 0, Shader.TileMode.CLAMP);

                shadowPaint.setShader(shadow1);
                canvas.drawPaint(shadowPaint);

                if(nextBitmap!=null){
                    // The turned page is redrawn only inside backPath, covering the base page and
                    // the first shadow there.
                    canvas.clipPath(backPath, Region.Op.REPLACE);
                    canvas.drawBitmap(nextBitmap, 0, 0, null);

                    // fold shadow, side facing the upcoming page
                    canvas.clipPath(shadowPathNear, Region.Op.REPLACE);

                    // Both side shadows start at the touch point and fade toward points set by
                    // foldLineShadow and edgeLineShadow, each clipped to the strip along one flap
                    // edge.
                    final Shader shadow2 = new LinearGradient(touchX, touchY,
                            shadowEndA[0], shadowEndA[1], Color.argb(80, 0, 0, 0), 0, Shader.TileMode.CLAMP);
                    shadowPaint.setShader(shadow2);
                    canvas.drawPaint(shadowPaint);

                    canvas.clipPath(shadowPathFar, Region.Op.REPLACE);

                    final Shader shadow3 = new LinearGradient(touchX, touchY,
                            shadowEndB[0], shadowEndB[1], Color.argb(80, 0, 0, 0), 0, Shader.TileMode.CLAMP);

                    shadowPaint.setShader(shadow3);
                    canvas.drawPaint(shadowPaint);

                }

                // The flap is filled white, then with the colour sampled at pixel (5, 50) of
                // nextBitmap; getPixel throws for a bitmap smaller than that, which ends the frame
                // through the catch.
                canvas.clipPath(pagePath, Region.Op.REPLACE);

                canvas.drawColor(0xffffffff);
                if(nextBitmap != null)
                    canvas.drawColor(nextBitmap.getPixel(5, 50));
                else
                    canvas.drawColor(0x00000000);


                // The flap shows a faint mirrored copy of a page, curBitmap when isReversed and
                // otherwise nextBitmap, placed at the touch point and turned by curlAngle.
                if (isReversed) {
                    drawReflection(canvas, curBitmap, touchX, touchY, curlAngle);
                } else {
                    drawReflection(canvas, nextBitmap, touchX, touchY, curlAngle);
                }


                // Final shading over the flap, from curveStart to shadowStart, still clipped by
                // pagePath.
                final Shader shadow4 = new LinearGradient(curveStart[0],
                        curveStart[1], shadowStart[0], shadowStart[1],
                        Color.argb(100, 0, 0, 0), 0, Shader.TileMode.CLAMP);
                shadowPaint.setShader(shadow4);
                canvas.drawPaint(shadowPaint);
            }
        }catch (Exception e) {
            // Any exception thrown while drawing is printed and the remaining layers of that frame
            // are skipped.
            e.printStackTrace();
        }

    }

    /**
     * Returns the flap angle in degrees; atan2 gets the x and y differences in swapped order, so
     * it measures from the vertical. For corner 0 with point (600, 800) and foldEnd (700, 1000),
     * atan2(100, 200) is about 26.57 degrees, giving 63.43.
     */
    private float computeAngle(float x, float y, float cx, float cy) {
        float alpha = 0;
        switch (corner) {
            case 2:
            case 1:
                alpha = (float) (180 - Math.atan2(cx - x, cy - y) * 180.0 / Math.PI);
                break;
            case 0:
            case 3:
                alpha = (float) (90 - Math.atan2(cx - x, cy - y) * 180.0 / Math.PI);
                break;
        }
        return alpha;
    }

    /**
     * Builds a matrix that flips the bitmap about its centre, depending on corner and isReversed,
     * then rotates and moves it so one of its corners lands on (x, y).
     */
    private void drawReflection(Canvas canvas, Bitmap b, float x, float y,
                                float alpha) {
        transformMatrix.reset();
        switch (corner) {
            case 3:
            case 2:
                // Left corners flip vertically, or both ways when isReversed; right corners flip
                // horizontally only when isReversed is false.
                if (!isReversed) {
                    transformMatrix.postScale(1, -1, b.getWidth() / 2, b.getHeight() / 2);
                } else {
                    transformMatrix.postScale(-1, -1, b.getWidth() / 2, b.getHeight() / 2);
                }
                break;
            case 1:
            case 0:
                if (!isReversed) {
                    transformMatrix.postScale(-1, 1, b.getWidth() / 2, b.getHeight() / 2);
                }
                break;

        }

        // For corners 0 and 3, the bitmap's bottom-left corner is the rotation pivot, and
        // translating by (x, y - height) puts it on the touch point; for 1 and 2, the top-left
        // corner is the pivot and goes to the touch point.
        switch (corner) {
            case 0:
            case 3:
                transformMatrix.postRotate(alpha, 0, b.getHeight());
                transformMatrix.postTranslate(x, -b.getHeight() + y);
                break;
            case 1:
            case 2:
                transformMatrix.postRotate(alpha - 90, 0, 0);
                transformMatrix.postTranslate(x, y);
        }

        reflectPaint.setAlpha(51);
        canvas.drawBitmap(b, transformMatrix, reflectPaint);
    }

    /**
     * Rebuilds all fold lines, points and the four paths for touch (x, y) from the current corner;
     * drawPages calls it each frame before any clip is used.
     */
    private void calcFoldGeometry(float x, float y) {

        // calculate fold corner ("center") position
        if (corner == 0) {
            // Each case is the midpoint of touch and corner, with the corner's zero coordinates
            // dropped; with corner (1000, 1500) and touch (600, 1300), the centre is (800, 1400).
            foldCenter = new float[]{
                    (cornerX - x) / 2f + x, (cornerY - y) / 2f + y
            };
        } else if (corner == 1) {
            foldCenter = new float[]{
                    (cornerX - x) / 2f + x, y / 2f
            };
        } else if (corner == 2) {
            foldCenter = new float[]{
                    x / 2f, (cornerY - y) / 2f + y
            };
        } else if (corner == 3) {
            foldCenter = new float[]{
                    x / 2f, y / 2f
            };
        }

        // fold line, perpendicular to the line between the touch point and
        // the corner
        Line l1 = null;
        Line linePointOrg = new Line(x, y, cornerX, cornerY);
        Line feldLine = linePointOrg.perpendicular(foldCenter[0], foldCenter[1]);
        // foldEnd is where the crease meets the corner's horizontal edge (y = cornerY), and f is
        // where it meets the vertical edge (x = cornerX).
        foldEnd = new float[]{
                feldLine.xForY(cornerY), cornerY
        };
        float f[] = new float[]{
                cornerX, feldLine.yForX(cornerX)
        };

        // folding line width is the fold center to corner distance divided by three
        double foldLineWidth = 0.0;
        double a = Line.distance(foldCenter[0], foldCenter[1], cornerX, cornerY);
        // In isReversed mode, when the touch is on the half away from the lifting side, the width
        // comes from the remaining gap, (viewWidth / 2 - a) / 3, instead.
        if (isReversed) {
            if (corner == 0 || corner == 1) {
                if (x > viewWidth / 2) {
                    foldLineWidth = a / 3;
                } else {
                    foldLineWidth = (viewWidth / 2 - a) / 3;
                }
            } else {
                if (x > viewWidth / 2) {
                    foldLineWidth = (viewWidth / 2 - a) / 3;
                } else {
                    foldLineWidth = a / 3;
                }
            }
        } else {
            foldLineWidth = a / 3;
        }

        // a now holds the far offset, twice the width; for a distance of 300, the near line is
        // shifted 100 and the far one 200.
        a = 2 * foldLineWidth;

        // define line that defines shadow side of fold
        Line lEdge = new Line(x, y, foldEnd[0], foldEnd[1]);
        Line lEdge2 = new Line(x, y, f[0], f[1]);

        // Bottom corners shift the fold lines with flag false and top corners with true; the edge
        // shadow line is offset by a third of the width.
        if (corner == 0 || corner == 2) {

            foldLineNear = feldLine.shift(foldLineWidth, false);

            foldLineFar = feldLine.shift(a, false);

            edgeLineShadow = lEdge2.shift(foldLineWidth / 3, false);
        } else if (corner == 1 || corner == 3) {

            foldLineNear = feldLine.shift(foldLineWidth, true);

            foldLineFar = feldLine.shift(a, true);

            edgeLineShadow = lEdge2.shift(foldLineWidth / 3, true);
        }

        // foldLineShadow's shift flag follows the sign of lEdge's slope, with the test flipped
        // between right and left corners.
        if (corner == 0 || corner == 1) {

            foldLineShadow = lEdge.shift(foldLineWidth / 3, lEdge.slope > 0);
        } else if (corner == 2 || corner == 3) {

            foldLineShadow = lEdge.shift(foldLineWidth / 3, lEdge.slope < 0);
        }

        // l1 and l2 take the touch-to-corner slope through foldEnd and f; where they meet the near
        // fold line gives curveStart and curveEnd, the ends of the flap's curled edge.
        l1 = new Line(linePointOrg.slope, foldEnd[0], foldEnd[1]);
        Line l2 = new Line(linePointOrg.slope, f[0], f[1]);

        curlAngle = computeAngle(x, y, foldEnd[0], foldEnd[1]);
        // define fold close edge
        curveStart = Line.intersect(l1, foldLineNear);
        float[] curveEnd = Line.intersect(l2, foldLineNear);
        // define fold far edge
        float[] xg = new float[]{
                foldLineFar.xForY(cornerY), cornerY
        };
        float[] xf = new float[]{
                cornerX, foldLineFar.yForX(cornerX)
        };

        // In isReversed mode, selected far-edge and curve points are pinned to x = viewWidth / 2
        // when they cross it, so the curl stays within that half.
        if (isReversed) {
            if (corner == 0) {
                if (xg[0] < viewWidth / 2) {
                    xg[0] = viewWidth / 2;
                    xg[1] = viewHeight;
                }
                if (curveStart[0] < viewWidth / 2) {
                    curveStart[0] = viewWidth / 2;
                    curveStart[1] = viewHeight - 2;
                }
            } else if (corner == 1) {
                if (xg[0] < viewWidth / 2) {
                    xg[0] = viewWidth / 2;
                    xg[1] = viewHeight;
                }
                if (curveStart[0] < viewWidth / 2) {
                    curveStart[0] = viewWidth / 2;
                    curveStart[1] = 2;
                }
            } else if (corner == 2) {
                if (xf[0] > viewWidth / 2) {
                    xf[0] = viewWidth / 2;
                    xf[1] = 0;
                }
                if (curveEnd[0] > viewWidth / 2) {
                    curveEnd[0] = viewWidth / 2;
                    curveEnd[1] = viewHeight - 2;
                }
            } else if (corner == 3) {
                if (xg[0] > viewWidth / 2) {
                    xg[0] = viewWidth / 2;
                    xg[1] = 0;
                }
                if (curveStart[0] > viewWidth / 2) {
                    curveStart[0] = viewWidth / 2;
                    curveStart[1] = 2;
                }
            }
        }

        // xe, xh, p4 and p5 are used as quadratic control points below; p6 and p7 are where the
        // flap edges meet the far fold line.
        float[] xe = new float[]{
                foldLineNear.xForY(cornerY), cornerY
        };
        float[] xh = new float[]{
                cornerX, foldLineNear.yForX(cornerX)
        };
        float[] p4 = Line.intersect(lEdge, foldLineNear);
        float[] p5 = Line.intersect(lEdge2, foldLineNear);
        float[] p6 = Line.intersect(lEdge, foldLineFar);
        float[] p7 = Line.intersect(lEdge2, foldLineFar);
        shadowStart = Line.intersect(l1, foldLineFar);
        shadowEndA = Line.intersect(lEdge2, foldLineShadow);
        shadowEndB = Line.intersect(lEdge, edgeLineShadow);

        float[] s1 = Line.intersect(foldLineShadow, edgeLineShadow);

        // The paths are reused, so they must be reset before rebuilding, or each frame's outline
        // would be appended to the previous ones.
        backPath.reset();
        pagePath.reset();
        shadowPathNear.reset();
        shadowPathFar.reset();

        // backPath runs from the origin corner along the border to xg, curves through the fold to
        // the touch point and back out through xf, closing around everything except the lifted
        // corner.
        backPath.moveTo(originX, originY);
        backPath.lineTo(originX, cornerY);
        backPath.lineTo(xg[0], xg[1]);
        backPath.quadTo(xe[0], xe[1], curveStart[0], curveStart[1]);
        backPath.quadTo(p4[0], p4[1], p6[0], p6[1]);
        backPath.lineTo(x, y);

        backPath.lineTo(p7[0], p7[1]);
        backPath.quadTo(p5[0], p5[1], curveEnd[0], curveEnd[1]);
        backPath.quadTo(xh[0], xh[1], xf[0], xf[1]);
        backPath.lineTo(cornerX, originY);
        backPath.close();

        // pagePath is the flap: from the touch point, one curled edge to curveStart, straight
        // across to curveEnd, and back along the other curled edge.
        pagePath.moveTo(x, y);
        pagePath.lineTo(p6[0], p6[1]);
        pagePath.quadTo(p4[0], p4[1], curveStart[0], curveStart[1]);
        pagePath.lineTo(curveEnd[0], curveEnd[1]);
        pagePath.quadTo(p5[0], p5[1], p7[0], p7[1]);
        pagePath.close();

        // shadow coming from x/y page edge
        shadowPathNear.moveTo(s1[0], s1[1]);
        shadowPathNear.lineTo(x, y);
        shadowPathNear.lineTo(p6[0], p6[1]);
        shadowPathNear.quadTo(p4[0], p4[1], curveStart[0], curveStart[1]);
        shadowPathNear.quadTo(xe[0], xe[1], xg[0], xg[1]);
        shadowPathNear.close();

        // The far shadow mirrors the near one on the other flap edge, sharing s1 where the two
        // shadow lines cross.
        shadowPathFar.moveTo(s1[0], s1[1]);
        shadowPathFar.lineTo(x, y);
        shadowPathFar.lineTo(p7[0], p7[1]);
        shadowPathFar.quadTo(p5[0], p5[1], curveEnd[0], curveEnd[1]);
        shadowPathFar.quadTo(xh[0], xh[1], xf[0], xf[1]);
        shadowPathFar.close();


    }

}
