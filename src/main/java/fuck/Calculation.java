package fuck; public class Calculation {}
