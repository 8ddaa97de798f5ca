package fuck;

/** Another name for TypeRegistry. */
public class TypeRegistry2 extends TypeRegistry {
}
