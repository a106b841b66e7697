/*
 * Searches a customer's correspondence records. The constructor sets the caption and a default
 * active filter, then builds the filter form. It then adds a table presenter and runs the first
 * search. The same filter object is handed to the form and to the table presenter. Search passes
 * no criteria of its own, so the search runs on the values held in that object. Subclasses reach
 * the table presenter and the filter through the getters.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnvrscorr;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class OwnerCorrespondenceSearchPresenter extends BasePresenter {

	private OwnerCorrespondenceSearchView view;
	private OwnerCorrespondenceTablePresenter ownerCorrespondenceTablePresenter;
	private VKupciCorrespondence kupciCorrespondenceFilterData;
	
	public OwnerCorrespondenceSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerCorrespondenceSearchView view, VKupciCorrespondence kupciCorrespondenceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciCorrespondenceFilterData = kupciCorrespondenceFilterData;
		
		view.setViewCaption(proxy.getTranslation("CORRESPONDENCE_NS"));
		// Must come before view.init so the form shows the defaulted value.
		setDefaultFilterValues(kupciCorrespondenceFilterData);
		view.init(kupciCorrespondenceFilterData, getDataSourceMap());
		ownerCorrespondenceTablePresenter = view.addOwnerCorrespondenceTable(getProxy(), kupciCorrespondenceFilterData);
		// A search runs as soon as the presenter is built, so the table is filled before any
		// click.
		ownerCorrespondenceTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(VKupciCorrespondence kupciCorrespondenceFilterData) {
		// A blank akt, whether null, empty or whitespace, becomes YES. Any other value that was
		// passed in is kept.
		if(StringUtils.isBlank(kupciCorrespondenceFilterData.getAkt())) {
			kupciCorrespondenceFilterData.setAkt(YesNoKey.YES.engVal());
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Only the correspondence type list is provided here, limited to entries whose akt is YES
		// and sorted on opis.
		dataSourceMap.put("vrstaCorr", new ListDataSource<Nnvrscorr>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
					Nnvrscorr.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), Nnvrscorr.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Each search restarts at the first page, so a narrower filter cannot leave the table on a
		// page past the end.
		ownerCorrespondenceTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the form fields are cleared. The table keeps its results until the next search.
		view.clearAllFormFields();
	}

	/**
	 * @return the ownerCorrespondenceTablePresenter
	 */
	public OwnerCorrespondenceTablePresenter getOwnerCorrespondenceTablePresenter() {
		return ownerCorrespondenceTablePresenter;
	}
	
	/**
	 * @return the kupciCorrespondenceFilterData
	 */
	public VKupciCorrespondence getKupciCorrespondenceFilterData() {
		return kupciCorrespondenceFilterData;
	}
	
}
