/*
 * Turns one uploaded SVG into three scaled copies and serves the right copy for a given screen
 * width. createAndWriteSVGsByScaleFactors checks the upload and hands each scale to
 * writeScaledSvg. writeScaledSvg rescales the root element through scaleSvg, upserts the FileData
 * row and refreshes a temporary file registered with UploadData. Reading goes the other way: a
 * location's or shelf dock's own drawing wins; otherwise the width picks a device copy, taken from
 * the registered file or else from the newest FileData row.
 */
package si.galsavo.mm.ejb;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.enums.UploadDataSifra;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.UploadData;

/**
 * Marina drawings: an uploaded SVG is stored once per device scale as FileData whose fileId is the UploadDataSifra
 * name (and registered in UploadData); a location or shelf dock may name its own drawing through idSvgData.
 */
@Stateless
@LocalBean
public class SvgEJB extends BaseEJB {

	/**
	 * Widths up to 640 get the smartphone drawing, 641 to 1280 the tablet drawing, and anything
	 * wider the PC drawing.
	 */
	private static final int SMARTPHONE_MAX_WIDTH = 640;
	private static final int TABLET_MAX_WIDTH = 1280;
	private static final Pattern SVG_TAG = Pattern.compile("<svg\\b[^>]*>", Pattern.CASE_INSENSITIVE);

	public void createAndWriteSVGsByScaleFactors(File file, BigDecimal pcScale, BigDecimal tabletScale, BigDecimal smartphoneScale,
			String pcSifra, String tabletSifra, String smartphoneSifra) throws CheckException, IrmException {
		String svg;
		try {
			svg = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IrmException(e.getMessage(), e);
		}
		// A file without an svg tag is refused before anything is written. The three copies are
		// then written in PC, tablet, smartphone order.
		if (!SVG_TAG.matcher(svg).find()) {
			throw new CheckException(Translations.get("UPLOADED_FILE_IS_NOT_SVG"));
		}
		writeScaledSvg(svg, pcScale, pcSifra);
		writeScaledSvg(svg, tabletScale, tabletSifra);
		writeScaledSvg(svg, smartphoneScale, smartphoneSifra);
	}

	private void writeScaledSvg(String svg, BigDecimal scale, String sifra) throws IrmException {
		// A missing, zero or negative scale means 1, so that copy keeps the original size.
		byte[] data = scaleSvg(svg, scale == null || scale.signum() <= 0 ? BigDecimal.ONE : scale).getBytes(StandardCharsets.UTF_8);
		// The row for this code is reused when present, so repeated uploads overwrite it rather
		// than add new rows.
		List<FileData> existing = em.createQuery("SELECT f FROM FileData f WHERE f.fileId = :fileId", FileData.class)
				.setParameter("fileId", sifra).getResultList();
		FileData fileData = existing.isEmpty() ? new FileData() : existing.get(0);
		fileData.setFileId(sifra);
		fileData.setName(sifra);
		fileData.setExtension("svg");
		fileData.setAct("Y");
		fileData.setData(data);
		EntitySupport.save(em, fileData);
		try {
			// A copy is also written to mm-svg under the system temp directory. It is registered
			// with UploadData when the code names an UploadDataSifra, so reads can take the file
			// before the database.
			File dir = new File(System.getProperty("java.io.tmpdir"), "mm-svg");
			dir.mkdirs();
			File out = new File(dir, sifra + ".svg");
			Files.write(out.toPath(), data);
			UploadDataSifra uploadDataSifra = UploadDataSifra.getSifraFromString(sifra);
			if (uploadDataSifra != null) {
				UploadData.setFile(uploadDataSifra, out);
			}
		} catch (IOException e) {
			throw new IrmException(e.getMessage(), e);
		}
	}

	/** Scales the root element's width and height; a viewBox from the original size keeps the drawing's own units. */
	static String scaleSvg(String svg, BigDecimal scale) {
		Matcher tag = SVG_TAG.matcher(svg);
		if (!tag.find()) {
			return svg;
		}
		String root = tag.group();
		BigDecimal width = attribute(root, "width");
		BigDecimal height = attribute(root, "height");
		// An SVG whose root has no numeric width or height is returned unchanged.
		if (width == null || height == null) {
			return svg;
		}
		String newRoot = root;
		// Without a viewBox, one is added from the original size before resizing, so the drawing
		// scales instead of being cropped.
		if (!Pattern.compile("\\sviewBox\\s*=", Pattern.CASE_INSENSITIVE).matcher(root).find()) {
			newRoot = newRoot.replaceFirst("(?i)<svg\\b", "<svg viewBox=\"0 0 " + width.toPlainString() + " " + height.toPlainString() + "\"");
		}
		// With width="200" height="100" and scale 0.5, the tag gains viewBox="0 0 200 100" and
		// becomes width 100 and height 50. stripTrailingZeros plus toPlainString turns 100.0 into
		// 100. A unit after the number, as in 200px, stays in place.
		newRoot = replaceAttribute(newRoot, "width", width.multiply(scale).stripTrailingZeros().toPlainString());
		newRoot = replaceAttribute(newRoot, "height", height.multiply(scale).stripTrailingZeros().toPlainString());
		return svg.substring(0, tag.start()) + newRoot + svg.substring(tag.end());
	}

