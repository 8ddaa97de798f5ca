package fuck; public class GrayPalette {}
