/*
 * Holds command-line helpers for preparing assets. main packs a folder of images into texture
 * atlases with libGDX's TexturePacker. mainEx prints a rename listing for some of the image files.
 */
package com.sylanix.apps.unblock.main.util;

import com.badlogic.gdx.tools.texturepacker.TexturePacker;

import java.io.File;

public class TexturePackerUtil {

	public static void main(String[] args) {
		TexturePacker.Settings settings = new TexturePacker.Settings();
		settings.padding = 2;
		settings.maxWidth = 1024;
		settings.maxHeight = 1024;
		// Incremental mode repacks only when the input images have changed.
		settings.incremental= true;
		TexturePacker.process(settings, "/Users/devuser/My Work/unblock paper/assets" , "/Users/devuser/My Workspace/gdxspace/Unblock Tetris Android/assets/data");
	}
	
	public static void mainEx(String[] args) {
		File file = new File("/Users/devuser/My Work/unblock paper/assets");
		for(int i = 0; i < file.listFiles().length; i++) {
			// A file qualifies only if its name starts with lowercase s and holds an underscore;
			// for example, s_box.png prints as "s_box.png", a tab, then "sbox.png".
			if(file.listFiles()[i].getName().startsWith("s")
					&& file.listFiles()[i].getName().contains("_")) {
				System.out.println(file.listFiles()[i].getName() +"\t" +file.listFiles()[i].getName().replace("_", ""));
			}
		}
	}
	
}
