package fuck; public class ShelfScrollPane {}
