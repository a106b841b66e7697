/*
 * Drives a print module search window. On construction it sets the caption, builds the filter form
 * over the VPrintModuli filter bean, adds a lazily loaded result table and runs a first search.
 * The same filter bean instance is handed to both the form and the table presenter. A search click
 * resets the table to page one and searches, and a clear click empties the filter fields.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrintModuleType;
import si.galsavo.mm.entities.VPrintModuli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class PrintModuleSearchPresenter extends BasePresenter {
	
	private PrintModuleSearchView view;
	private PrintModuleTablePresenter printModuleTablePresenter;
	private VPrintModuli printModuliFilterData;
	
	
	public PrintModuleSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, PrintModuleSearchView managerView, VPrintModuli printModuliFilterData) {
		super(globalEventBus, presenterEventBus, proxy, managerView);
		this.view = managerView;
		this.printModuliFilterData = printModuliFilterData;
		// init is private, so this runs this class's setup even when a subclass defines its own
		// init; the subclass's fields are not yet assigned at this point.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("PRINT_MODULES"));
		view.init(printModuliFilterData, getDataSourceMap());
		printModuleTablePresenter = view.addPrintModuleTable(getProxy(), printModuliFilterData);
		printModuleTablePresenter.goToFirstPageAndSearch(); 
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The map is keyed by the property id that the filter form creates, so the moduleType
		// field gets the PrintModuleType entries as its choices.
		dataSourceMap.put("moduleType", 
				new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(PrintModuleType.class, "description"), PrintModuleType.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Starting from page one keeps a narrowed filter from leaving the table on a page past the
		// new result count.
		printModuleTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public PrintModuleTablePresenter getPrintModuleTablePresenter() {
		return printModuleTablePresenter;
	}
	
	public VPrintModuli getPrintModuliFilterData() {
		return printModuliFilterData;
	}
}
