/*
 * Feeds the charter status table with lazily loaded rows. The constructor sets up the view with
 * the id property, page size and property set, then adds the cell style generator. Count and page
 * queries go to the reservation charter service together with the marina and the filter object.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CharterStatusTablePresenter extends LazyPresenter<CharterStatus> {
	
	/**
	 * Held by reference, so each count or page query reads the filter's current field values.
	 */
	private CharterStatus charterStatusFilterData;
	
	public CharterStatusTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
										CharterStatusTableView view, CharterStatus charterStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, CharterStatus.class);
		this.charterStatusFilterData = charterStatusFilterData;
		// "idCharterStatus" is the row id property; the row count comes from Config and the
		// property set is "default".
		view.initView(CharterStatus.class, "idCharterStatus", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getReservationCharter().getCharterStatusFilterResultsCount(getMarinaProxy(), charterStatusFilterData);
	}

	@Override
	public List<CharterStatus> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getReservationCharter().getCharterStatusFilterResultList(getMarinaProxy(), startIndex, count, charterStatusFilterData, userPropSortStates);
	}
}
