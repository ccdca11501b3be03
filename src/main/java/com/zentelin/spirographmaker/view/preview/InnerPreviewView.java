/*
 * Animated preview of an inner spirograph, in which a toothed gear rolls inside a toothed ring and
 * a pen point on it leaves a trace. onAnimationStart clears the trace image, picks random tooth
 * counts and a line color, and calls onPreDraw to derive centers and radii from the view size.
 * onAngleChanged, given two angles of the mobile gear, strokes the trace between them into an
 * image addressed as 1024 by 1024, using pointAtAngle. drawContent paints the ring, that image,
 * the rolling gear and the pen dot. All shared state lives in the GearView base and is reached
 * through its getters and setters.
 */
package com.zentelin.spirographmaker.view.preview;

import kotlin.random.Random;

import android.graphics.PointF;

import app.gear.GearView;

import kotlin.random.RandomKt;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import com.zentelin.spirographmaker.R;

/**
 * スピログラフ（内転図形）のプレビュー画像を描く。
 * @see GearView
 */
public final class InnerPreviewView extends GearView {
    /**
     * InnerPreviewViewクラスの新規インスタンスを初期化します。
     * @param context コンテキスト
     * @param attrs 属性
     */
    public InnerPreviewView(final android.content.Context context, final android.util.AttributeSet attrs) {
        super(
            context,
            attrs,
            0
        );
    }

