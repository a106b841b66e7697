/*
 * Lazy table presenter for reservation statuses. The constructor sets up the table's id property,
 * page size, columns and active-status styling. The inherited paging logic calls the count and
 * page methods, and both query the backend with the same filter bean. That bean is shared with the
 * search form, so each query uses the filter values current at the moment of the call.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FbReservationStatusTablePresenter extends LazyPresenter<FbReservationStatus> {

	private FbReservationStatus fbReservationStatusFilterData;
	
	public FbReservationStatusTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbReservationStatusTableView view, FbReservationStatus fbReservationStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, FbReservationStatus.class);
		this.fbReservationStatusFilterData = fbReservationStatusFilterData;
		// idFbReservationStatus is the id property; rows per page come from the default setting,
		// and columns from the "default" property set.
		view.initView(FbReservationStatus.class, "idFbReservationStatus", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getFbReservation().getFbReservationStatusFilterResultsCount(getMarinaProxy(), fbReservationStatusFilterData);
	}

	@Override
	public List<FbReservationStatus> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count pick one page, e.g. startIndex 20 and count 10 for the third page
		// of ten; the sort states carry the user's column order.
		return getEjbProxy().getFbReservation().getFbReservationStatusFilterResultList(getMarinaProxy(), startIndex, count, fbReservationStatusFilterData,
				userPropSortStates);
	}

}
