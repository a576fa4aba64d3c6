/*
 * Static access point for one shared TextureAtlas packed from "data/pack", with page images under
 * "data". load must run before any getter, or the null atlas throws. Shape skins are looked up by
 * a composed region name: "as", then the shape number, then a state letter, "n" for normal, "f"
 * for focussed or "s" for shadow. Other regions are fetched by plain name, optionally with an
 * index.
 */
package com.sylanix.apps.unblock.main.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sylanix.apps.unblock.main.sprites.TetrisShape;

public class ImageData {

	/**
	 * Stays null until load(); every getter dereferences it without a check.
	 */
	private static TextureAtlas atlas = null;

	public static void load() {
		
		atlas = new TextureAtlas(Gdx.files.internal("data/pack"), Gdx.files.internal("data"));
	}

	/**
	 * The flag is ignored; both overloads load the same atlas.
	 */
	public static void load(boolean isGameHeight) {
		load();
	}
	
	/**
	 * @param imgFileName image file name
	 * @return TextureRegion
	 */
	public static TextureRegion getTexture(String imgFileName) {
		// findRegion returns null when no region has that name, so callers receive null rather
		// than an exception.
		return atlas.findRegion(imgFileName);
	}
	
	/**
	 * @param shapeType
	 * @return TextureRegion
	 */
	public static TextureRegion getTetrisShapeSkinNormal(TetrisShape.ShapeType shapeType) {
		return atlas.findRegion(appendTetrisName(shapeType, "n"));
	}
	/**
	 * @param shapeType
	 * @return TextureRegion
	 */
	public static TextureRegion getTetrisShapeSkinFocussed(TetrisShape.ShapeType shapeType) {
		return atlas.findRegion(appendTetrisName(shapeType, "f"));
	}
	
	/**
	 * @param shapeType
	 * @return TextureRegion
	 */
	public static TextureRegion getTetrisShapeSkinShadow(TetrisShape.ShapeType shapeType) {
		return atlas.findRegion(appendTetrisName(shapeType, "s"));
	}
	
	
	/**
	 * @param shapeType
	 * @param suffix
	 * @return String
	 */
	private static String appendTetrisName(TetrisShape.ShapeType shapeType, String suffix) {
		// Example: SHAPE_TYPE_3 with "f" gives "as3f". A constant not listed in the switch
		// contributes nothing, leaving only the suffix. A null shapeType throws on the switch.
		StringBuilder sb = new StringBuilder("");
		switch (shapeType) {
		case SHAPE_TYPE_0:
			sb.append("as0");
			break;
			
		case SHAPE_TYPE_1:
			sb.append("as1");
			break;
		
		case SHAPE_TYPE_2:
			sb.append("as2");
			break;
		
		case SHAPE_TYPE_3:
			sb.append("as3");
			break;
		
		case SHAPE_TYPE_4:
			sb.append("as4");
			break;
			
		case SHAPE_TYPE_5:
			sb.append("as5");
			break;
		
		case SHAPE_TYPE_6:
			sb.append("as6");
			break;
		
		case SHAPE_TYPE_7:
			sb.append("as7");
			break;
			
		case SHAPE_TYPE_8:
			sb.append("as8");
			break;
		
		case SHAPE_TYPE_9:
			sb.append("as9");
			break;
		
		case SHAPE_TYPE_10:
			sb.append("as10");
			break;
		
		case SHAPE_TYPE_11:
			sb.append("as11");
			break;
		
		case SHAPE_TYPE_12:
			sb.append("as12");
			break;
		
		case SHAPE_TYPE_13:
			sb.append("as13");
			break;
		
		case SHAPE_TYPE_14:
			sb.append("as14");
			break;
		
		case SHAPE_TYPE_15:
			sb.append("as15");
			break;
		
		case SHAPE_TYPE_16:
			sb.append("as16");
			break;
		
		case SHAPE_TYPE_17:
			sb.append("as17");
			break;
		}
		
		sb.append(suffix);
		
		return sb.toString();
	}
	
	public static TextureRegion getTexture(String fileName, int index){
		// Matches both the name and the region index recorded in the atlas, as used for numbered
		// frames; returns null if no region has both.
		return atlas.findRegion(fileName, index);
	}
}
