package fuck; public class ActionMenu {}
