package fuck; public class SortState {}
