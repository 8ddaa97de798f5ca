package fuck; public class FitAnimation {}
