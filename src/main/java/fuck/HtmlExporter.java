package fuck;

import com.torsalor.bistudio.model.BIDataModel;
import com.torsalor.bistudio.model.CellPosition;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataTableModel;
import com.torsalor.bistudio.model.HeaderTableModel;
import com.torsalor.bistudio.util.HtmlUtils;
import com.torsalor.common.Pair;
import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.CellStyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.swing.JTextPane;

/** 
 * This class creates an HTML report of the data in the pivot table.
 */
public final class HtmlExporter
{
  /** The pivot report we are reading from. */
  private final PivotModel        pivotTable;
  /** The {@link ChartHost} of the column header. */
  private final ChartHost         reportModel;
  /** The {@link HeaderTable} of this context.*/
  private final HeaderTable       columnHeader;
  /** The {@link HeaderTableModel} of the column header. */
  private final HeaderTableModel  headerStyle;
  /** The {@link DataTable} of this model.*/
  private final DataTable         dataTable;
  /** The {@link DataTableModel} of this model.*/
  private final DataTableModel    rowEmphasis;
  /** The report's unique name. */
  private final String            reportName;
  /** The report's title. */
  private String                  title;
  /** The {@link CancellationToken}. */
  private final CancellationToken progress;
  /** Indicates if we should export the report's heading. */
  private final boolean           showHeading;
  /** Indicates if we should export the report's gridlines. */
  private final boolean           showGridLines;
  /** The entity that can extract additional text information from our pane. */
  private final TextExtractor     textExtractor;
  /** The {@link ReportView}. */
  private final ReportView        view;

  /**
   * Create a new Html Exporter.
   * 
   * @param    view                The pivot table container.
   * @param    reportName          This report's uniquely-identifying name.
   * @param    includeHeaderText   If the heading text should be exported.
   * @param    progress            The {@link CancellationToken} checked to see if the export was canceled.
   */
  public HtmlExporter(ReportView view, String reportName, boolean includeHeaderText, CancellationToken progress) {
    // Initialization.
    this.view= view;
    pivotTable= view.getReportPanel().getPivotModel();
    columnHeader= pivotTable.headerTable;
    headerStyle= pivotTable.headerTable.headerModel;
    dataTable= pivotTable.dataTable;
    rowEmphasis= pivotTable.dataTable.dataModel;
    reportModel= pivotTable.headerTable.chartHost;
    this.reportName= reportName;
    this.showHeading= includeHeaderText;
    this.title= view.getTitle();
    this.progress= progress;
    this.showGridLines= view.isShowGridLines();
    this.textExtractor= view.getTextExtractor();
  }

