package fuck; public class TextExtractor {}
