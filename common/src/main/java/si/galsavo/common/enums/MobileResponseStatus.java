/*
 * Two outcome values for a response: OK or ERROR.
 */
package si.galsavo.common.enums;

public enum MobileResponseStatus {
	OK,
	ERROR;
}
