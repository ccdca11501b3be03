/*
 * Base view for the gear drawings: it holds tooth counts, draw-point settings, colors, and a
 * 1024×1024 bitmap with its canvas, and it leaves the geometry to subclasses. onDraw runs
 * updateGeometry and then drawContent on every frame, so the radii follow the view's size.
 * setGears and setLineSettings store new values, then re-render the curve into the bitmap through
 * updateGeometry followed by drawCurve. The screen shows the new curve on the next onDraw, when
 * drawContent overlays the bitmap. The radii, centers and draw-point distance start at 0.
 */
package app.talbetix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import app.gear.GearView;

import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;

public class TalbetixView extends View {
    public static final int ZERO = 0;
    public final Handler handler;
    public final InvalidateRunnable invalidator;

    public int lineColor;
    public int lineWidth;
    public int bgColor;

    /**
     * Subclasses derive innerRadius, outerRadius, gearHeight and drawPoint from the tooth counts
     * and drawPointRate in updateGeometry. drawPointRate is a percent and drawPointDegree is in
     * degrees.
     */
    public int fixedGear;
    public double fixedGearCenterX;
    public double fixedGearCenterY;
    public int mobileGear;
    public double innerRadius;
    public double outerRadius;
    public double gearHeight;
    public double drawPoint;
    public int drawPointRate;
    public int drawPointDegree;

    public Canvas imageCanvas;
    public Bitmap imageBitmap;
    public Timer timer;

    public TalbetixView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.lineColor = Color.BLUE;
        this.lineWidth = 4;
        this.bgColor = Color.GREEN;

        this.fixedGear = 100;
        this.mobileGear = 70;
        this.drawPointRate = 100;

        // The 1024 size must match the source rect both subclasses pass to drawBitmap and the
        // 512-pixel center that drawCurve translates to.
        Bitmap imageBitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        this.imageBitmap = imageBitmap;
        if (imageBitmap != null) {
            this.imageCanvas = new Canvas(this.imageBitmap);
        }
        setHapticFeedbackEnabled(true);

        Looper mainLooper = Looper.getMainLooper();
        // This handler is bound to the main looper, so anything posted to it runs on the UI
        // thread.
        this.handler = new Handler(mainLooper);
        this.invalidator = new InvalidateRunnable(this);
    }

    /**
     * These are subclass hooks; the base versions draw nothing.
     */
    public void updateGeometry() {}

    public void drawContent(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
    }

    public void drawCurve(double curveAngle) {}

    public void setGears(int fixedGear, int mobileGear, int drawPointRate, int drawPointDegree) {
        this.fixedGear = fixedGear;
        this.mobileGear = mobileGear;
        this.drawPointRate = drawPointRate;
        this.drawPointDegree = drawPointDegree;
        redrawCurve();
    }

    public void setLineSettings(int lineColor, int lineWidth, int bgColor) {
        this.lineColor = lineColor;
        this.lineWidth = lineWidth;
        this.bgColor = bgColor;
        redrawCurve();
    }

    // The whole curve: one period, the turns GearView's preview runs before it closes.
    private void redrawCurve() {
        // updateGeometry must run before drawCurve, because pointAt divides by radii that it sets.
        // The angle is the multiple divided by fixedGear, times 2π. For 100 and 70 teeth, a
        // multiple of 700 gives 7 orbits, or 14π radians.
        updateGeometry();
        drawCurve(GearView.leastCommonMultiple(fixedGear, mobileGear) / fixedGear * 2 * Math.PI);
    }

    public final int getFixedGear() {
        return this.fixedGear;
    }
    public final void setFixedGear(
        int value
    ) {
        this.fixedGear = value;
    }
    public final double getInnerRadius() {
        return this.innerRadius;
    }
    public final void setInnerRadius(
        double value
    ) {
        this.innerRadius = value;
    }
    public final int getMobileGear() {
        return this.mobileGear;
    }
    public final void setMobileGear(
        int value
    ) {
        this.mobileGear = value;
    }
    public final double getOuterRadius() {
        return this.outerRadius;
    }
    public final void setOuterRadius(
        double value
    ) {
        this.outerRadius = value;
    }

    public final double getGearHeight() {
        return this.gearHeight;
    }
    public final void setGearHeight(
        double value
    ) {
        this.gearHeight = value;
    }
    // Black gears, unless the background is mostly opaque and dark.
    public final int getGearColor() {
        // The alpha comes from the top byte, and luma is 299R + 587G + 114B over 1000. Color.GREEN
        // gives 255 × 587 / 1000 = 149, which is not dark, so the gears are black. An opaque
        // Color.BLACK gives 0 and white gears. The alpha threshold of 179 is about 70%.
        int i10 = (((bgColor >> 24) & 255) >= 179 &&
                (((16711680 & bgColor) >> 16) * 299 + ((bgColor >> 8) & 255) * 587 +
            (bgColor & 255) * 114) / 1000 < 128) ? 0 : 1;
        if (i10 != 0) {
            return Color.BLACK;
        } else {
            return Color.WHITE;
        }
    }
    public final int getLineColor() {
        return this.lineColor;
    }
    public final void setLineColor(
        int value
    ) {
        this.lineColor = value;
    }
    public final int getLineWidth() {
        return this.lineWidth;
    }
    public final void setLineWidth(
        int value
    ) {
        this.lineWidth = value;
    }
    public final int getBgColor() {
        return this.bgColor;
    }
    public final void setBgColor(
        int value
    ) {
        this.bgColor = value;
    }
    public final int getDrawPointDegree() {
        return drawPointDegree;
    }
    public final void setDrawPointDegree(
        int value
    ) {
        this.drawPointDegree = value;
    }

    public final double getDrawPoint() {
        return this.drawPoint;
    }
    public final void setDrawPoint(
        double value
    ) {
        this.drawPoint = value;
    }
    public final int getDrawPointRate() {
        return this.drawPointRate;
    }
    public final void setDrawPointRate(
        int value
    ) {
        this.drawPointRate = value;
    }
    public final double getFixedGearCenterX() {
        return this.fixedGearCenterX;
    }
    public final void setFixedGearCenterX(
        double value
    ) {
        this.fixedGearCenterX = value;
    }
    public final double getFixedGearCenterY() {
        return this.fixedGearCenterY;
    }
    public final void setFixedGearCenterY(
        double value
    ) {
        this.fixedGearCenterY = value;
    }
    public final Bitmap getImageBitmap() {
        return this.imageBitmap;
    }
    public final void setImageBitmap(
        Bitmap value
    ) {
        this.imageBitmap = value;
    }
    public final Canvas getImageCanvas() {
        return this.imageCanvas;
    }
    public final void setImageCanvas(
      Canvas value
    ) {
        this.imageCanvas = value;
    }
    public final Timer getTimer() {
        return this.timer;
    }
    public final void setTimer(
        Timer value
    ) {
        this.timer = value;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Geometry is recomputed every frame before drawing, because both subclasses center on the
        // current width and height and HypocycloidView also sizes its radii from them.
        updateGeometry();
        drawContent(canvas);
    }


}
