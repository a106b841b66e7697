// Stand-in for TouchKit's com.vaadin.addon.touchkit.ui.SwipeView (no registry serves it): a container for one view.
package com.vaadin.addon.touchkit.ui;

import com.vaadin.ui.Component;
import com.vaadin.ui.CustomComponent;

public class SwipeView extends CustomComponent {

	public SwipeView() {
		setSizeFull();
	}

	public SwipeView(String caption) {
		this();
		setCaption(caption);
	}

	public Component getContent() {
		return getCompositionRoot();
	}

	public void setContent(Component content) {
		setCompositionRoot(content);
	}
}
