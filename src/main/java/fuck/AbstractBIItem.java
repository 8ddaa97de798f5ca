package fuck; public class AbstractBIItem {}
