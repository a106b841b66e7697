package si.galsavo.mm.ejb;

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
}
