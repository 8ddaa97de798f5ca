/*
 * Wraps one cell format value, either a Color or an Integer, together with its type tag and a flag
 * marking it as a default. A null value makes a format that is none and has no type; the
 * constructor rejects any other value class. createBindingData and readBindingData convert to and
 * from BIFormatData, where both kinds travel in one integer field.
 */
package com.torsalor.bistudio.model.format;

import com.torsalor.bistudio.ColorUtils;
import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.model.format.data.BIFormatData;

import java.awt.Color;

/**
 * The base class of cell format.<BR>
 * BIFormat stores a format object with BIFormatType. BIFormatType is formats as following.<BR>
 * <LI>Color : java.awt.Color object, or null</LI>
 * <LI>Integer : int, or null</LI>
 */
public final class BIFormat {

    /**
     * Light grey used by the shared default banding shade.
     */
    public static final Color defaultColor = new Color(234, 234, 234);
    /**
     * White with zero alpha, that is, fully transparent.
     */
    public static final Color nullColor = new Color(1f, 1f, 1f, 0f);

    /**
     * Shared instances flagged as default; BIFormat has no setters, so one instance can sit in
     * many models.
     */
    public static final BIFormat BANDING_SHADING = new BIFormat(defaultColor, true);
    public static final BIFormat DEFAULT_BAND_SIZE = new BIFormat(Integer.valueOf(0), true);
    public static final BIFormat NONE = new BIFormat(null, false);

    private BIFormatType _formatType;
    private Object _format;
    private boolean _isDefault;

    public BIFormat(Object format, boolean isDefault) {
        this(format);
        _isDefault = isDefault;
    }

    /**
     * The type is chosen by the value's class: an Integer 3 gives type Integer, while a String
     * throws. This constructor leaves the default flag false.
     */
    public BIFormat(Object format) {
        _format = format;
        if (!isNone()) {
            if (format instanceof Color) {
                _formatType = BIFormatType.Color;
            }
            else if (format instanceof Integer) {
                _formatType = BIFormatType.Integer;
            }
            else {
                throw new RuntimeException("Unsupported BIFormat !!!");
            }
        }
    }

    public final BIFormatType getFormatType() {
        return _formatType;
    }

    public final Color getColor() {
        return (Color) _format;
    }

    /**
     * Alpha is scaled from 0..255 to 0..1, so 255 gives 1.0 and nullColor gives 0.0; a none format
     * passes a null color with alpha 1 to ColorUtils.
     */
    public final float[] getColorInFloat() {
        Color color = (Color) _format;
        float alpha = (color == null) ? 1 : ((float) color.getAlpha()) / 255;

        return ColorUtils.toFloatArray(color, alpha);
    }

    public final int getInteger() {
        return ((Integer) _format).intValue();
    }

    public final boolean isNone() {
        if (_format == null) {
            return true;
        }
        return false;
    }

    public final boolean isDefault() {
        return _isDefault;
    }

    /**
     * The type is written only when set and the value only when present. A color is stored as its
     * packed ARGB int from getRGB, so defaultColor becomes 0xFFEAEAEA.
     */
    public final BIFormatData createBindingData(String formatKey) {
        BIFormatData data = new BIFormatData();
        data.formatKey = formatKey;
        if (_formatType != null) {
            data.formatType = AggregationRules.toBindingString(_formatType);
        }

        if (_format != null) {
            switch (_formatType) {
            case Color:
                if (getColor() != null) {
                    data.integer = Integer.valueOf(getColor().getRGB());
                }
                break;
            case Integer:
                data.integer = getInteger();
                break;
            default:
                throw new RuntimeException("Unsupported BIFormatType : " + _formatType.toString());
            }
        }
        data.isDefault = _isDefault;

        return data;

    }

    public static BIFormat readBindingData(BIFormatData data) {
        if (data == null) {
            return null;
        }

        Object format = null;
        if (data.formatType != null) {
            // The color is rebuilt with its alpha bits kept, so nullColor still has alpha 0 after
            // a round trip; a missing integer gives a none format.
            switch (AggregationRules.fromBindingString(BIFormatType.class, data.formatType)) {
            case Color:
                format = (data.integer != null) ? new Color(data.integer.intValue(), true) : null;
                break;
            case Integer:
                format = data.integer;
                break;
            default:
                throw new RuntimeException("Unsupported BIFormatType : " + data.formatType);
            }
        }
        return new BIFormat(format, data.isDefault.booleanValue());
    }
}
