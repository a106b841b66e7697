package si.galsavo.mm.enums;

/** SNastavitveSekcija. */
public enum SNastavitveSekcija {
	;
}
