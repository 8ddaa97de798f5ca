package fuck; public class WidgetUndoEdit {}
