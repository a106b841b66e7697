/*
 * Feeds the lazy department table: it counts matches and fetches page slices through the
 * department EJB, filtering on the Ndepartment bean it was given. When the user has chosen no
 * sort, its own default map with the single entry sifra to true is used.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class DepartmentTablePresenter extends LazyPresenter<Ndepartment>{
	
	private Ndepartment departmentFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	private DepartmentTableView view;
	
	public DepartmentTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DepartmentTableView view, Ndepartment departmentFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, Ndepartment.class);
		this.departmentFilterData = departmentFilterData;
		propSortStates = new LinkedHashMap<>();
		this.view = view;
		
		propSortStates.put("sifra", true);
		// The view is set up for Ndepartment rows, with sifra and the row count from the caller;
		// the last argument is null.
		this.view.initView(Ndepartment.class, "sifra", numOfRecordToShow, null);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getDepartment().getNdepartmentFilterResultsCount(getMarinaProxy(), departmentFilterData);
	}
	
	@Override
	public List<Ndepartment> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user map falls back to the default: with no column sorted, the query uses
		// sifra; once the user sorts opis, only the user's map is sent and the sifra default is
		// dropped.
		return getProxy().getEjbProxy().getDepartment().getNdepartmentFilterResultList(getMarinaProxy(), startIndex, count, departmentFilterData, 
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
	
}
