/*
 * Mutable layout record for one cell: its column count, row and column span, position, content
 * object and visibility.
 */
package fuck;

public final class CellInfo {
    public int columns;
    public int rowSpan;
    public int colSpan;
    public int posX;
    public int posY;
    
    public Object object;
    public boolean visible;
    
    public CellInfo() {
        this(0);
    }

    public CellInfo(int columns) {
        this.columns = columns;
    }
}
