/*
 * Presenter for a lazily paged table of NsaldkontSubtype rows. The constructor sets up the view
 * with a fixed row count, the "default" property set and the property name "code", then installs
 * the cell styler. The count and page hooks both forward the filter object kept from construction
 * to the backend saldkont-subtype service.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SaldkontSubtypeTablePresenter extends LazyPresenter<NsaldkontSubtype> {

	/**
	 * The same filter instance is passed to every count and page query. It is never replaced after
	 * construction.
	 */
	private NsaldkontSubtype nsaldkontSubtypeFilterData;

	public SaldkontSubtypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, SaldkontSubtypeTableView view, NsaldkontSubtype nsaldkontSubtypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NsaldkontSubtype.class);
		this.nsaldkontSubtypeFilterData = nsaldkontSubtypeFilterData;
		view.initView(NsaldkontSubtype.class, "code", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getSaldkontSubtype().getNsaldkontSubtypeFilterResultsCount(getMarinaProxy(), nsaldkontSubtypeFilterData);
	}

	@Override
	public List<NsaldkontSubtype> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		// Sort states chosen by the user are passed on as received, with no fallback when the map
		// is empty.
		return getEjbProxy().getSaldkontSubtype().getNsaldkontSubtypeFilterResultList(getMarinaProxy(), startIndex, count, nsaldkontSubtypeFilterData, userPropSortStates);
	}

}
