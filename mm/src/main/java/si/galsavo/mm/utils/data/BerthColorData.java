/*
 * Colouring state for one berth: its id, whether its colour is to be remembered, whether it is
 * selected, and an RGB colour string set separately.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

public class BerthColorData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idPrivez;
	private boolean rememberColor;
	private boolean selected;
	private String colorRgb;

	/**
	 * The only constructor leaves colorRgb null until setColorRgb is called.
	 */
	public BerthColorData(Long idPrivez, boolean rememberColor, boolean selected) {
		this.idPrivez = idPrivez;
		this.rememberColor = rememberColor;
		this.selected = selected;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public boolean isRememberColor() {
		return rememberColor;
	}

	public void setRememberColor(boolean rememberColor) {
		this.rememberColor = rememberColor;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getColorRgb() {
		return colorRgb;
	}

	public void setColorRgb(String colorRgb) {
		this.colorRgb = colorRgb;
	}
}
