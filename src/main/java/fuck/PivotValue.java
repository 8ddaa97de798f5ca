package fuck;

import com.jidesoft.grid.Expandable;

/**
 * A value of a pivot header: a group of a row or column field, which can be expanded to show the
 * groups of the next field or collapsed into one.
 */
public interface PivotValue extends Expandable {
    Object getValue();
}
