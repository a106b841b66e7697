package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.PeopleCounter;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPeopleCounter;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PeopleCounterEJB extends BaseEJB {

	public List<VPeopleCounter> getPeopleCounterFilterResultList(MarinaProxy marinaProxy, int start, int count, VPeopleCounter filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPeopleCounter.class, filter, start, count, sortStates);
	}

	public Long getPeopleCounterFilterResultsCount(MarinaProxy marinaProxy, VPeopleCounter filter) {
		return countFilterResults(VPeopleCounter.class, filter);
	}

	public void checkAndInsertOrUpdatePeopleCounter(MarinaProxy marinaProxy, PeopleCounter peopleCounter) throws CheckException {
		TailSupport.save(em, peopleCounter);
	}
}
