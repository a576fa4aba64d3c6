// Stand-in for libGDX's texture packer tool: packs a folder's PNG images into page images and writes
// the pack file that the TextureAtlas stand-in reads. Images are placed in rows, tallest first.
package com.badlogic.gdx.tools.texturepacker;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TexturePacker {

	public static class Settings {
		public int padding = 2;
		public int maxWidth = 1024, maxHeight = 1024;
		/** Leave the output as it is when no input is newer than the pack file. */
		public boolean incremental;
	}

	private static final Pattern INDEXED = Pattern.compile("(.*)_(\\d+)");

	public static void process(Settings settings, String inputDir, String outputDir) {
		File[] inputs = new File(inputDir).listFiles((dir, name) -> name.toLowerCase().endsWith(".png"));
		if (inputs == null) throw new RuntimeException("No such folder: " + inputDir);
		Arrays.sort(inputs);
		File packFile = new File(outputDir, "pack");
		if (settings.incremental && packFile.exists()) {
			long newest = 0;
			for (File input : inputs) newest = Math.max(newest, input.lastModified());
			if (newest <= packFile.lastModified()) return;
		}
		try {
			List<BufferedImage> images = new ArrayList<BufferedImage>();
			for (File input : inputs) images.add(ImageIO.read(input));
			Integer[] order = new Integer[inputs.length];
			for (int i = 0; i < order.length; i++) order[i] = i;
			Arrays.sort(order, (a, b) -> images.get(b).getHeight() - images.get(a).getHeight());

			new File(outputDir).mkdirs();
			try (PrintWriter pack = new PrintWriter(packFile, "UTF-8")) {
				int next = 0, page = 0;
				while (next < order.length) {
					page++;
					BufferedImage pageImage = new BufferedImage(settings.maxWidth, settings.maxHeight, BufferedImage.TYPE_INT_ARGB);
					String pageName = "pack" + page + ".png";
					// This pack file holds only page names and each region's xy, size and index;
					// libGDX's packer also writes format, filter and repeat per page and rotate,
					// orig and offset per region.
					pack.println();
					pack.println(pageName);
					int x = 0, y = 0, rowHeight = 0, usedWidth = 0, usedHeight = 0;
					for (; next < order.length; next++) {
						BufferedImage image = images.get(order[next]);
						int w = image.getWidth(), h = image.getHeight();
						if (w > settings.maxWidth || h > settings.maxHeight)
							throw new RuntimeException("Image larger than a page: " + inputs[order[next]]);
						if (x > 0 && x + w > settings.maxWidth) {
							x = 0;
							y += rowHeight + settings.padding;
							rowHeight = 0;
						}
						if (y + h > settings.maxHeight) break;
						pageImage.setRGB(x, y, w, h, image.getRGB(0, 0, w, h, null, 0, w), 0, w);
						String name = inputs[order[next]].getName().replaceFirst("(?i)\\.png$", "");
						int index = -1;
						Matcher indexed = INDEXED.matcher(name);
						if (indexed.matches()) {
							name = indexed.group(1);
							index = Integer.parseInt(indexed.group(2));
						}
						pack.println(name);
						pack.println("  xy: " + x + ", " + y);
						pack.println("  size: " + w + ", " + h);
						pack.println("  index: " + index);
						usedWidth = Math.max(usedWidth, x + w);
						usedHeight = Math.max(usedHeight, y + h);
						rowHeight = Math.max(rowHeight, h);
						x += w + settings.padding;
					}
					// The page is cropped to the used area; libGDX's default settings instead
					// round page sizes up to powers of two.
					ImageIO.write(pageImage.getSubimage(0, 0, usedWidth, usedHeight), "png", new File(outputDir, pageName));
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
