package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.Saldkont;
import javax.ejb.EJB;
import java.util.List;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SaldkontCallerEJB extends BaseEJB {

	@EJB
	SaldkontEJB saldkontEJB;

	public void createMinorAdjustments(MarinaProxy marinaProxy, List<Long> idSaldkontList) {
		if (idSaldkontList == null) {
			return;
		}
		for (Long idSaldkont : idSaldkontList) {
			Saldkont saldkont = saldkontEJB.getSaldkont(idSaldkont);
			if (saldkontEJB.canMinorAdjustmentBeCreatedForSaldkont(marinaProxy, saldkont)) {
				try {
					saldkontEJB.createMinorAdjustment(marinaProxy, idSaldkont);
				} catch (CheckException e) {
					continue;
				}
			}
		}
	}
}
