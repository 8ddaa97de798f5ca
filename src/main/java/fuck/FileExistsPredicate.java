package fuck;

import java.io.File;

import org.apache.commons.collections.Predicate;

/**
 * Commons Collections predicate that is true when the given File exists.
 */
final class FileExistsPredicate implements Predicate {
	@Override
	public final boolean evaluate(final Object o) {
		return ((File)o).exists();
	}
}
