package fuck; public class SheetTitle {}
