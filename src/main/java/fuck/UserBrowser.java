package fuck;

/**
 * The browser of users whose UserInfo rows a ResultKeyComparator orders by key.
 */
final class UserBrowser {
}
