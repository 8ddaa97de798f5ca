package fuck; public class ItemFrame {}
