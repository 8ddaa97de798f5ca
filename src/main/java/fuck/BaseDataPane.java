package fuck; public class BaseDataPane {}
