package canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;

/**
 * Outer drawing view: the mobile gear rolls around the fixed gear, geometry and pen as
 * EpicycloidView (innerRadius the fixed gear, outerRadius the mobile gear); the trace bitmap spans
 * the fixed square of VIEW_S model units, and zoom scales the whole drawing.
 */
public final class OuterCanvasView extends CanvasView {
    // Model units per tooth of radius (2.5), and the square the bitmap covers (about 1500), as in
    // EpicycloidView.
    private static final double TOOTH = 15.707963267948966 / 6.283185307179586;
    private static final double VIEW_S = 100 * TOOTH * 2.0 * 2.0 + 499.99999999999994;

    public OuterCanvasView(Context context) {
        super(context);
    }

    @Override
    public void drawContent(Canvas canvas) {
        drawScene(canvas, Math.min(getWidth(), getHeight()) / VIEW_S * zoom, getInnerRadius(), getGearHeight(),
            getOuterRadius(), getInnerRadius() + getOuterRadius(),
            -(getInnerRadius() * angle / getOuterRadius() + angle) - Math.PI);
    }

    @Override
    public void updateGeometry() {
        setFixedGearCenterX(getWidth() / 2.0);
        setFixedGearCenterY(getHeight() / 2.0);
        setInnerRadius(getFixedGear() * TOOTH);
        setOuterRadius(getMobileGear() * TOOTH);
        setGearHeight(10.0);
        setDrawPoint((getOuterRadius() - getGearHeight() * 2.0) * getDrawPointRate() / 100.0);
    }

    /** Fits the fixed gear and two mobile diameters into the view. */
    @Override
    public double getBaseZoom() {
        return VIEW_S / (getMobileGear() * TOOTH * 2.0 * 2.0 + getFixedGear() * TOOTH * 2.0);
    }

    @Override
    public double imageScale() {
        return 1024 / VIEW_S;
    }

    @Override
    public PointF pointAt(double t) {
        double distance = getInnerRadius() + getOuterRadius();
        double pen = -Math.toRadians(getDrawPointDegree()) - (getInnerRadius() * t / getOuterRadius() + t);
        return new PointF((float) (Math.sin(Math.PI - t) * distance + Math.sin(pen) * getDrawPoint()),
            (float) (Math.cos(Math.PI - t) * distance + Math.cos(pen) * getDrawPoint()));
    }
}
