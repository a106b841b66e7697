// Stand-in for TouchKit's com.vaadin.addon.touchkit.ui.NavigationButton (no registry serves it): a button that opens its target view.
package com.vaadin.addon.touchkit.ui;

import com.vaadin.ui.Button;
import com.vaadin.ui.Component;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class NavigationButton extends Button {

	private Component targetView;
	private final List<NavigationButtonClickListener> navigationListeners = new ArrayList<>();

	public NavigationButton() {
		addStyleName("v-touchkit-navbutton");
		addClickListener(new Button.ClickListener() {
			@Override
			public void buttonClick(Button.ClickEvent event) {
				onNavigationClick();
			}
		});
	}

	public NavigationButton(String caption) {
		this();
		setCaption(caption);
	}

	public NavigationButton(Component targetView) {
		this(targetView.getCaption(), targetView);
	}

	public NavigationButton(String caption, Component targetView) {
		this(caption);
		this.targetView = targetView;
	}

	private void onNavigationClick() {
		NavigationButtonClickEvent event = new NavigationButtonClickEvent(this);
		for (NavigationButtonClickListener listener : new ArrayList<>(navigationListeners)) {
			listener.buttonClick(event);
		}
		if (targetView == null) {
			return;
		}
		Component parent = getParent();
		while (parent != null && !(parent instanceof NavigationManager)) {
			parent = parent.getParent();
		}
		if (parent != null) {
			NavigationManager manager = (NavigationManager) parent;
			if (targetView == manager.getPreviousComponent()) {
				manager.navigateBack();
			} else {
				manager.navigateTo(targetView);
			}
		}
	}

	public Component getTargetView() {
		return targetView;
	}

	public void setTargetView(Component targetView) {
		this.targetView = targetView;
	}

	public void addClickListener(NavigationButtonClickListener listener) {
		navigationListeners.add(listener);
	}

	public void removeClickListener(NavigationButtonClickListener listener) {
		navigationListeners.remove(listener);
	}

	public interface NavigationButtonClickListener extends Serializable {
		void buttonClick(NavigationButtonClickEvent event);
	}

	public static class NavigationButtonClickEvent extends EventObject {

		public NavigationButtonClickEvent(NavigationButton source) {
			super(source);
		}

		public NavigationButton getComponent() {
			return (NavigationButton) getSource();
		}
	}
}
