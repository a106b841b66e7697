package si.galsavo.mm.ejb.puls;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.ejb.BaseEJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PulsEJB extends BaseEJB {

	public Long getMeterFilterResultsCount(MarinaProxy marinaProxy, PlsMeter filter) {
		return countFilterResults(PlsMeter.class, filter);
	}

	public boolean hasPuls() {
		return em.createQuery("SELECT COUNT(m) FROM PlsMeter m", Long.class).getSingleResult() > 0;
	}
}
