/*
 * Loads Kupci rows page by page for a lazy table, filtered by kupciFilterData. The caller sets the
 * page size, and the property set is always "default". The constructor sets up the view, shows the
 * idMember column only when the marina's yacht club module setting is on, and installs cell
 * styling. Counts and pages come from the Kupci EJB.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerTablePresenter extends LazyPresenter<Kupci> {
	
	private Kupci kupciFilterData;
	
	private OwnerTableView view;
	
	private LinkedHashMap<String, Boolean> propSortStates;
	
	public OwnerTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerTableView view, Kupci kupciFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, Kupci.class);
		this.kupciFilterData = kupciFilterData;
		this.view = view;
		// This is the fallback sort, a single entry on priimek, used whenever the table supplies
		// no sort order.
		this.propSortStates = new LinkedHashMap<String, Boolean>();
		this.propSortStates.put("priimek", false);
		
		view.initView(Kupci.class, "id", numOfRecordToShow, getTablePropertySetId());
		setColumnsVisibility();
		view.addCellStyleGenerator();
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	private void setColumnsVisibility() {
		// Column visibility follows the marina's boolean YACHT_CLUB_MODULE setting, which is read
		// once at construction.
		view.setColumnVisible("idMember", getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.YACHT_CLUB_MODULE, false));
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getKupci().getKupciFilterResultsCount(getMarinaProxy(), kupciFilterData);
	}
	
	@Override
	public List<Kupci> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> lhmSortByProperties) {
		// An empty sort map from the table means the default priimek sort is sent instead.
		return getProxy().getEjbProxy().getKupci().getKupciFilterResultList(getMarinaProxy(), startIndex, count, kupciFilterData, lhmSortByProperties.isEmpty() ? propSortStates : lhmSortByProperties);
	}

}
