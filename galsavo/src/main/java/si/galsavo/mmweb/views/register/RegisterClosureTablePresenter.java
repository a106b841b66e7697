/*
 * Supplies the lazy closure table with its data. The constructor sets up the view with the row key
 * idZakljucka, the default row count, the "default" property set and a cell style generator. The
 * two overrides ask the exchange service for the total count and for one sorted page. Both queries
 * are filtered by the VZakljucekBlagajne object held here.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class RegisterClosureTablePresenter extends LazyPresenter<VZakljucekBlagajne> {

	/**
	 * The filter is read again on each count and page query, so changes made to this object
	 * between searches affect the next one.
	 */
	private VZakljucekBlagajne closureFilterData;

	public RegisterClosureTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, RegisterClosureTableView view,
			VZakljucekBlagajne closureFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VZakljucekBlagajne.class);
		this.closureFilterData = closureFilterData;
		view.initView(VZakljucekBlagajne.class, "idZakljucka", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getExchange().getZakljucekBlagajneFilterResultsCount(getMarinaProxy(), closureFilterData);
	}

	@Override
	public List<VZakljucekBlagajne> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page window, for example 20 and 10 for the third page of
		// ten rows; userPropSortStates gives the sort direction per property.
		return getEjbProxy().getExchange().getZakljucekBlagajneFilterResultList(getMarinaProxy(), startIndex, count, closureFilterData, userPropSortStates);
	}

}
