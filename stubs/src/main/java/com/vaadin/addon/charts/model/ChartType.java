// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.ChartType (no registry serves it).
package com.vaadin.addon.charts.model;

public enum ChartType {
	AREA, BAR, COLUMN, LINE, PIE, SPLINE
}
