/*
 * Lazy table presenter for VFbReservation rows. init sets up the id property, page size, columns
 * and a cell style generator that receives the proxy. The inherited paging logic calls the count
 * and page methods, which query the backend with the stored filter bean. Because both use the same
 * filter, the total count matches the rows the pages return.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FbReservationTablePresenter extends LazyPresenter<VFbReservation> {

	private FbReservationTableView view;
	private VFbReservation fbReservationFilterData;
	
	public FbReservationTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbReservationTableView view, VFbReservation fbReservationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VFbReservation.class);
		this.view = view;
		this.fbReservationFilterData = fbReservationFilterData;
		// Runs after the view and filter fields are assigned, because init and the later queries
		// use them.
		init();
	}
	
	private void init() {
		// idFbReservation identifies rows; the rows per page and the "default" property set match
		// the status table.
		view.initView(VFbReservation.class, "idFbReservation", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator(getProxy());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getFbReservation().getFbReservationFilterResultsCount(getMarinaProxy(), fbReservationFilterData);
	}

	@Override
	public List<VFbReservation> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getFbReservation().getFbReservationFilterResultList(getMarinaProxy(), startIndex, count, 
				fbReservationFilterData, userPropSortStates);
	}

}
