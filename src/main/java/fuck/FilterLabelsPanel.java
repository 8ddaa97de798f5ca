package fuck; public class FilterLabelsPanel {}
