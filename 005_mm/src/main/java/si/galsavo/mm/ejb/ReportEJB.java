package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPorocila;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ReportEJB extends BaseEJB {

	public List<VPorocila> getPorocilaFilterResultList(MarinaProxy marinaProxy, int start, int count, VPorocila filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPorocila.class, filter, start, count, sortStates);
	}

	public Long getPorocilaFilterResultsCount(MarinaProxy marinaProxy, VPorocila filter) {
		return countFilterResults(VPorocila.class, filter);
	}

	public void checkAndInsertOrUpdatePorocila(MarinaProxy marinaProxy, Porocila porocila) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, porocila, null);
	}
}