    /**
     * 歯車と描画点を描画する。
     * @param canvas キャンバス
     */
    @Override
    public final void drawContent(final android.graphics.Canvas canvas) {
        // 位置を設定する。
        canvas
            .setMatrix(
                null
            );
        // After the matrix reset, this translation puts the origin at the fixed gear's center, so
        // every point below is relative to it. Canvas y grows downward.
        canvas
            .translate(
                (float)this.getFixedGearCenterX(),
                (float)this.getFixedGearCenterY()
            );

        // The distance between the two gear centers while the mobile gear touches the ring from
        // inside.
        final var gapRadius1 =
            this.getOuterRadius() - this.getInnerRadius();
        final double gapRadius2 =
            gapRadius1;
        // The arc outer·θ rolled along the ring turns the mobile gear by outer·θ/inner.
        // Subtracting θ removes the sweep of its center and leaves the gear's own spin. With outer
        // 300, inner 125 and θ 0.5 this gives 300·0.5/125 − 0.5 = 0.7.
        final var rolledRadian1 =
            this.getOuterRadius() * this.getCurrentMobileGearRadian() / this.getInnerRadius();
        final var rolledRadian2 =
            rolledRadian1;
        final var rolledRadian3 =
            rolledRadian2 - this.getCurrentMobileGearRadian();
        final var rolledRadian =
            rolledRadian3;
        {
            // A fresh Paint is built on every frame, and this one stroke style serves the ring,
            // the mobile gear and the pen dot.
            final var paint =
                new android.graphics.Paint();
            paint
                .setStyle(
                    android.graphics.Paint.Style.STROKE
                );
            paint
                .setStrokeWidth(
                    2.0f
                );
            paint
                .setColor(
                    this
                        .getResources()
                        .getColor(
                            R.color.color_gear_outline,
                            this
                                .getContext()
                                .getTheme()
                        )
                );
            paint
                .setAntiAlias(
                    true
                );

            final var path = new android.graphics.Path();
            {
                // 歯先と歯元を交互にたどって固定歯車の輪郭を作る
                final IntProgression gearRange =
                    RangesKt
                        .step(
                            new IntRange(
                                    0,
                                    this.getFixedGear() * 2
                                ), 1
                        );
                // The range 0..2N with step 1 yields 2N+1 points. The step and emptiness checks
                // are the generic progression loop and only skip the body when the tooth count is
                // negative.
                var gearInterval =
                    gearRange
                        .getFirst();
                final var gearIntervalLast =
                    gearRange
                        .getLast();
                final var step =
                    gearRange
                        .getStep();
                if (
                    ((step > 0) && (gearInterval <= gearIntervalLast))
                        ||
                    ((step < 0) && (gearIntervalLast <= gearInterval))
                ) {
                    var startPoint =
                        true;

                    while (true) {
                        // Each index advances 180/N degrees, so 2N indices make a full turn and
                        // the last point repeats the first; with N = 60 each index is 3 degrees.
                        final var gearDegree =
                            180.0
                                * gearInterval
                                / this.getFixedGear();
                        final var gearRadian =
                            Math.toRadians(gearDegree);
                        // Even indices lie on tooth tips at the outer radius, and odd ones lie
                        // gearHeight nearer the center, so the ring's teeth point inward.
                        final var radius =
                            this.getOuterRadius() - (gearInterval % 2 == 0 ? 0.0 : this.getGearHeight());
                        // sin(π − a) = sin a and cos(π − a) = −cos a, so the point is (r·sin a,
                        // −r·cos a). a = 0 lies straight above the center, and growing angles move
                        // clockwise on screen.
                        final var x =
                            radius * Math.sin(Math.PI - gearRadian);
                        final var y =
                            radius * Math.cos(Math.PI - gearRadian);
                        final var fixedGearCenter =
                            new android.graphics.PointF(
                                (float) x,
                                (float) y
                            );
                        // The first point starts the contour and every later one extends it.
                        if (
                            startPoint
                        ) {
                            path
                                .moveTo(
                                    fixedGearCenter.x,
                                    fixedGearCenter.y
                                );
                            startPoint = false;
                        } else {
                            path
                                .lineTo(
                                    fixedGearCenter.x,
                                    fixedGearCenter.y
                                );
                        }
                        if (gearInterval == gearIntervalLast) {
                            break;
                        } else {
                            gearInterval += step;
                        }
                    }
                }
                // Closing joins the repeated last point back to the start.
                path.close();
                canvas
                    .drawPath(
                        path,
                        paint
                    );
            }

            // The image is drawn before the mobile gear, so the gear and pen stay on top. Its 1024
            // square is fitted into a centered square of side min(width, height), which matches
            // the outer radius set in onPreDraw. A 600 by 800 view gives a square from −300 to
            // 300.
            final var imageBitmap =
                this.getImageBitmap();
            if (imageBitmap != null) {
                final var size = Math.min(this.getWidth(), this.getHeight());
                final var half = size / 2.0f;
                canvas
                    .drawBitmap(
                        imageBitmap,
                        new android.graphics.Rect(0, 0, 1024, 1024),
                        new android.graphics.RectF(-half, -half, half, half),
                        null
                    );
            }

            // The mobile gear's center works out to (gap·sin θ, −gap·cos θ), since −gap·sin(−θ) =
            // gap·sin θ and −gap·cos(−θ) = −gap·cos θ. This is the same top-zero, clockwise
            // convention as the ring.
            final var x1 =
                -gapRadius1;
            final var offsetX1 =
                x1;
            final var degree1 =
                -this.getCurrentMobileGearRadian();
            final var sin =
                Math.sin(degree1);
            final var x2 =
                offsetX1 * sin;
            final var offsetX =
                x2;
            final var y1 =
                -gapRadius2;
            final var offsetY1 =
                y1;

            final var degree2 =
                -this.getCurrentMobileGearRadian();
            final var cos =
                Math.cos(degree2);
            final var y2 =
                offsetY1 * cos;
            final var offsetY =
                y2;
            final var path2 = new android.graphics.Path();
            {
                // 移動歯車の輪郭を、転がった角度だけ回して作る
                final IntProgression gearRange2 =
                    RangesKt
                        .step(
                            new IntRange(
                                    0,
                                    this.getMobileGear() * 2
                                ), 1
                        );
                var gearInterval2 =
                    gearRange2
                        .getFirst();
                final var gearIntervalLast2 =
                    gearRange2
                        .getLast();
                final var step1 =
                    gearRange2
                        .getStep();
                if (
                    (step1 > 0 && gearInterval2 <= gearIntervalLast2)
                        ||
                    (step1 < 0 && gearIntervalLast2 <= gearInterval2)
                ) {
                    var startPoint2 =
                        true;

                    while (true) {
                        final var gearDegree =
                            gearInterval2 * 180.0 / this.getMobileGear();
                        // Subtracting rolledRadian spins the outline as the gear rolls. This
                        // gear's teeth face outward, with odd indices gearHeight inside the inner
                        // radius.
                        final var gearRadian =
                            Math.toRadians(gearDegree) - rolledRadian;
                        final var radius =
                            this.getInnerRadius() - (gearInterval2 % 2 == 0 ? 0.0 : this.getGearHeight());
                        final var rotateX =
                            radius * Math.sin(Math.PI - gearRadian);
                        final var x3 =
                            offsetX + rotateX;
                        final var rotateY =
                            radius * Math.cos(Math.PI - gearRadian);
                        final var y3 =
                            offsetY + rotateY;
                        final var mobileGearCenter =
                            new android.graphics.PointF(
                                (float)x3,
                                (float)y3
                            );
                        if (startPoint2) {
                            path2
                                .moveTo(
                                    mobileGearCenter.x,
                                    mobileGearCenter.y
                                );
                            startPoint2 = false;
                        } else {
                            path2
                                .lineTo(
                                    mobileGearCenter.x,
                                    mobileGearCenter.y
                                );
                        }
                        if (gearInterval2 == gearIntervalLast2) {
                            break;
                        } else {
                            gearInterval2 += step1;
                        }
                    }
                }
                path2.close();
                canvas
                    .drawPath(
                        path2,
                        paint
                    );
            }

            {
                // The pen sits drawPoint away from the mobile center, at angle π + rolledRadian
                // minus drawPointDegree in radians. pointAtAngle uses the same formula, so this
                // 6-pixel dot matches the trace point for the current angle.
                final var drawPoint1 =
                    this.getDrawPoint();
                final var rotateX1 =
                    Math
                        .sin(
                            Math.PI + rolledRadian - Math.toRadians(this.getDrawPointDegree())
                        );
                final var rotateX2 =
                    drawPoint1 * rotateX1;
                final var x =
                    offsetX + rotateX2;
                final var rotateY1 =
                    Math
                        .cos(
                            Math.PI + rolledRadian - Math.toRadians(this.getDrawPointDegree())
                        );
                final var rotateY2 =
                    drawPoint1 * rotateY1;
                final var y =
                    offsetY + rotateY2;
                canvas
                    .drawCircle(
                        (float)x,
                        (float)y,
                        6.0f,
                        paint
                    );
            }
        }
    }

