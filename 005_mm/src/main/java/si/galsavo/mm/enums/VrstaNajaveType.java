package si.galsavo.mm.enums;

/** VrstaNajaveType. */
public enum VrstaNajaveType {
	;
}
