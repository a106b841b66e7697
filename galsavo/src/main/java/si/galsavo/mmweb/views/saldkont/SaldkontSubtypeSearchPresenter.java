/*
 * Presenter for a subtype search window with a filter form and a results table. The constructor
 * sets the caption, defaults the active filter to yes when it is blank and binds the filter entity
 * to the view. It then creates the table presenter through the view with that same filter entity
 * and runs the first search. Search clicks search again from the first page, and clear resets form
 * fields through the view.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class SaldkontSubtypeSearchPresenter extends BasePresenter{

	private SaldkontSubtypeSearchView view;
	private NsaldkontSubtype saldkontSubtypeFilterData;
	private SaldkontSubtypeTablePresenter saldkontSubtypeTablePresenter;
	
	public SaldkontSubtypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, SaldkontSubtypeSearchView view, NsaldkontSubtype saldkontSubtypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.saldkontSubtypeFilterData = saldkontSubtypeFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SUBTYPE_NP"));
		setDefaultFilterValues();
		// No data source map is passed here.
		view.init(saldkontSubtypeFilterData, null);
		addSaldkontSubtypeTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Only a blank value is replaced, so an active filter the caller already set is kept.
		if(StringUtils.isBlank(saldkontSubtypeFilterData.getActive())) {
			saldkontSubtypeFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addSaldkontSubtypeTableAndPerformSearch() {
		// The table presenter receives the same filter object the form is bound to.
		saldkontSubtypeTablePresenter = view.addSaldkontSubtypeTable(getProxy(), saldkontSubtypeFilterData);
		saldkontSubtypeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		saldkontSubtypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	/**
	 * Null until the constructor has added the table; the manager presenter uses it to refresh
	 * after saves.
	 */
	public SaldkontSubtypeTablePresenter getSaldkontSubypeTablePresenter() {
		return saldkontSubtypeTablePresenter;
	}
}
