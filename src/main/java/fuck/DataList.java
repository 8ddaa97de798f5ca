package fuck; public class DataList {}
