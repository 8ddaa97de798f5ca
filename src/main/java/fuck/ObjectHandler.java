package fuck;

/**
 * Handler interface extending {@link BaseObjectHandler}.
 */
public interface ObjectHandler extends BaseObjectHandler
{
}