  /**
   * This method creates an HTML report of the data of a pivot table.
   * 
   * @param outputFile The file to be exported.
   */
  public final void exportHtml(File outputFile) {
    // Create a target page (outputFile).
    PrintWriter htmlOut;
    try {
      htmlOut= new PrintWriter(outputFile, "UTF-8");
    }
    catch (IOException e) {
      throw HtmlExporter.<RuntimeException>sneakyThrow(e);
    }

    try {
    // Html header.
    htmlOut.println("<html>");

    // The head.
    htmlOut.println("<head>");
    htmlOut.println("<meta charset='UTF-8'>");

    int fontSize= Math.round(FontProvider.getFont().getSize() * (float)1.1);
    htmlOut.println("<style>" + "td { font: " + fontSize + "px 'Trebuchet MS', helvetica, arial, sans-serif; }");
    htmlOut.println("td:hover { background-color:"+toHex(Color.lightGray)+" }");
    htmlOut.println(".gray { background-color: " + toHex(GrayPalette.LIGHT_GRAY) + " }");
    
    // Handle the dataCol width.
    int dataColWidth= this.pivotTable.dataTable.getColumnCount() > 0 ? this.pivotTable.dataTable.getColumnModel().getColumn(0).getWidth() : 0;
    htmlOut.println(".dataCol { min-width: " + dataColWidth + "px; width: " + dataColWidth + "px; }");

    // Handle the dataRow height.
    Integer dataRowheight = this.pivotTable.headerTable.headerModel.getDataRowHeight();
    htmlOut.print(".dataRow { background-color:white; text-align:right; ");
    // Add axis color.
    if ((!this.reportModel.isUseDefaultColors()) && (this.reportModel.isAxisColored())) {
      htmlOut.print(" color: " + toHex(reportModel.getAxisStyle().getColor()) + ";");
    }

    // Add height.
    if(dataRowheight!=null) {
      htmlOut.print(" height: " + dataRowheight + "px;");
    }
    htmlOut.println("}");

    String border= "1px solid " + toHex(Color.lightGray) + ";";
    htmlOut.println(".brdT { border-top: " + border + " }");
    htmlOut.println(".brdL { border-left: " + border + " }");
    htmlOut.println(".brdR { border-right: " + border + " }");

    htmlOut.println(".textL { text-align: left; color: #000000; }");
    htmlOut.println(".textC { text-align: center; vertical-align: middle; }");
    htmlOut.println(".textR { text-align: right; }");

    htmlOut.println(".vertT { vertical-align: top; }");
    htmlOut.println(".vertM { vertical-align: middle; }");

    // Bold everything that needs to be Bold.
    htmlOut.println(".bold { font-weight: bold; }");
    htmlOut.println("span.sort { font-size: 16px; color: orange; }");
    htmlOut.println("h3: hover { background-color:#c0c0c0" + " }");
    htmlOut.println(".heading{" + "font-family:" + '"' + "Dialog" + '"' + ";" + "font-weight: bold;" + "font-size: " +"11pt;"+ "margin-top: 15;" + "margin-left:15;" + "right: 0;" + "text-align:" + "left" + ";" + "}");
    
    // End of tag - Style.
    htmlOut.println("</style>");
    // The title.
    htmlOut.println("<title>" + escapeText(reportName) + " - " + escapeText(title) + "</title>");
    // End of tag - Head.
    htmlOut.println("</head>");

    // Add the heading of the pivot report, if requested.
    if (showHeading) {
      String headingHtmlWisyg= buildHeadingHtml();
      htmlOut.println("<h3 class=\"heading\" style= \"margin-left: 0px;\">" + headingHtmlWisyg + "</h3>"); //$NON-NLS-1$
    }
    // Add border to the table,
    htmlOut.println("<body><table cellspacing=0 cellpadding=3 style='border:" + border + " margin-left:0; margin-top:20; margin-right:auto;'><tbody>");

      // Declare loop counters.
      int row, col;

      // Loop on the columnHeader's columns headers.
      int columnHeaderCount= this.columnHeader.getColumnCount();
      // The number of rows of the data table.
      int dataTableRowCount= this.dataTable.getRowCount();
      // Build the internal cells (the cells with the values in them).
      for (row= 0; row < dataTableRowCount; ++row) {
        // Open a line, using the data table's row height.
        htmlOut.println("<tr style='vertical-align:bottom; height:" + this.dataTable.getRowHeight(row) + "px'>");
        // Add the cells of the first columns (row headers) - the cells with the names of the columns.
        if (row == 0) {
          for (col= 0; col < columnHeaderCount; ++col) {
            // Extract the value.
            String val= this.columnHeader.getColumnName(col);
            val= HtmlUtils.toHtml(val);

            SortState sortState= new ColumnSortState(headerStyle, col);
            int colWidth= this.columnHeader.getColumnModel().getColumn(col).getWidth();
            if (sortState.isSorted()) {
              val= appendSortArrow(val, sortState, Axis.Column);
              colWidth += 10;
            }

            // The name cell spans all the rows of the data table.
            CellSpan columnheaderCellSpan= new CellSpan(row, col, dataTableRowCount, 1);
            List<String> cssClasses;

            if (col == columnHeaderCount - 1) {
              // Add a right border for the column headers column.
              cssClasses= Arrays.asList("textL", "bold", "brdR");
            }
            else {
              // Create a general header list of classes.
              cssClasses= Arrays.asList("textL", "bold");
            }
       
            writeCell(cssClasses, columnheaderCellSpan, val, htmlOut, "min-width:" + colWidth + "px;", null);   
          }
        }// if row ==0.
        // Add the cells - the cells with the info in them.
        FontMetrics fontMetrics= this.dataTable.getCellFontMetrics(row, 0);
        for (col= 0; col < this.dataTable.getColumnCount(); ++col) {

          // If the user has asked us to stop the export, we comply.
          if (progress.isCanceled()) {
            return;
          }

          // Extract the value and the span.
          String rawValue= this.dataTable.getStringValueAt(row, col);
          Pair<String, Boolean> fit= fitCellText(rawValue, this.dataTable.getCellSize(row, col), fontMetrics);
          String val= fit.first;
          boolean truncated= fit.second;
          CellSpan span= this.dataTable.getCellSpanAt(row, col);

          // If we're past the span, we jump to the next ones.
          if ((span != null) && (span.getRow() != row)) {
            col += span.getColumnSpan() - 1;
            continue;
          }

          // Create the list of style classes.
          List<String> classes= new ArrayList<String>();

          // Handle data cells (bottom rows).
          if (this.rowEmphasis.isBoldRow(row)) {
            classes.add("bold");
          }
          if (this.dataTable.hasLeftBorder(row, col)) {
            classes.add("brdL");
          }

          Color textColor= null, bgColor= null;
          if (row == dataTableRowCount - 1) {
            classes.add("textR");
            classes.add("dataCol");
            // Add the sort mark.
            SortState sortState= this.dataTable.getSortState(row, col);
            if (sortState.isSorted()) {
              val= appendSortArrow(val, sortState, Axis.Column);
            }
          }
          else {
            classes.add("textC");
          }
          // Draw tooltip.
          String tooltip= null;
          if (truncated || ((span != null) && (span.getColumnSpan() > 10))) {
            tooltip= HtmlUtils.toHtml(rawValue);
          }

          boolean cursor= this.dataTable.isCursorCell(row, col);
          boolean cross= (!cursor) ? this.dataTable.isCrossCell(row, col) : false;

          // Populate color.
          bgColor= cursor ? CellColors.CURSOR_BACKGROUND : cross ? CellColors.CROSS_BACKGROUND : null;
          textColor= (cursor ? Color.white : Color.black);

          String styleAttr= "";
          if (textColor != null) {
            styleAttr= "color: " + toRgba(textColor);
          }
          if (bgColor != null) {
            styleAttr= (styleAttr != null ? styleAttr : "") + "; background-color: " + toRgba(bgColor);
          }
       
          // Write the cell.
          writeCell(classes, span, val, htmlOut, styleAttr, tooltip);

          // If we have a span we advance the column pointer by several cells.
          if (span != null) {
            col += span.getColumnSpan() - 1;
          }
        }// for col
        // Closing row.
        htmlOut.println("</tr>");
      }// for row

      // Starting COLUMN HEADER.
      // The cells of the heat map.
      Set<CellPosition> cells= this.reportModel.getDataModel().getHeatmapCells();
      CellSpan bTopCellSpan;
      // Build the internal cells (the cells with the values in them).
      for (row= 0; row < columnHeader.getRowCount(); ++row) {

        // If the user has asked us to stop the export, we comply.
        if (progress.isCanceled()) {
          return;
        }

        // Open a line.
        htmlOut.println("<tr class='dataRow'>");

        // Check if data cells are grayed (odd rows).
        boolean eveny= row % 2 != 0;

        for (col= 0; col < columnHeaderCount; col += (bTopCellSpan != null) ? bTopCellSpan.getColumnSpan() : 1) {

          // Extract the cell's value and span.
          bTopCellSpan= this.columnHeader.getCellSpanAt(row, col);
          String rawValue= this.columnHeader.getStringValueAt(row, col);
          FontMetrics fontMetrics= this.columnHeader.getCellFontMetrics(row, col);
          Pair<String, Boolean> fit= fitCellText(rawValue, this.columnHeader.getCellSize(row, col), fontMetrics);
          String bTopValue= fit.first;
          boolean truncated= fit.second;  
          // If we're past the span, we jump to the next ones.
          if ((bTopCellSpan != null) && (bTopCellSpan.getRow() != row)) {
            continue;
          }
          
          List<String> bClasses= new ArrayList<String>();

          bClasses.add("textL");

          // Add bold for the columnHeader values.
          if (col == 0) {
            bClasses.add("bold");
          }

          // The last column is vertically centered and may be grayed and sorted.
          if (col == columnHeaderCount - 1) {
            bClasses.add("vertM");            
            // Gray column.
            if (eveny)  {
              bClasses.add("gray");
            }
            
            SortState sortState= this.columnHeader.getSortState(row, col);
            if (sortState.isSorted()) {
              bTopValue= appendSortArrow(bTopValue, sortState, Axis.Row);
            }
          }
          else {
            bClasses.add("vertT");
          }

          // Draw a top border.
          if ((row == 0) || this.columnHeader.hasTopBorder(row, col)) {
            bClasses.add("brdT");
          }

          // Add a right border for the cell that reaches the last column.
          if (col + ((bTopCellSpan == null) ? 1 : bTopCellSpan.getColumnSpan()) == columnHeaderCount) {
            bClasses.add("brdR");
          }
          String tooltip= null;
          // Draw tooltip.
          if (truncated || ((bTopCellSpan != null) && (bTopCellSpan.getRowSpan() > 10))) {
            tooltip= HtmlUtils.toHtml(rawValue);
          }

          Color bgColor, fgColor;

          boolean cursor= this.columnHeader.isCursorCell(row, col);
          boolean cross= (!cursor) ? this.columnHeader.isCrossCell(row, col) : false;

          // Populate color.
          bgColor= cursor ? CellColors.CURSOR_BACKGROUND : cross ? CellColors.CROSS_BACKGROUND : null;
          fgColor= (cursor ? Color.white : Color.black);

          String styleAttr= "";
          if (fgColor != null) {
            styleAttr= "color: " + toRgba(fgColor);
          }
          if (bgColor != null) {
            styleAttr= (styleAttr != null ? styleAttr : "") + "; background-color: " + toRgba(bgColor);
          }

          // Write the cell.
          writeCell(bClasses, bTopCellSpan, bTopValue, htmlOut, styleAttr, tooltip);
        }// for col.

        // Loop on the columns of the pivot table.
        for (col= 0; col < this.pivotTable.getColumnCount(); ++col) {

          // If the user has asked us to stop the export, we comply.
          if (progress.isCanceled()) {
            return;
          }

          // Extract the value.
          Object val= this.pivotTable.getValueAt(row, col);
          String csums= HtmlUtils.toHtml(val);
          // Create the list of style classes.
          List<String> classes= new ArrayList<String>();
          if (eveny) {
            classes.add("gray");
          }

          // Draw a top border.
          if ((row == 0) || this.columnHeader.hasTopBorder(row, columnHeaderCount - 1)) {
            classes.add("brdT");
          }

          // Draw a left border.
          if (this.dataTable.hasLeftBorder(dataTableRowCount - 1, col)) {
            classes.add("brdL");
          }

          // Populate the color.
          String styleAttr= null;
          CellStyle style;
          Color bgColor, fgColor;

          if ((style= this.pivotTable.getCellStyleProvider().getCellStyleAt(this.pivotTable.tableModel, row, col)) != null) {

            bgColor= style.getBackground();
            fgColor= style.getForeground();
            
            if (fgColor != null) {
              styleAttr= "color: " + toRgba(fgColor);
            }
            
            if (bgColor != null) {
              styleAttr= (styleAttr != null ? styleAttr : "") + "; background-color: " + toRgba(bgColor) + ";";
            }
          }

          // If heat map is on, add borders.
          if (this.reportModel.getDataModel().getTableDisplayStyle() == BIDataModel.TableDisplayStyle.Heatmap) {

            if (cells.contains(new CellPosition(row, col))) {

              if (!(row + 1 < this.columnHeader.getRowCount() && cells.contains(new CellPosition(row + 1, col)))) {
                styleAttr= (styleAttr != null ? styleAttr : "")
                           + " border-bottom-style: solid; border-bottom-width: 1px; border-bottom-color: black;";
              }

              if (!(row - 1 >= 0 && cells.contains(new CellPosition(row - 1, col)))) {
                styleAttr= (styleAttr != null ? styleAttr : "")
                           + " border-top-style: solid; border-top-width: 1px; border-top-color: black;";
              }

              if (!(col - 1 >= 0 && cells.contains(new CellPosition(row, col - 1)))) {
                styleAttr= (styleAttr != null ? styleAttr : "")
                           + " border-left-style: solid; border-left-width: 1px; border-left-color: black;";
              }

              if (!(col + 1 < this.pivotTable.getColumnCount() && cells.contains(new CellPosition(row, col + 1)))) {
                styleAttr= (styleAttr != null ? styleAttr : "")
                           + " border-right-style: solid; border-right-width: 1px; border-right-color: black;";
              }
            }

          }// if cells


          // Write the cell.
          writeCell(classes, null, csums, htmlOut, styleAttr, null);
        }// for col
        // Closing row.
        htmlOut.println("</tr>");
       
      }// for row.
   
      // Closing tags.
      htmlOut.println("</tbody></table></body></html>");
      htmlOut.flush();

    }
    finally {
      // Close the writer.
      htmlOut.close();

      // On cancellation, we try and delete the file.
      if (progress.isCanceled()) {
        try {
          outputFile.delete();
        }
        catch (Exception e2) {
          AppLogger.getInstance()
            .error("User cancelled the 'export to HTML' process, but VA was unable to delete the output HTML file.", e2);
        }
      }
    }
  }// exportHtml.

