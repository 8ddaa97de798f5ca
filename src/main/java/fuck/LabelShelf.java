package fuck; public class LabelShelf {}
