package fuck; public class DropMode {}
