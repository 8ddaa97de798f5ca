package fuck; public class Listener {}
