package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.AccessData;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.AccessGroup;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class AccessDataEJB extends BaseEJB {

	public List<VAccessData> getAccessDataFilterResultList(MarinaProxy marinaProxy, int start, int count, VAccessData filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VAccessData.class, filter, start, count, sortStates);
	}

	public Long getAccessDataResultsCount(MarinaProxy marinaProxy, VAccessData filter) {
		return countFilterResults(VAccessData.class, filter);
	}

	public List<AccessGroup> getAccessGroupFilterResultList(MarinaProxy marinaProxy, int start, int count, AccessGroup filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(AccessGroup.class, filter, start, count, sortStates);
	}

	public Long getAccessGroupResultsCount(MarinaProxy marinaProxy, AccessGroup filter) {
		return countFilterResults(AccessGroup.class, filter);
	}

	public void checkAndInsertOrUpdateAccessData(MarinaProxy marinaProxy, AccessData accessData) {
		TailSupport.save(em, accessData);
	}

	public void checkAndInsertOrUpdateAccessGroup(MarinaProxy marinaProxy, AccessGroup accessGroup) {
		TailSupport.save(em, accessGroup);
	}
}