  /**
   * Return the HTML of this report within memory (i.e. the returned value is not a file).
   * <p>
   * <b>Important note:</b> This method does not support output of fancy header info such as that in {@link #exportHtml},
   * and uses inline styles instead of style classes.
   * 
   * @return The HTML of this report, as a String.
   */
  public final String toHtml() {
    StringBuilder buf= new StringBuilder();
  
    // Html header.
    buf.append("<html>");
    
    // Begin Head.
    buf.append("<head>");
    buf.append("<meta charset='UTF-8'>");
   
    // Start global styles
    // Set font-family and size.
    int fontSize= FontProvider.getFont().getSize();
    String font= FontProvider.getFont().getFamily();
    buf.append("<style type=\"text/css\">td { font-size: " + fontSize + "pt; font-family:'" + font + "'; }");
    buf.append("td:hover { background-color:" + toLightHex(Color.lightGray) + " }  ");
  
    // calculate column 0 width
    int dc_min_width= dataTable.getColumnCount() > 0 ? dataTable.getColumnModel().getColumn(0).getWidth() : 0;

    // Handle the dataRow height.
    Integer dataRowheight= this.pivotTable.headerTable.headerModel.getDataRowHeight();

    StringBuilder sb= new StringBuilder();
    if (dataRowheight != null) {
      sb.append(" height: " + dataRowheight + "px;");
    }

    buf.append("span.sort { font-size: 16px; color: orange; } ");
    buf.append("h3: hover { background-color:" + "#c0c0c0" + " } ");
    // set all displayed table body footprint
    buf.append("td {border: 1px solid " + toLightHex(Color.lightGray) + "; }");
    // end making embedded style
    
    buf.append("</style>");
    buf.append("</head>");
    // End Head.
    
    // Begin Body.
    // remove border, set proper margin layout
    buf.append("<body><table cellspacing=0 cellpadding=3 style='margin-left:0; " + "margin-top:20; margin-right:auto; "
               + "border-collapse:collapse; border:none'><tbody>");

    // Declare loop counters.
    int row, col;

    // Loop on the columnHeader's columns headers.
    int columnHeaderCount= columnHeader.getColumnCount();
    // The number of rows of the data table.
    int dataTableRowCount= dataTable.getRowCount();
    // Build the internal cells (the cells with the values in them).
    for (row= 0; row < dataTableRowCount; ++row) {
      // Open a line, using the data table's row height.
      buf.append("<tr style='vertical-align:bottom; height:" + dataTable.getRowHeight(row) + "px'>");

      // Add the cells of the first columns (row headers) - the cells with the names of the columns.
      if (row == 0) {
        for (col= 0; col < columnHeaderCount; ++col) {
          // Extract the value.
          String val= columnHeader.getColumnName(col);
          val= HtmlUtils.toHtml(val);

          int colWidth= columnHeader.getColumnModel().getColumn(col).getWidth();
          CellSpan columnheaderCellSpan= new CellSpan(row, col, dataTableRowCount, 1);

          StringBuilder cn= new StringBuilder();
          cn.append("text-align: left; ");
          cn.append("color: #000000; ");          
          cn.append("font-weight: bold; ");
          cn.append("min-width:" + colWidth + "px; ");
          String tooltip= null;

          // Write the cell.
          writeHtmlCell(columnheaderCellSpan, val, buf, cn.toString(), tooltip);
        }
      }// if row==0 data table
    
      // Add the cells - the cells with the info within them.
      CellSpan span;
      for (col= 0; col < dataTable.getColumnCount(); col += (span != null) ? span.getColumnSpan() : 1) {
        // Extract the value and the span.
        String val= dataTable.getStringValueAt(row, col);
        span= dataTable.getCellSpanAt(row, col);
          
        // If we're past the span, we jump to the next ones.
        if ((span != null) && (span.getRow() != row)) {
          continue;
        }

        // Create the list of styles.
        StringBuilder clazz= new StringBuilder();

        if (rowEmphasis.isBoldRow(row)) {
          clazz.append("font-weight: bold; ");
        }

        Color textColor= null, bgColor= null;
        // Last data row.
        if (row == dataTableRowCount - 1) {
          clazz.append("text-align: right; ");
          clazz.append("min-width: " + dc_min_width + "px; width: " + dc_min_width + "px; ");

        }
        else {
          clazz.append("text-align: center; ");
          clazz.append("vertical-align: middle; ");
        }
        // Draw tooltip.
        String tooltip= null;
        if ((span != null) && (span.getColumnSpan() > 10)) {
          tooltip= HtmlUtils.toHtml(val);
        }

        boolean cursor= this.dataTable.isCursorCell(row, col);
        boolean cross= (!cursor) ? this.dataTable.isCrossCell(row, col) : false;
        
        CellStyle styleB= dataTable.getCellStyleProvider().getCellStyleAt(rowEmphasis, row, col);
        Color sbgc= (styleB != null) ? styleB.getBackground() : null;
        Color sfgc= (styleB != null) ? styleB.getForeground() : null;

        // Populate color.
        bgColor= (sbgc != null) ? sbgc :  cursor  ? CellColors.CURSOR_BACKGROUND : cross ? CellColors.CROSS_BACKGROUND : null;
        textColor= (sfgc != null) ? sfgc : (cursor ? Color.white : Color.black);
        
        if (textColor != null) {
            clazz.append("color: " + toLightHex(textColor)+"; ");
        }
        
        if (bgColor != null) {
          clazz.append("background-color: " + toLightHex(bgColor)+"; ");
        }

        // Write the cell.
        writeHtmlCell(span, HtmlUtils.toHtml(val), buf, clazz.toString(), tooltip);

      }// for col
      // Closing row.
      buf.append("</tr>");
    }// for row

    //  Begin COLUMN HEADER.  
    CellSpan bTopCellSpan = null;
    // Build the internal cells (the cells with the values in them).
    for (row= 0; row < columnHeader.getRowCount(); ++row) {
      // Open a line.
      buf.append("<tr ");

      if (sb.length() > 0) {
        buf.append("style= '" + sb + "' ");
      }

      buf.append(">");

      // Check if data cells are grayed (odd rows).
      boolean eveny= row % 2 == 0 ? false : true;

      for (col= 0; col < columnHeaderCount; col += (bTopCellSpan != null) ? bTopCellSpan.getColumnSpan() : 1) {

        // Extract the cell's value and span.
        bTopCellSpan= columnHeader.getCellSpanAt(row, col);
        String bTopValue= columnHeader.getStringValueAt(row, col);

        // If we're past the span, we jump to the next ones.
        if ((bTopCellSpan != null) && (bTopCellSpan.getRow() != row)) {
          continue;
        }

        StringBuilder cn= new StringBuilder();
        cn.append("text-align: left; ");

        // Add bold for the columnHeader values.
        if (col == 0) {

          cn.append("font-weight:bold; ");
        }
        
        CellStyle styleB= columnHeader.getCellStyleProvider().getCellStyleAt(headerStyle, row, col);
        Color fgc= (styleB != null) ? styleB.getForeground() : null;
        Color bgc= (styleB != null) ? styleB.getBackground() : null;
        
        // The last column is vertically centered and may be grayed.
        if (col == columnHeaderCount - 1) {
          cn.append("vertical-align: middle; ");
          // Gray column.
          if ((eveny) && (bgc == null)) {
            bgc= GrayPalette.LIGHT_GRAY;
          }
        }
        else {
          cn.append("vertical-align: top; ");          
        }
        // Draw tooltip.
        String tooltip= null;
        if ((bTopCellSpan != null) && (bTopCellSpan.getRowSpan() > 10)) {
          tooltip= HtmlUtils.toHtml(bTopValue);
        }

        boolean cursor= this.columnHeader.isCursorCell(row, col);
        boolean cross= (!cursor) ? this.columnHeader.isCrossCell(row, col) : false;

        // Populate color.
        Color bgColor= (bgc!=null) ? bgc : (cursor ? CellColors.CURSOR_BACKGROUND : cross ? CellColors.CROSS_BACKGROUND : null);
        Color fgColor= (fgc!=null) ? fgc : (cursor ? Color.white : Color.black);
        
        if (fgColor != null) {
          cn.append("color:" + toLightHex(fgColor) + "; ");
        } else {
          cn.append("color:" + toLightHex(this.reportModel.getAxisStyle().getColor()) + "; ");
        }

        if (bgColor != null) {
          cn.append("background-color:" + toLightHex(bgColor) + "; ");          
        }

        // Write the cell.
        writeHtmlCell(bTopCellSpan, HtmlUtils.toHtml(bTopValue), buf, cn.toString(), tooltip);

      }// for col.

      // Loop on the columns of the pivot table.
      for (col= 0; col < this.pivotTable.getColumnCount(); ++col) {

        // Extract the value.
        Object val= this.pivotTable.getValueAt(row, col);
        String csums= HtmlUtils.toHtml(val);

        StringBuilder cn= new StringBuilder();
        // Populate the color.
        CellStyle style;
        Color bgColor, fgColor;
        cn.append("text-align: right; ");

        if ((style= this.pivotTable.getCellStyleProvider().getCellStyleAt(this.pivotTable.tableModel, row, col)) != null) {
          bgColor= style.getBackground();
          fgColor= style.getForeground();
          if (fgColor != null) {
            cn.append("color:" + toLightHex(fgColor) + "; ");
          } else {
            cn.append("color:" + toLightHex(this.reportModel.getAxisStyle().getColor()) + "; ");
          }

          if (bgColor != null) {
            cn.append("background-color:" + toLightHex(bgColor) + "; ");
          }else if (eveny) {
            cn.append("background-color:"  + toLightHex(GrayPalette.LIGHT_GRAY) + "; ");
          }

        }

        writeHtmlCell(null, csums, buf, cn.toString(), null);
      }// for col
      buf.append("</tr>");
    }// for row.
    // End of Body.
    buf.append("</tbody></table></body>");
    // End Html.
    buf.append("</html>");
    return buf.toString();
  }
  
