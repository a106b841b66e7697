package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Prijave;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPrijave;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class RegistrationEJB extends BaseEJB {

	public List<VPrijave> getRegistrationFilterResultList(MarinaProxy marinaProxy, int start, int count, VPrijave filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPrijave.class, filter, start, count, sortStates);
	}

	public Long getRegistrationFilterResultsCount(MarinaProxy marinaProxy, VPrijave filter) {
		return countFilterResults(VPrijave.class, filter);
	}

	public void checkAndInsertOrUpdateRegistration(MarinaProxy marinaProxy, Prijave prijave, Boolean flag) {
		TailSupport.save(em, prijave);
	}
}
