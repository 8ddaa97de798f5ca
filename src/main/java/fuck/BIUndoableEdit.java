package fuck; public class BIUndoableEdit {}
