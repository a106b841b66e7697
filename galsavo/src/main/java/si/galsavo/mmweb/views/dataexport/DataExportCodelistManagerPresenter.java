/*
 * Extends the data export search window with insert and edit buttons and ties them to the row
 * selected in the table. The superclass constructor builds the filters and the table and runs the
 * first search. Only after that does init create the buttons, because they are placed in the
 * table's navigation bar. Selecting a row stores it, updates the button states and opens the form
 * at once. A successful write reloads the table from its first page.
 */
package si.galsavo.mmweb.views.dataexport;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DataExportEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class DataExportCodelistManagerPresenter extends DataExportCodelistSearchPresenter {

	private DataExportCodelistManagerView view;
	
	/**
	 * Row currently chosen in the table, or null when none is; it starts null, so the edit button
	 * begins disabled.
	 */
	private VNndataExport selectedDataExport;

	public DataExportCodelistManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DataExportCodelistManagerView view, VNndataExport dataExportFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, dataExportFilterData);
		this.view = view;
		// The superclass init is private, so the superclass constructor has already run its own
		// init; this call then runs this class's init.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertDataExportCodelistButtonEnabled(true);
		view.setEditDataExportCodelistButtonEnabled(Objects.nonNull(selectedDataExport));
	}
	
	@Subscribe
	public void handleEvent(DataExportEvents.InsertDataExportCodelistEvent event) {
		NndataExport dataExport = new NndataExport();
		// The new entity takes the filter's location, which stays null when no location was set.
		dataExport.setNnlocationId(getDataExportFilterData().getNnlocationId());
		view.showDataExportCodelistFormView(dataExport);
	}
	
	@Subscribe
	public void handleEvent(DataExportEvents.EditDataExportCodelistEvent event) {
		showDataExportCodelistFormViewFromSelectedObject();
	}
	
	private void showDataExportCodelistFormViewFromSelectedObject() {
		// Reloads the full entity by the row's id instead of editing the table row itself. It
		// needs a non-null selection, which is why the edit button is enabled only when one
		// exists.
		NndataExport dataExport = getEjbProxy().getUtils().findEntity(NndataExport.class, selectedDataExport.getIdNndataExport());
		view.showDataExportCodelistFormView(dataExport);
	}
	

	@Subscribe
	public void handleEvent(DataExportEvents.DataExportCodelistWriteToDBSuccessEvent event) {
		getDataExportCodelistTablePresenter().goToFirstPageAndSearch();
		// Passes the same event on to the global bus after the refresh.
		getGlobalEventBus().post(event);		
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom is true when the target class is VNndataExport or one of its
		// supertypes; any other target class, or an empty selection, clears the stored row.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNndataExport.class)) {
			selectedDataExport = (VNndataExport) event.getSelectedBean();
		} else {
			selectedDataExport = null;
		}
		doActionOnDataExportSelection();
	}
	
	private void doActionOnDataExportSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedDataExport)) {
			showDataExportCodelistFormViewFromSelectedObject();
		}
	}

}
