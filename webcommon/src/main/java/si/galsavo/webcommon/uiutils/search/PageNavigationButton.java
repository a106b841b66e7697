package si.galsavo.webcommon.uiutils.search;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Button;

import si.galsavo.webcommon.enums.PageNavigationType;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.PageNavigationEvent;

/**
 * Icon-only pager button; a click posts a PageNavigationEvent of its type without a page number.
 */
public class PageNavigationButton extends Button {

	public PageNavigationButton(ThemeResourceType icon, PageNavigationType pageNavigationType, EventBus eventBus) {
		// The path is resolved inside the current theme.
		setIcon(new ThemeResource(icon.getPath()));
		addStyleName("link");
		addStyleName("icon-no-padding");
		// Each button stands for one navigation type, fixed when it is built.
		addClickListener(event -> eventBus.post(new PageNavigationEvent(pageNavigationType, null)));
	}
}
