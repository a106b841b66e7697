package si.galsavo.mm.ejb;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.RacunSkripte;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VRacunSkripte;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class InvoiceScriptEJB extends BaseEJB {

	public Long getRacunSkripteFilterResultsCount(MarinaProxy marinaProxy, VRacunSkripte filter) {
		return countFilterResults(VRacunSkripte.class, filter);
	}

	public void checkAndInsertOrUpdateRacunSkripte(MarinaProxy marinaProxy, RacunSkripte racunSkripte, Boolean flag) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, racunSkripte, flag);
	}

	public List<VRacunSkripte> getRacunSkripteResultList(MarinaProxy marinaProxy, Integer start, Integer count, VRacunSkripte filter,
			LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VRacunSkripte.class, filter, start == null ? 0 : start, count == null ? -1 : count, sortStates);
	}
}
