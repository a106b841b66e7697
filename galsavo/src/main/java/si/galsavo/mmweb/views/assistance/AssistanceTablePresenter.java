/*
 * Lazy paging presenter for the assistance result table: it configures the table view in its
 * constructor and answers the count and page queries with assistance service calls. Both queries
 * read the same filter bean, so count and pages reflect the filter values present when each query
 * runs.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainPresenter;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AssistanceTablePresenter extends LazyPresenter<VAssistance> {
	
	private Class<?> callerClass;
	private VAssistance assistenceFilterData;
	
	public AssistanceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AssistanceTableView view,
			Class<?> callerClass, VAssistance assistenceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VAssistance.class);
		this.assistenceFilterData = assistenceFilterData;
		this.callerClass = callerClass;
		view.initView(VAssistance.class, "id", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		// Example: on the PC version with callerClass being OwnerCRMMainPresenter or one of its
		// supertypes, a filter without an owner id gives 10 rows and one with an owner id gives 5;
		// every other case uses Config.DEFAULT_NUM_OF_TABLE_ROWS.
		if(getProxy().isPcVersion() && callerClass != null && callerClass.isAssignableFrom(OwnerCRMMainPresenter.class)) {
			if(assistenceFilterData.getIdLastnika() == null) {
				return 10;
			} else {
				return 5;
			}
		} else {
			return Config.DEFAULT_NUM_OF_TABLE_ROWS;
		}
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getAssistance().getAssistanceFilterResultsCount(getMarinaProxy(), assistenceFilterData);
	}

	@Override
	public List<VAssistance> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page, and userPropSortStates carries the column sort
		// order chosen in the table.
		return getEjbProxy().getAssistance().getAssistanceFilterResultList(getMarinaProxy(), startIndex, count, assistenceFilterData,
				userPropSortStates);
	}
	
}
