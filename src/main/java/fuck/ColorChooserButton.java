package fuck; public class ColorChooserButton {}
