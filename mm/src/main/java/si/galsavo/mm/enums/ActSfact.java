/*
 * Plain two-constant enum with no fields, codes or methods.
 */
package si.galsavo.mm.enums;

public enum ActSfact {
	LOGIN,
	LOGOUT;
}
