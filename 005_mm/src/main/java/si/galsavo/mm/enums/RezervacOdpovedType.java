package si.galsavo.mm.enums;

/** RezervacOdpovedType. */
public enum RezervacOdpovedType {
	;
}
