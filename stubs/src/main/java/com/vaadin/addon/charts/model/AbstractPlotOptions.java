// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.AbstractPlotOptions (no registry serves it).
package com.vaadin.addon.charts.model;

import com.vaadin.addon.charts.model.style.Color;

import java.io.Serializable;

public abstract class AbstractPlotOptions implements Serializable {

	private Boolean animation;
	private Color color;
	private Labels dataLabels;
	private Cursor cursor;
	private Boolean allowPointSelect;

	public abstract ChartType getChartType();

	public Boolean getAnimation() {
		return animation;
	}

	public void setAnimation(Boolean animation) {
		this.animation = animation;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Labels getDataLabels() {
		return dataLabels;
	}

	public void setDataLabels(Labels dataLabels) {
		this.dataLabels = dataLabels;
	}

	public Cursor getCursor() {
		return cursor;
	}

	public void setCursor(Cursor cursor) {
		this.cursor = cursor;
	}

	public Boolean getAllowPointSelect() {
		return allowPointSelect;
	}

	public void setAllowPointSelect(Boolean allowPointSelect) {
		this.allowPointSelect = allowPointSelect;
	}
}
