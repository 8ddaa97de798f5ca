package fuck; public class ButtonDecorator {}
