/*
 * Pages import-link rows for the search screen: the LazyPresenter base uses getNumberOfResults for
 * the total and getResultList for each slice, and both hand the same shared filter object to the
 * import-links service. The constructor configures the view with idImportLinks as the id property,
 * the configured default row count and the "default" property set, then adds the cell style
 * generator.
 */
package si.galsavo.mmweb.views.importlinks;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VImportLinks;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ImportLinksTablePresenter extends LazyPresenter<VImportLinks> {

	private VImportLinks importFilterData;
	
	public ImportLinksTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ImportLinksTableView view, VImportLinks importFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VImportLinks.class);
		
		this.importFilterData = importFilterData;
		
		view.initView(VImportLinks.class, "idImportLinks", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getImportLinks().getImportLinksFilterResultsCount(getMarinaProxy(), importFilterData);
	}

	/**
	 * The slice starts at startIndex and holds up to count rows, and the sort states are passed to
	 * the service unchanged, in their insertion order.
	 */
	@Override
	public List<VImportLinks> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getImportLinks().getImportLinksFilterResultList(getMarinaProxy(), startIndex, count, importFilterData, userPropSortStates);

	}
	
	
}
