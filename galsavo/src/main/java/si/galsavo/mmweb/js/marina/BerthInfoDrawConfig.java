/*
 * Mutable bean with two unchecked strings, a colour and a font family, used for berth info
 * drawing; MarinaConfigJS and MarinaComponentStateJS each hold one.
 */
package si.galsavo.mmweb.js.marina;

public class BerthInfoDrawConfig {
	private String berthInfoColor;
	private String berthInfoFontFamily;
	
	public String getBerthInfoColor() {
		return berthInfoColor;
	}
	
	public void setBerthInfoColor(String berthInfoColor) {
		this.berthInfoColor = berthInfoColor;
	}
	
	public String getBerthInfoFontFamily() {
		return berthInfoFontFamily;
	}
	
	public void setBerthInfoFontFamily(String berthInfoFontFamily) {
		this.berthInfoFontFamily = berthInfoFontFamily;
	}
}
