/*
 * Presenter for searching translation entries. Setup fills missing filter values with defaults,
 * initialises the filter form with lookup lists, creates the results table through the view and
 * runs the first search. The same filter object is shared by the form and the table presenter.
 * Search resets to page one and searches again, and clear only empties the form. Subclasses reach
 * the table through the getter.
 */
package si.galsavo.mmweb.views.translation;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.PrevodForme;
import si.galsavo.mm.entities.PrevodJeziki;
import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class PrevodDataSearchPresenter extends BasePresenter{
	
	private PrevodDataSearchView view;
	
	private VPrevodData prevodDataFilterData;
	/**
	 * Assigned during init by the view; null until then.
	 */
	private PrevodDataTablePresenter prevodDataTablePresenter; 
	
	public PrevodDataSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PrevodDataSearchView view, VPrevodData prevodDataFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.prevodDataFilterData = prevodDataFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("TRANSLATION_NP"));
		// Defaults are applied before the view is initialised, so the form and the first search
		// both see them.
		setDefaultFilterValues(prevodDataFilterData);
		view.init(prevodDataFilterData, getDataSourceMap());
		// The table presenter gets the same filter instance the form was initialised with.
		prevodDataTablePresenter = view.addPrevodDataTable(getProxy(), prevodDataFilterData);
		prevodDataTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(VPrevodData prevodDataFilterData) {
		if(prevodDataFilterData.getIdPrevoda() == null) {
			// A missing form id falls back to the backend's master resource id.
			prevodDataFilterData.setIdPrevoda(getEjbProxy().getTranslation().getMasterResourceIdPrevoda());
		}
		if(StringUtils.isBlank(prevodDataFilterData.getKodaJezika())) {
			// A blank language code is replaced by the code of the current locale.
			String currentLanguageCode = BaseLocaleID.getBaseLocaleIDFromLocale(getProxy().getLocale()).getOldLanguageCode();
			prevodDataFilterData.setKodaJezika(currentLanguageCode);
		}
	}
	
	/**
	 * Keys match the filter form's property IDs and supply the choices for those two fields.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idPrevoda",
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(PrevodForme.class, "formname", true), PrevodForme.class));
		dataSourceMap.put("kodaJezika",
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(PrevodJeziki.class, "opis", true), PrevodJeziki.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Searching from page one avoids landing on a page beyond the new, possibly smaller,
		// result set.
		prevodDataTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// This only empties the form fields and does not run a new search.
		view.clearAllFormFields();
	}
	
	public PrevodDataTablePresenter getPrevodDataTablePresenter() {
		return prevodDataTablePresenter;
	}
	
	public VPrevodData getPrevodDataFilterData() {
		return prevodDataFilterData;
	}
	
}
