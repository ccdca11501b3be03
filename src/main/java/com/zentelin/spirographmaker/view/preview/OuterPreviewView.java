/*
 * Animates a random gear pair and records the pen's path. onAnimationStart clears the trace image,
 * picks teeth counts and calls onPreDraw, which derives radii, tooth height and pen distance onto
 * GearView. drawContent and getPointAt read those values, so onPreDraw must follow any change of
 * teeth. onAngleChanged adds the swept arc to the image, and drawContent paints the fixed gear,
 * that image and the moving gear with its pen, all in units centred on the fixed gear.
 */
package com.zentelin.spirographmaker.view.preview;

import kotlin.random.Random;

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
import android.util.AttributeSet;

import kotlin.random.RandomKt;

import kotlin.ranges.IntRange;

import com.zentelin.spirographmaker.R;

import app.gear.GearView;

/**
 * Preview of an outer talbetix: the moving gear rolls around the outside of the fixed gear, and
 * its pen trace is kept in a 1024x1024 image that drawContent overlays.
 */
public final class OuterPreviewView extends GearView {


    public OuterPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // Side, in gear units, of the square the trace image covers. onAngleChanged uses the same
        // value, so the stored trace lines up with the gears, whatever the teeth are.
        double drawBmepExtent = 100 * 15.707963267948966 / 6.283185307179586 * 2.0 * 2.0 + 499.99999999999994;
        // Screen pixels per gear unit, so that getExtent fits the shorter side; for example, a
        // 1000 px side with extent 500 gives 2.
        double perspective = Math.min(getWidth(), getHeight()) / getExtent();
        canvas.setMatrix(null);
        canvas.translate((float) (getWidth() / 2.0), (float) (getHeight() / 2.0));
        canvas.scale((float) perspective, (float) perspective);

        /*
         * 座標系について
         * 角度は12時方向を0[rad]、3時方向を90[deg]とし、時計回りに6時方向を180[deg]とする
         */

        double outerRadius = getOuterRadius();//移動歯車の半径
        double outerRdiam = outerRadius + getInnerRadius();//固定歯車と移動歯車の中心間距離
        double outerXdiam = getInnerRadius();//固定歯車の半径

