package fuck; public class LabelTextRenderer {}
