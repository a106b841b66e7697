/*
 * Lazy table presenter for events. The base class asks for a total count and for pages of rows,
 * and both go to the back-end event service with the filter bean shared with the search form.
 * Changes the form makes to that bean take effect on the next query.
 */
package si.galsavo.mmweb.views.event;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class MarinaEventTablePresenter extends LazyPresenter<MarinaEvent> {

	private MarinaEvent marinaEventFilterData;
	
	public MarinaEventTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, MarinaEventTableView view,
			MarinaEvent marinaEventFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, MarinaEvent.class);
		this.marinaEventFilterData = marinaEventFilterData;
		// Keys rows by id, shows the configured default number of rows with the default column
		// set, then attaches the event row styling.
		view.initView(MarinaEvent.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getMarinaEvent().getMarinaEventFilterResultsCount(getMarinaProxy(), marinaEventFilterData);
	}

	/**
	 * startIndex and count select the page. userPropSortStates carries the sort order per property
	 * and is passed through unchanged.
	 */
	@Override
	public List<MarinaEvent> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getMarinaEvent().getMarinaEventFilterResultList(getMarinaProxy(), startIndex, count,
				marinaEventFilterData, userPropSortStates);
	}
}
