package si.galsavo.mm.ejb;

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
}