        // Rolling on the outside, the moving gear turns by the travelled angle plus that angle
        // times fixed/mobile radius; for example, radii 100 and 50 at π/2 give π/2 + π = 3π/2.
        double diffra = (outerXdiam * getCurrentMobileGearRadian() / outerRadius);
        double kakudo = getCurrentMobileGearRadian() + diffra;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) (2 / perspective));
        paint.setColor(getResources().getColor(R.color.color_gear_outline, getContext().getTheme()));
        paint.setAntiAlias(true);

        //外歯車描画
        //固定外歯車描画
        Path outrParh = new Path();
        int teethRate = 2;
        boolean isFirst = true;
        // IntRange is inclusive, so 2N+1 vertices run from 0 to 360 degrees and the last one meets
        // the first. Odd vertices sit one tooth height outside the radius, forming N teeth.
        for (int j : new IntRange(0, getFixedGear() * teethRate)) {
            double gakudo = Math.toRadians(((double) (j * 180) / (double) getFixedGear()));
            double rrDiam = getInnerRadius() + (j % 2 == 0 ? 0 : getGearHeight());
            double rx = Math.sin(Math.PI - gakudo) * rrDiam;
            double ry = Math.cos(Math.PI - gakudo) * rrDiam;
            if (isFirst) {
                outrParh.moveTo((float) rx, (float) ry);
                isFirst = false;
            } else {
                outrParh.lineTo((float) rx, (float) ry);
            }
        }
        outrParh.close();
        canvas.drawPath(outrParh, paint);

        //描画済みの軌跡画像を表示
        Bitmap bitmap = getImageBitmap();
        if (bitmap != null) {
            // The whole image is stretched over the square centred on the origin, matching the
            // mapping set up in onAngleChanged.
            canvas.drawBitmap(bitmap, new Rect(0, 0, 1024, 1024)
                    , new RectF((float) -(drawBmepExtent / 2), (float) -(drawBmepExtent / 2)
                            , (float) (drawBmepExtent / 2), (float) (drawBmepExtent / 2)), null);
        }

        //移動外歯車描画
        double outerGearXPoint = Math.sin((-getCurrentMobileGearRadian())) * (-outerRdiam);
        double outerGearYPoint = Math.cos((-getCurrentMobileGearRadian())) * (-outerRdiam);
        Path pparh = new Path();
        isFirst = true;
        for (int ya : new IntRange(0, getMobileGear() * teethRate)) {
            double gakudo0 = Math.toRadians(((double) (ya * 180) / (double) getMobileGear())) + kakudo + Math.PI;
            double rDiam = getOuterRadius() - (ya % 2 == 0 ? 0 : getGearHeight());
            double rx = (Math.sin(Math.PI - gakudo0) * rDiam) + outerGearXPoint;
            double ry = (Math.cos(Math.PI - gakudo0) * rDiam) + outerGearYPoint;
            if (isFirst) {
                pparh.moveTo((float) rx, (float) ry);
                isFirst = false;
            } else {
                pparh.lineTo((float) rx, (float) ry);
            }
        }
        pparh.close();
        canvas.drawPath(pparh, paint);

        //描画点表示
        double pp = getDrawPoint();
        // The pen sits drawPoint away from the moving centre, turned by its own degree offset plus
        // the gear's rotation.
        double drawPointXPoint = outerGearXPoint + Math.sin((-Math.toRadians(getDrawPointDegree()) - kakudo)) * pp;
        double drawPointYPoint = outerGearYPoint + Math.cos((-Math.toRadians(getDrawPointDegree()) - kakudo)) * pp;
        canvas.drawCircle((float) drawPointXPoint, (float) drawPointYPoint, 6, paint);

    }

    @Override
    public final void onPreDraw() {
        setFixedGearCenterX(getWidth() / 2.0);
        setFixedGearCenterY(getHeight() / 2.0);
        // Radius comes from the teeth count at a fixed ratio; for example, 40 teeth give 40 ×
        // 15.707963267948966 / 6.283185307179586 = 100.
        setInnerRadius(getFixedGear() * 15.707963267948966 / 6.283185307179586);
        setOuterRadius(getMobileGear() * 15.707963267948966 / 6.283185307179586);
        setGearHeight(10);
        // The pen's reach stays two tooth heights inside the moving radius; for example, radius
        // 100, height 10 and rate 1.0 give 80.
        setDrawPoint(getDrawPointRate() * (getOuterRadius() - getGearHeight() * 2));
    }

    @Override
    public final void onAnimationStart() {
        Canvas canvas = getImageCanvas();
        if (canvas != null) {
            // CLEAR mode resets every pixel to transparent, so drawContent shows the gears through
            // the emptied trace.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }

        setCurrentMobileGearRadian(0f);
        setPreviusMobileGearRadian(0f);

        int gear1;
        int gear2;
        // 周回数が4〜6になる歯数の組み合わせが出るまで選び直す
        do {
            // Both bounds are inclusive. For example, fixed 30 and mobile 45 give lcm 90 and 3
            // turns, which is rejected; fixed 20 and mobile 80 give lcm 80 and 4 turns, which is
            // kept.
            gear1 = RandomKt.nextInt(Random.Default, new IntRange(20, 100));
            gear2 = RandomKt.nextInt(Random.Default, new IntRange(20, 100));
            int x = GearView.leastCommonMultiple(gear2, gear1);
            int turn = x / gear1;
            if (turn <= 6 && turn >= 4) {
                break;
            }

        } while (true);

        setFixedGear(gear1);
        setMobileGear(gear2);
        setDrawPointRate(1.0);
        setDrawPointDegree(0);
        setLineColor(GearView.randomColor());
        onPreDraw();
    }

    @Override
    public final void onAngleChanged(double firstArg, double afterArg) {
        double drawBmepExtent = 100 * 15.707963267948966 / 6.283185307179586 * 2.0 * 2.0 + 499.99999999999994;
        double perspective = Math.min(getWidth(), getHeight()) / getExtent();
        Canvas canvas = getImageCanvas();
        // The image canvas keeps its matrix between calls, so it is reset before translate and
        // scale; otherwise the transforms would stack on each call.
        if (canvas != null) {
            canvas.setMatrix(null);
        }
        canvas = getImageCanvas();
        if (canvas != null) {
            canvas.translate((float) (1024 / 2.0), (float) (1024 / 2.0));
        }
        canvas = getImageCanvas();
        if (canvas != null) {
            // Maps gear units to image pixels, so the origin is the image centre and
            // drawBmepExtent spans 1024 pixels.
            canvas.scale((float) (1024 / drawBmepExtent), (float) (1024 / drawBmepExtent));
        }

        double startAngle = Math.min(firstArg, afterArg);
        double endAngle = Math.max(firstArg, afterArg);

        Path path = new Path();
        boolean isFirst = true;
        double angle = startAngle;
        // 0.5度刻み
        double step = 0.008726646259971648;
        // do-while emits the start point even when both angles are equal; for example, 0 to 0.02
        // samples 0, 0.0087 and 0.0175, then the final lineTo adds 0.02.
        do {
            PointF pointF = getPointAt(angle);
            if (isFirst) {
                path.moveTo(pointF.x, pointF.y);
                isFirst = false;
            } else {
                path.lineTo(pointF.x, pointF.y);
            }
            angle += step;
        } while (angle < endAngle);
        PointF pointF = getPointAt(endAngle);
        path.lineTo(pointF.x, pointF.y);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) (4 / perspective));
        paint.setColor(getLineColor());
        paint.setAntiAlias(true);
        canvas = getImageCanvas();
        if (canvas != null) {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Gives the pen position for a travelled angle, using the same rolling rotation and pen offset
     * as drawContent, so the trace follows the drawn pen.
     */
    public final PointF getPointAt(double angle) {
        double outerRadius = getOuterRadius();
        double outerRdiam = outerRadius + getInnerRadius();//固定歯車と移動歯車の中心間距離
        double outerXdiam = getInnerRadius();//固定歯車の半径
        double diffra = (outerXdiam * angle / outerRadius);
        double kakudo = angle + diffra;

        double outerGearXPoint = Math.sin((Math.PI - angle)) * outerRdiam;
        double outerGearYPoint = Math.cos((Math.PI - angle)) * outerRdiam;
        double pp = getDrawPoint();
        double drawPointXPoint = outerGearXPoint + Math.sin((-Math.toRadians(getDrawPointDegree()) - kakudo)) * pp;
        double drawPointYPoint = outerGearYPoint + Math.cos((-Math.toRadians(getDrawPointDegree()) - kakudo)) * pp;

        return new PointF((float) drawPointXPoint, (float) drawPointYPoint);
    }

    // 固定歯車の直径と移動歯車の直径2つ分を合わせた表示範囲
    public final double getExtent() {
        // For example, fixed 40 and mobile 20 teeth give radii 100 and 50, so the extent is 50×4 +
        // 100×2 = 400.
        double fixedRadius = getFixedGear() * 15.707963267948966 / 6.283185307179586;
        return getMobileGear() * 15.707963267948966 / 6.283185307179586 * 2.0 * 2.0 + fixedRadius * 2.0;
    }
}
