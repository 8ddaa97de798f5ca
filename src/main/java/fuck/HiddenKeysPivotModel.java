package fuck;

/**
 * A pivot data model that keeps the hidden groups of its rows and of its columns apart.
 */
public interface HiddenKeysPivotModel {
    PivotFilterKey[] getHiddenRowKeys();

    PivotFilterKey[] getHiddenColumnKeys();
}
