package fuck; public class WindowContent {}
