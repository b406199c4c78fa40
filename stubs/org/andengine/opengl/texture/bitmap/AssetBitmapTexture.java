// Stand-in for AndEngine (plain, no GL, no drawing): a PNG asset; its size is read from the PNG header.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.TextureManager;

public class AssetBitmapTexture {
	private final int mWidth, mHeight;

	public AssetBitmapTexture(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath)
			throws IOException {
		try (DataInputStream in = new DataInputStream(pAssetManager.open(pAssetPath))) {
			// Reads the size only from a PNG header, unlike AndEngine, which decodes the bounds of
			// any format through BitmapFactory.
			in.skipBytes(16);
			mWidth = in.readInt();
			mHeight = in.readInt();
		}
	}

	/** Nothing to upload without GL. */
	public void load() {
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
