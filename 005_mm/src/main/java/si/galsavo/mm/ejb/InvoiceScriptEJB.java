package si.galsavo.mm.ejb;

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
}
