package fuck; public class DropHandler {}
