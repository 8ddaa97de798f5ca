package fuck; public class Dashboard {}
