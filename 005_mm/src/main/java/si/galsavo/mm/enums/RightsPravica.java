package si.galsavo.mm.enums;

/** RightsPravica. */
public enum RightsPravica {
	;
}
