package si.galsavo.webcommon.uiutils.search;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.HorizontalLayout;

import java.util.Locale;

import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;

/**
 * Search and Clear buttons of a search form; Enter clicks Search, Clear posts a
 * ButtonClearClickedEvent and puts the focus back on Search. The buttons sit in the left layout,
 * extra components go to the right one.
 */
public class SearchButtonsLayout extends HorizontalLayout {

	private final SearchButton searchButton;
	private final ClearButton clearButton;
	private final HorizontalLayout leftLayout = new HorizontalLayout();
	private final HorizontalLayout rightLayout = new HorizontalLayout();

	public SearchButtonsLayout(EventBus eventBus, Locale locale) {
		setWidth(100, Unit.PERCENTAGE);
		setSpacing(true);
		searchButton = new SearchButton(eventBus, locale, true);
		clearButton = new ClearButton(eventBus, locale);
		// After Clear the focus goes back to Search, so the next Enter starts a new search.
		clearButton.addClickListener(event -> searchButton.focus());
		leftLayout.setSpacing(true);
		leftLayout.addComponents(searchButton, clearButton);
		rightLayout.setSpacing(true);
		addComponents(leftLayout, rightLayout);
		// The outer layout spans the full width, so MIDDLE_RIGHT pushes the extra components to
		// the right edge while the buttons stay on the left.
		setComponentAlignment(rightLayout, Alignment.MIDDLE_RIGHT);
	}

	public SearchButton getSearchButton() {
		return searchButton;
	}

	public ClearButton getClearButton() {
		return clearButton;
	}

	public HorizontalLayout getLeftLayout() {
		return leftLayout;
	}

	public HorizontalLayout getRightLayout() {
		return rightLayout;
	}
}
