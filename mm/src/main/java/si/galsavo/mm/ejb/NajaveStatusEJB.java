/*
 * Lists, counts and saves NnajaveStatus records. A save requires only the opis and then passes the
 * record to EntitySupport.save.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NnajaveStatus;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class NajaveStatusEJB extends BaseEJB {

	public List<NnajaveStatus> getNnajaveStatusFilterResultList(MarinaProxy marinaProxy, int start, int count, NnajaveStatus filter, LinkedHashMap<String, Boolean> sortStates) {
		// Filtering, paging and ordering come from the inherited filterResultList.
		return filterResultList(NnajaveStatus.class, filter, start, count, sortStates);
	}

	public Long getNnajaveStatusFilterResultsCount(MarinaProxy marinaProxy, NnajaveStatus filter) {
		return countFilterResults(NnajaveStatus.class, filter);
	}

	/**
	 * insertOperation is not read here; only the opis check and EntitySupport.save run.
	 */
	public void checkAndInsertOrUpdateNnajaveStatus(MarinaProxy marinaProxy, NnajaveStatus nnajaveStatus, Boolean insertOperation) throws CheckException {
		EjbChecks.required(marinaProxy, nnajaveStatus.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nnajaveStatus);
	}
}
