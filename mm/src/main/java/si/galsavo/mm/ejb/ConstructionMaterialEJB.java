/*
 * Stateless bean for NnkonsMat rows: a paged list and count through the inherited filter helpers,
 * a checked save that passes the caller's insertOperation flag on, and removal by sifra.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NnkonsMat;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ConstructionMaterialEJB extends BaseEJB {

	public List<NnkonsMat> getNnkonsMatFilterResultList(MarinaProxy marinaProxy, int start, int count, NnkonsMat filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NnkonsMat.class, filter, start, count, sortStates);
	}

	public Long getNnkonsMatFilterResultsCount(MarinaProxy marinaProxy, NnkonsMat filter) {
		return countFilterResults(NnkonsMat.class, filter);
	}

	public void checkAndInsertOrUpdateNnkonsMat(MarinaProxy marinaProxy, NnkonsMat nnkonsMat, Boolean insertOperation) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, nnkonsMat, insertOperation);
	}

	public void deleteNnkonsMat(MarinaProxy marinaProxy, String sifra) {
		// Removal goes by the sifra string through the class-and-key overload of
		// EntitySupport.remove, so no entity has to be loaded first.
		EntitySupport.remove(em, NnkonsMat.class, sifra);
	}
}
