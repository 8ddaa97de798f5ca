package fuck; public class TitleBox {}
