package fuck; public class FieldFilterLabel {}
