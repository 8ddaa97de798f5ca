package fuck; public class RangeUpdaters {}
