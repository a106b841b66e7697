/*
 * Feeds the lazy berth-file table. The constructor configures the view's id column, page size and
 * cell styling. It then answers LazyPresenter's count and page requests by passing the stored
 * filter bean to the berth-file EJB query methods. The filter is kept by reference, not copied
 * here, so later changes to that object affect the next count or page query.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class BerthFileTablePresenter extends LazyPresenter<VDatotekePrivezov> {
	
	private VDatotekePrivezov datotekePrivezovFilterData;
	
	public BerthFileTablePresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, BerthFileTableView berthFileTableView,
			VDatotekePrivezov datotekePrivezovFilterData) {
		super(globalEventBus, eventBus, proxy, berthFileTableView, VDatotekePrivezov.class);
		this.datotekePrivezovFilterData = datotekePrivezovFilterData;
		
		// Rows are keyed by idDatotekePrivezov; page size comes from getNumberOrRows, and the cell
		// style generator is installed right after the table is set up.
		berthFileTableView.initView(VDatotekePrivezov.class, "idDatotekePrivezov", getNumberOrRows(), getTablePropertySetId());
		berthFileTableView.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		// The PC version shows 10 rows per page; every other version uses
		// Config.DEFAULT_NUM_OF_TABLE_ROWS.
		return getProxy().isPcVersion() ? 10 : Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getBerthFile().getDatotekePrivezovFilterResultsCount(getMarinaProxy(), datotekePrivezovFilterData);
	}

	@Override
	public List<VDatotekePrivezov> getResultList(int startPosition, int maxResults, LinkedHashMap<String, Boolean> sortOrderMap) {
		return getEjbProxy().getBerthFile().getDatotekePrivezovFilterResultList(getMarinaProxy(), startPosition, maxResults, 
				datotekePrivezovFilterData, sortOrderMap);
	}
	
	public List<VDatotekePrivezov> getAllResultList() {
		// Unlike getResultList, this passes -1 for both start and count and a null sort map, with
		// the same filter and marina.
		return getEjbProxy().getBerthFile().getDatotekePrivezovFilterResultList(getMarinaProxy(), -1, -1, datotekePrivezovFilterData, null);
	}

	public VDatotekePrivezov getDatotekePrivezovFilterData() {
		return datotekePrivezovFilterData;
	}
	
}
