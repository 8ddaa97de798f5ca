package fuck; public class Selection {}
