package fuck; public class RangeListener {}
