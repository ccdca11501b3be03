package canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;

/**
 * Inner drawing view: the mobile gear rolls inside the fixed ring, geometry and pen as
 * HypocycloidView (outerRadius the ring, innerRadius the mobile gear); the trace bitmap spans the
 * ring's diameter.
 */
public final class InnerCanvasView extends CanvasView {
    public InnerCanvasView(Context context) {
        super(context);
    }

    @Override
    public void drawContent(Canvas canvas) {
        drawScene(canvas, 1.0, getOuterRadius(), -getGearHeight(), getInnerRadius(),
            getOuterRadius() - getInnerRadius(), getOuterRadius() * angle / getInnerRadius() - angle);
    }

    @Override
    public void updateGeometry() {
        setFixedGearCenterX(getWidth() / 2.0);
        setFixedGearCenterY(getHeight() / 2.0);
        setOuterRadius(Math.min(getWidth(), getHeight()) / 2.0);
        setInnerRadius(getOuterRadius() * getMobileGear() / getFixedGear());
        setGearHeight(10.0);
        setDrawPoint((getInnerRadius() - getGearHeight() * 2) * getDrawPointRate() / 100.0);
    }

    @Override
    public double imageScale() {
        return 1024 / (getOuterRadius() * 2);
    }

    @Override
    public PointF pointAt(double t) {
        double distance = getOuterRadius() - getInnerRadius();
        double pen = getOuterRadius() * t / getInnerRadius() - t + Math.PI - Math.toRadians(getDrawPointDegree());
        return new PointF((float) (Math.sin(Math.PI - t) * distance + Math.sin(pen) * getDrawPoint()),
            (float) (Math.cos(Math.PI - t) * distance + Math.cos(pen) * getDrawPoint()));
    }
}
