package si.galsavo.mm.enums;

/** AppVersion. */
public enum AppVersion {
	;
}
