package fuck;

/**
 * The keyword table of a dialect whose own words these sources do not hold: the shared SQL words.
 */
public final class DialectKeywordMap17 extends BaseKeywordMap {
}
