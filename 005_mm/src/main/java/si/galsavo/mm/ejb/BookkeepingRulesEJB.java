package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BookkeepingRulesEJB extends BaseEJB {

	public void insertOrUpdatePravilaKnjizenja(MarinaProxy marinaProxy, PravilaKnjizenja pravilaKnjizenja) throws CheckException {
		TailSupport.save(em, pravilaKnjizenja);
	}
}
