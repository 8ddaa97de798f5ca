package fuck; public class ActionHelper {}
