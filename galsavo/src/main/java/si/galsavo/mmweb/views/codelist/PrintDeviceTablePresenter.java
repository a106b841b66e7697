/*
 * Supplies the lazy table with print device rows. The constructor configures the view with
 * idPrintDevice as the key property, the configured default number of rows and the "default"
 * property set. It then installs active-status cell styling. The count query and the page query
 * both go to the print device EJB with the same filter entity that the search form edits, so both
 * reflect the current filters.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PrintDeviceTablePresenter extends LazyPresenter<PrintDevice> {
	
	private PrintDevice printDeviceFilterData;

	public PrintDeviceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, PrintDeviceTableView view, PrintDevice printDeviceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, PrintDevice.class);
		this.printDeviceFilterData = printDeviceFilterData;
		
		// Must follow the super call and the field assignment, since the view is configured with
		// values taken from this presenter.
		view.initView(PrintDevice.class, "idPrintDevice", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// Uses the same filter as getResultList, so the total count matches the rows that paging
		// can reach.
		return getEjbProxy().getPrintDevice().getPrintDeviceFilterResultsCount(getMarinaProxy(), printDeviceFilterData);
	}

	@Override
	public List<PrintDevice> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page of results, and userPropSortStates passes the
		// per-property sort directions in their map order.
		return getEjbProxy().getPrintDevice().getPrintDeviceFilterResultList(getMarinaProxy(), startIndex, count,
				printDeviceFilterData, userPropSortStates);
	}

}
