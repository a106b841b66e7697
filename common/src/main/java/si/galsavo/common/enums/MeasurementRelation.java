/*
 * Three relation constants: below, between and above.
 */
package si.galsavo.common.enums;

public enum MeasurementRelation {
	BELOW,
	BETWEEN,
	ABOVE;
}
