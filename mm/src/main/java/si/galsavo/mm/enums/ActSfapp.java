/*
 * Plain enum of two constants with no fields, codes or methods.
 */
package si.galsavo.mm.enums;

public enum ActSfapp {
	MARINA_MASTER,
	MARINA_MASTER_PORTAL;
}
