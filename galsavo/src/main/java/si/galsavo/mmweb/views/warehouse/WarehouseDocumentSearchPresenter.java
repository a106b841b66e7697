/*
 * Sets up a warehouse document search. It fills defaults into the filter bean, builds the filter
 * form and the document table from it, and re-runs the table search on a search click or when
 * status or the reversed flag changes. The single VSDokument passed in is changed here and handed
 * to both the form and the table presenter, so the table queries whatever the filter holds at
 * search time. viewInitialized stays false while the constructor's init runs, so field events
 * raised during setup start no searches.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class WarehouseDocumentSearchPresenter extends BasePresenter {

	private WarehouseDocumentSearchView view;
	private WarehouseDocumentTablePresenter warehouseDocumentTablePresenter;
	private VSDokument warehouseDocumentFilterData;
	private boolean viewInitialized;

	public WarehouseDocumentSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseDocumentSearchView view,
			VSDokument warehouseDocumentFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.warehouseDocumentFilterData = warehouseDocumentFilterData;
		this.viewInitialized = false;
		init();
		this.viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		// Defaults must be set before the form binds to the bean, and the form must be built
		// before the table is added.
		view.init(warehouseDocumentFilterData, getDataSourceMap());
		addOrReplaceComponents();
		setFieldsEnabledOrDisabled();
	}

	public String getViewCaption() {
		// Decided by the filter's type: issue types get the ISSUE_NP caption and all others
		// RECEIPT_NP.
		if (warehouseDocumentFilterData.getType().isIssue()) {
			return getProxy().getTranslation("ISSUE_NP");
		} else {
			return getProxy().getTranslation("RECEIPT_NP");
		}
	}

	/**
	 * Fills only empty values and keeps the ones given. The location falls back to the user's
	 * warehouse, the dates span the whole calendar year of the database's current date, and the
	 * reversed flag defaults to false.
	 */
	private void setDefaultFilterValues() {
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		if (StringUtils.isBlank(warehouseDocumentFilterData.getIdLokacija())) {
			warehouseDocumentFilterData.setIdLokacija(getProxy().getWarehouseId());
		}
		if (Objects.isNull(warehouseDocumentFilterData.getDateFrom())) {
			warehouseDocumentFilterData.setDateFrom(currentDate.with(TemporalAdjusters.firstDayOfYear()));
		}
		if (Objects.isNull(warehouseDocumentFilterData.getDateTo())) {
			warehouseDocumentFilterData.setDateTo(currentDate.with(TemporalAdjusters.lastDayOfYear()));
		}
		if(Objects.isNull(warehouseDocumentFilterData.getFilterReversed())) {
			warehouseDocumentFilterData.setFilterReversed(false);
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keys are filter property IDs, so the location and status fields get their choice lists
		// from this map.
		dataSourceMap.put("idLokacija", new ListDataSource<>(getEjbProxy().getWarehouse().getWarehousesByProxyFilter(getMarinaProxy(), false), SLokacije.class));
		dataSourceMap.put("status", new ListDataSource<>(SDokument.Status.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}

	private void addOrReplaceComponents() {
		addWarehouseDocumentTableAndPerformSearch();
	}

	private void addWarehouseDocumentTableAndPerformSearch() {
		warehouseDocumentTablePresenter = view.addWarehouseDocumentTable(getProxy(), warehouseDocumentFilterData);
		// The first search runs at page one with the default filter.
		warehouseDocumentTablePresenter.goToFirstPageAndSearch();
	}

	private void setFieldsEnabledOrDisabled() {
		// Location stays fixed to the default or to the value passed in.
		view.setIdLokacijaFieldEnabled(false);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Only status and the reversed flag trigger a search at once; other fields wait for the
		// search button. Property IDs are compared after trimming.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "status")) {
			doActionOnStatusFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "filterReversed")) {
			doActionOnFilterReversedFieldValueChange();
		}
	}

	private void doActionOnStatusFieldValueChange() {
		warehouseDocumentTablePresenter.goToFirstPageAndSearch();
	}

	private void doActionOnFilterReversedFieldValueChange() {
		warehouseDocumentTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Paging always restarts at the first page before the query runs.
		warehouseDocumentTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only clears form fields; the table is not re-queried until the next search.
		view.clearAllFormFields();
	}

	/**
	 * Subclasses use this to re-run the search after saves and cancels.
	 */
	public WarehouseDocumentTablePresenter getWarehouseDocumentTablePresenter() {
		return warehouseDocumentTablePresenter;
	}

	public VSDokument getWarehouseDocumentFilterData() {
		return warehouseDocumentFilterData;
	}

}
