package com.zaldaren.bubbleBirdsFree;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

/**
 * The art of one screen, loaded from one folder of the assets. Each load appends a texture and
 * its region, so indices run 0, 1, 2 ... in load order.
 */
public class TextureList {
	String folder;
	ArrayList<Texture> textures = new ArrayList<Texture>();
	ArrayList<TextureRegion> regions = new ArrayList<TextureRegion>();
	
	public TextureList(String _folder) {
		folder = _folder;
	}
	
	/**
	 * The region is one tile of a cols x rows sheet.
	 */
	public int loadTiledTexture(String name, Context context, Engine engine, int cols, int rows) {
		Texture texture = createTexture(name, context);
		return add(texture, TextureRegionFactory.createTiledFromAsset(texture, context, folder + name, 0, 0, cols, rows), engine);
	}
	
	public int loadSimpleTexture(String name, Context context, Engine engine) {
		Texture texture = createTexture(name, context);
		return add(texture, TextureRegionFactory.createFromAsset(texture, context, folder + name, 0, 0), engine);
	}
	
	public TextureRegion getTextureRegion(int i) {
		return regions.get(i);
	}
	
	public Texture getTexture(int i) {
		return textures.get(i);
	}
	
	public int getSize() {
		return textures.size();
	}
	
	/**
	 * The texture's sides are the image's, rounded up to powers of two.
	 */
	private Texture createTexture(String name, Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = context.getAssets().open(folder + name);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot load " + folder + name, e);
		}
		return new Texture(powerOfTwo(options.outWidth), powerOfTwo(options.outHeight), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}
	
	private static int powerOfTwo(int size) {
		int side = 1;
		while (side < size) side *= 2;
		return side;
	}
	
	private int add(Texture texture, TextureRegion region, Engine engine) {
		engine.getTextureManager().loadTexture(texture);
		textures.add(texture);
		regions.add(region);
		return textures.size() - 1;
	}
}
