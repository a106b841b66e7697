// Stand-in for TouchKit's com.vaadin.addon.touchkit.ui.VerticalComponentGroup (no registry serves it): a captioned vertical group.
package com.vaadin.addon.touchkit.ui;

import com.vaadin.ui.VerticalLayout;

public class VerticalComponentGroup extends VerticalLayout {

	public VerticalComponentGroup() {
		addStyleName("v-touchkit-verticalcomponentgroup");
		setSpacing(true);
	}

	public VerticalComponentGroup(String caption) {
		this();
		setCaption(caption);
	}
}
