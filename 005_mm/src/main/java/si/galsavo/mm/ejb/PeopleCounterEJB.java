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

	private static void where(ViewQuery<VPeopleCounter> q, VPeopleCounter f) {
		q.equal("active", f.getActive()).like("plovilaIme", f.getPlovilaIme()).range("onDate", ViewQuery.day(f.getDateFromFilter(), 0), ViewQuery.day(f.getDateToFilter(), 1));
	}

	public List<VPeopleCounter> getPeopleCounterFilterResultList(MarinaProxy marinaProxy, int start, int count, VPeopleCounter filter, LinkedHashMap<String, Boolean> sortStates) {
		return ViewQuery.list(em, VPeopleCounter.class, filter, PeopleCounterEJB::where, start, count, sortStates, "onDate", "id");
	}

	public Long getPeopleCounterFilterResultsCount(MarinaProxy marinaProxy, VPeopleCounter filter) {
		return ViewQuery.count(em, VPeopleCounter.class, filter, PeopleCounterEJB::where);
	}

	public void checkAndInsertOrUpdatePeopleCounter(MarinaProxy marinaProxy, PeopleCounter peopleCounter) throws CheckException {
		TailSupport.save(em, peopleCounter);
	}
}
