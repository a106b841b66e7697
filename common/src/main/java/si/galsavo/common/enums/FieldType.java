package si.galsavo.common.enums;

/**
 * Kind of form field that is created for a property.
 */
public enum FieldType {
	/**
	 * Default in FormProperties.fieldType and TableProperties.formFieldType.
	 */
	TEXT_FIELD,
	PASSWORD_FIELD,
	TEXT_AREA,
	RICH_TEXT_AREA,
	DATE_FIELD,
	COMBO_BOX,
	CHECK_BOX,
	OPTION_GROUP,
	CUSTOM_FIELD;
}