  /**
   * Retrieve the contents of the given pivot model as TSV (tab separated values).
   *
   * @param pivotModel The PivotModel to export.
   * @return The report contents as TSV.
   */
  public final String toTsv(PivotModel pivotModel) {
    StringBuilder buf= new StringBuilder();
    DataTable dataTable= pivotModel.getDataTable();
    HeaderTable columnHeader= pivotModel.getHeaderTable();
    // Declare loop counters.
    int row, col;

    // Loop on the columnHeader's columns headers.
    int columnHeaderCount= columnHeader.getColumnCount();
    // The number of rows of the data table.
    int dataTableRowCount= dataTable.getRowCount();

    // Build the internal cells (the cells with the values in them).
    for (row= 0; row < dataTableRowCount; ++row) {

      // Add the names of the columns on the last data row.
      if (row == dataTableRowCount - 1) {
        for (col= 0; col < columnHeaderCount; ++col) {
          // Extract the value.
          buf.append(HtmlUtils.toHtml(columnHeader.getColumnName(col)));
          // Write the cell.
          buf.append("\t");
        }
      }
      if (row < dataTableRowCount - 1) {
        for (col= 0; col < columnHeaderCount; ++col) {
          buf.append("\t");
        }
      }

      // Add the cells - the cells with the info within them.
      CellSpan span;
      for (col= 0; col < dataTable.getColumnCount(); col += (span != null) ? span.getColumnSpan() : 1) {
        // Extract the value and the span.
        String val= dataTable.getStringValueAt(row, col);
        if (val != null) {
          buf.append(val);
        }
        if ((span= dataTable.getCellSpanAt(row, col)) != null) {
          for (int s= 0; s < span.getColumnSpan(); s++) {
            buf.append("\t");
          }
        }
        else {
          buf.append("\t");
        }
      }
      buf.deleteCharAt(buf.length() - 1);
      buf.append("\n");
    }// for row

    // Build the internal cells (the cells with the values in them).
    for (row= 0; row < columnHeader.getRowCount(); ++row) {

      CellSpan bTopCellSpan;
      for (col= 0; col < columnHeaderCount; col += (bTopCellSpan != null) ? bTopCellSpan.getColumnSpan() : 1) {

        // Extract the cell's value and span.
        bTopCellSpan= columnHeader.getCellSpanAt(row, col);
        String bTopValue= columnHeader.getStringValueAt(row, col);

        buf.append(bTopValue);
        buf.append("\t");

        if (bTopCellSpan != null) {
          for (int s= 1; s < bTopCellSpan.getColumnSpan(); s++) {
            buf.append("\t");
          }
        }
      }// for col.

      // Loop on the columns of the pivot model.
      for (col= 0; col < pivotModel.getColumnCount(); ++col) {

        // Extract the value.
        Object val= pivotModel.getValueAt(row, col);
        String csums= HtmlUtils.toHtml(val);

        buf.append(csums);
        buf.append("\t");

      }// for col

      buf.deleteCharAt(buf.length() - 1);
      buf.append("\n");

    }// for row.

    return buf.toString();
  }

