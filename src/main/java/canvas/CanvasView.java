package canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import app.talbetix.TalbetixView;

import java.util.Timer;

/**
 * The drawing screen's view: the gears rolled to angle (radians, the curve parameter) over the
 * trace, which is kept in imageBitmap and only ever appended to.
 */
public abstract class CanvasView extends TalbetixView {
    public Timer drawTimer;
    public double startTime;
    public SpirographListener changeDrawListener;
    public int drawCount;
    public double angle;
    public double totalAngle;
    private boolean hideGear;
    double zoom = 1.0;

    public CanvasView(Context context) {
        super(context, null);
    }

    /** Pen position at rolling angle t, in model units around the fixed gear centre. */
    public abstract PointF pointAt(double t);

    /** Bitmap pixels per model unit. */
    public abstract double imageScale();

    public boolean getHideGear() {
        return hideGear;
    }

    public void setHideGear(boolean hideGear) {
        this.hideGear = hideGear;
    }

    public double getBaseZoom() {
        return 1.0;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

    public int getMobileGearRoundNumber() {
        return (int) Math.floor(angle / (2 * Math.PI));
    }

    public double getMobileGearRadian() {
        return angle - getMobileGearRoundNumber() * 2 * Math.PI;
    }

    public void setHandler(SpirographListener listener) {
        changeDrawListener = listener;
    }

    public void initializeValues(int roundNumber, double radian, @Nullable Bitmap bitmap) {
        angle = roundNumber * 2 * Math.PI + radian;
        if (bitmap != null) {
            Canvas canvas = getImageCanvas();
            canvas.setMatrix(null);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(bitmap, 0f, 0f, null);
        }
    }

    /** The picture as the user sees it: the trace over the background colour. */
    public Bitmap screenshot() {
        Bitmap shot = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(getBgColor());
        canvas.drawBitmap(getImageBitmap(), 0f, 0f, null);
        return shot;
    }

    /** Appends the trace from one angle to a later one, in half-degree steps as drawCurve. */
    public void drawSegment(double from, double to) {
        Canvas canvas = getImageCanvas();
        canvas.setMatrix(null);
        canvas.translate(512f, 512f);
        canvas.scale((float) imageScale(), (float) imageScale());
        Path path = new Path();
        PointF point = pointAt(from);
        path.moveTo(point.x, point.y);
        for (double t = from + Math.PI / 360.0; t < to; t += Math.PI / 360.0) {
            point = pointAt(t);
            path.lineTo(point.x, point.y);
        }
        point = pointAt(to);
        path.lineTo(point.x, point.y);
        canvas.drawPath(path, paint(getLineWidth(), getLineColor()));
    }

    /**
     * Draws the fixed gear, the trace, the mobile gear and the pen in model units scaled by scale.
     * The mobile gear's centre is distance from the fixed one's at angle; turn is its own spin.
     */
    public void drawScene(Canvas canvas, double scale, double fixedRadius, double fixedHeight,
                          double mobileRadius, double distance, double turn) {
        canvas.translate((float) getFixedGearCenterX(), (float) getFixedGearCenterY());
        canvas.scale((float) scale, (float) scale);
        Paint paint = paint(2.0 / scale, getGearColor());
        if (!hideGear) {
            drawGear(canvas, paint, getFixedGear(), fixedRadius, fixedHeight, 0.0, 0.0, 0.0);
        }
        float half = (float) (512 / imageScale());
        canvas.drawBitmap(getImageBitmap(), null, new RectF(-half, -half, half, half), null);
        if (!hideGear) {
            drawGear(canvas, paint, getMobileGear(), mobileRadius, -getGearHeight(),
                Math.sin(angle) * distance, -Math.cos(angle) * distance, turn);
            PointF pen = pointAt(angle);
            canvas.drawCircle(pen.x, pen.y, 6f, paint);
        }
    }

    // Tips and roots alternate, index 0 at the top; odd points stand height off the radius.
    private static void drawGear(Canvas canvas, Paint paint, int teeth, double radius, double height,
                                 double centerX, double centerY, double turn) {
        Path path = new Path();
        for (int i = 0; i <= teeth * 2; i++) {
            double a = Math.PI - Math.toRadians(i * 180.0 / teeth) + turn;
            double r = radius + (i % 2 == 0 ? 0.0 : height);
            float x = (float) (centerX + Math.sin(a) * r);
            float y = (float) (centerY + Math.cos(a) * r);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    private static Paint paint(double width, int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) width);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }
}
