// Stand-in for TouchKit's com.vaadin.addon.touchkit.ui.Popover (no registry serves it): a window opened over the UI.
package com.vaadin.addon.touchkit.ui;

import com.vaadin.ui.Component;
import com.vaadin.ui.UI;
import com.vaadin.ui.Window;

public class Popover extends Window {

	public Popover() {
		addStyleName("v-touchkit-popover");
	}

	public Popover(Component content) {
		this();
		setContent(content);
	}

	public void showRelativeTo(Component component) {
		UI ui = component != null && component.getUI() != null ? component.getUI() : UI.getCurrent();
		if (getParent() == null) {
			ui.addWindow(this);
		}
		center();
		focus();
	}
}
