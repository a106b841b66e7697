/*
 * Serves paged filter lists and counts of Sifkont through the inherited BaseEJB helpers, and saves
 * through EntitySupport.checkAndSave on this bean's em. setDefaultSifkontValues is meant to run on
 * a new record before it is edited: it sets aktiven to "Y" only when it is null, so a stored "N"
 * is kept.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Sifkont;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class KontoEJB extends BaseEJB {

	public List<Sifkont> getSifkontFilterResultList(MarinaProxy marinaProxy, int start, int count, Sifkont filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Sifkont.class, filter, start, count, sortStates);
	}

	public Long getSifkontFilterResultsCount(MarinaProxy marinaProxy, Sifkont filter) {
		return countFilterResults(Sifkont.class, filter);
	}

	public void checkAndInsertOrUpdateSifkont(MarinaProxy marinaProxy, Sifkont sifkont) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, sifkont, null);
	}

	public void setDefaultSifkontValues(MarinaProxy marinaProxy, Sifkont sifkont) {
		if (sifkont.getAktiven() == null) {
			sifkont.setAktiven("Y");
		}
	}
}
