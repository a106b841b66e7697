/*
 * Form-bound holder for two decimal inputs used when generating locations: the spacing between
 * locations and the ratio of picture units to meters. The string constants repeat the bean
 * property names, so form code can refer to each field by name.
 */
package si.galsavo.mmweb.data;

import java.math.BigDecimal;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

public class NnlocationGenerateData {

	/**
	 * Each constant equals the property name derived from its getter and must be renamed together
	 * with it.
	 */
	public static final String SPACE_BETWEEN_LOCATIONS = "spaceBetweenLocations";
	public static final String PICTURE_UNIT_METER_RATIO = "pictureUnitMeterRatio";
	
	private BigDecimal spaceBetweenLocations;
	private BigDecimal pictureUnitMeterRatio;
	
	/**
	 * Marks the getter as a text-field form input with an empty caption key. The width is 30 here
	 * and 60 for the ratio field.
	 */
	@FormProperties(captionKey = "", fieldType = FieldType.TEXT_FIELD, widthPoints = 30)
	public BigDecimal getSpaceBetweenLocations() {
		return spaceBetweenLocations;
	}
	public void setSpaceBetweenLocations(BigDecimal spaceBetweenLocations) {
		this.spaceBetweenLocations = spaceBetweenLocations;
	}
	
	@FormProperties(captionKey = "", fieldType = FieldType.TEXT_FIELD, widthPoints = 60)
	public BigDecimal getPictureUnitMeterRatio() {
		return pictureUnitMeterRatio;
	}
	public void setPictureUnitMeterRatio(BigDecimal pictureUnitMeterRatio) {
		this.pictureUnitMeterRatio = pictureUnitMeterRatio;
	}
	
}
