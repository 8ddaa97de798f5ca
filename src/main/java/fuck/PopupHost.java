package fuck;

/** The owner of a {@link PopupDismisser}: the view its popup stands over. */
public abstract class PopupHost {
    protected RefreshingView view;
}
