/*
 * Paged data source for the motor type table: it sets up the view with sifra, the configured row
 * count and the default property set, and answers count and page requests from the EJB with one
 * filter bean.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class MotorTypeTablePresenter extends LazyPresenter<NntipMotorja> {
	
	private NntipMotorja nntipMotorjaFilterData;
	
	public MotorTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, MotorTypeTableView view, 
			NntipMotorja nntipMotorjaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NntipMotorja.class);
		// Kept by reference and passed unchanged to both queries, so count and pages use the same
		// filter.
		this.nntipMotorjaFilterData = nntipMotorjaFilterData;
		
		view.initView(NntipMotorja.class, "sifra", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getMotorType().getNntipMotorjaFilterResultsCount(getMarinaProxy(), nntipMotorjaFilterData);
	}
	
	@Override
	public List<NntipMotorja> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex, count and the sort states go to the EJB as given; no bounds are checked
		// here.
		return getEjbProxy().getMotorType().getNntipMotorjaFilterResultList(getMarinaProxy(), startIndex, count, 
				nntipMotorjaFilterData, userPropSortStates);
	}
	
}
