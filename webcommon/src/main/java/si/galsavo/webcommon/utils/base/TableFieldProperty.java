/*
 * Holds one table column's display, sorting and form-field settings as plain mutable state,
 * exposed through the same TablePropertyParams view that TablePropertyInfo fills from a
 * TableProperties annotation. Each getter returns its field as stored and each setter overwrites
 * it with no check, so null, negative or empty values pass straight through to whatever reads the
 * view. An instance starts with usable defaults and can be filled by setters in any order before
 * it is passed on.
 */
package si.galsavo.webcommon.utils.base;

import si.galsavo.common.enums.AggregateType;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.FilterMode;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.enums.UsageType;
import si.galsavo.common.utils.Null;

/**
 * Implements TablePropertyParams one field per getter and adds no derived logic:
 * getTargetSortField returns an empty string unless set, where TablePropertyInfo would return the
 * property name, and getAggregate returns any value stored rather than narrowing it to SUM or
 * NONE.
 */
public class TableFieldProperty implements TablePropertyParams {

	/**
	 * Starts as an empty string, not null, and stays so until setPropertyName is called.
	 */
	private String propertyName = ""; //$NON-NLS-1$
	/**
	 * Class-typed settings default to Null.class rather than null, so getReturnType returns null
	 * only if a caller stores null through the setter.
	 */
	private Class<?> returnType = Null.class;
	private String captionKey = ""; //$NON-NLS-1$
	private boolean translateCaption = true;
	private String nullValueCaptionKey = ""; //$NON-NLS-1$
	private boolean visible = true;
	/**
	 * Width and position both start at 0 and are not range-checked; a negative value set later is
	 * returned unchanged.
	 */
	private int widthPoints = 0;
	private int position = 0;
	private String format = ""; //$NON-NLS-1$
	private boolean formatPrecisely = false;
	/**
	 * Column defaults: left-aligned, editable because readOnly starts false, and with no
	 * aggregate.
	 */
	private Alignment alignment = Alignment.LEFT;
	private boolean readOnly = false;
	private AggregateType aggregate = AggregateType.NONE;
	/**
	 * Sorting starts disabled both locally and globally, yet sortDescending starts true, so the
	 * direction is already descending if a caller later enables sorting without setting it.
	 */
	private boolean sortableLocal = false;
	private boolean sortDescending = true;
	/**
	 * Empty by default with no fallback to propertyName; a caller wanting the property itself as
	 * the sort field must set it explicitly.
	 */
	private String targetSortField = ""; //$NON-NLS-1$
	private boolean sortableGlobal = false;
	private boolean sortVisible = false;
	/**
	 * By default the date part is shown and the time part hidden.
	 */
	private boolean timeVisible = false;
	private boolean dateVisible = true;
	private boolean booleanString = false;
	private UsageType usageType = UsageType.NONE;

	/**
	 * Form-field defaults: a text field that is read-only, 18 points high and 130 wide, taking
	 * string input. formFieldReadOnly starts true while the column's readOnly starts false, so the
	 * two must be set separately.
	 */
	private FieldType formFieldType = FieldType.TEXT_FIELD;
	private boolean formFieldReadOnly = true;
	private int formFieldHeightPoints = 18;
	private int formFieldWidthPoints = 130;
	private InputType formFieldInputType = InputType.STRING;
	private String formFieldFormatString = ""; //$NON-NLS-1$
	private boolean formFieldFormatPrecisely = false;
	private String formFieldInputPromptKey = ""; //$NON-NLS-1$
	private String formFieldNullStringRepresentation = ""; //$NON-NLS-1$
	/**
	 * Date fields default to DATE.
	 */
	private DateShowType formFieldDateShowType = DateShowType.DATE;
	/**
	 * Holds two entries by default; the field initializer builds a new array for each instance, so
	 * instances do not share this default array.
	 */
	private String[] formFieldCheckBoxTrueAndFalseValue = {"D", "N"}; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Defaults to String.class, unlike the other class settings, which start at Null.class.
	 */
	private Class<?> formFieldCheckBoxMapClass = String.class;
	private Class<?> formFieldTargetSearchClass = Null.class;
	/**
	 * Combo-box filtering defaults to STARTS_WITH.
	 */
	private FilterMode formFieldComboBoxfilterMode = FilterMode.STARTS_WITH;
	private Class<?> formFieldBeanClass = Null.class;
	private Class<?> formFieldBeanIdClass = Null.class;
	/**
	 * Empty string by default, while the bean and bean id classes above start at Null.class.
	 */
	private String formFieldBeanPropertyId = ""; //$NON-NLS-1$
	private OrientationType formFieldOrientationType = OrientationType.VERTICAL;

