/*
 * Supplies a lazily paged work order table with rows from backend queries. Every query uses the
 * one VMDeNa filter bean passed in at construction. The constructor sets up the view (id column,
 * page size, column set, cell styling, default sort, column visibility). The count and page
 * methods then answer the lazy loading using that filter and the marina proxy.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WorkOrderTablePresenter extends LazyPresenter<VMDeNa> {

	private VMDeNa mDeNaFilterData;
	private WorkOrderTableView view;
	private LinkedHashMap<String, Boolean> propSortStates;

	public WorkOrderTablePresenter(
			EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkOrderTableView view,
			VMDeNa mDeNaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VMDeNa.class);
		this.view = view;
		this.mDeNaFilterData = mDeNaFilterData;
		// When the filter leaves the row count or table property set null,
		// Config.DEFAULT_NUM_OF_TABLE_ROWS and the "default" property set are used instead.
		view.initView(VMDeNa.class, "idDn",
				Objects.isNull(mDeNaFilterData.getNumberOfRows()) ? Config.DEFAULT_NUM_OF_TABLE_ROWS : mDeNaFilterData.getNumberOfRows(),
				Objects.isNull(mDeNaFilterData.getTablePropertySetId()) ? "default" : mDeNaFilterData.getTablePropertySetId());
		view.addCellStyleGenerator();
		propSortStates = new LinkedHashMap<>();
		// This idDn-only sort is used only when the user has chosen no sort of their own.
		propSortStates.put("idDn", false);
		setTableColumnsVisibility();
	}

	private void setTableColumnsVisibility() {
		// The assetName column is visible only while the filter's work order mode reports isAsset.
		view.setColumnVisible("assetName", mDeNaFilterData.getWorkOrderMode().isAsset());
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getWorkOrder().getMDeNaFilterResultsCount(getMarinaProxy(), mDeNaFilterData);
	}

	@Override
	public List<VMDeNa> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// A non-empty user sort map replaces the default idDn sort entirely rather than being
		// merged with it.
		return getProxy().getEjbProxy().getWorkOrder().getMDeNaFilterResultList(getMarinaProxy(), startIndex, count, mDeNaFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

}
