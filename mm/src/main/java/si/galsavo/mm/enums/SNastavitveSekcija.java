/*
 * Seven section constants; getName returns the constant name unchanged.
 */
package si.galsavo.mm.enums;

public enum SNastavitveSekcija {
	AVTO_RACUNI,
	DLGSTO,
	KNJIZENJE,
	REGISTER_CLOSURE,
	SALDAKONTI,
	SKLADISCE,
	SPLOSNO;

	public String getName() {
		return name();
	}
}
