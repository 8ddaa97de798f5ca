/*
 * Draws through PdfGraphics into a PDFBox page and checks the result by reading the saved bytes
 * back. Text extracted from the saved bytes proves glyphs were written, and a rendered image is
 * probed at chosen points for colour. drawAndRead owns the lifetime of the document and content
 * stream, so each drawing test only supplies a lambda of drawing calls. The last two tests use the
 * text renderer and font manager without any page. Drawing coordinates are PDF points with y
 * running upwards, which is why every probe subtracts y from the page height.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

/** PDF drawing: PdfGraphics into a PDFBox content stream, its text metrics and font lookup. */
class PdfGraphicsTest {

    /**
     * Returns the rendered first page and appends the extracted text to text, since a method has
     * one return value. A unit scale of 1 makes drawing units equal PDF points. The clip rectangle
     * covers 600 by 800 from the origin, which takes in every probe below.
     */
    private static BufferedImage drawAndRead(java.util.function.Consumer<PdfGraphics> draw, StringBuilder text)
            throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            document.addPage(page);
            PdfGraphics g = new PdfGraphics(new PdfContext(document));
            // The content stream's try block closes before save, so the page content is complete
            // when the document is written.
            try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                g.setContentStream(stream);
                g.setUnitScale(1f);
                g.addClipRect(0, 0, 600, 800, 0, 0, false);
                draw.accept(g);
            }
            document.save(out);
        }
        // Reloading from the saved bytes checks what a reader of the file sees, not the in-memory
        // objects.
        try (PDDocument read = PDDocument.load(out.toByteArray())) {
            assertEquals(1, read.getNumberOfPages());
            text.append(new PDFTextStripper().getText(read));
            // PDFRenderer's default scale renders one pixel per point, so a default 612 by 792
            // point page becomes an image of that size and point (x, y) is pixel (x, 792 - y).
            return new PDFRenderer(read).renderImage(0);
        }
    }

    @Test
    void drawsTextAndRectangleIntoOnePagePdf() throws Exception {
        StringBuilder text = new StringBuilder();
        BufferedImage image = drawAndRead(g -> {
            // Colours are RGBA float arrays. This red rectangle spans x 100..300 and y 100..200,
            // so (200, 150) lies inside it and (50, 150) lies to its left.
            g.drawRectangle(100, 100, 200, 100, 0, new float[] {1f, 0f, 0f, 1f}, true);
            g.drawCircle(new float[] {0f, 0f, 1f, 1f}, 450, 150, 0, 40, 1f, true);
            GlyphMetrics metrics = g.getTextMeasurer();
            metrics.setFontSize(24);
            // The text is drawn between begin3DRendering and end3DRendering, with size and colour
            // set on the renderer beforehand.
            metrics.begin3DRendering();
            metrics.setColor(Color.BLUE);
            metrics.draw3D("Hello PDF", 100, 400, 0, 1);
            metrics.end3DRendering();
        }, text);
        assertTrue(text.toString().contains("Hello PDF"), text.toString());
        // PDF y runs upwards: the rectangle 100..200 lies 592..692 down the 792-point page.
        assertEquals(Color.RED.getRGB(), image.getRGB(200, 792 - 150));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(50, 792 - 150));
        // the circle is 40 across: its centre is filled, 30 from it is not
        assertEquals(Color.BLUE.getRGB(), image.getRGB(450, 792 - 150));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(480, 792 - 150));
    }

    @Test
    void recordedShapesReplayNearestLast() throws Exception {
        StringBuilder text = new StringBuilder();
        BufferedImage image = drawAndRead(g -> {
            // While recording, shapes are collected and drawn only at endRecording, ordered by
            // their depth argument. The blue square with depth 5 ends on top of the green one with
            // depth 1 at the same place, though it was issued first.
            g.beginRecording();
            g.drawRectangle(100, 100, 100, 100, 5, new float[] {0f, 0f, 1f, 1f}, true);
            g.drawRectangle(100, 100, 100, 100, 1, new float[] {0f, 1f, 0f, 1f}, true);
            // outside the viewport: culled
            g.drawLine(700, 900, 800, 950, 0, new float[] {0f, 0f, 0f, 1f}, null, 2f);
            g.endRecording();
        }, text);
        assertEquals(Color.BLUE.getRGB(), image.getRGB(150, 792 - 150));
    }

    @Test
    void clipCutsShapesToItsRectangle() throws Exception {
        StringBuilder text = new StringBuilder();
        BufferedImage image = drawAndRead(g -> {
            // The clip keeps only the square x 100..150, y 100..150. The probe at (125, 125) is
            // inside it, (200, 125) is past its right edge and (125, 175) is above its top, and
            // all three fall within the red rectangle.
            g.beginClip(100, 100, 50, 50);
            g.drawRectangle(100, 100, 200, 100, 0, new float[] {1f, 0f, 0f, 1f}, true);
            g.endClip();
            // after endClip the whole viewport is open again
            g.drawRectangle(300, 100, 50, 50, 0, new float[] {0f, 0f, 1f, 1f}, true);
        }, text);
        assertEquals(Color.RED.getRGB(), image.getRGB(125, 792 - 125));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(200, 792 - 125));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(125, 792 - 175));
        assertEquals(Color.BLUE.getRGB(), image.getRGB(325, 792 - 125));
    }

    @Test
    void drawsTextureTilesAsImages() throws Exception {
        // a 2x2 green texture as GL hands it over: RGB bytes, no GL context needed to read it
        java.nio.ByteBuffer pixels = java.nio.ByteBuffer.allocate(12);
        for (int i = 0; i < 4; i++) {
            pixels.put((byte) 0).put((byte) 255).put((byte) 0);
        }
        // Internal and pixel formats are both RGB with unsigned bytes, and the size is 2 by 2 with
        // no border. The three false flags turn off mipmaps, compression and vertical flipping.
        com.jogamp.opengl.util.texture.TextureData data = new com.jogamp.opengl.util.texture.TextureData(null,
                com.jogamp.opengl.GL.GL_RGB, 2, 2, 0, new com.jogamp.opengl.util.GLPixelBuffer.GLPixelAttributes(
                        com.jogamp.opengl.GL.GL_RGB, com.jogamp.opengl.GL.GL_UNSIGNED_BYTE), false, false, false, pixels, null);
        PngTextureImage tile = new PngTextureImage(null, data, "tile");
        assertEquals(Color.GREEN.getRGB(), tile.getBufferedImage().getRGB(1, 1));
        StringBuilder text = new StringBuilder();
        // A grid of one row of two 50 by 50 cells at (100, 100). The tile fills x 100..150, and
        // the null second cell leaves x 150..200 blank, so (175, 125) stays white.
        BufferedImage image = drawAndRead(g -> g.drawImageGrid(new ImageSource[][] {{tile, null}}, 100, 100, 0, 50, 50), text);
        assertEquals(Color.GREEN.getRGB(), image.getRGB(125, 792 - 125));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(175, 792 - 125));
    }

    @Test
    void textRendererMeasuresWithTheDocumentsFonts() throws Exception {
        try (PDDocument document = new PDDocument()) {
            PdfGraphics g = new PdfGraphics(new PdfContext(document));
            // A unit scale of 2 doubles sizes into device units, so font size 10 reads back as 20,
            // while getBounds divides widths by 2 back into model units.
            g.setUnitScale(2f);
            PdfTextRenderer metrics = (PdfTextRenderer) g.getTextMeasurer();
            metrics.setFontSize(10);
            assertEquals(20f, metrics.getFontSize());
            float hello = metrics.getStringWidth("Hello");
            assertTrue(hello > 0);
            // Width is additive across a split of the string, within 0.01.
            assertEquals(hello, metrics.getStringWidth("He") + metrics.getStringWidth("llo"), 0.01f);
            assertTrue(metrics.getStringWidth("Hello Hello") > hello);
            // bounds are in model units: the width at scale 2 is half the device width
            assertEquals((int) (metrics.getRawStringWidth("Hello") / 2), (int) metrics.getBounds("Hello").getWidth());
            // Two leading spaces measure exactly twice the width of one space.
            assertEquals(2 * metrics.getCharWidth(' '), metrics.leadingWhitespaceWidth("  x"), 0.001f);
        }
    }

    @Test
    void fontManagerFindsFontsAndFallsBack() throws Exception {
        try (PDDocument document = new PDDocument()) {
            // Only the document is needed, since the manager measures and lays out text without a
            // page or content stream.
            PdfFontManager fonts = new PdfFontManager(document);
            assertNotNull(fonts.getFallbackFont());
            CharStyle style = new CharStyle();
            style.setSize(12);
            fonts.setTextStyle(style);
            assertTrue(fonts.getStringWidth("Hello") > 0);
            assertNotNull(fonts.findFontFor('A'));
            // a bold style picks the bold face
            style.setBold(true);
            fonts.setTextStyle(style);
            assertEquals(PdfFontManager.BOLD, fonts.getStyle());
            // styled runs: one run per character, size times scale, '?' where no font has the glyph
            java.util.ArrayList<String> styles = new java.util.ArrayList<>();
            for (int i = 0; i < 3; i++) {
                styles.add("12,DejaVu Serif,true,false,true,0#0#255#255,255#255#0#255");
            }
            // Both range bounds count: indices 0 and 2 yield three children. The per-character
            // style entries apply while the style argument is null.
            TextBlock block = fonts.layoutText(0, 2, "A\uE000B", styles, null, 2f);
            assertEquals(3, block.children.size());
            assertEquals('?', block.children.get(1).value);
            assertEquals(24f, block.children.get(0).style.getSize());
            assertTrue(block.children.get(0).style.isUnderline());
            assertEquals(Color.BLUE, block.children.get(0).color);
            assertTrue(block.width > 0 && block.height > 0);
            // a newline ends the line
            TextBlock line = fonts.layoutText(0, 2, "A\nB", null, style, 1f);
            assertEquals(1, line.children.size());
            // the empty line after a final newline keeps its height
            TextBlock last = fonts.layoutText(5, 5, "AB\nC\n", null, style, 1f);
            assertEquals(0, last.children.size());
            assertEquals(line.height, last.height, 0.001f);
        }
    }
}
