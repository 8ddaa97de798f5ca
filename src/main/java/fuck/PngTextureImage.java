/*
 * Image source that holds a JOGL texture and its texture data, and turns that data into an AWT
 * image when first asked. The conversion encodes the pixel buffer as PNG in memory, decodes those
 * bytes with ImageIO and keeps the result, so later calls return the same image. Any failure,
 * checked or not, reaches the caller unwrapped through sneakyThrow.
 */
package fuck;

import com.jogamp.nativewindow.util.Dimension;
import com.jogamp.nativewindow.util.PixelFormat;
import com.jogamp.opengl.GL;
import com.jogamp.opengl.util.GLPixelBuffer.GLPixelAttributes;
import com.jogamp.opengl.util.PNGPixelRect;
import com.jogamp.opengl.util.texture.Texture;
import com.jogamp.opengl.util.texture.TextureData;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

public final class PngTextureImage implements ImageSource {

	/* Properties */
	private Texture texture;
	private TextureData textureData;
	private BufferedImage bufferedImage;
	String _key;
	
	/* Constructor Methods */
	public PngTextureImage(
			final Texture texture, 
			final TextureData data, 
			String key) {
		this._key = key;
		this.texture = texture;
		this.textureData = data;
	}
	
	/**
	 * Get the Texture
	 * @return the texture
	 */
	public final Texture getTexture() {
		return texture;
	}

	/**
	 * Gets the TextureData object
	 * @return the textureData
	 */
	public final TextureData getTextureData() {
		return textureData;
	}

	/* Override Methods */
	/* (inherited Javadoc) */
	@Override
	public final BufferedImage getBufferedImage() {
		try {
			if (bufferedImage == null) {
				ByteArrayOutputStream pngOutputStream = new ByteArrayOutputStream();
				final GLPixelAttributes attr = textureData.getPixelAttributes();
				final int format = attr.format;
				final int type = attr.type;
				final int componentCount = attr.pfmt.comp.bytesPerPixel();
				final PixelFormat pfmt = attr.pfmt;
				// Only byte-sized components with 1, 3 or 4 bytes per pixel get through; RGBA
				// unsigned bytes give 4 and pass, while a float type is rejected with an
				// IOException.
				if ( !(  ( 1==componentCount || 3==componentCount || 4==componentCount) &&
						 ( type == GL.GL_BYTE || type == GL.GL_UNSIGNED_BYTE ) ) ) {
					throw new IOException("PNG writer doesn't support this pixel format 0x" + Integer.toHexString(format) +
																		   " / type 0x" + Integer.toHexString(type) +
																		   " (only GL_RGB/A, GL_BGR/A + bytes)");
				}
				
				Buffer buffer = textureData.getBuffer();
				Dimension imageSize = new Dimension(textureData.getWidth(), textureData.getHeight());
				
				if (buffer instanceof ByteBuffer) {
					ByteBuffer byteBuffer = (ByteBuffer)buffer;
					// Rewinding makes the writer read from the start of the buffer, whatever
					// position earlier use left it at.
					byteBuffer.rewind();
					PNGPixelRect pngPixelRect = new PNGPixelRect(
							pfmt, imageSize, 0, !textureData.getMustFlipVertically(), byteBuffer, -1f, -1f);
					// Passing true closes the stream; closing a ByteArrayOutputStream has no
					// effect, so toByteArray below still works.
					pngPixelRect.write(pngOutputStream, true);
				}  else if (buffer instanceof IntBuffer) {
					IntBuffer intBuffer = (IntBuffer)buffer;
					intBuffer.rewind();
					PNGPixelRect.write(pfmt,
									   imageSize, 0, !textureData.getMustFlipVertically(), intBuffer, -1f, -1f, pngOutputStream, true);
				} else {
					throw new IOException("PNG writer doesn't support pixel storage buffer of type " + buffer.getClass().getName());
				}
				// When ImageIO cannot decode the bytes it returns null, which leaves the field
				// empty so the next call converts again.
				bufferedImage = ImageIO.read(
						new ByteArrayInputStream( pngOutputStream.toByteArray() ) );
			}
			return bufferedImage;
		} catch (final Throwable t) {
			// Every throwable, a checked IOException included, is rethrown as it is, with no
			// wrapping and no throws clause.
			throw sneakyThrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
	    // The cast to T is erased at run time, so the compiler accepts a checked exception thrown
	    // from a method that declares none; the method never returns normally.
	    throw (T)t;
	}
}
