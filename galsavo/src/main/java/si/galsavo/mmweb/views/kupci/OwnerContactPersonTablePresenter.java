/*
 * Supplies VKontOsbLastnik rows one page at a time to a lazy table. The count and the rows come
 * from the same filter row, so the page total matches the data. The constructor sets up the view
 * with the given page length and then installs the cell style generator.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerContactPersonTablePresenter extends LazyPresenter<VKontOsbLastnik> {
	
	private VKontOsbLastnik kontOsbLastnikFilterData;
	private OwnerContactPersonTableView view;
	
	public OwnerContactPersonTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerContactPersonTableView view,
			VKontOsbLastnik kontOsbLastnikFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy , view, VKontOsbLastnik.class);
		this.kontOsbLastnikFilterData = kontOsbLastnikFilterData;
		this.view = view;
		this.view.initView(VKontOsbLastnik.class, "idKontOsbLastnik", numOfRecordToShow);
		view.addCellStyleGenerator();
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getOwnerContactPerson().getKontOsbLastnikFilterResultsCount(getMarinaProxy(), kontOsbLastnikFilterData);
	}

	@Override
	public List<VKontOsbLastnik> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		// The caller's sort map is passed on unchanged, and no default order is applied when it is
		// empty.
		return getProxy().getEjbProxy().getOwnerContactPerson().getKontOsbLastnikFilterResultList(getMarinaProxy(), startIndex, count, kontOsbLastnikFilterData, userPropSortStates);
	}

}
