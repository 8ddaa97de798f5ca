package fuck; public class LabelConverter {}
