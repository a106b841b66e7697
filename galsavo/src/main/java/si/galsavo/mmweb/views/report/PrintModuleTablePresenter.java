/*
 * Feeds the lazy table with print module rows. The base LazyPresenter asks for a total count and
 * for pages given a start index and a size. Both queries go to the print service with the same
 * filter bean, so the count and the pages follow the same criteria. The view is set up in the
 * constructor to key rows by moduleId, with the default row count from Config and the property set
 * "default".
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPrintModuli;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PrintModuleTablePresenter extends LazyPresenter<VPrintModuli> {
	
	private VPrintModuli printModuliFilterData;
	
	public PrintModuleTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			PrintModuleTableView tableView, VPrintModuli printModuliFilterData) {
		super(globalEventBus, presenterEventBus, proxy, tableView, VPrintModuli.class);
		this.printModuliFilterData = printModuliFilterData;
		// The view is configured in the constructor, so it is ready before the owning search
		// presenter triggers the first search.
		tableView.initView(VPrintModuli.class, "moduleId", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getPrint().getPrintModuliFilterResultsCount(getMarinaProxy(), printModuliFilterData);
	}

	@Override
	public List<VPrintModuli> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The sort states, an ordered map of property to Boolean, are passed to the service
		// unchanged together with the paging window.
		return getEjbProxy().getPrint().getPrintModuliFilterResultList(getMarinaProxy(), startIndex, count, printModuliFilterData, userPropSortStates);
	}
}
