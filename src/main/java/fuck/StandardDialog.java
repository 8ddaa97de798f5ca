package fuck; public class StandardDialog {}
