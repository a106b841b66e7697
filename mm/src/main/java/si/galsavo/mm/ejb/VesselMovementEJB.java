/*
 * Checks a planned vessel move onto berths. When a target berth already holds another vessel, it
 * raises UserInputRequiredException with the dialog id and a translated question so the caller can
 * offer a swap. Berth occupancy comes from PlovilaEJB.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mm.utils.data.NnprivezPlovilaMovementData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.Plovila;
import javax.ejb.EJB;
import java.util.ArrayList;
import java.util.List;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselMovementEJB extends BaseEJB {

	@EJB
	PlovilaEJB plovilaEJB;

	public void doChecksForVesselSwap(MarinaProxy marinaProxy, String dialogId, PlovilaMovementData data) throws CheckException, UserInputRequiredException {
		EjbChecks.required(marinaProxy, data == null ? null : data.getPrivezi(), "BERTH");
		// When a second vessel id is set, the occupancy check is skipped entirely.
		if (data.getIdPlovila2() != null) {
			return;
		}
		for (NnprivezPlovilaMovementData berth : data.getPrivezi()) {
			// The result is copied before removeIf so the list from PlovilaEJB is not changed. The
			// moving vessel is dropped so it does not count as occupying its own berth.
			List<Plovila> boats = new ArrayList<>(plovilaEJB.getAllVesselsTemporaryOnOneBerth(berth.getIdPrivez()));
			boats.removeIf(boat -> boat.getId() != null && boat.getId().equals(data.getIdPlovila()));
			if (!boats.isEmpty()) {
				// Only the first occupied berth and its first remaining vessel's name go into the
				// message. The berth is named by its code, or by its id when the code is null.
				throw new UserInputRequiredException(dialogId, marinaProxy.getTranslation("BERTH_OCCUPIED_DO_YOU_WANT_TO_SWAP_BOATS",
						berth.getSifraPrivez() == null ? String.valueOf(berth.getIdPrivez()) : berth.getSifraPrivez(), boats.get(0).getIme()));
			}
		}
	}
}
