/*
 * Presents a lazily loaded invoice table. The service returns a filtered count and pages of view
 * rows, and each page fetch also converts those rows into full invoice entities kept for callers.
 * The filter object given at construction supplies the row count, the show-all flag and the
 * criteria for both queries. The totals columns are shown only to users with the finance-view
 * right, which is checked once when the presenter is built.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.SObracun;
import si.galsavo.mm.entities.VSObracun;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseInvoiceTablePresenter extends LazyPresenter<VSObracun> {
	
	private WarehouseInvoiceTableView view;
	private VSObracun obracunFilterData;
	private List<SObracun> sObracunResultList;
	
	public WarehouseInvoiceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
										   WarehouseInvoiceTableView view, VSObracun obracunFilterData) {
		// The filter's show-all flag is converted to a primitive before it reaches the base class.
		super(globalEventBus, presenterEventBus, proxy, view, VSObracun.class, Utils.getPrimitiveFromBoolean(obracunFilterData.getShowAllResults()));
		this.view = view;
		this.obracunFilterData = obracunFilterData;
		this.view.initView(VSObracun.class, "idObracun", getNumberOrRows(), getTablePropertySetId());
		setColumnsVisibility();
	}

	private Integer getNumberOrRows() {
		// A row count set on the filter wins; when it is null the configured default is used.
		return Objects.nonNull(obracunFilterData.getNumberOfRows()) ? obracunFilterData.getNumberOfRows() : Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	/**
	 * Hides the "skupaj" and "MDeNaStevilka" columns unless the user holds the finance-view right.
	 */
	private void setColumnsVisibility() {
		boolean financialViewRight = getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW);
		view.setColumnVisible("skupaj", financialViewRight);
		view.setColumnVisible("MDeNaStevilka", financialViewRight);
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWarehouseInvoice().getSObracunFilterResultsCount(getMarinaProxy(), obracunFilterData);
	}

	@Override
	public List<VSObracun> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		List<VSObracun> resultList = getEjbProxy().getWarehouseInvoice().getSObracunFilterResultList(getMarinaProxy(), startIndex, count,
																								 obracunFilterData, userPropSortStates);
		// Overwritten on every page load, so getsObracunResultList holds only the entities of the
		// most recent page and returns null before the first fetch.
		sObracunResultList = getEjbProxy().getWarehouseInvoice().getSObracunListFromSObracunViewDataList(resultList);
		return resultList;
	}

	public List<SObracun> getsObracunResultList() {
		return sObracunResultList;
	}
}
