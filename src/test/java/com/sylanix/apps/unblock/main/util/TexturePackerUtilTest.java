/*
 * Checks TexturePackerUtil end to end on real folders: it writes three generated PNGs into SOURCE,
 * runs main, then reads the pack file and page image from OUTPUT and compares each region's size
 * and pixels with its source image. A second run checks the incremental skip, and mainEx runs with
 * System.out captured. Both folders must be absent when the class loads.
 */
package com.sylanix.apps.unblock.main.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public class TexturePackerUtilTest {

	private static final File SOURCE = new File("/Users/devuser/My Work/unblock paper/assets");
	private static final File OUTPUT = new File("/Users/devuser/My Workspace/gdxspace/Unblock Tetris Android/assets/data");
	/**
	 * Worked out at class load, before the test makes anything, so removeWhatWasMade deletes only
	 * folders the test created; if either path exists already, loading the class fails.
	 */
	private static final File[] MADE = { topMissing(SOURCE), topMissing(OUTPUT) };

	/** The outermost folder on the path that does not exist yet: the one the test makes and removes. */
	private static File topMissing(File file) {
		File top = null;
		// Climbs while the folder is missing: for a/b/c where only a exists, top becomes c, then
		// b, and b is returned.
		for (File f = file; f != null && !f.exists(); f = f.getParentFile()) top = f;
		if (top == null) throw new IllegalStateException("The folder exists already: " + file);
		return top;
	}

	@After
	public void removeWhatWasMade() throws IOException {
		for (File made : MADE) {
			if (!made.exists()) continue;
			try (Stream<Path> paths = Files.walk(made.toPath())) {
				// In reverse order a path sorts before its parent, so each folder is emptied
				// before it is deleted.
				paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	private static BufferedImage image(String name, int width, int height, int rgb) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < width; x++) {
			// Each pixel gets its own value, so a region copied to the wrong offset fails the
			// pixel check.
			for (int y = 0; y < height; y++) image.setRGB(x, y, rgb + x * 16 + y);
		}
		ImageIO.write(image, "png", new File(SOURCE, name));
		return image;
	}

	@Test
	public void mainPacksTheImagesIntoTheAtlasAndMainExListsTheUnderscoredNames() throws Exception {
		assertTrue(SOURCE.mkdirs());
		Map<String, BufferedImage> images = new HashMap<String, BufferedImage>();
		// Keys are the region name and index the pack file should give: blue_2 splits into blue
		// and 2, while red and s_x_y have no numeric suffix and get -1.
		images.put("red -1", image("red.png", 12, 7, 0xffc00000));
		images.put("blue 2", image("blue_2.png", 5, 9, 0xff0000c0));
		images.put("s_x_y -1", image("s_x_y.png", 6, 6, 0xff00c000));

		TexturePackerUtil.main(new String[0]);

		List<String> pack = Files.readAllLines(new File(OUTPUT, "pack").toPath());
		BufferedImage page = ImageIO.read(new File(OUTPUT, pack.get(1).trim()));
		for (int i = 2; i < pack.size(); i += 4) {
			String[] xy = pack.get(i + 1).replace("xy:", "").split(",");
			String[] size = pack.get(i + 2).replace("size:", "").split(",");
			// Removing matches each region once; an unexpected key gives null and fails on the
			// next line.
			BufferedImage image = images.remove(pack.get(i) + " " + pack.get(i + 3).replace("index:", "").trim());
			assertEquals(image.getWidth(), Integer.parseInt(size[0].trim()));
			assertEquals(image.getHeight(), Integer.parseInt(size[1].trim()));
			int left = Integer.parseInt(xy[0].trim()), top = Integer.parseInt(xy[1].trim());
			for (int x = 0; x < image.getWidth(); x++) {
				for (int y = 0; y < image.getHeight(); y++) assertEquals(image.getRGB(x, y), page.getRGB(left + x, top + y));
			}
		}
		assertTrue(images.isEmpty());

		// Incremental: with no newer image, a second run leaves the output alone.
		File pageFile = new File(OUTPUT, pack.get(1).trim());
		// A rerun that packed again would recreate this page; no input is newer than the pack
		// file, so it must not.
		assertTrue(pageFile.delete());
		TexturePackerUtil.main(new String[0]);
		assertFalse(pageFile.exists());

		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		try {
			TexturePackerUtil.mainEx(new String[0]);
		} finally {
			System.setOut(out);
		}
		// blue_2.png is not listed, since its underscore only introduces the index suffix.
		assertEquals("s_x_y.png\tsxy.png", printed.toString().trim());
	}
}
