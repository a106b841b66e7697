/*
 * Archive format constants, each with its file extension text.
 */
package si.galsavo.common.enums;

public enum ArchiveExtension {
	ZIP("zip");

	private final String name;

	ArchiveExtension(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
