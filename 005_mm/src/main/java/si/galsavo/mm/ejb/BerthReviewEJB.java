package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPreglediPrivez;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BerthReviewEJB extends BaseEJB {

	public List<VPreglediPrivez> getPreglediPrivezFilterResultList(MarinaProxy marinaProxy, int start, int count, VPreglediPrivez filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPreglediPrivez.class, filter, start, count, sortStates);
	}

	public Long getPreglediPrivezFilterResultsCount(MarinaProxy marinaProxy, VPreglediPrivez filter) {
		return countFilterResults(VPreglediPrivez.class, filter);
	}

	public void checkAndInsertOrUpdateBerthReview(MarinaProxy marinaProxy, PreglediPrivez preglediPrivez) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, preglediPrivez, null);
	}
}
