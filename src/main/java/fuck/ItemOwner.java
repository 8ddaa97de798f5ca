package fuck; public class ItemOwner {}
