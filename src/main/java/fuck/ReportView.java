package fuck;

import java.awt.Dimension;

/** A worksheet as a report: its grid with its title above it. */
public class ReportView {
    private final WorksheetPanel panel;

    public ReportView(WorksheetPanel panel) {
        this.panel = panel;
    }

    /** The panel holding the report's grid and heading: the view itself. */
    public ReportView getReportPanel() {
        return this;
    }

    public PivotModel getPivotModel() {
        return panel.getPivotTable().getPivotModel();
    }

    public TitleBox getHeadingEditor() {
        return panel.getTitleBox();
    }

    public int getFrameWidth() {
        return panel.getWidth();
    }

    public Dimension getSize() {
        return panel.getSize();
    }

    public String getTitle() {
        return panel.getSheet().getTitle();
    }

    public boolean isShowGridLines() {
        return getPivotModel().getHeaderTable().getShowHorizontalLines();
    }

    public TextExtractor getTextExtractor() {
        return new TextExtractor();
    }
}
