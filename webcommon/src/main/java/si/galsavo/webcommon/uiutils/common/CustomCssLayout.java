/*
 * Keeps one background colour and one text colour and turns them into inline CSS, which getCss
 * returns for every child of the layout. Each setter normalises its input and clears that colour
 * when the input is blank. It then marks the layout dirty so the new style reaches the client.
 */
package si.galsavo.webcommon.uiutils.common;

import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import si.galsavo.common.utils.StringUtils;

/**
 * Css layout whose children are drawn in the given background and text colours, given either as
 * "r,g,b" or as a hex code.
 */
public class CustomCssLayout extends CssLayout {

	private String backgroundColor;
	private String foregroundColor;

	public void setBackgroundColorCSVRGB(String backgroundColorCSVRGB) {
		// Example: "255,0,0" becomes "rgb(255,0,0)". The text is wrapped as given and is not
		// checked.
		backgroundColor = StringUtils.isBlank(backgroundColorCSVRGB) ? null : "rgb(" + backgroundColorCSVRGB + ")";
		markAsDirty();
	}

	public void setForegroundColorCSVRGB(String foregroundColorCSVRGB) {
		foregroundColor = StringUtils.isBlank(foregroundColorCSVRGB) ? null : "rgb(" + foregroundColorCSVRGB + ")";
		markAsDirty();
	}

	public void setBackgroundColorHex(String backgroundColorHex) {
		backgroundColor = toHexColor(backgroundColorHex);
		markAsDirty();
	}

	public void setForegroundColorHex(String foregroundColorHex) {
		foregroundColor = toHexColor(foregroundColorHex);
		markAsDirty();
	}

	private String toHexColor(String hex) {
		if (StringUtils.isBlank(hex)) {
			return null;
		}
		// Adds the leading hash only when it is missing, so "ff0000" and " #ff0000 " both give
		// "#ff0000".
		return hex.trim().startsWith("#") ? hex.trim() : "#" + hex.trim();
	}

	@Override
	protected String getCss(Component c) {
		StringBuilder css = new StringBuilder();
		if (backgroundColor != null) {
			css.append("background-color: ").append(backgroundColor).append(";");
		}
		if (foregroundColor != null) {
			css.append("color: ").append(foregroundColor).append(";");
		}
		// Null instead of an empty string when neither colour is set.
		return css.length() == 0 ? null : css.toString();
	}
}
