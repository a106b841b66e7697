package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPregledi;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselReviewEJB extends BaseEJB {

	public List<VPregledi> getPreglediFilterResultList(MarinaProxy marinaProxy, int start, int count, VPregledi filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPregledi.class, filter, start, count, sortStates);
	}

	public Long getPreglediFilterResultsCount(MarinaProxy marinaProxy, VPregledi filter) {
		return countFilterResults(VPregledi.class, filter);
	}

	public void checkAndInsertOrUpdatePregledi(MarinaProxy marinaProxy, Pregledi pregledi) throws CheckException {
		TailSupport.save(em, pregledi);
	}
}
