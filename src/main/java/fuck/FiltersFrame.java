package fuck; public class FiltersFrame extends DeckFrame { public FiltersFrame(WorksheetPanel p){super("x");} }
