package canvas;

/**
 * Told when a drawing, reset or clear has changed the canvas.
 */
public interface SpirographListener {
    void onDrawChanged();
}
