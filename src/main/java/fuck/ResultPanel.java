package fuck;

import javax.swing.JPanel;

/** A panel of query results; its source is the query the rows came from. */
public class ResultPanel extends JPanel {
    public ResultSource source;
}
