package fuck; public class ReferenceController {}
