/*
 * Lists and saves people-counter entries through the BaseEJB filter hooks. Filtering narrows
 * onDate to the filter's from and to dates, and a save requires onDate.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.PeopleCounter;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPeopleCounter;
import javax.persistence.criteria.*;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PeopleCounterEJB extends BaseEJB {

	public List<VPeopleCounter> getPeopleCounterFilterResultList(MarinaProxy marinaProxy, int start, int count, VPeopleCounter filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPeopleCounter.class, filter, start, count, sortStates, "onDate", "id");
	}

	public Long getPeopleCounterFilterResultsCount(MarinaProxy marinaProxy, VPeopleCounter filter) {
		return countFilterResults(VPeopleCounter.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		return "=active plovilaIme";
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// The filter is cast without a type test, so it must be a VPeopleCounter.
		VPeopleCounter f = (VPeopleCounter) filter;
		return days(cb, root, "onDate", f.getDateFromFilter(), f.getDateToFilter());
	}

	public void checkAndInsertOrUpdatePeopleCounter(MarinaProxy marinaProxy, PeopleCounter peopleCounter) throws CheckException {
		// A missing onDate is rejected before anything is saved.
		EjbChecks.required(marinaProxy, peopleCounter.getOnDate(), "ON_DATE_NS");
		EntitySupport.save(em, peopleCounter);
	}
}
