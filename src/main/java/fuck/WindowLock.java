package fuck; public class WindowLock {}
