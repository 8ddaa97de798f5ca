package fuck; public class FieldLabel {}