    /**
     * 2つの角度の間の軌跡を画像キャンバスに描く。
     * @param start 角度
     * @param end 角度
     */
    @Override
    public final void onAngleChanged(final double start, final double end) {
        // The image canvas may be absent, so each use of it is null-checked and skipped when null.
        final var imageCanvas1 =
            this.getImageCanvas();
        if (imageCanvas1 != null) {
            imageCanvas1
                .setMatrix(
                    null
                );
        }
        final var imageCanvas2 =
            this.getImageCanvas();
        if (imageCanvas2 != null) {
            imageCanvas2
                .translate(
                    512.0f,
                    512.0f
                );
        }
        final var imageCanvas3 =
            this.getImageCanvas();
        if (imageCanvas3 != null) {
            // The transform maps gear coordinates into the image. The translation moves the origin
            // to its center (512, 512), and the scale makes the outer radius 512 pixels; outer 300
            // gives 1024/600 ≈ 1.707.
            final var additionalScale =
                (float) (1024.0
                        / (this.getOuterRadius() * 2.0));

            imageCanvas3
                .scale(
                    additionalScale, additionalScale
                );
        }

        // Ordering the two angles makes the trace come out the same whether the gear moved forward
        // or back.
        var startAngle =
            Math.min(start, end);
        final var endAngle =
            Math.max(start, end);

        final var path = new android.graphics.Path();
        {
            var isFirstPoint =
                true;
            // 0.5度刻みで軌跡の点をたどる
            do {
                final var point =
                    this.pointAtAngle(startAngle);
                if (isFirstPoint) {
                    path
                            .moveTo(
                                    point.x,
                                    point.y
                            );
                    isFirstPoint = false;
                } else {
                    path
                            .lineTo(
                                    point.x,
                                    point.y
                            );
                }
                // The step is π/360 radians. The do-while adds the start point even when start
                // equals end, and the final lineTo lands the trace exactly on endAngle, since the
                // last loop point may stop short of it.
                startAngle += 0.008726646259971648;
            } while (startAngle < endAngle);
            final var lastPoint =
                this.pointAtAngle(endAngle);
            path
                    .lineTo(
                            lastPoint.x,
                            lastPoint.y
                    );
        }

        // Stroke width is in gear units and is scaled with the canvas, so with outer 300 the line
        // is about 4·1.707 ≈ 6.8 image pixels wide.
        final var paint = new android.graphics.Paint();
        paint
            .setStyle(
                android.graphics.Paint.Style.STROKE
            );
        paint
            .setStrokeWidth(
                4.0f
            );
        paint
            .setColor(
                this
                    .getLineColor()
            );
        paint
            .setAntiAlias(
                true
            );

        final var imageCanvas =
            this.getImageCanvas();
        if (imageCanvas != null) {
            // Strokes pile up in the image across calls until onAnimationStart clears it.
            imageCanvas
                .drawPath(
                    path,
                    paint
                );
        }
    }

