package si.galsavo.mm.enums;

/** RezervacStatusRezervac. */
public enum RezervacStatusRezervac {
	;
}
