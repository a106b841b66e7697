// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.Cursor (no registry serves it).
package com.vaadin.addon.charts.model;

public enum Cursor {
	NONE, POINTER
}