    /**
     * 描いた軌跡を消し、歯車の歯数と線の色を選び直す。
     */
    @Override
    public final void onAnimationStart() {
        // Both angle values go back to 0, so the next trace starts from the top.
        this.setCurrentMobileGearRadian(0.0);
        this.setPreviusMobileGearRadian(0.0);

        final var imageCanvas =
            this.getImageCanvas();
        if (imageCanvas != null) {
            // CLEAR mode sets every pixel to transparent, erasing the previous trace.
            imageCanvas
                .drawColor(
                    android.graphics.Color.TRANSPARENT,
                    android.graphics.PorterDuff.Mode.CLEAR
                );
        }

        // 最小公倍数を固定歯車の歯数で割った値が4〜6になるまで選び直す
        do {
            // IntRange is inclusive, so the fixed gear gets 50 to 100 teeth and the mobile gear 20
            // to fixed − 20. The mobile range is never empty because fixed is at least 50.
            final var gearNum =
                new IntRange(50, 100);
            final var random =
                Random
                    .Default;
            final var fixedGearNum =
                RandomKt
                    .nextInt(
                        random,
                        gearNum
                    );

            final var mobilerGearNum = new IntRange(20, fixedGearNum - 20);
            final var random1 =
                Random
                    .Default;
            final var mobileGearNum =
                RandomKt
                    .nextInt(
                        random1,
                        mobilerGearNum
                    );
            // lcm/fixed is how many laps around the ring the mobile gear makes before the curve
            // closes, and only 4 to 6 laps are kept. With 60 and 25 the lcm is 300, and 300/60 = 5
            // is accepted; with 60 and 30 it is 60, giving 1, so the loop draws again.
            final var commonMultiple =
                GearView
                    .leastCommonMultiple(
                        fixedGearNum,
                        mobileGearNum
                    );
            final var x =
                commonMultiple / fixedGearNum;
            if (x >= 4 && x <= 6)
            {
                this.setFixedGear(fixedGearNum);
                this.setMobileGear(mobileGearNum);
                break;
            }

        } while (true);
        // The pen starts at full rate and angle 0, with a new random line color.
        this.setDrawPointRate(1.0);
        this.setDrawPointDegree(0.0);
        this.setLineColor(randomColor());

        // onPreDraw must follow the new tooth counts, because the inner radius and pen distance
        // depend on them.
        this.onPreDraw();
    }

