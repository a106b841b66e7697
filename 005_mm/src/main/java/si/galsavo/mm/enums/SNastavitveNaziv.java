package si.galsavo.mm.enums;

/** SNastavitveNaziv. */
public enum SNastavitveNaziv {
	;
}
