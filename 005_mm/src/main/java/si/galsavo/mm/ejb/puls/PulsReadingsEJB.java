package si.galsavo.mm.ejb.puls;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.ejb.TailSupport;
import si.galsavo.mm.entities.PlsReading;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mm.ejb.BaseEJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PulsReadingsEJB extends BaseEJB {

	public Long getReadingsExpFilterResultsCount(MarinaProxy marinaProxy, VPlsReadingExp filter) {
		return countFilterResults(VPlsReadingExp.class, filter);
	}

	public Long getReadingsFilterResultsCount(MarinaProxy marinaProxy, VPlsReading filter) {
		return countFilterResults(VPlsReading.class, filter);
	}

	public void checkAndInsertReading(MarinaProxy marinaProxy, PlsReading plsReading, Boolean flag) {
		TailSupport.save(em, plsReading);
	}

	public void checkAndUpdateReading(MarinaProxy marinaProxy, PlsReading plsReading) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, plsReading, null);
	}

	public void updateReadingStatus(MarinaProxy marinaProxy, PlsReading plsReading) {
		TailSupport.save(em, plsReading);
	}
}