	@Override
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * Stores the name as given; null is accepted and later returned by getPropertyName.
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	@Override
	public Class<?> getReturnType() {
		return returnType;
	}

	public void setReturnType(Class<?> returnType) {
		this.returnType = returnType;
	}

	@Override
	public String getCaptionKey() {
		return captionKey;
	}

	public void setCaptionKey(String captionKey) {
		this.captionKey = captionKey;
	}

	@Override
	public boolean isTranslateCaption() {
		return translateCaption;
	}

	public void setTranslateCaption(boolean translateCaption) {
		this.translateCaption = translateCaption;
	}

	@Override
	public String getNullValueCaptionKey() {
		return nullValueCaptionKey;
	}

	public void setNullValueCaptionKey(String nullValueCaptionKey) {
		this.nullValueCaptionKey = nullValueCaptionKey;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public int getWidthPoints() {
		return widthPoints;
	}

	public void setWidthPoints(int widthPoints) {
		this.widthPoints = widthPoints;
	}

	@Override
	public int getPosition() {
		return position;
	}

	/**
	 * Nothing here checks that positions are unique across columns; duplicates are stored as
	 * given.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	@Override
	public boolean isFormatPrecisely() {
		return formatPrecisely;
	}

	public void setFormatPrecisely(boolean formatPrecisely) {
		this.formatPrecisely = formatPrecisely;
	}

	@Override
	public Alignment getAlignment() {
		return alignment;
	}

	public void setAlignment(Alignment alignment) {
		this.alignment = alignment;
	}

	@Override
	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	@Override
	public AggregateType getAggregate() {
		return aggregate;
	}

	public void setAggregate(AggregateType aggregate) {
		this.aggregate = aggregate;
	}

	@Override
	public boolean isSortableLocal() {
		return sortableLocal;
	}

	public void setSortableLocal(boolean sortableLocal) {
		this.sortableLocal = sortableLocal;
	}

	@Override
	public boolean isSortDescending() {
		return sortDescending;
	}

	public void setSortDescending(boolean sortDescending) {
		this.sortDescending = sortDescending;
	}

	@Override
	public String getTargetSortField() {
		return targetSortField;
	}

	/**
	 * Stored as given; an empty string stays empty, with no substitution of propertyName.
	 */
	public void setTargetSortField(String targetSortField) {
		this.targetSortField = targetSortField;
	}

	@Override
	public boolean isSortableGlobal() {
		return sortableGlobal;
	}

	public void setSortableGlobal(boolean sortableGlobal) {
		this.sortableGlobal = sortableGlobal;
	}

	@Override
	public boolean isSortVisible() {
		return sortVisible;
	}

	public void setSortVisible(boolean sortVisible) {
		this.sortVisible = sortVisible;
	}

	@Override
	public boolean isTimeVisible() {
		return timeVisible;
	}

	public void setTimeVisible(boolean timeVisible) {
		this.timeVisible = timeVisible;
	}

	@Override
	public boolean isDateVisible() {
		return dateVisible;
	}

	public void setDateVisible(boolean dateVisible) {
		this.dateVisible = dateVisible;
	}

	@Override
	public boolean isBooleanString() {
		return booleanString;
	}

	public void setBooleanString(boolean booleanString) {
		this.booleanString = booleanString;
	}

	@Override
	public UsageType getUsageType() {
		return usageType;
	}

	public void setUsageType(UsageType usageType) {
		this.usageType = usageType;
	}

	@Override
	public FieldType getFormFieldType() {
		return formFieldType;
	}

	public void setFormFieldType(FieldType formFieldType) {
		this.formFieldType = formFieldType;
	}

	@Override
	public boolean isFormFieldReadOnly() {
		return formFieldReadOnly;
	}

	public void setFormFieldReadOnly(boolean formFieldReadOnly) {
		this.formFieldReadOnly = formFieldReadOnly;
	}

	@Override
	public int getFormFieldHeightPoints() {
		return formFieldHeightPoints;
	}

	public void setFormFieldHeightPoints(int formFieldHeightPoints) {
		this.formFieldHeightPoints = formFieldHeightPoints;
	}

	@Override
	public int getFormFieldWidthPoints() {
		return formFieldWidthPoints;
	}

	public void setFormFieldWidthPoints(int formFieldWidthPoints) {
		this.formFieldWidthPoints = formFieldWidthPoints;
	}

	@Override
	public InputType getFormFieldInputType() {
		return formFieldInputType;
	}

	public void setFormFieldInputType(InputType formFieldInputType) {
		this.formFieldInputType = formFieldInputType;
	}

	@Override
	public String getFormFieldFormatString() {
		return formFieldFormatString;
	}

	public void setFormFieldFormatString(String formFieldFormatString) {
		this.formFieldFormatString = formFieldFormatString;
	}

	@Override
	public boolean isFormFieldFormatPrecisely() {
		return formFieldFormatPrecisely;
	}

	public void setFormFieldFormatPrecisely(boolean formFieldFormatPrecisely) {
		this.formFieldFormatPrecisely = formFieldFormatPrecisely;
	}

	@Override
	public String getFormFieldInputPromptKey() {
		return formFieldInputPromptKey;
	}

	public void setFormFieldInputPromptKey(String formFieldInputPromptKey) {
		this.formFieldInputPromptKey = formFieldInputPromptKey;
	}

	@Override
	public String getFormFieldNullStringRepresentation() {
		return formFieldNullStringRepresentation;
	}

	public void setFormFieldNullStringRepresentation(String formFieldNullStringRepresentation) {
		this.formFieldNullStringRepresentation = formFieldNullStringRepresentation;
	}

	@Override
	public DateShowType getFormFieldDateShowType() {
		return formFieldDateShowType;
	}

	public void setFormFieldDateShowType(DateShowType formFieldDateShowType) {
		this.formFieldDateShowType = formFieldDateShowType;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing into it changes this instance's
	 * setting.
	 */
	@Override
	public String[] getFormFieldCheckBoxTrueAndFalseValue() {
		return formFieldCheckBoxTrueAndFalseValue;
	}

	/**
	 * Keeps the caller's array reference, so later changes the caller makes to that array show
	 * through the getter; its length is not checked.
	 */
	public void setFormFieldCheckBoxTrueAndFalseValue(String[] formFieldCheckBoxTrueAndFalseValue) {
		this.formFieldCheckBoxTrueAndFalseValue = formFieldCheckBoxTrueAndFalseValue;
	}

	@Override
	public Class<?> getFormFieldCheckBoxMapClass() {
		return formFieldCheckBoxMapClass;
	}

	public void setFormFieldCheckBoxMapClass(Class<?> formFieldCheckBoxMapClass) {
		this.formFieldCheckBoxMapClass = formFieldCheckBoxMapClass;
	}

	@Override
	public Class<?> getFormFieldTargetSearchClass() {
		return formFieldTargetSearchClass;
	}

	public void setFormFieldTargetSearchClass(Class<?> formFieldTargetSearchClass) {
		this.formFieldTargetSearchClass = formFieldTargetSearchClass;
	}

	@Override
	public FilterMode getFormFieldComboBoxfilterMode() {
		return formFieldComboBoxfilterMode;
	}

	public void setFormFieldComboBoxfilterMode(FilterMode formFieldComboBoxfilterMode) {
		this.formFieldComboBoxfilterMode = formFieldComboBoxfilterMode;
	}

	@Override
	public Class<?> getFormFieldBeanClass() {
		return formFieldBeanClass;
	}

	/**
	 * Accepts null, which replaces the Null.class default and is then returned by the getter.
	 */
	public void setFormFieldBeanClass(Class<?> formFieldBeanClass) {
		this.formFieldBeanClass = formFieldBeanClass;
	}

	@Override
	public Class<?> getFormFieldBeanIdClass() {
		return formFieldBeanIdClass;
	}

	public void setFormFieldBeanIdClass(Class<?> formFieldBeanIdClass) {
		this.formFieldBeanIdClass = formFieldBeanIdClass;
	}

	@Override
	public String getFormFieldBeanPropertyId() {
		return formFieldBeanPropertyId;
	}

	public void setFormFieldBeanPropertyId(String formFieldBeanPropertyId) {
		this.formFieldBeanPropertyId = formFieldBeanPropertyId;
	}

	@Override
	public OrientationType getFormFieldOrientationType() {
		return formFieldOrientationType;
	}

	/**
	 * Accepts any OrientationType, null included, with no check.
	 */
	public void setFormFieldOrientationType(OrientationType formFieldOrientationType) {
		this.formFieldOrientationType = formFieldOrientationType;
	}
}
