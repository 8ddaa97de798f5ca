package fuck; public class Item {}
