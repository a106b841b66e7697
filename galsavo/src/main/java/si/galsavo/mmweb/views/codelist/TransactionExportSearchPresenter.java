/*
 * Drives the transaction export search window: fills in default filter values, builds the filter
 * form and then creates the lazy result table and runs the first search. The filter bean passed in
 * is handed to the view for the form and to the table presenter, so both work on the same object.
 * Search clicks reload the table from its first page. Clear clicks empty only some of the form
 * fields and run no search.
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
import si.galsavo.mm.entities.TransactionExportFormat;
import si.galsavo.mm.entities.TransactionExportType;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class TransactionExportSearchPresenter extends BasePresenter {
	
	private TransactionExportSearchView view;
	private VTransactionExport transactionExportFilterData;
	private TransactionExportTablePresenter transactionExportTablePresenter;

	public TransactionExportSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			TransactionExportSearchView view, VTransactionExport transactionExportFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.transactionExportFilterData = transactionExportFilterData;
		// init is called from the constructor, so the view must already be able to answer its
		// calls when this presenter is built.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("TRANSACTION_EXPORTS"));
		// Defaults are set before view.init so that the form is bound to a bean that already holds
		// them.
		setDefaultFilterValues();
		view.init(transactionExportFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		// Runs last, so the first search uses the defaults and the form that is already built.
		addTransactionExportTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// The location is filled in only when none was given and the marina locations module is
		// on. For example, a null location with the module off stays null.
		if(Objects.isNull(transactionExportFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			transactionExportFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(transactionExportFilterData.getLocationCanBeEmpty())) {
			transactionExportFilterData.setLocationCanBeEmpty(true);
		}
		// A blank active flag becomes YES, so by default only active exports are listed.
		if(StringUtils.isBlank(transactionExportFilterData.getActive())) {
			transactionExportFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	/**
	 * The keys must match the property IDs the view builds its combo fields from: nnlocationId,
	 * transactionType and exportFormat.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("transactionType", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllEntries(TransactionExportType.class, "description"), TransactionExportType.class));
		dataSourceMap.put("exportFormat", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllEntries(TransactionExportFormat.class, "description"), TransactionExportFormat.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Users without the SWITCH_LOCATION right see the location filter but cannot change it.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	private void addTransactionExportTableAndPerformSearch() {
		transactionExportTablePresenter = view.addTransactionExportTable(getProxy(), transactionExportFilterData);
		// Starts from the first page so a new filter never opens on a page that no longer exists.
		transactionExportTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The table presenter holds the same filter object the form was built on, so a new search
		// runs against the current filter.
		transactionExportTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// The search is not rerun here, so the table keeps its old results until the next search
		// click.
		view.clearAllFormFields();
	}

	/**
	 * Returns null until init has added the table.
	 */
	public TransactionExportTablePresenter getTransactionExportTablePresenter() {
		return transactionExportTablePresenter;
	}
	
}
