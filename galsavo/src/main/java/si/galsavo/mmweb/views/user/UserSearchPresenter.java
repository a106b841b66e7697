/*
 * Runs a user search window: a filter form over a VNuser bean plus a results table below it. init
 * sets the caption, fills defaults, builds the form and then asks the view to create and add the
 * table presenter. That presenter shares the same filter bean and runs a first search at once. The
 * search button restarts the table from its first page, and the clear button only resets the
 * view's form fields.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class UserSearchPresenter extends BasePresenter {
	
	private UserSearchView view;
	private UserTablePresenter userTablePresenter;
	/**
	 * Shared with the form and the table presenter, so values typed in the filters are what the
	 * table searches with.
	 */
	private VNuser userFilterData;
	
	public UserSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, UserSearchView view, VNuser userFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.userFilterData = userFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues(userFilterData);
		// The null map means the filter fields get no list data sources from here.
		view.init(userFilterData, null);
		userTablePresenter = view.addUserTable(getProxy(), userFilterData);
		// The table must exist before this call, so the first page of results is shown when the
		// window opens.
		userTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Called from the constructor through init, so an override must not rely on fields of a
	 * subclass set after super returns.
	 */
	protected String getViewCaption() {
		return getProxy().getTranslation("USER_NP");
	}
	
	private void setDefaultFilterValues(VNuser userFilterData) {
		if(StringUtils.isBlank(userFilterData.getAkt())) {
			// A blank active flag defaults to YES before the form binds, so the first search lists
			// only active users unless changed.
			userFilterData.setAkt(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarting from the first page prevents a new filter from landing on a page number that
		// no longer exists.
		userTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public UserTablePresenter getUserTablePresenter() {
		return userTablePresenter;
	}
	
	public VNuser getUserFilterData() {
		return userFilterData;
	}
}
