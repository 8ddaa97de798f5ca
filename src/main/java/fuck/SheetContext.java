package fuck; public class SheetContext {}
