package fuck;

/** Another name of {@link TypeFormat}. */
public final class TypeFormatter extends TypeFormat {
}