  private static String toLightHex(Color color) {
    Color lightColor= ColorUtil.blend(color,Color.WHITE);
    return toHex(lightColor);
  }
  
  // Convert to color hex
  private static String toHex(Color color) {
    int clr= color.getRGB();
    clr= clr & 0xffffff;
    return String.format("#%06x", clr);
  }
  
  /** Utility to convert color to rgba(r,g,b,a). */
  private static String toRgba(Color color) {
    StringBuilder sb= new StringBuilder();
    sb.append("rgba(");
    sb.append(color.getRed());
    sb.append(",");
    sb.append(color.getGreen());
    sb.append(",");
    sb.append(color.getBlue());
    sb.append(",");
    sb.append(color.getAlpha() / 255f);
    sb.append(")");
    return sb.toString();
  }
  

  private static void writeCell(List<String> clazz, CellSpan span, String val, PrintWriter htmlOut, String styleAttr,
                                String tooltipAttr) {
    // Write the cell.
    htmlOut.print(" <td dir=auto");

    // Add the value of the class attribute.
    if (clazz.size() > 0) {
      StringBuilder cn= new StringBuilder();
      for (String c : clazz) {
        cn.append(c).append(" ");
      }
      cn.deleteCharAt(cn.length() - 1);
      htmlOut.print(" class=\"" + cn.toString() + "\"");
    }

    // Add style.
    if (styleAttr != null) {
      if (styleAttr.length() > 0) {
        htmlOut.print(" style='" + styleAttr + "'");
      }
    }

    // Draw span.
    if (span != null) {
      if (span.getRowSpan() > 1) {
        htmlOut.print(" rowspan=" + span.getRowSpan());
      }
      if (span.getColumnSpan() > 1) {
        htmlOut.print(" colspan=" + span.getColumnSpan());
      }
    }

    // Draw tooltip.
    if (tooltipAttr != null) {
      String tooltip= tooltipAttr;
      tooltip= tooltip.replace("\"", "&quot;");
      htmlOut.print(" title=\"" + tooltip + "\"");
    }
    // Closing tag and value.
    htmlOut.print(">");

    if ((val == null) || (val.trim().isEmpty())) {
      val= "&nbsp;";
    }

    htmlOut.print(val);

    htmlOut.println("</td>");
  }

