package fuck; public class FilterLabel {}
