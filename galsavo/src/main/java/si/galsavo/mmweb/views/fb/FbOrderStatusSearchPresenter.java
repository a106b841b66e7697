/*
 * Drives the order-status search window. Construction sets the caption, makes the filter default
 * to active entries, binds the filter bean into the form, then creates the results table and runs
 * the first search. The form and the table presenter receive the same filter object. A search
 * click pages back to the start, and a clear click empties only the description field.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class FbOrderStatusSearchPresenter extends BasePresenter {

	private FbOrderStatusSearchView view;
	private FbOrderStatus fbOrderStatusFilterData;
	private FbOrderStatusTablePresenter fbOrderStatusTablePresenter;
	
	public FbOrderStatusSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbOrderStatusSearchView view, FbOrderStatus fbOrderStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbOrderStatusFilterData = fbOrderStatusFilterData;
		// init runs inside the constructor, so the view passed in must already accept calls before
		// this presenter exists.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ORDER_STATUS_NP"));
		setDefaultFilterValues();
		// The active default is set before the form is built over the bean, so the form starts
		// from that value. A null data source map means the field creator gets no list sources.
		view.init(fbOrderStatusFilterData, null);
		addFbOrderStatusTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Only a blank active value is replaced with the English yes value; a value the caller
		// already set is kept.
		if(StringUtils.isBlank(fbOrderStatusFilterData.getActive())) {
			fbOrderStatusFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addFbOrderStatusTableAndPerformSearch() {
		fbOrderStatusTablePresenter = view.addFbOrderStatusTable(getProxy(), fbOrderStatusFilterData);
		fbOrderStatusTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarting at the first page keeps a narrowed filter from leaving the table on a page
		// beyond its new result count.
		fbOrderStatusTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the description filter is cleared; the active filter keeps its current value.
		view.clearFieldValueById("description");
	}
	
	public FbOrderStatusTablePresenter getFbOrderStatusTablePresenter() {
		return fbOrderStatusTablePresenter;
	}
	
}
