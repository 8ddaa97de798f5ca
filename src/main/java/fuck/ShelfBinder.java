package fuck; public class ShelfBinder {}
