/*
 * Runs the vessel search window. In one pass, the constructor sets the caption, defaults the
 * active filter, binds the form to the VPlovila filter bean, has the view add the results table
 * and runs the first search. A search click requeries from page one, and a clear click empties the
 * form fields without searching. The filter bean and table presenter stay reachable through
 * getters.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class VesselSearchPresenter extends BasePresenter {

	private VesselSearchView view;
	private VesselTablePresenter vesselTablePresenter;
	private VPlovila vesselFilterData;

	public VesselSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselSearchView view,
			VPlovila vesselFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.vesselFilterData = vesselFilterData;
		view.setViewCaption(proxy.getTranslation("VESSEL_NP"));
		setDefaultFilterValues(vesselFilterData);
		view.init(vesselFilterData, getDataSourceMap());
		vesselTablePresenter = view.addVesselTable(getProxy(), vesselFilterData);
		vesselTablePresenter.goToFirstPageAndSearch();
	}

	/**
	 * A blank act value is set to YES so the first search lists only active vessels by default. A
	 * value that is already set is kept.
	 */
	private void setDefaultFilterValues(VPlovila plovilaFilterData) {
		if (StringUtils.isBlank(plovilaFilterData.getAct())) {
			plovilaFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	/**
	 * The ntip key must match the property ID of the type select in the form, which takes its
	 * entries from this list.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("ntip",
				new ListDataSource<Nntip>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nntip.class, "opis", true), Nntip.class));
		return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Going back to the first page keeps the table from staying on a page beyond the end of a
		// smaller result.
		vesselTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public VesselTablePresenter getVesselTablePresenter() {
		return vesselTablePresenter;
	}

	public VPlovila getPlovilaFilterData() {
		return vesselFilterData;
	}

}
