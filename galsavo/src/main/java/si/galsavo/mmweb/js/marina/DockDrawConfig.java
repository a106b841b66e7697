/*
 * Mutable bean describing how dock marks are drawn: an offset and a font size as BigDecimal, plus
 * mark colour, selection colour and font family as plain strings. It has the same shape as
 * MarinaLocationDrawConfig and sits in both MarinaConfigJS and MarinaComponentStateJS.
 */
package si.galsavo.mmweb.js.marina;

import java.math.BigDecimal;

public class DockDrawConfig {
	private BigDecimal dockMarkOffset;
	/**
	 * Both numeric settings are BigDecimal, so a value such as 1.5 is kept exactly. The bean
	 * applies no range check, and an unset value stays null.
	 */
	private BigDecimal dockMarkFontSize;
	private String dockMarkColor;
	private String dockSelectColor;
	private String dockMarkFontFamily;
	
	public BigDecimal getDockMarkOffset() {
		return dockMarkOffset;
	}
	
	public void setDockMarkOffset(BigDecimal dockMarkOffset) {
		this.dockMarkOffset = dockMarkOffset;
	}
	
	public BigDecimal getDockMarkFontSize() {
		return dockMarkFontSize;
	}
	
	public void setDockMarkFontSize(BigDecimal dockMarkFontSize) {
		this.dockMarkFontSize = dockMarkFontSize;
	}
	
	public String getDockMarkColor() {
		return dockMarkColor;
	}
	
	public void setDockMarkColor(String dockMarkColor) {
		this.dockMarkColor = dockMarkColor;
	}
	
	public String getDockSelectColor() {
		return dockSelectColor;
	}
	
	public void setDockSelectColor(String dockSelectColor) {
		this.dockSelectColor = dockSelectColor;
	}
	
	public String getDockMarkFontFamily() {
		return dockMarkFontFamily;
	}
	
	public void setDockMarkFontFamily(String dockMarkFontFamily) {
		this.dockMarkFontFamily = dockMarkFontFamily;
	}
}
