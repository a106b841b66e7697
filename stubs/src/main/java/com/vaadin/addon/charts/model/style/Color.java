// Stand-in for Vaadin Charts' com.vaadin.addon.charts.model.style.Color (no registry serves it).
package com.vaadin.addon.charts.model.style;

import java.io.Serializable;

public interface Color extends Serializable {

	String toString();
}
