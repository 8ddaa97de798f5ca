package fuck; public interface SheetEventListener {}
