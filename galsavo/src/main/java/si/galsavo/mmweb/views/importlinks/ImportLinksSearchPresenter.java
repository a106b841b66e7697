/*
 * Drives the import-links search screen: construction captions the view, sets today's date as the
 * filter's start date, passes the filter and dropdown sources to the view, sets button visibility,
 * and creates the table presenter, which runs the first search. One VImportLinks instance is
 * shared by the view and the table presenter, so every search reads the filter as it stands at
 * that moment. Subscribed handlers re-run the search after search clicks, data exchange, invoice
 * sending and successful-import events, while a clear click only empties the form.
 */
package si.galsavo.mmweb.views.importlinks;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.Logger;
import si.galsavo.mm.entities.ImportLinks;
import si.galsavo.mm.entities.VImportLinks;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ImportLinksSearchPresenter extends BasePresenter {

	private ImportLinksSearchView view;
	/**
	 * The same instance goes to view.init and to the table presenter, so the table's count and
	 * list queries read whatever state it holds when a search runs.
	 */
	private VImportLinks importFilterData;
	private ImportLinksTablePresenter importLinksTablePresenter;
	
	public ImportLinksSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ImportLinksSearchView view, VImportLinks importFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.importFilterData = importFilterData;
		init();
	}

	/**
	 * Order matters: the default date is set before view.init receives the filter, and the table
	 * is added last so its first search runs against the defaults.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("DATA_EXCHANGE"));
		setDefaultFilterValues();
		view.init(importFilterData, getDataSourceMap());
		setFieldsVisibility();
		addImportLinksTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		importFilterData.setDateFrom(LocalDate.now());
	}
	
	/**
	 * Each dropdown source is built from getAvailableTypes on a nested ImportLinks type, resolved
	 * through getMarinaProxy(), under the keys "status", "direction" and "tableName".
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("status", new ListDataSource<>(ImportLinks.LinkStatusType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("direction", new ListDataSource<>(ImportLinks.LinkDirectionType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("tableName", new ListDataSource<>(ImportLinks.LinkTableType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setFieldsVisibility() {
		view.setSendInvoiceButtonVisible(false);
		// The send-invoice button is hidden on this screen, and the data-exchange button follows
		// the NAV_DATA_EXCHANGE boolean setting, read with false as the second argument.
		view.setDataExchangeButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.NAV_DATA_EXCHANGE, false));
	}

	/**
	 * Requires addImportLinksTableAndPerformSearch to have run, otherwise
	 * importLinksTablePresenter is null.
	 */
	public void performSearch() {
		importLinksTablePresenter.search();
		view.showResultsOnSearch();
	}
	
	/**
	 * The initial load calls goToFirstPageAndSearch, while later searches call search().
	 */
	private void addImportLinksTableAndPerformSearch() {
		importLinksTablePresenter = view.addImportLinksTable(getProxy(), importFilterData);
		importLinksTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		performSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public ImportLinksTablePresenter getImportLinksTablePresenter() {
		return importLinksTablePresenter;
	}

	/**
	 * getNavReceipt runs first and the search is re-run before the notice is shown, so the table
	 * already holds the new rows. On any exception, the shown message is the cause's message when
	 * a cause exists, for example a wrapped service error, and the exception's own message
	 * otherwise.
	 */
	@Subscribe
	public void handleEvent(DataImportEvents.ImportLinksDataExchangeEvent event) {
		try {
			Long zapisov = getEjbProxy().getImportLinks().getNavReceipt();
			performSearch();
			view.showNotification("NAV outbox processed succesfully, "+ zapisov.toString() + " transfered.");
		} catch (Exception e) {
			Logger.log(e);
			view.showError(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(DataImportEvents.SendInvoiceEvent event) {
		try {
			// A null id field value makes the unboxing throw NullPointerException, which is caught
			// below and shown like any service error.
			Long idSaldkont = new Long(view.getIdFieldValue());
			getEjbProxy().getImportLinks().sendInvoice(getMarinaProxy(), idSaldkont, null);
			performSearch();
		} catch (Exception e) {
			Logger.log(e);
			view.showError(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
		}
	}
	
	/**
	 * Refreshes the table so rows from a successful import appear.
	 */
	@Subscribe
	public void handleEvent(DataImportEvents.SuccessImportLinksEvent event) {
		performSearch();
	}
}
