package fuck; public class ConfigComponent {}
