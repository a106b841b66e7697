/*
 * Provides paged filtering and counting over car park calculations. A record is saved after its
 * registration number is checked and defaults are filled in. Deleting a record only sets its
 * status.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDateTime;

import si.galsavo.mm.entities.CarparkCalc;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VCarparkCalc;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CarParkEJB extends BaseEJB {

	public List<VCarparkCalc> getCarParkFilterResultList(MarinaProxy marinaProxy, int start, int count, VCarparkCalc filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VCarparkCalc.class, filter, start, count, sortStates);
	}

	public Long getCarParkFilterResultsCount(MarinaProxy marinaProxy, VCarparkCalc filter) {
		return countFilterResults(VCarparkCalc.class, filter);
	}

	// the form marks the registration number required (arrival and owner come filled)
	public void checkAndInsertOrUpdateCarparkCalc(MarinaProxy marinaProxy, CarparkCalc carparkCalc) throws CheckException {
		EjbChecks.required(marinaProxy, carparkCalc.getRegistrationNumber(), "REGISTRATION_NUMBER");
		// Defaults are applied before saving, so a new record gets the current arrival time and
		// the NEW status, while values already set are kept.
		setDefaultCarParkCalcValues(marinaProxy, carparkCalc);
		EntitySupport.save(em, carparkCalc);
	}

	public void markCarparkCalcAsDeleted(MarinaProxy marinaProxy, Long id) {
		// A null id or a missing row is ignored without error; otherwise the managed record's
		// status change is written at commit.
		CarparkCalc carparkCalc = id == null ? null : em.find(CarparkCalc.class, id);
		if (carparkCalc != null) {
			carparkCalc.setStatus(CarparkCalc.CarParkStatus.DELETED.getCode());
		}
	}

	public void setDefaultCarParkCalcValues(MarinaProxy marinaProxy, CarparkCalc carparkCalc) {
		if (carparkCalc.getArrival() == null) {
			// Arrival defaults to the server's local time at the moment of saving.
			carparkCalc.setArrival(LocalDateTime.now());
		}
		if (carparkCalc.getStatus() == null) {
			carparkCalc.setStatus(CarparkCalc.CarParkStatus.NEW.getCode());
		}
	}
}
