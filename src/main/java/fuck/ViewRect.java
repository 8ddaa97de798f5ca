/*
 * A mutable float rectangle, an origin plus width and height, that set can overwrite in place from
 * another rectangle.
 */
package fuck;

/** A rectangle of a chart's drawing, in model units. */
public class ViewRect {
    private float x;
    private float y;
    private float width;
    private float height;

    public ViewRect() {
    }

    public ViewRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Copies all four values so one instance can be reused without allocating; a null argument
     * throws NullPointerException.
     */
    public void set(ViewRect other) {
        x = other.x;
        y = other.y;
        width = other.width;
        height = other.height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
