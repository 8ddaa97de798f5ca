/*
 * Keeps two maps of BIFormat entries, one for the row scope and one for the column scope, keyed by
 * dotted section, area and type strings. Construction and reset fill both maps with default
 * banding values, and setFormat overrides single entries. Writing puts only entries not flagged
 * default into BIFormatModelData. Reading starts from a freshly reset model and lays the stored
 * entries over it, so omitted defaults come back. isSameAs compares the four banding values of
 * both scopes.
 */
package com.torsalor.bistudio.model.format;

import com.torsalor.bistudio.model.format.data.BIFormatData;
import com.torsalor.bistudio.model.format.data.BIFormatModelData;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base class of cell format model.<BR>
 * BIFormatModel stores a BIFormat per format key and scope. A format key contains the BISection, BIArea and
 * BIFormatType as following.<BR>
 * <LI>format key : [BISection].[BIArea].[BIFormatType]</LI>
 */
public final class BIFormatModel {

    /**
     * Each key joins the section, area and format type strings with dots; entries are looked up by
     * these exact strings, including in isSameScopeModel.
     */
    public static final String Banding_Pane_Color = BISection.Banding.toString()
        + "." + BIArea.Pane.toString()
        + "." + BIFormatType.Color.toString();
    public static final String Banding_Header_Color = BISection.Banding.toString()
        + "." + BIArea.Header.toString()
        + "." + BIFormatType.Color.toString();
    public static final String Banding_BandSize_Integer = BISection.Banding.toString()
        + "." + BIArea.BandSize.toString()
        + "." + BIFormatType.Integer.toString();
    public static final String Banding_BandLevel_Integer = BISection.Banding.toString()
        + "." + BIArea.BandLevel.toString()
        + "." + BIFormatType.Integer.toString();

    /**
     * getModel maps BIScope.Row to this map and BIScope.Column to the next one.
     */
    private Map<String, BIFormat> _rowFormatModel = new HashMap<String, BIFormat>();
    private Map<String, BIFormat> _columnFormatModel = new HashMap<String, BIFormat>();

    public BIFormatModel() {
        reset();
    }

    /**
     * The maps are copied into new HashMaps, so later setFormat calls on either model do not
     * affect the other; the BIFormat entries themselves are shared.
     */
    public final void copyBandingModel(BIFormatModel srcModel) {
        _rowFormatModel = new HashMap<String, BIFormat>(srcModel._rowFormatModel);
        _columnFormatModel = new HashMap<String, BIFormat>(srcModel._columnFormatModel);
    }

    /**
     * Clears and refills both maps so each holds the four banding entries, each flagged default;
     * isSameScopeModel reads all four keys.
     */
    public final void reset() {
        _rowFormatModel.clear();
        _columnFormatModel.clear();

        for (BIScope cuScope : BIScope.values()) {
            resetShadingFormats(cuScope);
        }

    }

    private void resetShadingFormats(BIScope scope) {
        getModel(scope).put(Banding_Pane_Color, BIFormat.BANDING_SHADING);
        getModel(scope).put(Banding_Header_Color, BIFormat.BANDING_SHADING);
        getModel(scope).put(Banding_BandSize_Integer, BIFormat.DEFAULT_BAND_SIZE);
        // Band level gets a fresh default Integer 0 format on each reset, while the other three
        // reuse shared constants.
        getModel(scope).put(Banding_BandLevel_Integer, new BIFormat(Integer.valueOf(0), true));
    }

    /**
     * True only when neither map holds a non-null entry whose default flag is false; the column
     * map is checked only if the row map passed.
     */
    public final boolean isAllDefault() {
        boolean result = true;

        result = isAllDefaultInModel(_rowFormatModel);
        if (result) {
            result = isAllDefaultInModel(_columnFormatModel);
        }

        return result;
    }

