/*
 * Drives the quick search window. It defaults the filter, builds the form and the table around one
 * shared filter bean and runs the first search. It then reacts to the Search and Clear buttons.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class QuickSearchSearchPresenter extends BasePresenter {

	private QuickSearchSearchView view;
	private QuickSearchTablePresenter quickSearchTablePresenter;
	private Nniskanje nniskanjeFilterData;
	
	public QuickSearchSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QuickSearchSearchView view, Nniskanje nniskanjeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nniskanjeFilterData = nniskanjeFilterData;
		// Order matters: the act default is set before view.init so the form shows it, and the
		// table is added after init so it sits below the filter and the buttons. The form, this
		// presenter and the table presenter all hold the same nniskanjeFilterData instance.
		view.setViewCaption(proxy.getTranslation("QUICK_SEARCH"));
		setDefaultFilterValues(nniskanjeFilterData);
		view.init(nniskanjeFilterData, null);
		quickSearchTablePresenter = view.addQuickSearchTable(getProxy(), nniskanjeFilterData);
		quickSearchTablePresenter.goToFirstPageAndSearch();
	}

	private void setDefaultFilterValues(Nniskanje nniskanjeFilterData) {
		if (StringUtils.isBlank(nniskanjeFilterData.getAct())) {
			nniskanjeFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		quickSearchTablePresenter.goToFirstPageAndSearch();
		// showResultsOnSearch does nothing in the base view, so only subclasses change what
		// happens after a search.
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public QuickSearchTablePresenter getQuickSearchTablePresenter() {
		return quickSearchTablePresenter;
	}

	public Nniskanje getNniskanjeFilterData() {
		return nniskanjeFilterData;
	}
}
