package fuck; public class DropLocation {}
