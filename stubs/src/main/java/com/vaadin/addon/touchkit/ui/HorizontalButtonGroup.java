// Stand-in for TouchKit's com.vaadin.addon.touchkit.ui.HorizontalButtonGroup (no registry serves it): buttons in a row.
package com.vaadin.addon.touchkit.ui;

import com.vaadin.ui.HorizontalLayout;

public class HorizontalButtonGroup extends HorizontalLayout {

	public HorizontalButtonGroup() {
		addStyleName("v-touchkit-horizontalbuttongroup");
		setSpacing(true);
	}

	public HorizontalButtonGroup(String caption) {
		this();
		setCaption(caption);
	}
}
