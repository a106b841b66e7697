/*
 * Builds a paging bar for search results: a bold no-results label, first and back buttons, the
 * page indicator, forward and last buttons and a refresh button. These sit in an inner layout that
 * is right-aligned inside a full-size outer layout. Every button and the page indicator get the
 * same event bus, and the locale supplies the texts. Callers switch paging on or off through
 * setEnabled, show the no-results label when needed, and reach the page numbers through
 * getPageShower. Extra components can be added to the left of the controls or after them.
 */
package si.galsavo.webcommon.uiutils.search;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.PageNavigationType;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class PageNavigatonComponent extends CustomComponent {

	private PageShowerComponent pageShower;
	private Label noResultsLabel;
	private PageNavigationButton startPageButton;
	private PageNavigationButton pageBackButton;
	private PageNavigationButton pageForwardButton;
	private PageNavigationButton endPageButton;
	private PageNavigationButton refreshButton;
	
	private HorizontalLayout outerHL;
	private HorizontalLayout innerLayout;
	
	/**
	 * Order matters here: setEnabled(false) runs only after all five buttons and the page shower
	 * exist, because it touches each of them; calling it earlier would throw a
	 * NullPointerException. The bar therefore starts with paging disabled and the no-results label
	 * hidden.
	 */
	public PageNavigatonComponent(EventBus eventBus, int numOfRecordToShow, Locale locale) {
		outerHL = new HorizontalLayout();
		outerHL.setSizeFull();
		
		innerLayout = new HorizontalLayout();
		innerLayout.setSizeUndefined();
		innerLayout.setSpacing(true);
		
		noResultsLabel = new Label(Translations.get(locale, "NO_RESULTS"));
		StyleGenerator.getInstance().addStyle(noResultsLabel, CommonStyleType.FONT_WEIGHT_BOLD);
		noResultsLabel.setVisible(false);
		
		startPageButton = new PageNavigationButton(ThemeResourceType.DOUBLE_ARROW_LEFT_ICON, PageNavigationType.START_PAGE, eventBus);
		pageBackButton = new PageNavigationButton(ThemeResourceType.ARROW_LEFT_ICON, PageNavigationType.PAGE_BACK, eventBus);
		pageShower = new PageShowerComponent(eventBus, numOfRecordToShow, locale);
		pageForwardButton = new PageNavigationButton(ThemeResourceType.ARROW_RIGHT_ICON, PageNavigationType.PAGE_FORWARD, eventBus);
		endPageButton = new PageNavigationButton(ThemeResourceType.DOUBLE_ARROW_RIGHT_ICON, PageNavigationType.END_PAGE, eventBus);
		refreshButton = new PageNavigationButton(ThemeResourceType.REFRESH_ICON, PageNavigationType.REFRESH, eventBus);
		refreshButton.setDescription(Translations.get(locale, "REFRESH_V"));
		setEnabled(false);
		innerLayout.addComponents(noResultsLabel, startPageButton, pageBackButton, pageShower, 
				pageForwardButton, endPageButton, refreshButton);
		innerLayout.setComponentAlignment(noResultsLabel, Alignment.MIDDLE_CENTER);
		
		outerHL.addComponent(innerLayout);
		outerHL.setComponentAlignment(innerLayout, Alignment.MIDDLE_RIGHT);
		outerHL.setSpacing(true);
		setCompositionRoot(outerHL);
	}

	public void setNoResultsLabelVisible(boolean visible) {
		noResultsLabel.setVisible(visible);
	}
	
	/**
	 * Changes only the child controls and not this component's own enabled flag, since super is
	 * not called. The refresh button is enabled whatever the argument, so refresh stays usable
	 * while paging is off.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		startPageButton.setEnabled(enabled);
		pageBackButton.setEnabled(enabled);
		pageForwardButton.setEnabled(enabled);
		endPageButton.setEnabled(enabled);
		refreshButton.setEnabled(true);
		getPageShower().setPageNavigationEnabled(enabled);
	}
	
	public PageShowerComponent getPageShower() {
		return pageShower;
	}

	/**
	 * Inserts at index 0 of the outer layout with expand ratio 10, so the added component takes
	 * the spare width and the navigation stays on the right. Each later call lands to the left of
	 * the earlier ones.
	 */
	public void addComponentBeforeNavigation(Component component) {
		outerHL.addComponent(component, 0);
		outerHL.setExpandRatio(component, 10f);
	}
	
	/**
	 * Appends inside the inner layout, right after the refresh button, so the component moves with
	 * the navigation controls.
	 */
	public void addComponentAfterNavigation(Component component) {
		innerLayout.addComponent(component);
	}
}
