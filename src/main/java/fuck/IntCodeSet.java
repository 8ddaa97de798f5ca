package fuck;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of Unicode code points (characters) from which codes are picked at random.
 *
 */
public final class IntCodeSet extends CodeSet {

	/** List of Integer: List of unicode code points. */
	private List<Integer> codes;

	/**
	 * Constructor.
	 *
	 * @param name Name of this set
	 */
	public IntCodeSet(String name) {
		super(name);
		codes = new ArrayList<Integer>();
	}

	/** {@inheritDoc} */
	@Override
	public final int getSize() {
		return codes.size();
	}

	/** {@inheritDoc} */
	@Override
	public final String nextCode() {
		// An empty set yields "" without touching the random source, since nextInt needs a size
		// above zero.
		String code = "";
		int size = getSize();
		if (size > 0) {
			// Codes are picked with equal chance. With the nine codes of the self test, each has a
			// 1 in 9 chance.
			int selectedCP = _random.nextInt(size);
			code = codePointToString(codes.get(selectedCP).intValue());
		}
		return code;
	}

	/**
	 * Checks weather a given codePoint is contained in the set of code points.
	 *
	 * @param codePoint Unicode codePoint to check
	 * @return  true if the codePoint is a member of the set, false otherwise
	 */
	public final boolean isMember(int codePoint) {
		// contains on a List is a linear scan, so every add costs time proportional to the set
		// size.
		return codes.contains(codePoint);
	}

    /**
     * Adds the specified codePoint to the member set if it is valid and not yet present.
     * @param codePoint Code point to add
     */
    public final void add(int codePoint) {
        // Invalid code points and duplicates are silently dropped, so the list behaves as a set.
        if (isValidCodePoint(codePoint)) {
            if (!isMember(codePoint)) {
                codes.add(Integer.valueOf(codePoint));
            }
        }
    }

    /**
     * Adds the content of the specified int array to the member set.
     * @param codePoints Integer array to take code points from
     */
    public final void addAll(int[] codePoints) {
        // A null array adds nothing.
        if (codePoints != null) {
            for (int cp : codePoints) {
                add(cp);
            }
        }
    }

 	/** Self test; the optional first argument is the number of iterations. */
	public static void main(String [] args) throws Exception {
	    Bootstrap.init();
	    int numIterations = -1;
	    if (args.length > 0) {
	        try {
	            numIterations = Integer.parseInt(args[0]);
	        } catch (Exception e) {
	            // ignore - numIterations will be set by default below
	        }
	    }
	    // A missing, unparsable or non-positive argument gives 9999 iterations.
	    numIterations = (numIterations <= 0) ? 9999 : numIterations;
		// Test default IntCodeSet implementation
		final IntCodeSet listSet = new IntCodeSet("List Set Unit Test");

		listSet.add('1');
        listSet.add('3');
		listSet.add('5');
		listSet.add('7');
		listSet.add('9');

		listSet.add('+');
		listSet.add('-');

		listSet.add('A');
		listSet.add('a');

		// Test initially adding for different code point
        int expSize = 9;
        int size = listSet.getSize();
        if (size != expSize) {
            throw new Exception("Size of code set is [" + size + "], expected=" + expSize);
        }

        // Test adding a char more than once:
		listSet.add('1');
		listSet.add('3');

		listSet.add('+');
		listSet.add('-');

        // Size should still be the same!
        size = listSet.getSize();
        if (size != expSize) {
            throw new Exception("Size of code set is [" + size + "], expected=" + expSize);
        }

        // Reference list of code parts which IntCodeSet must deliver:
        List<String> ref = new ArrayList<String>();
        // The odd digits 1, 3, 5, 7 and 9, plus the four symbols below, are exactly the nine codes
        // added above.
        for (int i = 0; i <= 9; i++) {
            if ((i % 2) != 0) {
                ref.add(String.valueOf(i));
            }
        }
        ref.add("+");
        ref.add("-");
        ref.add("A");
        ref.add("a");

        for (int i = 0; i < numIterations; i++) {
            // Now test.
            verifyGenerated(listSet, ref, i + 1, true);
        }
		System.out.println("--------- Done ---------");
	}

	private static void verifyGenerated(CodeSet codeSet, List<String> ref, int loopcount, boolean traceOutput)
	throws Exception
	{
	    // Every generated code must be one of the nine reference strings, otherwise the test
	    // throws.
	    String code = codeSet.nextCode();
	    if (traceOutput) {
	        System.out.println("Loop " + loopcount + " - generated code is [" + code + "]");
	    }
	    if (!ref.contains(code)) {
           throw new Exception("Generated code [" + code + "] is not in the expexted code list " + ref.toString());
        }
	}
}
