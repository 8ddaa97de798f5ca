package fuck; public class BaseMenu {}
