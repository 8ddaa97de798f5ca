package fuck; public class ColumnsFrame extends DeckFrame { public ColumnsFrame(WorksheetPanel p){super("x");} }
