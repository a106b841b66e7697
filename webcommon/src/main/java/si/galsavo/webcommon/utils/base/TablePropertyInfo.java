/*
 * Adapts a TableProperties annotation, together with the property name and return type given at
 * construction, to the TablePropertyParams view. Apart from the name and return type, each getter
 * reads the matching annotation member on every call; getTargetSortField and getAggregate add
 * logic on top, and compareTo orders instances by position so a list of them can be sorted into
 * column order.
 */
package si.galsavo.webcommon.utils.base;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.AggregateType;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.FilterMode;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.enums.UsageType;

public class TablePropertyInfo implements Comparable<TablePropertyInfo>, TablePropertyParams {

	/**
	 * Read by every delegating getter and never null-checked, so it must be non-null before any of
	 * them runs.
	 */
	private TableProperties tableProps;
	private String propertyName;
	private Class<?> returnType;

	/**
	 * Stores all three arguments as given; a null tableProps is not rejected here but makes each
	 * delegating getter throw NullPointerException.
	 */
	public TablePropertyInfo(TableProperties tableProps, String propertyName, Class<?> returnType) {
		this.tableProps = tableProps;
		this.propertyName = propertyName;
		this.returnType = returnType;
	}

	@Override
	public String getCaptionKey() {
		return tableProps.captionKey();
	}

	@Override
	public boolean isTranslateCaption() {
		return tableProps.translateCaption();
	}

	@Override
	public String getNullValueCaptionKey() {
		return tableProps.nullValueCaptionKey();
	}

	@Override
	public int getWidthPoints() {
		return tableProps.widthPoints();
	}

	@Override
	public boolean isVisible() {
		return tableProps.visible();
	}

	@Override
	public String getFormat() {
		return tableProps.format();
	}

	@Override
	public boolean isFormatPrecisely() {
		return tableProps.formatPrecisely();
	}

	@Override
	public Alignment getAlignment() {
		return tableProps.alignment();
	}

	@Override
	public boolean isSortDescending() {
		return tableProps.sortDescending();
	}

	@Override
	public int getPosition() {
		return tableProps.position();
	}

	/**
	 * Orders by ascending position via Integer.compareTo, which cannot overflow the way
	 * subtracting the two positions could; for positions 3 and 1 it returns a positive value, so
	 * the 3 sorts after the 1. Equal positions return 0 whatever the property names.
	 */
	@Override
	public int compareTo(TablePropertyInfo o) {
		return Integer.valueOf(this.getPosition()).compareTo(o.getPosition());
	}

	@Override
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * Narrows the annotation's value: SUM passes through and any other value yields NONE.
	 */
	@Override
	public AggregateType getAggregate() {
		switch (tableProps.aggregate()) {
			case SUM:
				return AggregateType.SUM;

			default:
				return AggregateType.NONE;
		}
	}

	@Override
	public Class<?> getReturnType() {
		return returnType;
	}

	/**
	 * An empty annotation value falls back to the property name: for property amount with
	 * targetSortField "" the result is amount, and with total it is total.
	 */
	@Override
	public String getTargetSortField() {
		return tableProps.targetSortField().equals("") ? propertyName : tableProps.targetSortField(); //$NON-NLS-1$
	}

	@Override
	public boolean isSortVisible() {
		return tableProps.sortVisible();
	}

	@Override
	public boolean isReadOnly() {
		return tableProps.readOnly();
	}

	@Override
	public boolean isSortableLocal() {
		return tableProps.sortableLocal();
	}

	@Override
	public boolean isSortableGlobal() {
		return tableProps.sortableGlobal();
	}

	@Override
	public boolean isTimeVisible() {
		return tableProps.timeVisible();
	}

	@Override
	public boolean isDateVisible() {
		return tableProps.dateVisible();
	}

	@Override
	public boolean isBooleanString() {
		return tableProps.booleanString();
	}

	@Override
	public UsageType getUsageType() {
		return tableProps.usageType();
	}

	@Override
	public FieldType getFormFieldType() {
		return tableProps.formFieldType();
	}

	@Override
	public boolean isFormFieldReadOnly() {
		return tableProps.formFieldReadOnly();
	}

	@Override
	public int getFormFieldHeightPoints() {
		return tableProps.formFieldHeightPoints();
	}

	@Override
	public int getFormFieldWidthPoints() {
		return tableProps.formFieldWidthPoints();
	}

	@Override
	public InputType getFormFieldInputType() {
		return tableProps.formFieldInputType();
	}

	@Override
	public String getFormFieldFormatString() {
		return tableProps.formFieldFormatString();
	}

	@Override
	public boolean isFormFieldFormatPrecisely() {
		return tableProps.formFieldFormatPrecisely();
	}

	@Override
	public String getFormFieldInputPromptKey() {
		return tableProps.formFieldInputPromptKey();
	}

	@Override
	public String getFormFieldNullStringRepresentation() {
		return tableProps.formFieldNullStringRepresentation();
	}

	@Override
	public DateShowType getFormFieldDateShowType() {
		return tableProps.formFieldDateShowType();
	}

	/**
	 * Returns whatever array the annotation member returns; no copy is made here.
	 */
	@Override
	public String[] getFormFieldCheckBoxTrueAndFalseValue() {
		return tableProps.formFieldCheckBoxTrueAndFalseValue();
	}

	@Override
	public Class<?> getFormFieldCheckBoxMapClass() {
		return tableProps.formFieldCheckBoxMapClass();
	}

	@Override
	public Class<?> getFormFieldTargetSearchClass() {
		return tableProps.formFieldTargetSearchClass();
	}

	@Override
	public FilterMode getFormFieldComboBoxfilterMode() {
		return tableProps.formFieldComboBoxfilterMode();
	}

	@Override
	public Class<?> getFormFieldBeanClass() {
		return tableProps.formFieldBeanClass();
	}

	@Override
	public Class<?> getFormFieldBeanIdClass() {
		return tableProps.formFieldBeanIdClass();
	}

	@Override
	public String getFormFieldBeanPropertyId() {
		return tableProps.formFieldBeanPropertyId();
	}

	@Override
	public OrientationType getFormFieldOrientationType() {
		return tableProps.formFieldOrientationType();
	}
}
