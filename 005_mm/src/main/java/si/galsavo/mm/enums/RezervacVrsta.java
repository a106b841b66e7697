package si.galsavo.mm.enums;

/** RezervacVrsta. */
public enum RezervacVrsta {
	;
}