  private static void writeHtmlCell(CellSpan span, String val, StringBuilder htmlOut, String styleAttr,
                                    String tooltipAttr) {

    // Write the cell.
    htmlOut.append(" <td dir=auto");
    // Add style.
    if (styleAttr != null) {
      if (styleAttr.length() > 0) {
        htmlOut.append(" style='" + styleAttr + "'");
      }
    }
    // Draw span.
    if (span != null) {
      if (span.getRowSpan() > 1) {
        htmlOut.append(" rowspan=" + span.getRowSpan());
      }
      if (span.getColumnSpan() > 1) {
        htmlOut.append(" colspan=" + span.getColumnSpan());
      }
    }
    // Draw tooltip.
    if (tooltipAttr != null) {
      String tooltip= tooltipAttr;
      tooltip= tooltip.replace("\"", "&quot;");
      htmlOut.append(" title=\"" + tooltip + "\"");
    }
    // Closing tag and value.
    htmlOut.append(">");

    if ((val == null) || (val.trim().isEmpty())) {
      val= "&nbsp;";
    }

    htmlOut.append(val);
    htmlOut.append("</td>");

  }

  private static String appendSortArrow(String value, SortState sortState, Axis axis) {
    if (value == null) {
      value= "";
    }
    switch (sortState.getSortOrder()) {
      case 1:
        return (value + " <span title='" +
                Messages.get("PivotDataTable.asc.description", "Ascending order used in this {0}", axis.toString().toLowerCase()) +
                "' class='sort'>&uarr;</span>");
      case -1:
        return (value + " <span title='" +
                Messages.get("PivotDataTable.desc.description", "Descending order used in this {0}", axis.toString().toLowerCase()) +
                "' class='sort'>&darr;</span>");
      case 0:
      default:
        return value;
    }
  }

