/*
 * Combines ElementBase and ElementFeatures into a single interface type without adding members of
 * its own.
 */
package fuck;

public interface ElementContract extends ElementBase, ElementFeatures {
}
