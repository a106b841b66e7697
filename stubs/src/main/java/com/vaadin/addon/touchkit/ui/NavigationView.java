// Stand-in for TouchKit's com.vaadin.addon.touchkit.ui.NavigationView (no registry serves it): navigation bar, content, toolbar.
package com.vaadin.addon.touchkit.ui;

import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.VerticalLayout;

public class NavigationView extends CustomComponent {

	private final NavigationBar navigationBar = new NavigationBar();
	private final NavigationButton backButton = new NavigationButton();
	private final VerticalLayout root = new VerticalLayout();
	private final CssLayout toolbarSlot = new CssLayout();
	private Component content = new CssLayout();
	private Component toolbar;

	public NavigationView() {
		backButton.setVisible(false);
		backButton.addStyleName("back");
		navigationBar.setLeftComponent(backButton);
		toolbarSlot.setWidth(100, Unit.PERCENTAGE);
		toolbarSlot.setVisible(false);
		root.setSizeFull();
		root.addComponents(navigationBar, content, toolbarSlot);
		root.setExpandRatio(content, 1);
		setCompositionRoot(root);
		setSizeFull();
		addStyleName("v-touchkit-navview");
	}

	public NavigationView(String caption) {
		this();
		setCaption(caption);
	}

	public NavigationView(Component content) {
		this();
		setContent(content);
	}

	public NavigationView(String caption, Component content) {
		this(content);
		setCaption(caption);
	}

	@Override
	public void setCaption(String caption) {
		super.setCaption(caption);
		navigationBar.setCaption(caption);
	}

	public NavigationBar getNavigationBar() {
		return navigationBar;
	}

	public Component getContent() {
		return content;
	}

	public void setContent(Component content) {
		if (content == null) {
			content = new CssLayout();
		}
		root.replaceComponent(this.content, content);
		root.setExpandRatio(content, 1);
		this.content = content;
	}

	public Component getToolbar() {
		return toolbar;
	}

	public void setToolbar(Component toolbar) {
		this.toolbar = toolbar;
		toolbarSlot.removeAllComponents();
		if (toolbar != null) {
			toolbarSlot.addComponent(toolbar);
		}
		toolbarSlot.setVisible(toolbar != null);
	}

	public Component getLeftComponent() {
		return navigationBar.getLeftComponent();
	}

	public void setLeftComponent(Component component) {
		navigationBar.setLeftComponent(component);
	}

	public Component getRightComponent() {
		return navigationBar.getRightComponent();
	}

	public void setRightComponent(Component component) {
		navigationBar.setRightComponent(component);
	}

	public void setPreviousComponent(Component previousComponent) {
		backButton.setTargetView(previousComponent);
		backButton.setCaption(previousComponent == null ? null : previousComponent.getCaption());
		backButton.setVisible(previousComponent != null);
	}

	public Component getPreviousComponent() {
		return backButton.getTargetView();
	}

	public NavigationManager getNavigationManager() {
		Component parent = getParent();
		while (parent != null && !(parent instanceof NavigationManager)) {
			parent = parent.getParent();
		}
		return (NavigationManager) parent;
	}

	protected void onBecomingVisible() {
	}
}
