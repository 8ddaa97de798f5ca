package fuck; public class AxisPoint {}
