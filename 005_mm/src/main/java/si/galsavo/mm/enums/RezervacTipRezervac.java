package si.galsavo.mm.enums;

/** RezervacTipRezervac. */
public enum RezervacTipRezervac {
	;
}
