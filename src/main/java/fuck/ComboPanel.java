package fuck; public class ComboPanel {}
