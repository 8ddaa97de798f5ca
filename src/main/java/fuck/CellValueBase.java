package fuck; public class CellValueBase {}
