/*
 * Declares an empty final class with no fields or methods.
 */
package fuck;

final class IgnorePolicySwitchMap {
}
