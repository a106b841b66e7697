/*
 * Turns image bytes and files into opaque or smaller images with Java2D and ImageIO. Byte data is
 * either resized by ImageUtils or painted onto white and re-encoded. Files are scaled to limits
 * read from SettingsEJB and written to a new temp file.
 */
package si.galsavo.mm.ejb;

import javax.ejb.EJB;

import si.galsavo.common.utils.ImageUtils;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ImageEJB extends BaseEJB {

	public byte[] resizeImageByteData(byte[] imageData, String extension, Integer width, Integer height) {
		return ImageUtils.resizeImageByteData(imageData, extension, width, height);
	}

	@EJB
	private SettingsEJB settings;

	/**
	 * Any IOException from decoding or encoding returns the original bytes unchanged instead of
	 * failing.
	 */
	public byte[] removeImageByteDataTransparency(byte[] data, String extension) {
		try {
			return opaque(data, extension);
		} catch (IOException e) {
			return data;
		}
	}

	private byte[] opaque(byte[] data, String extension) throws IOException {
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
		if (image == null) {
			return data;
		}
		// TYPE_INT_RGB has no alpha channel, so drawing over the white fill turns transparent
		// pixels white. Data that ImageIO cannot read (read gives null) was already returned
		// unchanged above.
		BufferedImage opaque = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = opaque.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		graphics.drawImage(image, 0, 0, null);
		graphics.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(opaque, extension == null ? "png" : extension.replace(".", ""), out);
		return out.toByteArray();
	}

	public File resizeImage(File file) throws IOException {
		BufferedImage image = ImageIO.read(file);
		Integer width = settings.getImageResizeWidthTo(false);
		Integer height = settings.getImageResizeHeightTo(false);
		// The input file itself is returned when it cannot be decoded, when either limit is unset
		// or not positive, or when the image already fits inside both limits.
		if (image == null || width == null || height == null || width <= 0 || height <= 0 || (image.getWidth() <= width && image.getHeight() <= height)) {
			return file;
		}
		int newWidth = width;
		int newHeight = height;
		// Scaling stays proportional unless the setting is explicitly FALSE, so null also keeps
		// proportions. Example: 4000x3000 into 1000x1000 uses scale min(0.25, 0.333) = 0.25,
		// giving 1000x750. Math.max keeps each side at least 1 pixel when rounding would give 0.
		if (!Boolean.FALSE.equals(settings.getImageMaintainProportionality(false))) {
			double scale = Math.min((double) width / image.getWidth(), (double) height / image.getHeight());
			newWidth = Math.max(1, (int) Math.round(image.getWidth() * scale));
			newHeight = Math.max(1, (int) Math.round(image.getHeight() * scale));
		}
		BufferedImage resized = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = resized.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, newWidth, newHeight);
		graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		graphics.drawImage(image, 0, 0, newWidth, newHeight, null);
		graphics.dispose();
		String name = file.getName();
		// A name without a dot counts as jpg. Only png is written as PNG; every other extension is
		// encoded as JPEG into a new temp file, and the input file is left as it is.
		String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "jpg";
		File target = File.createTempFile("resized", "." + extension);
		ImageIO.write(resized, "png".equals(extension) ? "png" : "jpg", target);
		return target;
	}
}
