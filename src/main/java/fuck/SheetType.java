package fuck; public enum SheetType { Dashboard, Worksheet }
