/*
 * Drives a search screen for MNnkateg records: it fills in default filter values, builds the
 * option lists for the two filter fields, adds a result table and runs a first search. It then
 * listens on the event bus and reruns the search from the first page when a field changes or
 * search is clicked. When the category changes, it first reloads the sklop options.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnsklopi;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class MnnkategSearchPresenter extends BasePresenter {

	private MnnkategSearchView view;
	private MnnkategTablePresenter mnnkategTablePresenter;
	/**
	 * Filter entity from the caller, changed in place and passed to the table presenter, whose
	 * queries read it.
	 */
	private MNnkateg mnnkategFilterData;
	/**
	 * Stays false while init runs, so field-change events during setup do not start extra
	 * searches.
	 */
	private boolean viewInitialized;

	public MnnkategSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MnnkategSearchView view, MNnkateg mnnkategFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mnnkategFilterData = mnnkategFilterData;
		this.viewInitialized = false;
		init();
		viewInitialized = true;
	}

	/**
	 * Defaults must be set before the data source map is built, because the sifraSklopa list is
	 * looked up by the current kategorija.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CATEGORY_NP"));
		setDefaultFilterValues();
		view.init(mnnkategFilterData, getDataSourceMap());
		mnnkategTablePresenter = view.addMNnkategTable(getProxy(), mnnkategFilterData);
		mnnkategTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Only null fields are filled, so values set by the caller are kept. The sklop lookup asks
	 * category 1 first and falls back to category 2; with no sklop in category 1, the first sklop
	 * of category 2 supplies sifraSklopa.
	 */
	private void setDefaultFilterValues() {
		if(mnnkategFilterData.getKategorija() == null) {
			mnnkategFilterData.setKategorija(1L);
		} 
		if(mnnkategFilterData.getSifraSklopa() == null) {
			MNnsklopi sklop = getEjbProxy().getKategorije().getFirstSklopiByKategorija(1L);
			if(Objects.isNull(sklop)) {
				sklop = getEjbProxy().getKategorije().getFirstSklopiByKategorija(2L);
			}
			mnnkategFilterData.setSifraSklopa(sklop.getSifraSklopa());
		}
	}

	/**
	 * Keys are the form property IDs that handleEvent compares against; each call builds a new map
	 * and fetches the lists again.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("kategorija", new ListDataSource<NameValueData>(MNnsklopi.CategoryType.getAvailableTypes(getMarinaProxy().getLocale()),
				NameValueData.class));
		dataSourceMap.put("sifraSklopa", new ListDataSource<MNnsklopi>(
				getEjbProxy().getKategorije().getSklopiByKategorija(mnnkategFilterData.getKategorija()), MNnsklopi.class));
		return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// IDs are compared after trimming; changes to any other field are ignored.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "kategorija")) {
			doActionOnKategorijaChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "sifraSklopa")) {
			refreshData();
		}
	}

	/**
	 * Reloads sklopi for the kategorija now in the filter object and replaces the sifraSklopa
	 * options. It preselects the first sklop; on an empty list the field value is left as it was
	 * before the search reruns.
	 */
	private void doActionOnKategorijaChange() {
		List<MNnsklopi> sklopiList = getEjbProxy().getKategorije()
				.getSklopiByKategorija(mnnkategFilterData.getKategorija());
		view.updateSifraSklopaFieldData(sklopiList);
		if (sklopiList.size() > 0) {
			view.setSifraSklopaFieldValue(sklopiList.get(0).getSifraSklopa());
		}
		refreshData();
	}
	
	private void refreshData() {
		// Paging restarts at page one, so a narrower filter cannot leave the table past its last
		// page.
		mnnkategTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		refreshData();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only clears the form; no search runs until the next event.
		view.clearAllFormFields();
	}

	public MnnkategTablePresenter getMNnkategTablePresenter() {
		return mnnkategTablePresenter;
	}

	public MNnkateg getMNnkategFilterData() {
		return mnnkategFilterData;
	}

}
