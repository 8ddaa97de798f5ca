package fuck; public class HelpLink {}
