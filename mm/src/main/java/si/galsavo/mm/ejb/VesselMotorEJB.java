/*
 * Stateless bean for vessel motors. It lists and counts the VPlovilaMotor view, saves and removes
 * PlovilaMotor rows by id, and copies a motor's power, power unit and fuel type onto a vessel.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Plovila;

import si.galsavo.mm.entities.PlovilaMotor;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPlovilaMotor;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselMotorEJB extends BaseEJB {

	public List<VPlovilaMotor> getPlovilaMotorFilterResultList(MarinaProxy marinaProxy, int start, int count, VPlovilaMotor filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPlovilaMotor.class, filter, start, count, sortStates);
	}

	public Long getPlovilaMotorFilterResultsCount(MarinaProxy marinaProxy, VPlovilaMotor filter) {
		return countFilterResults(VPlovilaMotor.class, filter);
	}

	public void checkAndInsertOrUpdatePlovilaMotor(MarinaProxy marinaProxy, PlovilaMotor plovilaMotor) throws CheckException {
		EntitySupport.save(em, plovilaMotor);
	}

	public void deletePlovilaMotor(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, PlovilaMotor.class, id);
	}

	/**
	 * No save or persist call is made here; the passed vessel object is only updated in place.
	 */
	public void setPlovilaMotorValuesFromMotor(Plovila plovila, PlovilaMotor motor) {
		// If either argument is null the call does nothing, so the vessel's motor fields are not
		// cleared.
		if (plovila == null || motor == null) {
			return;
		}
		plovila.setMocMotorja(motor.getPower());
		plovila.setEnotaMociMotorja(motor.getPowerUnit());
		plovila.setGorivo(motor.getFuelType());
	}
}
