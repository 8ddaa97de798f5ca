package fuck;

/** What made a filter item: Action for the combined field a dashboard action filters by. */
public enum FilterItemType {
    Action
}
