package fuck; public class DropModeSet {}
