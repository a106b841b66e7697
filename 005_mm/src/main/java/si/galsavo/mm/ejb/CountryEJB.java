package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNnstate;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CountryEJB extends BaseEJB {

	public List<VNnstate> getNnstateFilterResultList(MarinaProxy marinaProxy, int start, int count, VNnstate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNnstate.class, filter, start, count, sortStates);
	}

	public Long getNnstateFilterResultsCount(MarinaProxy marinaProxy, VNnstate filter) {
		return countFilterResults(VNnstate.class, filter);
	}

	public void checkAndInsertOrUpdateNnstate(MarinaProxy marinaProxy, Nnstate nnstate) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, nnstate, null);
	}
}
