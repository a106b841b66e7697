/*
 * Supplies paged, sortable topic-department rows to a lazy table view, filtered by the bean given
 * at construction. The constructor sets up the view with "id" as the key, the default row count
 * and the "default" property set. getNumberOfResults and getResultList both query with the same
 * stored filter reference, so changes other code makes to that bean affect the next count and
 * page.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VTopicDepartment;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class TopicDepartmentTablePresenter extends LazyPresenter<VTopicDepartment>{

	private VTopicDepartment topicDepartmentFilterData;
	
	public TopicDepartmentTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TopicDepartmentTableView view, VTopicDepartment topicDepartmentFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VTopicDepartment.class);
		this.topicDepartmentFilterData = topicDepartmentFilterData;
		view.initView(VTopicDepartment.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getTopic().getTopicDepartmentFilterResultsCount(getMarinaProxy(), topicDepartmentFilterData);
	}

	@Override
	public List<VTopicDepartment> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getTopic().getTopicDepartmentFilterResultList(getMarinaProxy(), startIndex, count, topicDepartmentFilterData, userPropSortStates);
	}
}
