// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.YAxis (no registry serves it).
package com.vaadin.addon.charts.model;

public class YAxis extends Axis {
}
