package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPrivezibelezke;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BerthNoteEJB extends BaseEJB {

	public List<VPrivezibelezke> getPriveziBelezkeFilterResultList(MarinaProxy marinaProxy, int start, int count, VPrivezibelezke filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPrivezibelezke.class, filter, start, count, sortStates);
	}

	public Long getPriveziBelezkeFilterResultsCount(MarinaProxy marinaProxy, VPrivezibelezke filter) {
		return countFilterResults(VPrivezibelezke.class, filter);
	}

	public void checkAndInsertOrUpdatePriveziBelezke(MarinaProxy marinaProxy, Privezibelezke privezibelezke) throws CheckException {
		TailSupport.save(em, privezibelezke);
	}
}
