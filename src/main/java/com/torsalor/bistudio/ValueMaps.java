package com.torsalor.bistudio;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers for the maps a chart keeps from a field's values to marks settings such as colours.
 */
public final class ValueMaps {
    private ValueMaps() {
    }

    /**
     * Turns the numeric keys of a value map into the field's value class, so that a key read as
     * one number type matches the chart's data value of another (1 and 1L are not equal).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void normalizeKeys(ChartHost chart, DataField field, Map map) {
        Class<?> valueClass = (field != null) ? field.getValueClass() : null;
        if (map == null || valueClass == null || !Number.class.isAssignableFrom(valueClass)) {
            return;
        }
        List keys = new ArrayList(map.keySet());
        for (Object key : keys) {
            if (key instanceof Number && !valueClass.isInstance(key)) {
                Object value = map.remove(key);
                map.put(toClass((Number) key, valueClass), value);
            }
        }
    }

    private static Object toClass(Number n, Class<?> valueClass) {
        if (valueClass == Integer.class) {
            return n.intValue();
        } else if (valueClass == Long.class) {
            return n.longValue();
        } else if (valueClass == Double.class) {
            return n.doubleValue();
        } else if (valueClass == Float.class) {
            return n.floatValue();
        } else if (valueClass == Short.class) {
            return n.shortValue();
        } else if (valueClass == BigDecimal.class) {
            return new BigDecimal(n.toString());
        }
        return n;
    }
}
