package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Osebe;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VOsebeBase;
import si.galsavo.mm.entities.VOsebe;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PersonEJB extends BaseEJB {

	public List<VOsebeBase> getPersonFilterResultList(MarinaProxy marinaProxy, int start, int count, VOsebe filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VOsebeBase.class, filter, start, count, sortStates);
	}

	public Long getPersonFilterResultsCount(MarinaProxy marinaProxy, VOsebe filter) {
		return countFilterResults(VOsebe.class, filter);
	}

	public void checkAndInsertOrUpdatePerson(MarinaProxy marinaProxy, Osebe osebe, Boolean flag) {
		TailSupport.save(em, osebe);
	}
}
