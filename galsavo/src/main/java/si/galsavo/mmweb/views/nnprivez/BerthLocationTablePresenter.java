/*
 * Feeds the lazy berth-location table from the backend. Both the row count and each page are
 * queried with the shared filter bean, so they always use the same criteria. The default sort map
 * holds only sifra with flag true. getResultList uses it whenever the user has set no sort. For
 * example, a page asked with an empty user map is fetched with {sifra=true}, while a map such as
 * {opis=false} is passed through unchanged.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class BerthLocationTablePresenter extends LazyPresenter<Nnobjekt> {

	private Nnobjekt nnobjektFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	private BerthLocationTableView view;
	
	public BerthLocationTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, BerthLocationTableView view, Nnobjekt nnobjektFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, Nnobjekt.class);
		this.nnobjektFilterData = nnobjektFilterData;
		// The insertion order of the LinkedHashMap is kept, so with several entries the order
		// gives the sort priority handed to the backend.
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		
		propSortStates.put("sifra", true);
		// The table is set up for Nnobjekt with sifra as its key column and numOfRecordToShow rows
		// per page.
		this.view.initView(Nnobjekt.class, "sifra", numOfRecordToShow, null);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getBerthLocation().getNnobjektFilterResultsCount(
				getMarinaProxy(), nnobjektFilterData);
	}
	
	@Override
	public List<Nnobjekt> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The default sort replaces the user's map only when that map is empty; a user sort is
		// never merged with it.
		return getProxy().getEjbProxy().getBerthLocation().getNnobjektFilterResultList(getMarinaProxy(), startIndex, count, 
				nnobjektFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);

	}

}
