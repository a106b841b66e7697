// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.style.SolidColor (no registry serves it).
package com.vaadin.addon.charts.model.style;

public class SolidColor implements Color {

	private final String color;

	public SolidColor(String color) {
		this.color = color;
	}

	@Override
	public String toString() {
		return color;
	}
}
