package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VUserRights;
import si.galsavo.mm.entities.VDepartmentRights;
import si.galsavo.mm.entities.Nrights;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class RightsEJB extends BaseEJB {

	public List<VDepartmentRights> getDepartmentRightsFilterResultList(MarinaProxy marinaProxy, int start, int count, VDepartmentRights filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VDepartmentRights.class, filter, start, count, sortStates);
	}

	public Long getDepartmentRightsFilterResultsCount(MarinaProxy marinaProxy, VDepartmentRights filter) {
		return countFilterResults(VDepartmentRights.class, filter);
	}

	public List<Nrights> getNrightsFilterResultList(MarinaProxy marinaProxy, int start, int count, Nrights filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nrights.class, filter, start, count, sortStates);
	}

	public Long getNrightsFilterResultsCount(MarinaProxy marinaProxy, Nrights filter) {
		return countFilterResults(Nrights.class, filter);
	}

	public List<VUserRights> getUserRightsFilterResultList(MarinaProxy marinaProxy, int start, int count, VUserRights filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VUserRights.class, filter, start, count, sortStates);
	}

	public Long getUserRightsFilterResultsCount(MarinaProxy marinaProxy, VUserRights filter) {
		return countFilterResults(VUserRights.class, filter);
	}
}
