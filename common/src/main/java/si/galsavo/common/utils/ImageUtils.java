/*
 * Shrinks encoded image bytes to fit inside a maximum width and height, keeping the aspect ratio,
 * and re-encodes them as JPEG or PNG. Empty input, bytes ImageIO cannot read, a failed write and
 * an IOException all return the original bytes unchanged.
 */
package si.galsavo.common.utils;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class ImageUtils {

	private ImageUtils() {
	}

	public static byte[] resizeImageByteData(byte[] imageData, String extension, int maxWidth, int maxHeight) {
		if (imageData == null || imageData.length == 0) {
			return imageData;
		}
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(imageData));
			if (image == null) {
				return imageData;
			}
			// The scale is capped at 1, so small images are never enlarged. For 4000x3000 into
			// 800x800, min(0.2, 0.267) = 0.2 gives 800x600.
			double scale = Math.min(1d, Math.min((double) maxWidth / image.getWidth(), (double) maxHeight / image.getHeight()));
			// Each side is at least 1 pixel, even for extreme aspect ratios.
			int width = Math.max(1, (int) Math.round(image.getWidth() * scale));
			int height = Math.max(1, (int) Math.round(image.getHeight() * scale));
			// A blank extension means PNG. Any extension other than jpg or jpeg is also written as
			// PNG below.
			String format = StringUtils.isBlank(extension) ? "png" : extension.trim().toLowerCase();
			boolean jpeg = format.equals("jpg") || format.equals("jpeg");
			// JPEG has no alpha channel, so an RGB canvas is used for it and an ARGB canvas for
			// PNG.
			BufferedImage resized = new BufferedImage(width, height, jpeg ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
			Graphics2D graphics = resized.createGraphics();
			graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			graphics.drawImage(image, 0, 0, width, height, null);
			graphics.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// ImageIO.write returns false when no writer exists for the format.
			if (!ImageIO.write(resized, jpeg ? "jpg" : "png", out)) {
				return imageData;
			}
			return out.toByteArray();
		} catch (IOException e) {
			Logger.log(e);
			return imageData;
		}
	}
}
