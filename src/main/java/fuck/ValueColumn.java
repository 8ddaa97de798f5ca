/*
 * Column with a fixed preferred width of 100; get casts its argument to RowData and returns that
 * row's getValue result.
 */
package fuck;

final class ValueColumn extends ColumnBase
{
    ValueColumn(String name)
    {
        super(name);
    }

    public final Object getRowValue(RowData dataDef)
    {
        return dataDef.getValue();
    }

    @Override
    public final int getPreferredWidth()
    {
        return 100;
    }

    @Override
    public final Object get(Object o)
    {
        return this.getRowValue((RowData)o);
    }
}
