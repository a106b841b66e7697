/*
 * Runs a search window over Nnstofilter records. Construction captions the view, defaults the
 * active flag, builds the filter form, then creates the result table and runs a first search. The
 * same Nnstofilter instance goes to the form and to the table presenter, which reads it for counts
 * and pages. Search clicks restart the table at its first page, and clear clicks empty only the
 * opis field.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ServiceFilterSearchPresenter extends BasePresenter {
	
	private ServiceFilterSearchView view;
	private Nnstofilter serviceFilterFilterData;
	/**
	 * Null until the last step of init, so the search handler depends on construction having
	 * finished.
	 */
	private ServiceFilterTablePresenter serviceFilterTablePresenter;
	
	public ServiceFilterSearchPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, ServiceFilterSearchView view, 
			Nnstofilter serviceFilterFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.serviceFilterFilterData = serviceFilterFilterData;
		init();
	}
	
	/**
	 * The default is set before view.init builds the form so that the form starts with it, and the
	 * table comes last so its first search already uses the default.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SERVICE_FILTER_NP"));
		setDefaultFilterValues();
		view.init(serviceFilterFilterData, null);
		addServiceFilterTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// Only a blank active value is overwritten, so a value the caller set beforehand is kept.
		if(StringUtils.isBlank(serviceFilterFilterData.getActive())) {
			serviceFilterFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private void addServiceFilterTableAndPerformSearch() {
		serviceFilterTablePresenter = view.addServiceFilterTable(getProxy(), serviceFilterFilterData);
		serviceFilterTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		serviceFilterTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only opis is cleared; active keeps its current value.
		view.clearFieldValueById("opis");
	}

	public ServiceFilterTablePresenter getServiceFilterTablePresenter() {
		return serviceFilterTablePresenter;
	}
	
}
