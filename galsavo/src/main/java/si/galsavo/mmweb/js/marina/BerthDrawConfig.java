/*
 * Mutable bean describing how berth marks are drawn: an offset as BigDecimal, and two colours and
 * a font family as plain strings that nothing checks. One instance is nested in MarinaConfigJS and
 * one in the shared state MarinaComponentStateJS, where Vaadin reads it through its getter/setter
 * pairs.
 */
package si.galsavo.mmweb.js.marina;

import java.math.BigDecimal;

public class BerthDrawConfig {
	private BigDecimal berthMarkOffset;
	private String berthMarkColor;
	private String berthSelectColor;
	private String berthMarkFontFamily;
	
	public BigDecimal getBerthMarkOffset() {
		return berthMarkOffset;
	}
	
	public void setBerthMarkOffset(BigDecimal berthMarkOffset) {
		this.berthMarkOffset = berthMarkOffset;
	}
	
	public String getBerthMarkColor() {
		return berthMarkColor;
	}
	
	public void setBerthMarkColor(String berthMarkColor) {
		this.berthMarkColor = berthMarkColor;
	}
	
	public String getBerthSelectColor() {
		return berthSelectColor;
	}
	
	public void setBerthSelectColor(String berthSelectColor) {
		this.berthSelectColor = berthSelectColor;
	}
	
	public String getBerthMarkFontFamily() {
		return berthMarkFontFamily;
	}
	
	public void setBerthMarkFontFamily(String berthMarkFontFamily) {
		this.berthMarkFontFamily = berthMarkFontFamily;
	}
}
