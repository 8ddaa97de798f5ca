package fuck; public class DropAction {}
