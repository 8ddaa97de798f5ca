package fuck; public class HeaderModel {}
