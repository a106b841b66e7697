/*
 * Supplies the lazy results table with VPattern rows. The lazy base class asks for a total count
 * and for pages by start index and size, and both requests are forwarded to the pattern service
 * together with the shared filter bean.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPattern;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PatternTablePresenter extends LazyPresenter<VPattern> {

	private VPattern patternFilterData;

	public PatternTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, PatternTableView view, VPattern patternFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VPattern.class);
		// Kept by reference, so filter values entered through the search form apply to the next
		// count and page fetch.
		this.patternFilterData = patternFilterData;
		view.initView(VPattern.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getPattern().getPatternFilterResultsCount(getMarinaProxy(), patternFilterData);
	}

	@Override
	public List<VPattern> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getPattern().getPatternFilterResultList(getMarinaProxy(), 
				startIndex, count, patternFilterData, userPropSortStates);
	}	
	
}
