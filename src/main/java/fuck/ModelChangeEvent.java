package fuck; public class ModelChangeEvent {}
