package fuck; public class ChangeEvent2 {}
