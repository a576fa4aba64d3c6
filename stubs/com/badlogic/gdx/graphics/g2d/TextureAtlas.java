// Stand-in for libGDX's TextureAtlas: reads the pack file that the texture packer stand-in writes
// (a page image's name after a blank line, then each region's name with its xy, size and index
// lines) and answers the regions by name. The page images are opened, not decoded.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
	private final List<String> names = new ArrayList<String>();
	private final List<Integer> indexes = new ArrayList<Integer>();
	private final List<TextureRegion> regions = new ArrayList<TextureRegion>();

	public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(), StandardCharsets.UTF_8))) {
			boolean pageNext = true;
			String name = null;
			int width = 0, height = 0;
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.trim().isEmpty()) {
					pageNext = true;
				} else if (pageNext) {
					pageNext = false;
					try (InputStream page = imagesDir.child(line.trim()).read()) {
					}
				} else if (!Character.isWhitespace(line.charAt(0))) {
					name = line;
				} else {
					String[] entry = line.trim().split(":");
					String[] values = entry[1].split(",");
					if (entry[0].equals("size")) {
						width = Integer.parseInt(values[0].trim());
						height = Integer.parseInt(values[1].trim());
					} else if (entry[0].equals("index")) {
						names.add(name);
						indexes.add(Integer.parseInt(values[0].trim()));
						regions.add(new TextureRegion(width, height));
					}
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read the atlas", e);
		}
	}

	/** The first region of that name, or null. */
	public TextureRegion findRegion(String name) {
		int i = names.indexOf(name);
		return i < 0 ? null : regions.get(i);
	}

	/** The region of that name and index, or null. */
	public TextureRegion findRegion(String name, int index) {
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i).equals(name) && indexes.get(i) == index) return regions.get(i);
		}
		return null;
	}
}
