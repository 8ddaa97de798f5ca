package fuck; public class ItemPanel {}
