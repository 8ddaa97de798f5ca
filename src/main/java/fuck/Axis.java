package fuck; public class Axis {}
