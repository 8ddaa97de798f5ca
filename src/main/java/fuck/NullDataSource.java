/*
 * Base element that reports no data source: getDataSource always returns null.
 */
package fuck;

final class NullDataSource extends BaseElement {

    @Override
    public final DataSourceInfo getDataSource() {
        return null;
    }

}
