package com.torsalor.idea.editor.actions.wordSelection;

/**
 * Selectors that find the bounds of the word at an offset.
 */
public final class SelectorFactory {

	/**
	 * Scans a text for word characters. find(offset, text, rangeStart, rangeEnd, from, limit)
	 * gives the bound it reaches; isFound tells whether the scan met a word.
	 */
	public abstract static class WordSelector {
		protected final DocumentCondition condition;
		protected final boolean skipWhitespace;
		protected final boolean stopAtLineEnd;
		private boolean found;

		protected WordSelector(final DocumentCondition condition, final boolean skipWhitespace, final boolean stopAtLineEnd) {
			this.condition = condition;
			this.skipWhitespace = skipWhitespace;
			this.stopAtLineEnd = stopAtLineEnd;
		}

		public final boolean isFound() {
			return found;
		}

		protected final void setFound(final boolean found) {
			this.found = found;
		}

		protected final boolean isWord(final char[] text, final int index) {
			return index >= 0 && index < text.length && condition.isWordChar(text[index])
					&& !(stopAtLineEnd && text[index] == '\n');
		}

		public abstract int find(int offset, char[] text, int rangeStart, int rangeEnd, int from, int limit);
	}

	/**
	 * Goes back from the caret (rangeEnd) to the first character of its word, not below limit. A
	 * caret at a word's start, or just after its end, belongs to that word.
	 */
	public static final class PreviousWordBwdSelector extends WordSelector {
		public PreviousWordBwdSelector(final DocumentCondition condition, final boolean skipWhitespace, final boolean stopAtLineEnd) {
			super(condition, skipWhitespace, stopAtLineEnd);
		}

		@Override
		public int find(final int offset, final char[] text, final int rangeStart, final int rangeEnd, final int from, final int limit) {
			int position = from + 1;
			while (position > Math.max(limit, rangeStart) && isWord(text, position - 1)) {
				position--;
			}
			setFound(position <= from || isWord(text, rangeEnd));
			return offset + position;
		}
	}

	/**
	 * Goes forward from the word's start to the first character after it, not beyond limit.
	 */
	public static final class NextWordFwdSelector extends WordSelector {
		public NextWordFwdSelector(final DocumentCondition condition, final boolean skipWhitespace, final boolean stopAtLineEnd) {
			super(condition, skipWhitespace, stopAtLineEnd);
		}

		@Override
		public int find(final int offset, final char[] text, final int rangeStart, final int rangeEnd, final int from, final int limit) {
			int position = from;
			while (position < Math.min(limit, rangeEnd) && isWord(text, position)) {
				position++;
			}
			setFound(position > from);
			return offset + position;
		}
	}
}
