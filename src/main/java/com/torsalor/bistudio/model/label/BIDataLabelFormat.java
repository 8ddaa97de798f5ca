package com.torsalor.bistudio.model.label;

import com.torsalor.bistudio.databindings.BILabelFormatData;
import com.torsalor.bistudio.databindings.BISelectionData;
import com.torsalor.bistudio.model.ChartHost;

/**
 * How one mark's data label shows: always, never or as the chart decides, moved by an offset from
 * its place, with or without a leader line to the mark.
 */
public final class BIDataLabelFormat {
    public enum MarkType {
        AUTOMATIC, ALWAYS_SHOW, NEVER_SHOW
    }

    private final BISelectionData id;
    private MarkType markType = MarkType.AUTOMATIC;
    private float offsetX;
    private float offsetY;
    private boolean showLine;

    public BIDataLabelFormat(BISelectionData id) {
        this.id = id;
    }

    public MarkType getMarkType() {
        return markType;
    }

    public void setMarkType(MarkType markType) {
        this.markType = markType;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    /** The label's workbook XML; the host's sheet holds the mark the id names. */
    public BILabelFormatData toBindingData(ChartHost host) {
        BILabelFormatData data = new BILabelFormatData();
        data.id = id;
        data.markType = markType.name();
        data.shiftX = offsetX;
        data.shiftY = offsetY;
        data.showLeaderLine = showLine;
        return data;
    }

    /** Reads a label's workbook XML; what is absent keeps its default. */
    public static BIDataLabelFormat fromBindingData(BILabelFormatData data, ChartHost host) {
        BIDataLabelFormat format = new BIDataLabelFormat(data.id);
        if (data.markType != null) format.markType = MarkType.valueOf(data.markType);
        format.setOffset(data.shiftX == null ? 0f : data.shiftX, data.shiftY == null ? 0f : data.shiftY);
        format.showLine = Boolean.TRUE.equals(data.showLeaderLine);
        return format;
    }
}
