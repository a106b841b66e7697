/*
 * Carries the inputs of a bulk price-list change: a rate picked from a combo box, a percentage
 * entered as a number and a rounding choice from a second combo box.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

public class FbPriceListUpdateData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String rate;
	private BigDecimal percentage;
	private String rounding;

	/**
	 * Both combo boxes list NameValueData beans and store the bean's value property as a String,
	 * so rate and rounding hold the selected value, not the bean.
	 */
	@FormProperties(captionKey = "RATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	@FormProperties(captionKey = "PERCENTAGE", inputType = InputType.NUMBER)
	public BigDecimal getPercentage() {
		return percentage;
	}

	public void setPercentage(BigDecimal percentage) {
		this.percentage = percentage;
	}

	@FormProperties(captionKey = "ROUNDING", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getRounding() {
		return rounding;
	}

	public void setRounding(String rounding) {
		this.rounding = rounding;
	}
}
