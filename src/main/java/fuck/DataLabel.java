package fuck; public class DataLabel {}
