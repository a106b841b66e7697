/*
 * Presenter for the data export filter window. It fills in default filter values, builds the
 * view's fields, sets the location field's enabled state and visibility, and then adds the table
 * and runs its first search. The filter bean passed to the constructor is the same object that the
 * form binds and that the table presenter queries. A search therefore uses whatever values that
 * object holds at that moment.
 */
package si.galsavo.mmweb.views.dataexport;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class DataExportCodelistSearchPresenter extends BasePresenter {
	
	private DataExportCodelistSearchView view;
	private VNndataExport dataExportFilterData;
	private DataExportCodelistTablePresenter dataExportCodelistTablePresenter;

	public DataExportCodelistSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DataExportCodelistSearchView view, VNndataExport dataExportFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.dataExportFilterData = dataExportFilterData;
		init();
	}

	/**
	 * The order matters: defaults are set before the view binds the bean, and fields are enabled
	 * or hidden only after view.init has created them.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("DATA_EXPORT_NP"));
		setDefaultFilterValues();
		view.init(dataExportFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addDataExportTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// The location is filled from the proxy only when none was given and the marina locations
		// module is on; otherwise it stays as passed.
		if (Objects.isNull(dataExportFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			dataExportFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(StringUtils.isBlank(dataExportFilterData.getActive())) {
			// A blank or missing active flag defaults to the English value of YesNoKey.YES.
			dataExportFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key must match the property id "nnlocationId" used by the view when it creates the
		// location field.
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}

	private void setFieldsEnabledOrDisabled() {
		// Users without the SWITCH_LOCATION right see the location but cannot change it.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	private void addDataExportTableAndPerformSearch() {
		dataExportCodelistTablePresenter = view.addDataExportCodelistTable(getProxy(), dataExportFilterData);
		dataExportCodelistTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Each search restarts from the first page.
		dataExportCodelistTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only name and description are cleared; location and active keep their values.
		view.clearFieldValueById("name");
		view.clearFieldValueById("description");
	}

	public DataExportCodelistTablePresenter getDataExportCodelistTablePresenter() {
		return dataExportCodelistTablePresenter;
	}

	public VNndataExport getDataExportFilterData() {
		return dataExportFilterData;
	}

}
