package fuck;

import com.jidesoft.range.Range;

/** Told when a range (of slider indexes) changes. */
public interface RangeListener extends Listener {
    void rangeChanged(Range<Integer> range);
}