  /**
   * Break out text into new lines, as appropriate.
   * <p>
   * <b>NOTE: </b>The value in {@link Pair#second} is <code>true</code> if text has been removed due to a lack of
   * size. More specifically if the last line ends in "..."
   *
   * @param    val          The text.
   * @param    size         The value's size.
   * @param    fontMetrics  The font metrics used to measure the text.
   *
   * @return   An object containing both the 'fixed' text and a confirmation that text has been removed (if needed).
   */
  @SuppressWarnings("unchecked")
  private Pair<String, Boolean> fitCellText(String val, Dimension size, FontMetrics fontMetrics) {
    // Handle line breaks.
    List<String> folded= HtmlUtils.wrapLines(fontMetrics, val, size.width, size.height);

    boolean removed;
    if(removed= (folded.size() > 0) && folded.get(folded.size() - 1).endsWith("...")) {
      StringBuilder sb= new StringBuilder();
      sb.append(HtmlUtils.toHtml(folded.get(0)));
      for (int i= 1; i < folded.size();i++) {
        String w = folded.get(i);
        sb.append("<br/>").append(HtmlUtils.toHtml(w));
      }
      val= sb.toString();
    }
    else {
      val= HtmlUtils.toHtml(val);
    }

    return new Pair<String, Boolean>(val, removed);
  }
  
  private String getFontSize(String fontDetails){
    String[] fontArray= fontDetails.split(",");
    return fontArray[0];
  }

  private String getFontFamily(String fontDetails){
    String[] fontArray= fontDetails.split(",");
    return fontArray[1];
  }

  private String getFontWeight(String fontDetails){
    String[] fontArray=fontDetails.split(",");
    boolean boldExists =Boolean.parseBoolean(fontArray[2]);
    return boldExists?"bold;":"normal;";
  }

  private String getFontStyle(String fontDetails){
    String[] fontArray=fontDetails.split(",");
    boolean italicExists=Boolean.parseBoolean(fontArray[3]);
    return italicExists?"italic;":"normal;";
  }

  private String getTextDecoration(String fontDetails){
    String[] fontArray=fontDetails.split(",");
    boolean textdecorationExist=Boolean.parseBoolean(fontArray[4]);
    return textdecorationExist?"text-decoration:underline;":"";
  }

