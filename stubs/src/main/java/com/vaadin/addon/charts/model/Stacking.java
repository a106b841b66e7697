// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.Stacking (no registry serves it).
package com.vaadin.addon.charts.model;

public enum Stacking {
	NONE, NORMAL, PERCENT
}
