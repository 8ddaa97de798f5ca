package fuck; public class FormatHelper {}
