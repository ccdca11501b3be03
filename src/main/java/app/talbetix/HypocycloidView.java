/*
 * Draws a mobile gear rolling inside a toothed ring, plus the curve that a point on the mobile
 * gear traces. updateGeometry sizes the ring to the shorter side of the view and the mobile gear
 * in proportion to its teeth. pointAt turns a roll angle into a curve point, and drawCurve traces
 * pointAt into the shared 1024×1024 bitmap. drawContent draws the ring and the mobile gear at roll
 * angle zero, overlays the bitmap and marks the draw point. All drawing is in view pixels around
 * the view's center, with no canvas scale.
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

public final class HypocycloidView extends TalbetixView {
    public HypocycloidView(Context context) {
        super(context, null);
    }

    @Override
    public void drawContent(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // The matrix is reset so the offset does not pile onto an earlier one. No scale follows,
        // because the radii are already in pixels.
        canvas.setMatrix(null);
        canvas.translate((float) getFixedGearCenterX(), (float) getFixedGearCenterY());

        double radiusDiff = getOuterRadius() - getInnerRadius();
        // This is zero over innerRadius, so for a nonzero radius the mobile gear and dot are drawn
        // at roll angle zero, where the curve begins.
        double angle2 = 0 / getInnerRadius();

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(getGearColor());
        paint.setAntiAlias(true);

        Path path = new Path();

        boolean skip = true;

        // Every tooth contributes two points: its tip and its root.
        IntProgression progression = RangesKt.step(new IntRange(0, getFixedGear() * 2), 1);
        int index = progression.getFirst();
        int last = progression.getLast();
        int step = progression.getStep();
        // Visits first to last inclusive, by step. It is skipped when step points away from last,
        // which leaves the path empty. It stops only on equality, so last must be reachable in whole
        // steps.
        if (step > 0 && index <= last || step < 0 && last <= index) {
            while (true) {
                double mobGrad = Math.toRadians(index * 180.0 / getFixedGear());
                // Even indices sit on outerRadius and odd ones gearHeight inside it, so the ring's
                // teeth point inward toward the mobile gear.
                double fixedRadius = getOuterRadius() - (index % 2 == 0 ? 0.0 : getGearHeight());
                // x = sin and y = cos of π minus the angle put index 0 at (0, −r), straight above
                // the center, with rising indices going clockwise.
                double fixedAngle = Math.PI - mobGrad;

                float fixedGearX = (float) (Math.sin(fixedAngle) * fixedRadius);
                float fixedGearY = (float) (Math.cos(fixedAngle) * fixedRadius);

                if (skip) {
                    path.moveTo(fixedGearX, fixedGearY);
                    skip = false;
                } else {
                    path.lineTo(fixedGearX, fixedGearY);
                }

                if (index == last) {
                    break;
                }
                index += step;
            }
        }

        path.close();
        canvas.drawPath(path, paint);

        Bitmap image = getImageBitmap();
        if (image != null) {
            float size = (float) Math.min(getWidth(), getHeight());
            // The source rect must match the 1024×1024 bitmap made in TalbetixView. The
            // destination side is min(width, height), which is 2 × outerRadius, the same extent
            // drawCurve maps onto the bitmap.
            canvas.drawBitmap(
                image.copy(Bitmap.Config.ARGB_8888, false),
                new Rect(0, 0, 1024, 1024),
                new RectF(-size / 2f, -size / 2f, size / 2f, size / 2f),
                null
            );
        }

        // The mobile center sits straight above the view center at outerRadius − innerRadius, so
        // the gear touches the ring at the top. pointAt returns the same center for curveAngle 0.
        double offsetX = Math.sin(0.0) * -radiusDiff;
        double offsetY = Math.cos(0.0) * -radiusDiff;

        Path path2 = new Path();
        IntProgression mobileProgression = RangesKt.step(new IntRange(0, getMobileGear() * 2), 1);
        int mobileIndex = mobileProgression.getFirst();
        int mobileLast = mobileProgression.getLast();
        int mobileStep = mobileProgression.getStep();
        if (mobileStep > 0 && mobileIndex <= mobileLast || mobileStep < 0 && mobileLast <= mobileIndex) {
            // The ring loop left skip false. Without this reset, the first mobile point would be a
            // lineTo on an empty path, which Android starts from (0,0).
            skip = true;
            while (true) {
                double movGrad = Math.toRadians(mobileIndex * 180.0 / getMobileGear()) - angle2;
                // Odd indices step gearHeight inside innerRadius. Index 0, at angle π, lands at
                // (0, −outerRadius), the contact point on the ring.
                double mobileRadius = getInnerRadius() - (mobileIndex % 2 == 0 ? 0.0 : getGearHeight());
                double mobileAngle = Math.PI - movGrad;

                float mobileGearX = (float) (Math.sin(mobileAngle) * mobileRadius + offsetX);
                float mobileGearY = (float) (Math.cos(mobileAngle) * mobileRadius + offsetY);

                if (skip) {
                    path2.moveTo(mobileGearX, mobileGearY);
                    skip = false;
                } else {
                    path2.lineTo(mobileGearX, mobileGearY);
                }

                if (mobileIndex == mobileLast) {
                    break;
                }
                mobileIndex += mobileStep;
            }
        }

        path2.close();
        canvas.drawPath(path2, paint);

        double drawPointAngle = angle2 + Math.PI;
        // With drawPointDegree 0 the dot sits drawPoint above the mobile center, toward the ring,
        // which is the spot pointAt gives at curveAngle 0.
        double drawPointX = Math.sin(drawPointAngle - Math.toRadians(getDrawPointDegree())) * getDrawPoint() + offsetX;
        double drawPointY = Math.cos(drawPointAngle - Math.toRadians(getDrawPointDegree())) * getDrawPoint() + offsetY;
        canvas.drawCircle(
            (float) drawPointX,
            (float) drawPointY,
            6.0f,
            paint
        );
    }

    @Override
    public void drawCurve(double curveAngle) {
        // Each call rebuilds the bitmap frame: it resets the matrix, clears to transparent and
        // puts the origin at pixel (512, 512). It then scales to 1024 / (2 × outerRadius) bitmap
        // pixels per view pixel, so the ring's diameter spans the bitmap; a 600-pixel view gives
        // about 1.71.
        Canvas imageCanvas = getImageCanvas();
        if (imageCanvas != null) {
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
            double scaleX = (double) 1024 / (getOuterRadius() * (double) 2f);
            double scaleY = (double) 1024 / (getOuterRadius() * (double) 2f);
            imageCanvas4.scale((float) scaleX, (float) scaleY);
        }

        // Ordering the bounds lets a negative curveAngle be traced upward to 0 by the same loop.
        double start = Math.min(0.0, curveAngle);
        double end = Double.max(0.0, curveAngle);
        boolean isFirst = true;

        double angle = start;
        Path curvePath = new Path();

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

        PointF endPoint = pointAt(end);
        curvePath.lineTo(endPoint.x, endPoint.y);

        Paint curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        // The width is in view pixels. It is enlarged onto the bitmap and shrunk back by the same
        // factor when drawContent draws the bitmap, so it shows at about lineWidth pixels.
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

        // Half the shorter side lets the ring just fit; a 600×800 view gives 300.
        double minDiff = Math.min(getWidth(), getHeight()) / 2.0;
        setOuterRadius(minDiff);
        // The 2π terms cancel, leaving outerRadius × mobileGear / fixedGear, so both gears have
        // equal tooth arcs. A radius of 300 with 70 of 100 teeth gives 210.
        setInnerRadius(minDiff * 2.0 * Math.PI / (double) getFixedGear() * (double) getMobileGear() / (2.0 * Math.PI));
        setGearHeight(1.0 * (double) 10);

        double drawPointRate = (double) getDrawPointRate() / 100.0;
        // With rate 100 this is 210 − 20 = 190, which keeps the point two tooth heights inside the
        // mobile radius.
        setDrawPoint((getInnerRadius() - getGearHeight() * (double) 2) * drawPointRate);
    }

    public final PointF pointAt(double curveAngle) {
        double radiusDiff = getOuterRadius() - getInnerRadius();
        // Inside a ring the gear turns by curveAngle × outer/inner from contact, minus curveAngle
        // from the orbit. Radii of 300 and 210 give about 0.43 × curveAngle. This divides by
        // innerRadius, so updateGeometry must run first.
        double mobileAngle = getOuterRadius() * curveAngle / getInnerRadius() - curveAngle;
        // The mobile center orbits clockwise from straight above the view center, at outerRadius −
        // innerRadius.
        double centerAngle = Math.PI - curveAngle;

        double centerX = Math.sin(centerAngle) * radiusDiff;
        double centerY = Math.cos(centerAngle) * radiusDiff;

        double drawPointAngle = mobileAngle + Math.PI;
        double pointX = Math.sin(drawPointAngle - Math.toRadians(getDrawPointDegree())) * getDrawPoint() + centerX;
        double pointY = Math.cos(drawPointAngle - Math.toRadians(getDrawPointDegree())) * getDrawPoint() + centerY;

        return new PointF((float) pointX, (float) pointY);
    }
}
