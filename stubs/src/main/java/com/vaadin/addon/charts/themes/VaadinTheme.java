// Stand-in for Vaadin Charts' com.vaadin.addon.charts.themes.VaadinTheme (no registry serves it): the theme's series colours.
package com.vaadin.addon.charts.themes;

import com.vaadin.addon.charts.model.style.Color;
import com.vaadin.addon.charts.model.style.SolidColor;

public class VaadinTheme {

	private static final String[] COLORS = { "#197de1", "#ed473b", "#f9dd51", "#24dcd4", "#ec32ae", "#7e5ae0", "#51d76c", "#ff8c1a" };

	public Color[] getColors() {
		Color[] colors = new Color[COLORS.length];
		for (int i = 0; i < COLORS.length; i++) {
			colors[i] = new SolidColor(COLORS[i]);
		}
		return colors;
	}
}
