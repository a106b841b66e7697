// Stand-in for Vaadin Charts' com.vaadin.addon.charts.PointClickEvent (no registry serves it).
package com.vaadin.addon.charts;

import com.vaadin.addon.charts.model.Series;
import com.vaadin.ui.Component;

/**
 * Holds no point x and y values, unlike the Vaadin Charts event.
 */
public class PointClickEvent extends Component.Event {

	private final Series series;
	private final int pointIndex;
	private final String category;

	public PointClickEvent(Chart source, Series series, String category, int pointIndex) {
		super(source);
		this.series = series;
		this.category = category;
		this.pointIndex = pointIndex;
	}

	public Series getSeries() {
		return series;
	}

	public int getPointIndex() {
		return pointIndex;
	}

	public String getCategory() {
		return category;
	}
}
