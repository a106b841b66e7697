/*
 * Lists, counts and saves Nnmembstatus records. A save requires the sifra, the opis and the
 * internal description, each checked under its own translation key before EntitySupport.save.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nnmembstatus;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class MembStatusEJB extends BaseEJB {

	public List<Nnmembstatus> getNnmembstatusFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnmembstatus filter, LinkedHashMap<String, Boolean> sortStates) {
		// Filtering, paging and ordering come from the inherited filterResultList.
		return filterResultList(Nnmembstatus.class, filter, start, count, sortStates);
	}

	public Long getNnmembstatusFilterResultsCount(MarinaProxy marinaProxy, Nnmembstatus filter) {
		return countFilterResults(Nnmembstatus.class, filter);
	}

	/**
	 * insertOperation is accepted but not read; only the three checks and EntitySupport.save run.
	 */
	public void checkAndInsertOrUpdateNnmembstatus(MarinaProxy marinaProxy, Nnmembstatus nnmembstatus, Boolean insertOperation) throws CheckException {
		EjbChecks.required(marinaProxy, nnmembstatus.getSifra(), "CODE_NS");
		EjbChecks.required(marinaProxy, nnmembstatus.getOpis(), "DESCRIPTION_NS");
		EjbChecks.required(marinaProxy, nnmembstatus.getInterniOpis(), "INTERNAL_DESCRIPTION_NS");
		EntitySupport.save(em, nnmembstatus);
	}
}
