/*
 * Lists and counts topic-department rows through the shared BaseEJB filter helpers, and adds or
 * removes single links between a topic and a department through the entity manager.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.TopicDepartment;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VTopicDepartment;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TopicEJB extends BaseEJB {

	public List<VTopicDepartment> getTopicDepartmentFilterResultList(MarinaProxy marinaProxy, int start, int count, VTopicDepartment filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VTopicDepartment.class, filter, start, count, sortStates);
	}

	public Long getTopicDepartmentFilterResultsCount(MarinaProxy marinaProxy, VTopicDepartment filter) {
		return countFilterResults(VTopicDepartment.class, filter);
	}

	public MobileRequestData getMobileRequestDataForTopicSubscriptionUpdateForUser(MarinaProxy marinaProxy, String nuser) {
		return null;
	}

	/**
	 * Each call persists a new TopicDepartment holding the two codes, within the caller's
	 * transaction.
	 */
	public void addDepartmentToTopic(MarinaProxy marinaProxy, String nntopic, String ndepartment) {
		TopicDepartment topicDepartment = new TopicDepartment();
		topicDepartment.setNntopic(nntopic);
		topicDepartment.setNdepartment(ndepartment);
		em.persist(topicDepartment);
	}

	/**
	 * A null id or an id with no row does nothing, so a second delete of the same id is a no-op.
	 */
	public void deleteTopicDepartment(MarinaProxy marinaProxy, Long id) {
		TopicDepartment topicDepartment = id == null ? null : em.find(TopicDepartment.class, id);
		if (topicDepartment != null) {
			em.remove(topicDepartment);
		}
	}
}
