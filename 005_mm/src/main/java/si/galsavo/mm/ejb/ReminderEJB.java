package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Opomini;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

import java.util.Locale;
import si.galsavo.mm.entities.VOpomini;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ReminderEJB extends BaseEJB {

	public Long getVOpominiFilterResultsCount(Locale locale, VOpomini filter) {
		return countFilterResults(VOpomini.class, filter);
	}

	public void checkAndInsertOpomini(MarinaProxy marinaProxy, Opomini opomini) throws CheckException {
		TailSupport.insert(em, marinaProxy, opomini);
	}

	public void checkAndUpdateOpomini(MarinaProxy marinaProxy, Opomini opomini) throws CheckException {
		TailSupport.save(em, opomini);
	}
}
