package si.galsavo.mm.enums;

/** NnobjektObjectType. */
public enum NnobjektObjectType {
	;
}
