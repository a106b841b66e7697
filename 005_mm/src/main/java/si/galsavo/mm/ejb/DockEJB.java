package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nnpomol;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class DockEJB extends BaseEJB {

	public List<Nnpomol> getNnpomolFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnpomol filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnpomol.class, filter, start, count, sortStates);
	}

	public Long getNnpomolFilterResultsCount(MarinaProxy marinaProxy, Nnpomol filter) {
		return countFilterResults(Nnpomol.class, filter);
	}

	public void checkAndInsertOrUpdateNnpomol(MarinaProxy marinaProxy, Nnpomol nnpomol, Boolean flag) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, nnpomol, flag);
	}
}
