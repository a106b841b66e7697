/*
 * Runs the user-shortcut search window. The constructor sets the caption, fills a blank user on
 * the filter with the current user, builds the form, then creates the table presenter and runs the
 * first search. The form and the table presenter share one filter object, and the table presenter
 * reads it on every query, so filter values set in the form apply to the next search. The search
 * button goes back to the first page and searches again, while the clear button only empties form
 * fields.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class UserShortcutSearchPresenter extends BasePresenter {
	
	/**
	 * Kept as the search-view interface so calls go through its declared methods.
	 */
	private UserShortcutSearchView view;
	
	private UserShortcutTablePresenter userShortcutTablePresenter;
	/**
	 * Shared filter bean: the form is built from it and the table presenter reads it for every
	 * count and page query.
	 */
	private UserShortcut userShortcutFilterData;
	
	public UserShortcutSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, UserShortcutSearchView view, UserShortcut userShortcutFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.userShortcutFilterData = userShortcutFilterData;
		// init runs inside the constructor, so by the time events arrive the table presenter
		// already exists.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SHORTCUT_NP"));
		// Defaults are set before view.init so the form is built from a filter that already holds
		// the user.
		setDefaultFilterValues();
		// No data sources map is supplied; null is passed through to the field creator.
		view.init(userShortcutFilterData, null);
		addUserShortcutTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// A user already on the filter is kept; only a blank one is replaced by the current user.
		if(StringUtils.isBlank(userShortcutFilterData.getNuser())) {
			userShortcutFilterData.setNuser(getProxy().getUser());
		}
	}
	
	private void addUserShortcutTableAndPerformSearch() {
		userShortcutTablePresenter = view.addUserShortcutTable(getProxy(), userShortcutFilterData);
		// Starts at the first page, so the table is filled as soon as the window opens.
		userShortcutTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Resets to the first page, so a new filter does not leave the table on a later page from
		// an older search.
		userShortcutTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the form is cleared; no search runs until the search button is pressed again.
		view.clearAllFormFields();
	}
	
	public UserShortcutTablePresenter getUserShortcutTablePresenter() {
		return userShortcutTablePresenter;
	}
	
	public UserShortcut getUserShortcutFilterData() {
		return userShortcutFilterData;
	}
	
}
