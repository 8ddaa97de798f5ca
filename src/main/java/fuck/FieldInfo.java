package fuck; public class FieldInfo {}
