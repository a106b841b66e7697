// Stand-in for TouchKit's com.vaadin.addon.touchkit.ui.NavigationBar (no registry serves it): left slot, caption, right slot.
package com.vaadin.addon.touchkit.ui;

import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

public class NavigationBar extends CustomComponent {

	private final CssLayout leftSlot = new CssLayout();
	private final CssLayout rightSlot = new CssLayout();
	private final Label captionLabel = new Label();
	private Component leftComponent;
	private Component rightComponent;

	public NavigationBar() {
		HorizontalLayout root = new HorizontalLayout(leftSlot, captionLabel, rightSlot);
		root.setWidth(100, Unit.PERCENTAGE);
		root.setExpandRatio(captionLabel, 1);
		root.setComponentAlignment(rightSlot, Alignment.MIDDLE_RIGHT);
		root.setComponentAlignment(captionLabel, Alignment.MIDDLE_CENTER);
		captionLabel.setSizeUndefined();
		captionLabel.addStyleName("v-touchkit-navbar-caption");
		setCompositionRoot(root);
		setWidth(100, Unit.PERCENTAGE);
		addStyleName("v-touchkit-navbar");
	}

	@Override
	public void setCaption(String caption) {
		captionLabel.setValue(caption);
	}

	@Override
	public String getCaption() {
		return captionLabel.getValue();
	}

	public Component getLeftComponent() {
		return leftComponent;
	}

	public void setLeftComponent(Component leftComponent) {
		this.leftComponent = leftComponent;
		leftSlot.removeAllComponents();
		if (leftComponent != null) {
			leftSlot.addComponent(leftComponent);
		}
	}

	public Component getRightComponent() {
		return rightComponent;
	}

	public void setRightComponent(Component rightComponent) {
		this.rightComponent = rightComponent;
		rightSlot.removeAllComponents();
		if (rightComponent != null) {
			rightSlot.addComponent(rightComponent);
		}
	}
}
