// Stand-in for AndEngine's BitmapTexture (org.andengine): load() reads the image's real size from its stream, uploads nothing.
package org.andengine.opengl.texture.bitmap;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture implements ITexture {
	private final IInputStreamOpener mInputStreamOpener;
	private int mWidth;
	private int mHeight;

	/**
	 * Unlike AndEngine, which decodes the image size in its constructor, this stub reads nothing
	 * here, so width and height stay 0 until load().
	 */
	public BitmapTexture(TextureManager pTextureManager, IInputStreamOpener pInputStreamOpener,
			BitmapTextureFormat pBitmapTextureFormat, TextureOptions pTextureOptions) throws IOException {
		this.mInputStreamOpener = pInputStreamOpener;
	}

	@Override
	public void load() throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = this.mInputStreamOpener.open()) {
			BitmapFactory.decodeStream(in, null, options);
		}
		this.mWidth = options.outWidth;
		this.mHeight = options.outHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}
}
