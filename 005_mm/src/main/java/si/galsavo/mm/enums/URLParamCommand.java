package si.galsavo.mm.enums;

/** URLParamCommand. */
public enum URLParamCommand {
	;
}
