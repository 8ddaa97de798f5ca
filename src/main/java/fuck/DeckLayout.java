package fuck; public class DeckLayout {}
