/*
 * Holds one header cell's value with its tree state: its level, whether it can expand, whether it
 * is expanded, and how many children it has.
 */
package fuck;

/**
 * One value of a pivot header cell.
 */
public class PivotTableExpandableValue implements PivotValue {
    private final Object value;
    private int level;
    /**
     * A new value starts expanded, so it counts its children as visible until it is collapsed.
     */
    private boolean expanded = true;
    private boolean expandable;
    private int childrenCount;

    public PivotTableExpandableValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public boolean hasChildren() {
        return childrenCount > 0;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    /**
     * A collapsed value hides its children. For example, a childrenCount of 3 gives 3 when
     * expanded and 0 when collapsed.
     */
    public int getAllVisibleChildrenCount() {
        return expanded ? childrenCount : 0;
    }
}
