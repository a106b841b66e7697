/*
 * Provides list, count, save and delete operations for Nnproizvajalec records. Listing and
 * counting go to the inherited BaseEJB filter helpers, and saving and removal go to EntitySupport
 * with the shared entity manager em.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nnproizvajalec;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ManufacturerEJB extends BaseEJB {

	/**
	 * start and count select one page. Pass the same filter to getNnproizvajalecFilterResultsCount
	 * so a pager's total matches the rows listed here.
	 */
	public List<Nnproizvajalec> getNnproizvajalecFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnproizvajalec filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnproizvajalec.class, filter, start, count, sortStates);
	}

	public Long getNnproizvajalecFilterResultsCount(MarinaProxy marinaProxy, Nnproizvajalec filter) {
		return countFilterResults(Nnproizvajalec.class, filter);
	}

	public void checkAndInsertOrUpdateNnproizvajalec(MarinaProxy marinaProxy, Nnproizvajalec nnproizvajalec, Boolean insertOperation) throws CheckException {
		// marinaProxy and insertOperation are handed unchanged to EntitySupport.checkAndSave.
		EntitySupport.checkAndSave(em, marinaProxy, nnproizvajalec, insertOperation);
	}

	public void deleteNnproizvajalec(MarinaProxy marinaProxy, String sifra) {
		// The record is removed by its sifra key alone; marinaProxy is not read here.
		EntitySupport.remove(em, Nnproizvajalec.class, sifra);
	}
}
