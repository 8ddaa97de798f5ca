package fuck; public class SectionBorder {}
