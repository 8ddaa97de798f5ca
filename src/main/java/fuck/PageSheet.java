package fuck; public class PageSheet {}
