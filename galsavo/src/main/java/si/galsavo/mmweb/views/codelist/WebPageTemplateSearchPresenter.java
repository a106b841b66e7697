/*
 * Drives the web page template search window. At construction it sets the caption and fills
 * defaults into the filter bean. It then builds the filter form with option lists for location and
 * type, sets the location field's state, and creates the results table and runs the first search.
 * That one filter object is handed to both the view's form and the table presenter. The search
 * handler reruns the query from page one, and the clear handler empties form fields. The table
 * presenter exists only after init has finished.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnwebPageTemplateType;
import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WebPageTemplateSearchPresenter extends BasePresenter {

	private WebPageTemplateSearchView view;
	private VWebPageTemplate webPageTemplateFilterData;
	private WebPageTemplateTablePresenter webPageTemplateTablePresenter;

	public WebPageTemplateSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			WebPageTemplateSearchView view, VWebPageTemplate filterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.webPageTemplateFilterData = filterData;
		// Runs inside the constructor, so a subclass's fields are not yet set when init uses the
		// view.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("WEB_PAGE_TEMPLATES"));
		// Defaults must be in the bean before view.init builds the form from it, so the fields
		// open with these values.
		setDefaultFilterValues(webPageTemplateFilterData);
		
		view.init(webPageTemplateFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addWebPageTemplateTableAndPerformSearch();
	}

	private void setDefaultFilterValues(VWebPageTemplate webPageTemplateFilterData) {
		// The location is filled only when it is null and the locations module setting is on. For
		// example, a null location with the module on becomes the user's current location, while a
		// location already set is kept.
		if (Objects.isNull(webPageTemplateFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			webPageTemplateFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// Both checks leave caller-supplied values untouched. A blank active flag becomes
		// YES.engVal(), so by default the search lists active templates.
		if (Objects.isNull(webPageTemplateFilterData.getLocationCanBeEmpty())) {
			webPageTemplateFilterData.setLocationCanBeEmpty(true);
		}
		if (StringUtils.isBlank(webPageTemplateFilterData.getActive())) {
			webPageTemplateFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The keys must match the property ids the view uses to create the location and type
		// fields.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		// Types are the active codelist entries, ordered by their description column.
		dataSourceMap.put("type", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnwebPageTemplateType.class, "akt", YesNoKey.YES.engVal(), "opis"), NnwebPageTemplateType.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Without the SWITCH_LOCATION right the user sees the location field but cannot change it.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		// Visibility follows the same module setting that decides the default location.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	private void addWebPageTemplateTableAndPerformSearch() {
		webPageTemplateTablePresenter = view.addWebPageTemplateTable(getProxy(), webPageTemplateFilterData);
		// This initial search runs with the defaults set above.
		webPageTemplateTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Every search restarts at the first page, so a narrower filter cannot leave the table on
		// a page that no longer exists.
		webPageTemplateTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the fields the view chooses to reset are cleared, and no search is run afterwards.
		view.clearAllFormFields();
	}
	
	public WebPageTemplateTablePresenter getWebPageTemplateTablePresenter() {
		return webPageTemplateTablePresenter;
	}


}
