/*
 * Supplies a lazily loaded table of Nnmembstatus records, answering the lazy view's count and page
 * requests through the membership-status service. Both requests filter by the same filter entity
 * given at construction. Sorting uses the user's column choices when there are any, and otherwise
 * falls back to sorting on "sifra".
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class MembStatusTablePresenter extends LazyPresenter<Nnmembstatus> {

	private Nnmembstatus nnmembstatusFilterData;
	/**
	 * Default sort map, used only while the user has not picked a sort; a LinkedHashMap keeps the
	 * column order for multi-column sorts.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	private MembStatusTableView view;

	public MembStatusTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, MembStatusTableView view, Nnmembstatus nnmembstatusFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, Nnmembstatus.class);
		this.nnmembstatusFilterData = nnmembstatusFilterData;
		propSortStates = new LinkedHashMap<>();
		this.view = view;
		propSortStates.put("sifra", true);
		// The view is set up after the default sort map is filled, with "sifra" as its initial
		// sort column and the given page size.
		this.view.initView(Nnmembstatus.class, "sifra", numOfRecordToShow, null);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getMembStatus().getNnmembstatusFilterResultsCount(getMarinaProxy(), nnmembstatusFilterData);
	}

	@Override
	public List<Nnmembstatus> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map, for example before any header click, is replaced by the default
		// {sifra=true}.
		return getProxy().getEjbProxy().getMembStatus().getNnmembstatusFilterResultList(getMarinaProxy(), startIndex, count,
				nnmembstatusFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

}
