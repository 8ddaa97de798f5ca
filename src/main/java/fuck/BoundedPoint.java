package fuck;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.lang.ref.WeakReference;

import org.jgraph.JGraph;

/**
 * Abstract class for calculating bounded points.
 */
public abstract class BoundedPoint extends Point2D.Double {
	
     /**
     * Index of this point within the list of points.
     */
    private int index;
    
    /**
     * Min in model coordinates.
     */
    private int min;
    
    /**
     * Max in model coordinates.
     */
    private int max;
    
    /**
     * Weak reference to the parent object.
     */
    private WeakReference<GraphHost> parentRef;
    
    /**
     * Constructs a point at the given X, Y position and optional min and max X.
     * @param x The X component of the point.
     * @param y The Y component of the point.
     * @param min The minimum X value the point may be set to (optional).
     * @param max The maximum X value the point may be set to (optional).
    */
    public BoundedPoint(double x, double y, int min, int max) {
        super(x, y);
        this.min = min;
        this.max = max;
    }
	
    /**
     * Constructs a point at the given X, Y position.
     * @param x The X component of the point.
     * @param y The Y component of the point.
     */
    public BoundedPoint(double x, double y) {
        // Integer.MIN_VALUE and Integer.MAX_VALUE leave X effectively unbounded in model
        // coordinates.
        this(x, y, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
    
    /**
     * Sets the parent.
     * @param parent The parent.
     */
    final void setParent(GraphHost parent) {
        // Only a weak reference is held, so this point never keeps its parent reachable.
        parentRef = new WeakReference<GraphHost>(parent);
    }
    
    /**
     * Notifies the parent of a change to this point's X value.
     * @param x Updated x value.
     */
    protected final void notifyParent(double x) {
        GraphHost parent = null;
        // setParent must run first; parentRef is null until then. If the parent has been
        // collected, the notification is dropped.
        if((parent = parentRef.get()) != null) {
            parent.pointMoved(x);
        }
    }

    /**
     * Sets this points index within the list of points.
     * @param value The index
     */
    public final void setIndex(int value) {
        index = value;
    }

    /**
     * Gets this points index within the list of points.
     */
    public final int getIndex() {
        return index;
    }
    
    /**
     * Clamps the given value to the screen coordinate equivalent of min and max x.
     * @param value The value to clamp.
     * @return The value clamped according to min and max x.
     */
    protected final double clampToScreen(JGraph graph, double value) {
        // min and max travel as the X and Y of one point so a single toScreen call converts both.
        // At a graph scale of 2, min 10 and max 50 become 20 and 100.
        Point2D.Double range = new Point2D.Double(min, max);
        graph.toScreen(range);
        // Below the converted min returns the min and above the converted max returns the max;
        // otherwise the value passes unchanged.
        if(value < range.getX()) {
            return range.getX();
        }
        else if(value > range.getY()) {
            return range.getY();
        }
        return value;
    }
    
    /**
     * Gets the minimum X of the given rectangle, or the minimum integer value if the rectangle is null.
     * @param rect The rectangle to calculate the minimum X of.
     * @return The minimum X of the given rectangle, or the minimum integer value if the rectangle is null.
     */
    public static int minX(Rectangle2D rect) {
        if(rect == null) {
            // A null rectangle means no lower bound, matching the unbounded default of the
            // two-argument constructor.
            return Integer.MIN_VALUE;
        }
        // The cast truncates toward zero, so 3.7 gives 3 and -2.5 gives -2.
        return (int) rect.getX();
    }
    
    /**
     * Gets the maximum X of the given rectangle, or the maximum integer value if the rectangle is null.
     * @param rect The rectangle to calculate the maximum X of.
     * @return The maximum X of the given rectangle, or the maximum integer value if the rectangle is null.
     */
    public static int maxX(Rectangle2D rect) {
        if(rect == null) {
            return Integer.MAX_VALUE;
        }
        // The right edge is x plus width, truncated: x 10.5 and width 20 give 30.
        return (int) (rect.getX() + rect.getWidth());
    }
    
    /**
     * Gets the minimum Y of the given rectangle, or the minimum integer value if the rectangle is null.
     * @param rect The rectangle to calculate the minimum Y of.
     * @return The minimum Y of the given rectangle, or the minimum integer value if the rectangle is null.
     */
    public static int minY(Rectangle2D rect) {
        if(rect == null) {
            return Integer.MIN_VALUE;
        }
        return (int) rect.getY();
    }
    
    /**
     * Gets the maximum Y of the given rectangle, or the maximum integer value if the rectangle is null.
     * @param rect The rectangle to calculate the maximum Y of.
     * @return The maximum Y of the given rectangle, or the maximum integer value if the rectangle is null.
     */
    public static int maxY(Rectangle2D rect) {
        if(rect == null) {
            return Integer.MAX_VALUE;
        }
        return (int) (rect.getY() + rect.getHeight());
    }   
	
    /**
     * Determines if the given point is a "hit" by this bounded point.
     * @return true if the given point is a hit. Otherwise false.
     */
    public abstract boolean isHit(JGraph graph, Point2D point);
}
