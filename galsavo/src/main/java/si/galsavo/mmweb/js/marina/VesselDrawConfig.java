/*
 * Bundles the drawing settings for vessel marks: two colours, a font family and a
 * horizontal-position flag. Each is stored as given and returned by its getter.
 */
package si.galsavo.mmweb.js.marina;

public class VesselDrawConfig {

	/**
	 * The colours and the font are free-form strings, and nothing here checks their format.
	 */
	private String vesselMarkColor;
	private String vesselSelectColor;
	/**
	 * This is a boxed Boolean, so an unset value is null rather than false, and unboxing it
	 * throws.
	 */
	private Boolean vesselMarkHorizontalPosition;
	private String vesselMarkFontFamily;

	public String getVesselMarkColor() {
		return vesselMarkColor;
	}

	public void setVesselMarkColor(String vesselMarkColor) {
		this.vesselMarkColor = vesselMarkColor;
	}

	public String getVesselSelectColor() {
		return vesselSelectColor;
	}

	public void setVesselSelectColor(String vesselSelectColor) {
		this.vesselSelectColor = vesselSelectColor;
	}

	public Boolean getVesselMarkHorizontalPosition() {
		return vesselMarkHorizontalPosition;
	}

	public void setVesselMarkHorizontalPosition(Boolean vesselMarkHorizontalPosition) {
		this.vesselMarkHorizontalPosition = vesselMarkHorizontalPosition;
	}

	public String getVesselMarkFontFamily() {
		return vesselMarkFontFamily;
	}

	public void setVesselMarkFontFamily(String vesselMarkFontFamily) {
		this.vesselMarkFontFamily = vesselMarkFontFamily;
	}
}
