package fuck; public class LabelContainer {}