	private static BigDecimal attribute(String root, String name) {
		// The name must follow whitespace, so stroke-width does not match. Only the leading digits
		// and dots are read.
		Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*[\"']\\s*([0-9.]+)").matcher(root);
		return m.find() ? new BigDecimal(m.group(1)) : null;
	}

	private static String replaceAttribute(String root, String name, String value) {
		return root.replaceFirst("(\\s" + name + "\\s*=\\s*[\"'])\\s*[0-9.]+", "$1" + value);
	}

	public FileByteData getMarinaStateSvgFileData(Integer viewWidth, Long locationId, Boolean print) {
		// A print request uses the print drawings and ignores the location.
		if (Boolean.TRUE.equals(print)) {
			return getUploadedSvg(viewWidth, UploadDataSifra.MARINA_PRINT_SVG_PC, UploadDataSifra.MARINA_PRINT_SVG_TABLET,
					UploadDataSifra.MARINA_PRINT_SVG_SMARTPHONE);
		}
		// A location's own FileData, named by idSvgData, comes before the uploaded drawings. An id
		// with no stored row falls through to the uploaded drawings, and shelf docks follow the
		// same rule.
		Nnlocation location = locationId == null ? null : em.find(Nnlocation.class, locationId);
		if (location != null && location.getIdSvgData() != null) {
			FileData fileData = em.find(FileData.class, location.getIdSvgData());
			if (fileData != null) {
				return FileDataEJB.toFileByteData(fileData);
			}
		}
		return getUploadedSvg(viewWidth, UploadDataSifra.MARINA_SVG_PC, UploadDataSifra.MARINA_SVG_TABLET, UploadDataSifra.MARINA_SVG_SMARTPHONE);
	}

	public FileByteData getShelfSvgFileData(Integer viewWidth, String nnpomolSifra) {
		Nnpomol nnpomol = nnpomolSifra == null ? null : em.find(Nnpomol.class, nnpomolSifra);
		if (nnpomol != null && nnpomol.getIdSvgData() != null) {
			FileData fileData = em.find(FileData.class, nnpomol.getIdSvgData());
			if (fileData != null) {
				return FileDataEJB.toFileByteData(fileData);
			}
		}
		return getUploadedSvg(viewWidth, UploadDataSifra.SHELF_SVG_PC, UploadDataSifra.SHELF_SVG_TABLET, UploadDataSifra.SHELF_SVG_SMARTPHONE);
	}

	private FileByteData getUploadedSvg(Integer viewWidth, UploadDataSifra pc, UploadDataSifra tablet, UploadDataSifra smartphone) {
		// A null width counts as PC; 800 picks tablet and 640 picks smartphone. When the chosen
		// non-PC copy is missing, the PC copy is tried, which may itself return null.
		UploadDataSifra sifra = viewWidth == null || viewWidth > TABLET_MAX_WIDTH ? pc : viewWidth > SMARTPHONE_MAX_WIDTH ? tablet : smartphone;
		FileByteData data = getUploadedSvg(sifra);
		return data != null || sifra == pc ? data : getUploadedSvg(pc);
	}

	private FileByteData getUploadedSvg(UploadDataSifra sifra) {
		// The registered file is preferred. A missing or unreadable file falls back to the newest
		// FileData row with the code's name.
		File file = UploadData.getFile(sifra);
		if (file != null && file.isFile()) {
			try {
				return new FileByteData(file.getName(), Files.readAllBytes(file.toPath()));
			} catch (IOException e) {
				// falls back to the stored copy
			}
		}
		List<FileData> stored = em.createQuery("SELECT f FROM FileData f WHERE f.fileId = :fileId ORDER BY f.idFileData DESC", FileData.class)
				.setParameter("fileId", sifra.name()).setMaxResults(1).getResultList();
		return stored.isEmpty() ? null : FileDataEJB.toFileByteData(stored.get(0));
	}
}
