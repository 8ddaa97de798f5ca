package fuck; public class ItemContainer {}
