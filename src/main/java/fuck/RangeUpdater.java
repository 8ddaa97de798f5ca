package fuck; public class RangeUpdater {}
