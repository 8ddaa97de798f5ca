package fuck;

/** A foreign key of a modeled table. */
public class ForeignKey {
}
