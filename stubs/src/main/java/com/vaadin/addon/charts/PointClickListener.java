// Stand-in for Vaadin Charts' com.vaadin.addon.charts.PointClickListener (no registry serves it).
package com.vaadin.addon.charts;

import java.io.Serializable;

public interface PointClickListener extends Serializable {

	void onClick(PointClickEvent event);
}