  private Color getTextColor(String fontDetails){
    String[] fontArray=fontDetails.split(",");
    String[] rgb=fontArray[5].split("#");
    return new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]),Integer.parseInt(rgb[2]));
  }
  
  
  private String getBackgroundStyle (String fontDetails){
    String[] fontArray=fontDetails.split(",");
    String[] rgb=fontArray[6].split("#");
    Color color=new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]),Integer.parseInt(rgb[2]));
    return ! color.equals(Color.WHITE) ? "background-color:" + toRgba(color) : "";
  }
  

  private String getTextAlign(String stylewithAlignmentDetails){
    int alignment=Integer.parseInt(stylewithAlignmentDetails);
    if(alignment==0)
      return "text-align:left;";
    else if(alignment==1)
      return "text-align:Center;";
    else if(alignment==2)
      return "text-align:right;";
    else return "";
  }
  
  /**
   * Returns the report heading in HTML format.
   * 
   * @return The report heading as HTML.
   */
  public final String buildHeadingHtml() {
   
    // Initialize a text pane on the report view's heading document, to traverse it.
    JTextPane textpane=new JTextPane(((JTextPane)view.getReportPanel().getHeadingEditor().getComponent()).getStyledDocument());
    if (textpane.getSize().width <= 0 && textpane.getSize().height <= 0) {
      // Give the pane a size when it has none.
      textpane.setSize(view.getReportPanel().getFrameWidth(), view.getReportPanel().getSize().height);
    }
    
    ArrayList<String> listofFontdetails=new ArrayList<>(Arrays.asList(TextExtractor.getFontDetails(textpane).split("!")));
    ArrayList<String> listofStyledetails=new ArrayList<>(Arrays.asList(TextExtractor.getAlignmentDetails(textpane).split(",")));
    // Drop the first (default) entry of each list, so that only text specific styles remain.
    listofFontdetails.remove(0);
    listofStyledetails.remove(0);
    // Get the ranges of text with the same style from the text pane.
    ArrayList<StyledRun>segementedText=textExtractor.getStyledRuns(textpane);
    String fontArrayDetails= "";
    String data=textExtractor.getText();
    int count=0;
    StringBuilder divHTML = new StringBuilder();
    int width = columnHeader.getWidth() + pivotTable.getWidth();
    int maxFrameWidth = Math.max(view.getReportPanel().getFrameWidth(), width);
    divHTML.append("<div style= \"width:" + maxFrameWidth + "px\">");
        
    for (int i=0 ;i < segementedText.size();i++){
      StringBuilder fontText = new StringBuilder();
      StyledRun item = segementedText.get(i);
      
      // Whenever a '\n' is encountered, count is incremented and used as the index into the alignment details.
      divHTML.append("<pre style= \""+getTextAlign(listofStyledetails.get(count))+"margin-bottom: 0px; margin-top: 0px;"+"\">");
   
      for(int j=item.startOffset;j<=item.endOffset;j++)
      {
        String fontDetails = listofFontdetails.get(j);
        if(fontArrayDetails.isEmpty())
        {
          fontArrayDetails=fontDetails;
          fontText.append(data.charAt(j));
        }
       
        else if(fontArrayDetails.equals(fontDetails)) {
          fontText.append(data.charAt(j));
         }
        
        else if(!fontArrayDetails.equals(fontDetails))
        {
          // fontArrayDetails contains all font details and fontText the text in that font.
          String preciseFontText=fontText.toString();
          divHTML.append(wrapStyledSpan(fontArrayDetails,preciseFontText));
          fontArrayDetails=fontDetails;
          fontText=new StringBuilder();
          fontText.append(data.charAt(j));
         }
       
        if(j==item.endOffset)
        {
         
          String preciseFontText=fontText.toString();
          divHTML.append(wrapStyledSpan(fontArrayDetails,preciseFontText));
          
        }

      }
      divHTML.append("</pre>");
      if(data.length() != item.endOffset)
      {
        if(data.charAt(item.endOffset) == '\n')
        {
        count++;
      }
     }
    
    }
    // Close the div that holds all the content.
    divHTML.append("</div>");
    return divHTML.toString();
          
    } 
  
  private String wrapStyledSpan(String styleParameter, String contentText) {
    StringBuilder fontBlock= new StringBuilder();

    // Inline styling of the specific text range.
    fontBlock.append("<span style= \"");
    fontBlock.append("font-family:'" + getFontFamily(styleParameter) + "';");
    fontBlock.append(" font-style:" + getFontStyle(styleParameter));
    fontBlock.append(" font-weight:" + getFontWeight(styleParameter));
    fontBlock.append(" font-size:" + getFontSize(styleParameter)+ "px" + ";"); 
    fontBlock.append(getTextDecoration(styleParameter));
    fontBlock.append(getBackgroundStyle(styleParameter) + "; ");
    fontBlock.append("color:" + toRgba(getTextColor(styleParameter)) + ";"+"\">");

    fontBlock.append(escapeText(contentText));
    fontBlock.append("</span>");
    contentText= fontBlock.toString();

    return contentText;
  }

  /** Encodes the HTML special characters of the given plain text, keeping line breaks and spaces as they are. */
  private static String escapeText(String text) {
    String s= String.valueOf(text);
    StringBuilder out= new StringBuilder(s.length());
    for (int i= 0; i < s.length(); i++) {
      char c= s.charAt(i);
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }

  /** Rethrows the given throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
