/*
 * Two comparison outcomes with constant-name codes and COMPARISON_TYPE_ translation keys.
 */
package si.galsavo.mm.enums;

public enum ComparisonType {
	BELOW,
	SAME_OR_ABOVE;

	public String getCode() {
		return name();
	}

	public String getTransKey() {
		return "COMPARISON_TYPE_" + name();
	}
}
