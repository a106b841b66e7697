/*
 * Feeds the lazy rights table. It sets the view up for Nrights with the "pravica" property, the
 * default row count and the "default" property set. It answers the base LazyPresenter's count and
 * page queries by calling the rights service with the filter bean it was given.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nrights;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class NrightsTablePresenter extends LazyPresenter<Nrights> {
	
	private NrightsTableView view;
	
	private Nrights rightsFilterData;
	
	public NrightsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NrightsTableView view,
			Nrights rightsFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nrights.class);
		this.rightsFilterData = rightsFilterData;
		
		// initView is called on the parameter before the field is assigned. setColumnsVisibility
		// reads the field, so it must stay after the assignment.
		view.initView(Nrights.class, "pravica", getNumberOrRows(), getTablePropertySetId());
		this.view = view;
		
		setColumnsVisibility();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	private void setColumnsVisibility() {
		// The pravica column is shown only when the proxy reports a partner user.
		view.setColumnVisible("pravica", getProxy().isPartnerUser());
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getRights().getNrightsFilterResultsCount(getMarinaProxy(), rightsFilterData);
	}

	@Override
	public List<Nrights> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page. The LinkedHashMap keeps the sort properties in the
		// order they were inserted.
		return getEjbProxy().getRights().getNrightsFilterResultList(getMarinaProxy(), startIndex, count, rightsFilterData, userPropSortStates);
	}
}
