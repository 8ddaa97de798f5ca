package fuck; public class DateValueFormat {}
