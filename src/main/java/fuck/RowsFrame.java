package fuck; public class RowsFrame extends DeckFrame { public RowsFrame(WorksheetPanel p){super("x");} }
