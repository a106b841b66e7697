/*
 * Supplies the data export table with its row count and pages from the data export service. Both
 * queries use the shared filter bean, so they reflect its values at the time they are called. The
 * constructor sets up the view with the row type, the id property "idNndataExport", the default
 * row count and the property set "default", then adds the active-status cell styling.
 */
package si.galsavo.mmweb.views.dataexport;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class DataExportCodelistTablePresenter extends LazyPresenter<VNndataExport> {

	private VNndataExport dataExportFilterData;
	
	public DataExportCodelistTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, DataExportCodelistTableView view,
			VNndataExport dataExportFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNndataExport.class);
		this.dataExportFilterData = dataExportFilterData;
		view.initView(VNndataExport.class, "idNndataExport", getNumberOrRows(), getTablePropertySetId());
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
		// Counts matching rows using the current filter values.
		return getEjbProxy().getDataExport().getDataExportResultsCount(getMarinaProxy(), dataExportFilterData);
	}

	@Override
	public List<VNndataExport> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Fetches count rows starting at startIndex, ordered by userPropSortStates, which maps
		// property ids to a sort flag in priority order.
		return getEjbProxy().getDataExport().getDataExportFilterResultList(getMarinaProxy(), startIndex, count, dataExportFilterData, userPropSortStates);
	}

}
