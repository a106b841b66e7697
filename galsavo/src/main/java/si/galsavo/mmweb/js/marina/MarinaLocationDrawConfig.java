/*
 * Mutable bean describing how marina location marks are drawn: an offset and a font size as
 * BigDecimal, plus mark colour, selection colour and font family as plain strings. It mirrors
 * DockDrawConfig field for field and is held by MarinaConfigJS and MarinaComponentStateJS.
 */
package si.galsavo.mmweb.js.marina;

import java.math.BigDecimal;

public class MarinaLocationDrawConfig {
	/**
	 * No default and no range check apply: an unset offset or font size is null, and any
	 * BigDecimal, negative or zero included, is stored as given.
	 */
	private BigDecimal locationMarkOffset;
	private BigDecimal locationMarkFontSize;
	private String locationMarkColor;
	private String locationSelectColor;
	private String locationMarkFontFamily;
	
	public BigDecimal getLocationMarkOffset() {
		return locationMarkOffset;
	}
	
	public void setLocationMarkOffset(BigDecimal locationMarkOffset) {
		this.locationMarkOffset = locationMarkOffset;
	}
	
	public BigDecimal getLocationMarkFontSize() {
		return locationMarkFontSize;
	}
	
	public void setLocationMarkFontSize(BigDecimal locationMarkFontSize) {
		this.locationMarkFontSize = locationMarkFontSize;
	}
	
	public String getLocationMarkColor() {
		return locationMarkColor;
	}
	
	public void setLocationMarkColor(String locationMarkColor) {
		this.locationMarkColor = locationMarkColor;
	}
	
	public String getLocationSelectColor() {
		return locationSelectColor;
	}
	
	public void setLocationSelectColor(String locationSelectColor) {
		this.locationSelectColor = locationSelectColor;
	}
	
	public String getLocationMarkFontFamily() {
		return locationMarkFontFamily;
	}
	
	public void setLocationMarkFontFamily(String locationMarkFontFamily) {
		this.locationMarkFontFamily = locationMarkFontFamily;
	}
}
