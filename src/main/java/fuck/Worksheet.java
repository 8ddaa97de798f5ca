package fuck; public class Worksheet {}
