/*
 * Draws a mobile gear rolling around the outside of a fixed gear, plus the curve that a point on
 * the mobile gear traces. updateGeometry sets both radii from the tooth counts, along with the
 * draw-point distance. pointAt turns a roll angle into a curve point from those values, and
 * drawCurve traces pointAt into the shared 1024×1024 bitmap. drawContent draws both gear outlines
 * at roll angle zero, lays that bitmap over them and marks the draw point. Both drawing methods
 * use one frame centered on the fixed gear, so the bitmap lines up with the gears.
 */
package app.talbetix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;

import kotlin.ranges.IntRange;

import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;

public final class EpicycloidView extends TalbetixView {
    public EpicycloidView(Context context) {
        super(context, null);
    }

    @Override
    public void drawContent(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // 15.707963267948966 / 6.283185307179586 is exactly 2.5, so this is 100 × 2.5 × 4 plus
        // about 500, roughly 1500 curve units. It is the side of the square that drawCurve maps
        // onto the bitmap and that the bitmap is drawn back into below.
        double viewS = 100 * 15.707963267948966 / 6.283185307179586 * 2.0 * 2.0 + 499.99999999999994;
        int minSize = Math.min(getWidth(), getHeight());
        double fixedSize = getFixedGear() * 15.707963267948966 / 6.283185307179586;
        // The denominator is the fixed gear's diameter plus two mobile diameters, which is the
        // width of the assembly with the mobile gear on either side. With 100 and 70 teeth it is
        // 500 + 700 = 1200 units, so a 600-pixel view uses scale 0.5.
        double scale = minSize / (getMobileGear() * 15.707963267948966 / 6.283185307179586 * 2.0 * 2.0 + fixedSize * 2.0);

        // Resetting the matrix first keeps the translate and scale from stacking on whatever the
        // canvas already holds.
        canvas.setMatrix(null);
        canvas.translate((float) getFixedGearCenterX(), (float) getFixedGearCenterY());
        canvas.scale((float) scale, (float) scale);

        double outerRadius = getOuterRadius();
        double radiusSum = getInnerRadius() + outerRadius;
        // This is zero over the radius, so for any nonzero radius the mobile gear and draw point
        // are drawn at roll angle zero, where the curve starts.
        double angle2 = 0 / getOuterRadius();

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // Dividing by scale cancels the canvas scale, which keeps outlines about 2 pixels wide on
        // screen.
        paint.setStrokeWidth((float) (2.0 / scale));
        paint.setColor(getGearColor());
        paint.setAntiAlias(true);

        Path path = new Path();
        boolean skip;

        {
            skip = true;

            // Every tooth contributes two points: its tip and its root.
            IntProgression indices = RangesKt.step(new IntRange(0, getFixedGear() * 2), 1);

            int start = indices.getFirst();
            int end = indices.getLast();
            int step = indices.getStep();
            // Visits start to end inclusive, by step, and is skipped when step points away from end.
            // It ends on n == end, so end must be reachable in whole steps.
            if ((step > 0 && start <= end) || (step < 0 && end <= start)) {
                int i = start;
                int n;
                do {
                    n = i;
                    i += step;

                    double mobGrad = Math.toRadians(n * 180.0 / getFixedGear());
                    // Even indices sit on innerRadius and odd ones gearHeight further out, so this
                    // gear's teeth point outward toward the mobile gear.
                    double fixedHeight = (n % 2 == 0) ? 0.0 : getGearHeight();
                    double fixedRadius = getInnerRadius() + fixedHeight;
                    // With x = sin and y = cos of π minus the angle, index 0 lands at (0, −r),
                    // straight above the center on screen, and rising indices move clockwise.
                    double fixedAngle = Math.PI - mobGrad;

                    float fixedGearX = (float) (Math.sin(fixedAngle) * fixedRadius);
                    float fixedGearY = (float) (Math.cos(fixedAngle) * fixedRadius);

                    if (skip) {
                        path.moveTo(fixedGearX, fixedGearY);
                        skip = false;
                    } else {
                        path.lineTo(fixedGearX, fixedGearY);
                    }
                } while (n != end);
            }
        }
        path.close();
        canvas.drawPath(path, paint);

        Bitmap image = getImageBitmap();
        if (image != null) {
            // This is the same viewS that drawCurve scales by 1024 / viewS, so each bitmap pixel
            // returns to the curve unit it was drawn from.
            float size = (float) viewS;
            canvas.drawBitmap(
                image.copy(Bitmap.Config.ARGB_8888, false),
                new Rect(0, 0, 1024, 1024),
                new RectF(-size / 2f, -size / 2f, size / 2f, size / 2f),
                null
            );
        }

        // The mobile center sits straight above the fixed center at innerRadius + outerRadius, so
        // the two gears touch. pointAt gives the same center for curveAngle 0.
        double offsetX = Math.sin(0.0) * -radiusSum;
        double offsetY = Math.cos(0.0) * -radiusSum;

        Path mobilePath = new Path();
        {
            skip = true;

            IntProgression indices = RangesKt.step(new IntRange(0, getMobileGear() * 2), 1);

            int start = indices.getFirst();
            int end = indices.getLast();
            int step = indices.getStep();
            if ((step > 0 && start <= end) || (step < 0 && end <= start)) {
                int i = start;
                int n;
                do {
                    n = i;
                    i += step;

                    // The added π starts this outline at the mobile gear's lowest point, where it
                    // touches the fixed gear.
                    double movGrad = Math.toRadians(n * 180.0 / getMobileGear()) + angle2 + Math.PI;
                    double mobileHeight = (n % 2 == 0) ? 0.0 : getGearHeight();
                    // Odd indices step inward from outerRadius, so this gear's tips lie on its
                    // radius and its roots lie gearHeight inside.
                    double mobileRadius = getOuterRadius() - mobileHeight;
                    double mobileAngle = Math.PI - movGrad;

                    float mobileGearX = (float) (Math.sin(mobileAngle) * mobileRadius + offsetX);
                    float mobileGearY = (float) (Math.cos(mobileAngle) * mobileRadius + offsetY);

                    if (skip) {
                        mobilePath.moveTo(mobileGearX, mobileGearY);
                        skip = false;
                    } else {
                        mobilePath.lineTo(mobileGearX, mobileGearY);
                    }
                } while (n != end);
            }
        }
        mobilePath.close();
        canvas.drawPath(mobilePath, paint);

        double ptR = getDrawPoint();
        double ptDeg = getDrawPointDegree();
        // This is the formula pointAt uses at curveAngle 0, so the dot sits on the first point of
        // the traced curve. Its 6-unit radius is scaled with the canvas.
        double ptX = Math.sin(-Math.toRadians(ptDeg) - angle2) * ptR;
        double ptY = Math.cos(-Math.toRadians(ptDeg) - angle2) * ptR;
        canvas.drawCircle(
            (float) (ptX + offsetX),
            (float) (ptY + offsetY),
            6.0f,
            paint
        );
    }

