package si.galsavo.mm.enums;

public enum NngrustoType {
	ASSETS_AND_MAINTENANCE,
	CRANE;

	public String getCode() {
		return name();
	}
}
