/*
 * Presenter for the folder search window. It builds the nmaplok option list, initialises the
 * filter form on the shared VMape filter and asks the view to attach a paged folder table, then
 * runs a first search. A search click reruns the table query from page one, and a clear click
 * empties the form fields.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nmaplok;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class FolderSearchPresenter extends BasePresenter {

	private FolderSearchView view;
	private FolderTablePresenter folderTablePresenter;

	private VMape mapeFilterData;

	public FolderSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FolderSearchView view, VMape mapeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mapeFilterData = mapeFilterData;
		// Everything is set up inside the constructor, so the view must be ready to accept init
		// calls at this point.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("FOLDER_NP"));
		
		view.init(mapeFilterData, getDataSourceMap());
		// The table is attached after init, so it sits below the filter form and search buttons;
		// it receives the same VMape instance the form was built on.
		folderTablePresenter = view.addFolderTable(getProxy(), mapeFilterData);

		// An initial search fills the table as soon as the window opens, with no click needed.
		folderTablePresenter.goToFirstPageAndSearch();
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key must match the form's property id "nmaplok" so the FieldCreator pairs this list
		// with that field.
		dataSourceMap.put("nmaplok", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllEntries(Nmaplok.class, true), Nmaplok.class));

		return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The table presenter holds the same VMape object as the form, so the search uses whatever
		// that object holds at click time.
		folderTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the fields are cleared; the table keeps its old results until the next search.
		view.clearAllFormFields();
	}

	public FolderTablePresenter getFolderTablePresenter() {
		return folderTablePresenter;
	}

	public VMape getMapeFilterData() {
		return mapeFilterData;
	}

}
