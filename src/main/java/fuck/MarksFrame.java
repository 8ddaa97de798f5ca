package fuck; public class MarksFrame extends DeckFrame { public MarksFrame(WorksheetPanel p){super("x");} }
