package fuck; public class ButtonText {}