    @Override
    public void drawCurve(double curveAngle) {
        double viewS = 100 * 15.707963267948966 / 6.283185307179586 * 2.0 * 2.0 + 499.99999999999994;

        Canvas imageCanvas = getImageCanvas();
        if (imageCanvas != null) {
            // Each call starts over: it resets the matrix, clears the bitmap to transparent and
            // moves the origin to the bitmap center. It then scales to 1024 / viewS pixels per
            // unit, about 0.68. Curve points farther than viewS / 2 from the fixed center fall off
            // the bitmap.
            imageCanvas.setMatrix(null);
        }
        Canvas imageCanvas2 = getImageCanvas();
        if (imageCanvas2 != null) {
            imageCanvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        Canvas imageCanvas3 = getImageCanvas();
        if (imageCanvas3 != null) {
            imageCanvas3.translate((float) 1024 / 2f, (float) 1024 / 2f);
        }
        Canvas imageCanvas4 = getImageCanvas();
        if (imageCanvas4 != null) {
            double scale = (double) 1024 / viewS;
            imageCanvas4.scale((float) scale, (float) scale);
        }

        // Ordering the bounds lets a negative curveAngle be traced upward to 0 by the same loop.
        double start = Math.min(0.0, curveAngle);
        double end = Double.max(0.0, curveAngle);

        Path curvePath = new Path();
        boolean isFirst = true;
        double angle = start;

        // Trace the curve in steps of half a degree.
        do {
            PointF point = pointAt(angle);
            if (isFirst) {
                curvePath.moveTo(point.x, point.y);
                isFirst = false;
            } else {
                curvePath.lineTo(point.x, point.y);
            }
            angle += Math.PI / 360.0;
        } while (angle < end);

        // The stepped loop can stop up to one step short of end, so the exact end point is
        // appended.
        PointF endPoint = pointAt(end);
        curvePath.lineTo(endPoint.x, endPoint.y);

        Paint curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        // The width is in curve units. After the bitmap is drawn back at drawContent's scale, it
        // shows as about lineWidth × scale pixels.
        curvePaint.setStrokeWidth((float) getLineWidth());
        curvePaint.setColor(getLineColor());
        curvePaint.setAntiAlias(true);

        Canvas imageCanvas6 = getImageCanvas();
        if (imageCanvas6 != null) {
            imageCanvas6.drawPath(curvePath, curvePaint);
        }
    }

    @Override
    public void updateGeometry() {
        setFixedGearCenterX((double) getWidth() / 2.0);
        setFixedGearCenterY((double) getHeight() / 2.0);

        // The radius is teeth × 15.707963267948966 / 2π, that is teeth × 2.5, so every tooth spans
        // the same arc on both gears. 100 and 70 teeth give radii of 250 and 175.
        setInnerRadius(getFixedGear() * 15.707963267948966 / 6.283185307179586);
        setOuterRadius(getMobileGear() * 15.707963267948966 / 6.283185307179586);
        setGearHeight(1.0 * 10.0);

        double dotRatio = (double) getDrawPointRate() / 100.0;
        // The draw point stays two tooth heights inside the mobile radius. With 70 teeth, rate 100
        // gives (175 − 20) × 1.0 = 155 and rate 50 gives 77.5.
        setDrawPoint((getOuterRadius() - getGearHeight() * 2.0) * dotRatio);
    }

    public final PointF pointAt(double curveAngle) {
        double outerR = getOuterRadius();
        double sum = getInnerRadius() + outerR;

        // Rolling outside the fixed gear turns the mobile gear by curveAngle × inner/outer, plus
        // curveAngle from the orbit. Radii of 250 and 175 give about 2.43 × curveAngle.
        double mobileAngle = (getInnerRadius() * curveAngle) / getOuterRadius() +
            curveAngle;

        double bigX = Math.sin(Math.PI - curveAngle) * sum;
        double bigY = Math.cos(Math.PI - curveAngle) * sum;

        // The draw point sits drawPoint from the mobile center, turned by drawPointDegree and by
        // the gear's rotation. updateGeometry must run first, because mobileAngle divides by
        // outerRadius.
        double smallX = Math.sin(
            -Math.toRadians(getDrawPointDegree()) - mobileAngle) * getDrawPoint();
        double smallY = Math.cos(
            -Math.toRadians(getDrawPointDegree()) - mobileAngle) * getDrawPoint();

        double pointX = smallX + bigX;
        double pointY = smallY + bigY;
        return new PointF((float) pointX, (float) pointY);
    }
}
