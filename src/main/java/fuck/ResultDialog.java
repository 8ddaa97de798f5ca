package fuck; public class ResultDialog {}
