/*
 * Provides a base View for gear drawings: the final onDraw calls the onPreDraw and drawContent
 * hooks, while startAnimation runs a background Timer that advances currentMobileGearRadian,
 * reports each step through onAngleChanged and posts a redraw. Gear counts, radii, centre, colour
 * and a 1024×1024 off-screen bitmap with its canvas are public fields with accessors for
 * subclasses. The timer thread and the UI thread share these fields. The animation restarts itself
 * once the angle passes one full period of the two gear counts, and detaching the view cancels it.
 */
package app.gear;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.random.Random;

public class GearView extends View {
    public double drawPointRate = 1;
    public int lineColor = Color.RED;
    /**
     * fixedGear and mobileGear must be non-zero, because leastCommonMultiple takes remainders by
     * them, and their LCM sets how long one animation cycle runs.
     */
    public int fixedGear = 100;
    public int mobileGear = 70;
    @Nullable
    public Bitmap imageBitmap;
    @Nullable
    public Canvas imageCanvas;

    public GearView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
    public GearView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        // The bitmap is fixed at 1024×1024 whatever the view's laid-out size; at 4 bytes per
        // ARGB_8888 pixel it takes 4 MiB.
        int size = 1024;
        imageBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        if(imageBitmap != null) {
            imageCanvas = new Canvas(imageBitmap);
        }
    }
    public void drawContent(@NonNull Canvas canvas) {}

    public void onPreDraw() {}

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        this.onPreDraw();
        this.drawContent(canvas);
    }

    public void onAnimationStart() {}

    /**
     * Called on the timer thread, not the UI thread, once per tick with the angle before and after
     * the step, in radians.
     */
    public void onAngleChanged(double previousAngle, double angle) {}

    public double outerRadius;
    public double innerRadius;

    public double drawPoint;
    public double previusMobileGearRadian;
    public double currentMobileGearRadian;
    public double drawingPreviousTimeStamp;
    public double drawPointDegree;

    @Nullable
    public Timer timer;

    /**
     * Steps through multiples of the larger argument until one is divisible by both: for 100 and
     * 70 it tries 100, 200, … and stops at 700. A zero argument makes the remainder throw
     * ArithmeticException, and large inputs can overflow int before a common multiple is found.
     */
    public static int leastCommonMultiple(int a, int b) {
        int maxValue = a > b ? a : b;

        int least = maxValue;
        while ((least % a != 0) || (least % b != 0)) {
            least += maxValue;
        }
        return least;
    }

    @ColorInt
    public static int randomColor() {
        // h lies in [0.5, 1), s in [0, h) and v is what remains of 1, floored at 0, so one value
        // is always at least 0.5; for example h = 0.7 and s = 0.2 give v = 0.1.
        double h = 0.5 + (Math.random() * 0.5);
        double s = Math.random() * h;
        double v = Double.max(1.0 - h - s, 0.0);

        Double[] hsv = {h, s, v};
        // 成分の並びをシャッフルする
        for (int i = hsv.length - 1; i > 0; i--) {
            int j = Random.Default.nextInt(i + 1);
            Double tmp = hsv[i];
            hsv[i] = hsv[j];
            hsv[j] = tmp;
        }
        // After the shuffle, the three values become red, green and blue in the 0–1 float range
        // with full alpha, not hue, saturation and value.
        return Color.argb(1.0F, hsv[0].floatValue(), hsv[1].floatValue(), hsv[2].floatValue());
    }

    public final void startAnimation() {
        // The hook runs before current is copied from previus, so a subclass that resets
        // previusMobileGearRadian there sets the starting angle. A timer already held is
        // cancelled before it is replaced.
        this.onAnimationStart();
        if (this.timer != null) {
            this.timer.cancel();
        }

        // Resuming from previusMobileGearRadian keeps the angle continuous across restarts, and
        // taking the timestamp here makes the first tick's elapsed time near zero.
        currentMobileGearRadian = previusMobileGearRadian;
        drawingPreviousTimeStamp = System.currentTimeMillis() / 1000.0;
        Timer timer = new Timer();
        this.timer = timer;

        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                GearView obj = GearView.this;

                double nowTimeStamp = System.currentTimeMillis() / 1000.0;
                double drawingTs = nowTimeStamp - obj.getDrawingPreviousTimeStamp();
                obj.setDrawingPreviousTimeStamp(nowTimeStamp);
                // The angle advances 360 degrees per elapsed wall-clock second, so a 33 ms tick
                // adds about 0.21 radians, and a tick that runs late still keeps the speed steady.
                obj.setCurrentMobileGearRadian(obj.getCurrentMobileGearRadian() + Math.toRadians(drawingTs * 360.0));

                int lcm = GearView.leastCommonMultiple(obj.getFixedGear(), obj.getMobileGear());

                // 一周期分の回転角にπ/10の余裕を足したところで描き直す
                double stopRadian = lcm / obj.getFixedGear() * 2 * Math.PI + 0.3141592653589793;
                if (obj.getCurrentMobileGearRadian() > stopRadian) {
                    if (obj.getTimer() != null) {
                        Timer timer = obj.getTimer();
                        timer.cancel();
                    }
                    obj.setTimer(null);
                    // startAnimation copies previusMobileGearRadian into currentMobileGearRadian,
                    // so the rest of this run passes the same angle as both arguments to
                    // onAngleChanged. Cancelling the timer inside its own task lets this run
                    // finish but stops further runs.
                    obj.startAnimation();
                }

                obj.onAngleChanged(obj.getPreviusMobileGearRadian(), obj.getCurrentMobileGearRadian());
                obj.setPreviusMobileGearRadian(obj.getCurrentMobileGearRadian());
                // postInvalidate is used because this runs off the UI thread; onDraw then happens
                // later on the UI thread.
                obj.postInvalidate();
            }
        }, 0L, 33L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached view is not drawn, so its timer stops here.
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = null;
    }

    public final double getCurrentMobileGearRadian() {
        return currentMobileGearRadian;
    }

    public final double getDrawPoint() {
        return drawPoint;
    }

    public final double getDrawPointDegree() {
        return drawPointDegree;
    }

    public final double getDrawPointRate() {
        return drawPointRate;
    }

    public final double getDrawingPreviousTimeStamp() {
        return drawingPreviousTimeStamp;
    }

    public final int getFixedGear() {
        return fixedGear;
    }

    public double fixedGearCenterX;

    public final double getFixedGearCenterX() {
        return fixedGearCenterX;
    }

    public double fixedGearCenterY;

    public final double getFixedGearCenterY() {
        return fixedGearCenterY;
    }

    public double gearHeight;

    public final double getGearHeight() {
        return gearHeight;
    }

    @Nullable
    public final Bitmap getImageBitmap() {
        return imageBitmap;
    }

    @Nullable
    public final Canvas getImageCanvas() {
        return imageCanvas;
    }

    public final double getInnerRadius() {
        return innerRadius;
    }

    public final int getLineColor() {
        return lineColor;
    }

    public final int getMobileGear() {
        return mobileGear;
    }

    public final double getOuterRadius() {
        return outerRadius;
    }

    public final double getPreviusMobileGearRadian() {
        return previusMobileGearRadian;
    }

    @Nullable
    public final Timer getTimer() {
        return timer;
    }

    public final void setCurrentMobileGearRadian(double radian) {
        currentMobileGearRadian = radian;
    }


    public final void setDrawPoint(double point) {
        drawPoint = point;
    }

    public final void setDrawPointDegree(double degree) {
        drawPointDegree = degree;
    }

    public final void setDrawPointRate(double rate) {
        drawPointRate = rate;
    }

    public final void setDrawingPreviousTimeStamp(double timestamp) {
        drawingPreviousTimeStamp = timestamp;
    }

    public final void setFixedGear(int gear) {
        fixedGear = gear;
    }

    public final void setFixedGearCenterX(double x) {
        fixedGearCenterX = x;
    }

    public final void setFixedGearCenterY(double y) {
        fixedGearCenterY = y;
    }

    public final void setGearHeight(double height) {
        gearHeight = height;
    }

    public final void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public final void setImageCanvas(Canvas imageCanvas) {
        this.imageCanvas = imageCanvas;
    }

    public final void setInnerRadius(double radius) {
        innerRadius = radius;
    }

    public final void setLineColor(int color) {
        lineColor = color;
    }

    public final void setMobileGear(int gear) {
        mobileGear = gear;
    }

    public final void setOuterRadius(double radius) {
        outerRadius = radius;
    }

    public final void setPreviusMobileGearRadian(double radian) {
        previusMobileGearRadian = radian;
    }

    public final void setTimer(@Nullable Timer timer) {
        this.timer = timer;
    }
}
