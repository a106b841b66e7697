package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Ndepartment;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class DepartmentEJB extends BaseEJB {

	public List<Ndepartment> getNdepartmentFilterResultList(MarinaProxy marinaProxy, int start, int count, Ndepartment filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Ndepartment.class, filter, start, count, sortStates);
	}

	public Long getNdepartmentFilterResultsCount(MarinaProxy marinaProxy, Ndepartment filter) {
		return countFilterResults(Ndepartment.class, filter);
	}
}
