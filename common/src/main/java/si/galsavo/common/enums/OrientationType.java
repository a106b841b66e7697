package si.galsavo.common.enums;

/**
 * Layout direction of a field's items (option groups).
 */
public enum OrientationType {
	VERTICAL,
	HORIZONTAL;
}
