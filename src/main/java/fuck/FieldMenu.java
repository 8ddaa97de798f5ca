package fuck; public class FieldMenu {}