    private boolean isAllDefaultInModel(Map<String, BIFormat> model) {
        boolean result = true;

        for (String key : model.keySet()) {
            BIFormat format = model.get(key);
            if ((format != null) && !format.isDefault()) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * A missing or null entry counts as default.
     */
    public final boolean isDefault(BIScope scope, String key) {
        boolean result = true;
        Map<String, BIFormat> model = getModel(scope);
        BIFormat format = model.get(key);
        if ((format != null) && !format.isDefault()) {
            result = false;
        }
        return result;
    }

    public final BIFormat getFormat(BIScope scope, String key) {
        return getFormat(getModel(scope), key);
    }

    private BIFormat getFormat(Map<String, BIFormat> model, String key) {
        if (model == null) {
            return null;
        }
        return model.get(key);
    }

    public final void setFormat(BIScope scope, String key, BIFormat format) {
        Map<String, BIFormat> model = getModel(scope);
        model.put(key, format);
    }

    /**
     * Row and Column are the only accepted scopes; any other throws.
     */
    private Map<String, BIFormat> getModel(BIScope scope) {
        Map<String, BIFormat> model = null;
        switch (scope) {
        case Row:
            model = _rowFormatModel;
            break;
        case Column:
            model = _columnFormatModel;
            break;
        default:
            throw new RuntimeException("Unsupported BIScope");
        }
        return model;
    }

    public final BIFormatModelData createBindingData() {
        BIFormatModelData data = new BIFormatModelData();
        for (BIScope cuScope : BIScope.values()) {
            writeFormatMapData(data, cuScope);
        }
        return data;
    }

    /**
     * Only entries not flagged default are added, each under its format key; when the data object
     * supplies no list for the scope, nothing is written for it.
     */
    private void writeFormatMapData(BIFormatModelData data, BIScope scope) {
        Map<String, BIFormat> model = getModel(scope);

        List<BIFormatData> list = getFormatDataMap(data, scope);
        if (list != null) {
            for (Object key : model.keySet()) {
                BIFormat format = model.get(key);
                if (format != null) {
                    if (!format.isDefault()) {
                        list.add(format.createBindingData(key.toString()));
                    }
                }
            }
        }
    }

    /**
     * The new model already holds the reset defaults, and stored entries overwrite them by key;
     * entries that read back as null or default are ignored. For example, data holding only a
     * non-default row pane color yields the defaults except for that one row entry.
     */
    public static BIFormatModel readBindingData(BIFormatModelData data) {
        BIFormatModel model = new BIFormatModel();

        for (BIScope cuScope : BIScope.values()) {
            Map<String, BIFormat> cuModel = model.getModel(cuScope);
            List<BIFormatData> list = getFormatDataMap(data, cuScope);
            if (list != null) {
                for (BIFormatData cuData : list) {
                    BIFormat cuFormat = BIFormat.readBindingData(cuData);
                    if (cuFormat != null && !cuFormat.isDefault()) {
                        cuModel.put(cuData.formatKey, cuFormat);
                    }
                }
            }
        }
        return model;
    }

    /**
     * Picks rowFormatModelData or columnFormatModelData by the scope's own test; a scope that is
     * neither gives null, which the writer and reader treat as nothing to process.
     */
    public static List<BIFormatData> getFormatDataMap(BIFormatModelData data, BIScope scope) {
        List<BIFormatData> list = null;
        if (scope.isRow()) {
            list = data.rowFormatModelData;
        }
        else if (scope.isColumn()) {
            list = data.columnFormatModelData;
        }
        return list;
    }

    public final boolean isSameAs(BIFormatModel anotherModel) {
        boolean result = false;
        if (isSameScopeModel(anotherModel, BIScope.Row) && isSameScopeModel(anotherModel, BIScope.Column)) {
            result = true;
        }
        return result;
    }

    /**
     * Reads the four banding entries from both models and compares them pairwise, so each key must
     * be present in both maps. The integer entries are unboxed and reboxed before comparison, and
     * no other keys are compared.
     */
    private boolean isSameScopeModel(BIFormatModel anotherModel, BIScope scope) {

        Map<String, BIFormat> model = getModel(scope);
        Map<String, BIFormat> anModel = anotherModel.getModel(scope);

        Color pc1 = model.get(Banding_Pane_Color).getColor();
        Color hc1 = model.get(Banding_Header_Color).getColor();
        Integer bsi1 = model.get(Banding_BandSize_Integer).getInteger();
        Integer bli1 = model.get(Banding_BandLevel_Integer).getInteger();

        Color pc2 = anModel.get(Banding_Pane_Color).getColor();
        Color hc2 = anModel.get(Banding_Header_Color).getColor();
        Integer bsi2 = anModel.get(Banding_BandSize_Integer).getInteger();
        Integer bli2 = anModel.get(Banding_BandLevel_Integer).getInteger();

        boolean result = isEquals(pc1, pc2);
        result = result && isEquals(hc1, hc2);
        result = result && isEquals(bsi1, bsi2);
        result = result && isEquals(bli1, bli2);

        return result;
    }

    /**
     * Two nulls count as equal and one null as unequal; otherwise equals decides, so Colors match
     * on their ARGB value and Integers on their number.
     */
    private boolean isEquals(Object obj1, Object obj2) {
        boolean result = true;
        if (obj1 == null || obj2 == null) {
            if (obj1 != obj2) {
                result = false;
            }
        }
        else {
            result = obj1.equals(obj2);
        }

        return result;
    }
}
