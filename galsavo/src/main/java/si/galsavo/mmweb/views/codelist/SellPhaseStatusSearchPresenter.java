/*
 * Drives the sell phase status search window. The constructor sets the caption and fills in a
 * default for the active filter. It then builds the filter form over the filter object and adds a
 * table presenter that gets the same filter object, followed by a first search. Clicking search
 * reruns the query from page one; clicking clear only empties the form fields.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class SellPhaseStatusSearchPresenter extends BasePresenter {
	private SellPhaseStatusSearchView view;
	private NnsellPhaseStatus sellPhaseStatusFilterData;
	private SellPhaseStatusTablePresenter sellPhaseStatusTablePresenter;
	
	public SellPhaseStatusSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SellPhaseStatusSearchView view, NnsellPhaseStatus sellPhaseStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sellPhaseStatusFilterData = sellPhaseStatusFilterData;
		init();
	}
	
	private void init() {
		// The caption is the translation of the key SELL_PHASE_STATUSES.
		view.setViewCaption(getProxy().getTranslation("SELL_PHASE_STATUSES"));
		// Defaults are set before the form is built, so the form shows them.
		setDefaultFilterValues();
		// No data source map is passed for this form.
		view.init(sellPhaseStatusFilterData, null);
		// The table is added after view.init, so it lands below the filter box and search buttons
		// in the window layout.
		addSellPhaseStatusTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// A blank active filter becomes YesNoKey.YES's English value; a value already set is kept.
		if (StringUtils.isBlank(sellPhaseStatusFilterData.getActive())) {
			sellPhaseStatusFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addSellPhaseStatusTableAndPerformSearch() {
		sellPhaseStatusTablePresenter = view.addSellPhaseStatusTable(getProxy(), sellPhaseStatusFilterData);
		sellPhaseStatusTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Each search restarts at the first page, so results are not shown from a page beyond the
		// new result count.
		sellPhaseStatusTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clearing does not run a new search; the user must click search again.
		view.clearAllFormFields();
	}
	
	/**
	 * Set during construction, so non-null once the constructor returns.
	 */
	public SellPhaseStatusTablePresenter getSellPhaseStatusTablePresenter() {
		return sellPhaseStatusTablePresenter;
	}
	
	public SellPhaseStatusSearchView getView() {
		return view;
	}
}