    /**
     * ビューの大きさと歯数から、歯車の中心・半径と描画点の位置を計算する。
     */
    @Override
    public final void onPreDraw() {
        this.setFixedGearCenterX((double) this.getWidth() / 2.0);
        this.setFixedGearCenterY((double) this.getHeight() / 2.0);
        // Half the shorter side, so the ring fits the view.
        this.setOuterRadius(Math.min(this.getWidth(), this.getHeight()) / 2.0);
        // The 2π factors cancel, leaving inner = outer·mobile/fixed, so both gears have the same
        // tooth spacing along their rims. With outer 300, fixed 60 and mobile 25 the inner radius
        // is 125.
        this.setInnerRadius(
            (2 * Math.PI * this.getOuterRadius() / this.getFixedGear() * this.getMobileGear()) / (2 * Math.PI));
        this.setGearHeight(10.0);

        final var drawPointRate1 =
            this.getDrawPointRate();
        // At rate 1.0 the pen sits one gearHeight inside the mobile gear's tooth roots; 1.0·(125 −
        // 20) gives 105.
        final var drawPointRate2 =
            drawPointRate1 * (this.getInnerRadius() - 2 * this.getGearHeight());

        this.setDrawPoint(drawPointRate2);
    }

    /**
     * 移動歯車の角度から描画点の座標を返す。
     * @param degree 角度（ラジアン）
     * @return PointF
     */
    public final PointF pointAtAngle(final double degree) {
        // Repeats drawContent's geometry for any mobile-gear angle instead of the current one.
        // degree is in radians, and the point is relative to the fixed gear's center, which
        // onAngleChanged's canvas transform maps into the image.
        final var gapRadius1 =
            this.getOuterRadius() - this.getInnerRadius();
        final double gapRadius2 =
            gapRadius1;
        final var rolledRadian1 =
            this.getOuterRadius() * degree / this.getInnerRadius();
        final var rolledRadian2 =
            rolledRadian1;
        final var rolledRadian3 =
            rolledRadian2 - degree;
        final var rolledRadian =
            rolledRadian3;

        final var x1 =
            gapRadius1;
        final var offsetX1 =
            x1;
        // π − θ with positive gap gives the same center, (gap·sin θ, −gap·cos θ), that drawContent
        // reaches with negated signs.
        final var degree1 =
            Math.PI - degree;
        final var sin =
            Math.sin(degree1);
        final var x2 =
            offsetX1 * sin;
        final var offsetX =
            x2;
        final var y1 =
                gapRadius2;
        final var offsetY1 =
                y1;

        final var degree2 =
            Math.PI - degree;
        final var cos =
            Math.cos(degree2);
        final var y2 =
            offsetY1 * cos;
        final var offsetY =
            y2;
        {
            final var drawPoint1 =
                this.getDrawPoint();
            // The pen offset uses the same angle formula as the dot in drawContent, so drawn trace
            // and dot agree.
            final var rotateX1 =
                Math
                    .sin(
                        Math.PI + rolledRadian - Math.toRadians(this.getDrawPointDegree())
                    );
            final var rotateX2 =
                drawPoint1 * rotateX1;
            final var x =
                offsetX + rotateX2;
            final var rotateY1 =
                Math
                    .cos(
                        Math.PI + rolledRadian - Math.toRadians(this.getDrawPointDegree())
                    );
            final var rotateY2 =
                drawPoint1 * rotateY1;
            final var y =
                offsetY + rotateY2;
            return new PointF((float) x, (float) y);
        }
    }
}
