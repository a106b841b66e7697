/*
 * Drives the duplicate check search window. In the constructor it sets the caption, defaults the
 * filter, builds the filter form and the table, and runs the first search. One filter bean is
 * shared by the form and the table presenter, so a search click only reloads the table from the
 * first page. Clear delegates to the view.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class DuplicateCheckSearchPresenter extends BasePresenter {

	private DuplicateCheckSearchView view;

	private DuplicateCheck duplicateCheckFilterData;
	private DuplicateCheckTablePresenter duplicateCheckTablePresenter;
	
	public DuplicateCheckSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DuplicateCheckSearchView view, DuplicateCheck duplicateCheckFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		
		this.view = view;
		this.duplicateCheckFilterData = duplicateCheckFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("DUPLICATE_CHECK_NP"));
		// Must come before view.init so the bound active field starts with the default value.
		setDefaultFilterValues();
		view.init(duplicateCheckFilterData, getDataSourceMap());
		addDuplicateCheckTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// A blank active filter becomes YES; a value already set is kept.
		if(StringUtils.isBlank(duplicateCheckFilterData.getActive())) {
			duplicateCheckFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * The key matches the "idType" property the views create, giving that field its choice list of
	 * types for the current locale.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idType",
				new ListDataSource(DuplicateCheck.Type.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void addDuplicateCheckTableAndPerformSearch() {
		// The table must exist before the first search; the returned presenter is kept for later
		// searches and for subclasses.
		duplicateCheckTablePresenter = view.addDuplicateCheckTable(getProxy(), duplicateCheckFilterData);
		duplicateCheckTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		duplicateCheckTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// The current view clears only type and description, leaving the active filter as it was.
		view.clearAllFormFields();
	}

	public DuplicateCheckTablePresenter getDuplicateCheckTablePresenter() {
		return duplicateCheckTablePresenter;
	}

	public DuplicateCheckSearchView getView() {
		return view;
	}

}
