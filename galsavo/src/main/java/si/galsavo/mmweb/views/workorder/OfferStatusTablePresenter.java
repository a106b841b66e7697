/*
 * Supplies the offer-status results table. It configures the view for Nnstatpon rows, then answers
 * the lazy table's count and page requests by passing the filter bean to the work-order-status
 * service. The field holds the caller's bean by reference, so each request uses the filter values
 * current at that moment.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OfferStatusTablePresenter extends LazyPresenter<Nnstatpon>{

	private Nnstatpon nnstatponFilterData;
	
	public OfferStatusTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OfferStatusTableView view, Nnstatpon nnstatponFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nnstatpon.class);
		this.nnstatponFilterData = nnstatponFilterData;
		// The view is configured with its columns before any query runs, and the style generator
		// is added afterwards on the initialised table.
		view.initView(Nnstatpon.class, "code", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getWorkOrderStatus().getNnstatponFilterResultsCount(getMarinaProxy(), nnstatponFilterData);
	}

	@Override
	public List<Nnstatpon> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The user's sort map is passed through unchanged; this presenter adds no default ordering
		// of its own.
		return getEjbProxy().getWorkOrderStatus().getNnstatponFilterResultList(getMarinaProxy(), startIndex, count, nnstatponFilterData, userPropSortStates);
	}

}
