package fuck; public class MarkEditEvent {}
