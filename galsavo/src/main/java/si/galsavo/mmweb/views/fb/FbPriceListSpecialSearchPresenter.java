/*
 * Drives the special-pricing search window. On construction it sets the caption, defaults the
 * filter, builds the form and the table presenter, and runs a first search. The filter bean is one
 * object shared by the form and the table presenter, so each search reads what that bean holds at
 * that moment. Field changes and the clear button search again on the current page, while the
 * search button returns to the first page.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class FbPriceListSpecialSearchPresenter extends BasePresenter {

	private FbPriceListSpecialSearchView view;
	
	private FbPriceListSpecialTablePresenter fbPriceListSpecialTablePresenter;
	/**
	 * One filter object, handed by reference to both the view form and the table presenter.
	 */
	private VFbPriceListSpecial fbPriceListSpecialFilterData;
	/**
	 * Set only after init returns, so change events raised while the form and table are still
	 * being built are dropped instead of reaching a table presenter that may still be null.
	 */
	private boolean viewInitialized;
	
	public FbPriceListSpecialSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbPriceListSpecialSearchView view, VFbPriceListSpecial fbPriceListSpecialFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbPriceListSpecialFilterData = fbPriceListSpecialFilterData;
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SPECIAL_PRICING"));
		setDefaultFilterValues();
		view.init(fbPriceListSpecialFilterData, null);
		addFbPriceListSpecialTableAndPerformSearch();
	}
	
	/**
	 * Fills active only when blank, so a value the caller already set is kept; blank becomes the
	 * English value of YesNoKey.YES.
	 */
	private void setDefaultFilterValues() {
		if (StringUtils.isBlank(fbPriceListSpecialFilterData.getActive())) {
			fbPriceListSpecialFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addFbPriceListSpecialTableAndPerformSearch() {
		fbPriceListSpecialTablePresenter = view.addFbPriceListSpecialTable(getProxy(), fbPriceListSpecialFilterData);
		fbPriceListSpecialTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		fbPriceListSpecialTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		fbPriceListSpecialTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the name field is cleared; active keeps its value.
		view.clearFieldValueById("name");
		fbPriceListSpecialTablePresenter.search();
	}
	
	public FbPriceListSpecialSearchView getView() {
		return view;
	}
	
	public FbPriceListSpecialTablePresenter getFbPriceListSpecialTablePresenter() {
		return fbPriceListSpecialTablePresenter;
	}
	
	public VFbPriceListSpecial getFbPriceListSpecialFilterData() {
		return fbPriceListSpecialFilterData;
	}
}
