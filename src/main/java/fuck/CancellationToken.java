package fuck; public class CancellationToken {}
