package fuck;

import com.torsalor.library.desktop.utils.DateGrouping;

import java.util.Date;

/** Makes the updater of a range of values of a type. */
public final class RangeUpdaters {
    private RangeUpdaters() {
    }

    /** Dates stay dates on a time line; grouped by a part of the date they are whole numbers. */
    public static RangeUpdater create(Class<?> valueClass, DateGrouping grouping) {
        boolean dates = Date.class.isAssignableFrom(valueClass) && !DateGrouping.isDiscrete(grouping);
        return new RangeUpdater(dates ? Date.class : Double.class);
    }
}
