package fuck; public class ParameterShelf {}
