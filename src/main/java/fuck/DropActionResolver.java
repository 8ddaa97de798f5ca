package fuck; public class DropActionResolver {}
