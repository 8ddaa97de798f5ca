package fuck; public class ModelTarget {}
