package si.galsavo.common.enums;

/**
 * Kind of value typed into a text field.
 */
public enum InputType {
	STRING,
	NUMBER,
	EMAIL;
}
