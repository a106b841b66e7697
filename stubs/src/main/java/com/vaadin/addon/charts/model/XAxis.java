// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.XAxis (no registry serves it).
package com.vaadin.addon.charts.model;

public class XAxis extends Axis {
}
