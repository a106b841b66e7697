/*
 * Runs the print device search window. On construction it sets the caption and sets the filter's
 * active flag to yes when it is blank. It then builds the filter form on the given filter entity,
 * creates the table presenter and runs a first search. The form and the table presenter share that
 * one filter entity, so the next search reads whatever is typed into the filters. Search restarts
 * paging from the first page, and clear empties only the name filter.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class PrintDeviceSearchPresenter extends BasePresenter {
	
	private PrintDeviceSearchView view;
	private PrintDevice printDeviceFilterData;
	private PrintDeviceTablePresenter printDeviceTablePresenter;

	public PrintDeviceSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, PrintDeviceSearchView view, PrintDevice printDeviceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.printDeviceFilterData = printDeviceFilterData;
		// init runs inside the constructor, so a subclass's own fields are still unset while it
		// executes.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("PRINT_DEVICE_NP"));
		setDefaultFilterValues();
		view.init(printDeviceFilterData, null);
		addPrintDeviceTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Only a blank active value is replaced, and a value set by the caller is kept.
		// printDeviceFilterData must not be null here.
		if(StringUtils.isBlank(printDeviceFilterData.getActive())) {
			printDeviceFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addPrintDeviceTableAndPerformSearch() {
		printDeviceTablePresenter = view.addPrintDeviceTable(getProxy(), printDeviceFilterData);
		// The first search runs at once, so the window opens with results already loaded.
		printDeviceTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		printDeviceTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// The active filter keeps its value when the filters are cleared.
		view.clearFieldValueById("name");
	}

	public PrintDeviceTablePresenter getPrintDeviceTablePresenter() {
		return printDeviceTablePresenter;
	}

}
