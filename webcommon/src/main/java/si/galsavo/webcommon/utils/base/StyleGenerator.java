/*
 * A single shared, stateless instance turns CommonStyleType values into their style names and
 * adds, removes or replaces those names on Vaadin components.
 */
package si.galsavo.webcommon.utils.base;

import com.vaadin.ui.Component;

import si.galsavo.webcommon.enums.CommonStyleType;

/**
 * Puts the theme's common style names on components.
 */
public class StyleGenerator {

	private static final StyleGenerator INSTANCE = new StyleGenerator();

	public static StyleGenerator getInstance() {
		return INSTANCE;
	}

	/**
	 * Puts several styles on one component; the overload below puts one style on several
	 * components.
	 */
	public void addStyle(Component component, CommonStyleType... styleTypes) {
		for (CommonStyleType styleType : styleTypes) {
			component.addStyleName(styleType.getStyleName());
		}
	}

	public void addStyle(CommonStyleType styleType, Component... components) {
		for (Component component : components) {
			component.addStyleName(styleType.getStyleName());
		}
	}

	public void removeStyle(Component component, CommonStyleType... styleTypes) {
		for (CommonStyleType styleType : styleTypes) {
			component.removeStyleName(styleType.getStyleName());
		}
	}

	/**
	 * Replaces every style name the component had with the given ones.
	 */
	public void setStyle(Component component, CommonStyleType... styleTypes) {
		// setStyleName(null) clears the custom style names before the given types are added one by
		// one, so passing no types leaves the component with none.
		component.setStyleName(null);
		addStyle(component, styleTypes);
	}
}
