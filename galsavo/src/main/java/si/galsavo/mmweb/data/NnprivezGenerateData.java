/*
 * Form-bound holder for two decimal inputs used when generating berths: the spacing between berths
 * and the ratio of picture units to meters. Each property also has a string constant holding its
 * name for form binding.
 */
package si.galsavo.mmweb.data;

import java.math.BigDecimal;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

public class NnprivezGenerateData {

	/**
	 * These values must match the getter-derived property names, spaceBetweenBerths and
	 * pictureUnitMeterRatio, or name-based binding will not find the fields.
	 */
	public static final String SPACE_BETWEEN_BERTHS = "spaceBetweenBerths";
	public static final String PICTURE_UNIT_METER_RATIO = "pictureUnitMeterRatio";
	
	private BigDecimal spaceBetweenBerths;
	private BigDecimal pictureUnitMeterRatio;
	
	/**
	 * Text field with an empty caption key. Widths are 30 here and 60 for the ratio.
	 */
	@FormProperties(captionKey = "", fieldType = FieldType.TEXT_FIELD, widthPoints = 30)
	public BigDecimal getSpaceBetweenBerths() {
		return spaceBetweenBerths;
	}
	public void setSpaceBetweenBerths(BigDecimal spaceBetweenBerths) {
		this.spaceBetweenBerths = spaceBetweenBerths;
	}
	
	@FormProperties(captionKey = "", fieldType = FieldType.TEXT_FIELD, widthPoints = 60)
	public BigDecimal getPictureUnitMeterRatio() {
		return pictureUnitMeterRatio;
	}
	public void setPictureUnitMeterRatio(BigDecimal pictureUnitMeterRatio) {
		this.pictureUnitMeterRatio = pictureUnitMeterRatio;
	}
	
}
