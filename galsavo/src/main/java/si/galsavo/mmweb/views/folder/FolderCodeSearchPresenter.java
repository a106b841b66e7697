/*
 * Presenter for searching VNmape rows. One VNmape instance serves as the filter: view.init binds
 * it to the search form, and addFolderCodeTable hands it to the table presenter. init sets the
 * caption and defaults the location, then initialises the form with its drop-down sources and
 * applies location rights and visibility. Last, it adds the table and runs the first search. The
 * Search button reruns the table search from page one; the Clear button clears the form.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nmaplok;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VNmape;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class FolderCodeSearchPresenter extends BasePresenter {

	private FolderCodeSearchView view;
	
	private FolderCodeTablePresenter folderCodeTablePresenter;
	
	/**
	 * The same object is bound to the form and to the table presenter; subclasses reach it through
	 * getNmapeFilterData.
	 */
	private VNmape nmapeFilterData;
	
	public FolderCodeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FolderCodeSearchView view, VNmape nmapeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nmapeFilterData = nmapeFilterData;
		init();
	}

	/**
	 * The table is added last, so the first search uses the defaulted filter. A subclass's own
	 * init runs only after this whole sequence, once the table presenter exists.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("FOLDER_NP"));
		
		setDefaultFilterValues();
		view.init(nmapeFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addFolderCodeTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// A location already in the incoming filter is kept. Otherwise it defaults to the user's
		// location, but only when the locations module is on.
		if (Objects.isNull(nmapeFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			nmapeFilterData.setNnlocationId(getProxy().getLocationId());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("nmaplok", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nmaplok.class, true), Nmaplok.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	/**
	 * getFolderCodeTablePresenter returns null until this has run.
	 */
	private void addFolderCodeTableAndPerformSearch() {
		folderCodeTablePresenter = view.addFolderCodeTable(getProxy(), nmapeFilterData);
		folderCodeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarts from the first page rather than the current one before the results are shown.
		folderCodeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public FolderCodeTablePresenter getFolderCodeTablePresenter() {
		return folderCodeTablePresenter;
	}
	
	public VNmape getNmapeFilterData() {
		return nmapeFilterData;
	}
	
}
