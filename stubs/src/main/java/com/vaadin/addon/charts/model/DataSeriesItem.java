// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.DataSeriesItem (no registry serves it).
package com.vaadin.addon.charts.model;

import com.vaadin.addon.charts.model.style.Color;

import java.io.Serializable;

/**
 * Values are set only by constructors here; the library class also has setters.
 */
public class DataSeriesItem implements Serializable {

	private String name;
	private Number y;
	private Color color;

	public DataSeriesItem() {
	}

	public DataSeriesItem(String name, Number y) {
		this.name = name;
		this.y = y;
	}

	public DataSeriesItem(String name, Number y, Color color) {
		this(name, y);
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public Number getY() {
		return y;
	}

	public Color getColor() {
		return color;
	}
}
