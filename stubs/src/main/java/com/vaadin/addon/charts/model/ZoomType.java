// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.ZoomType (no registry serves it).
package com.vaadin.addon.charts.model;

public enum ZoomType {
	X, Y, XY
}
