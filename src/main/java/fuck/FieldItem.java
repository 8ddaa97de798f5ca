package fuck; public class FieldItem {}
