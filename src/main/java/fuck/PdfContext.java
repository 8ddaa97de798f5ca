package fuck;

import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * The document a PDF export writes and the font manager that loads its fonts into it.
 */
public class PdfContext {
	private final PDDocument document;
	private final PdfFontManager fontSelector;

	public PdfContext(PDDocument document) {
		this.document = document;
		this.fontSelector = new PdfFontManager(document);
	}

	public PDDocument getDocument() {
		return document;
	}

	public PdfFontManager getFontSelector() {
		return fontSelector;
	}
}
