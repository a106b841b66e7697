// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.ChartModel (no registry serves it).
package com.vaadin.addon.charts.model;

import java.io.Serializable;

public class ChartModel implements Serializable {

	private ChartType type;
	private ZoomType zoomType;

	public ChartType getType() {
		return type;
	}

	public void setType(ChartType type) {
		this.type = type;
	}

	public ZoomType getZoomType() {
		return zoomType;
	}

	public void setZoomType(ZoomType zoomType) {
		this.zoomType = zoomType;
	}
}
