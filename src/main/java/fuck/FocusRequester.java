package fuck; public class FocusRequester {}
