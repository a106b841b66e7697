/*
 * Names of session attributes; its single constant is for a focused component's connector id.
 */
package si.galsavo.webcommon.enums;

public enum SessionAttribute {
	FOCUSED_COMPONENT_CONNECTOR_ID
}
