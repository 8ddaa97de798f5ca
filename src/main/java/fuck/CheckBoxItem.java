package fuck; public class CheckBoxItem {}
