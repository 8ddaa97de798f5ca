package fuck;

public class ViewColumn {
}
