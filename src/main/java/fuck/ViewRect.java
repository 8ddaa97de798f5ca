package fuck; public class ViewRect {}
