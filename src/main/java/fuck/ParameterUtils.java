package fuck; public class ParameterUtils {}
