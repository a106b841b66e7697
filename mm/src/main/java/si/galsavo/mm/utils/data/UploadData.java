/*
 * Keeps a static registry of uploaded files keyed by UploadDataSifra, shared by every caller that
 * sees this class; the private constructor stops instantiation. setFile stores or removes an
 * entry, getFile reads one, and the named getters are shortcuts for fixed keys.
 */
package si.galsavo.mm.utils.data;

import java.io.File;
import java.util.Map;

import si.galsavo.mm.enums.UploadDataSifra;

public final class UploadData {

	/**
	 * A ConcurrentHashMap, so concurrent set and get calls need no extra locking; keys are the
	 * enum constant names.
	 */
	private static final Map<String, File> FILES = new java.util.concurrent.ConcurrentHashMap<>();

	private UploadData() {
	}

	public static void setFile(UploadDataSifra sifra, File file) {
		// Null means removal, since ConcurrentHashMap rejects null values; a later getFile for
		// that key then returns null.
		if (file == null) {
			FILES.remove(sifra.name());
		} else {
			FILES.put(sifra.name(), file);
		}
	}

	public static File getFile(UploadDataSifra sifra) {
		return FILES.get(sifra.name());
	}

	public static File getPcSvgFile() {
		return getFile(UploadDataSifra.MARINA_SVG_PC);
	}

	public static File getTabletSvgFile() {
		return getFile(UploadDataSifra.MARINA_SVG_TABLET);
	}

	public static File getSmartphoneSvgFile() {
		return getFile(UploadDataSifra.MARINA_SVG_SMARTPHONE);
	}

	public static File getMarinaLocationsPcSvgFile() {
		return getFile(UploadDataSifra.MARINA_LOCATION_SVG_PC);
	}

	public static File getMarinaLocationsTabletSvgFile() {
		return getFile(UploadDataSifra.MARINA_LOCATION_SVG_TABLET);
	}

	public static File getMarinaLocationsSmartphoneSvgFile() {
		return getFile(UploadDataSifra.MARINA_LOCATION_SVG_SMARTPHONE);
	}
}
