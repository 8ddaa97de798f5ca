package fuck; public class SheetEvent {}
