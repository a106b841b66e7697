package si.galsavo.mm.enums;

/** CommandType. */
public enum CommandType {
	;
}
