/*
 * Plain enum of two constants, MOBILE and PC, with no fields or methods.
 */
package si.galsavo.mm.enums;

public enum AppVersion {
	MOBILE,
	PC;
}
