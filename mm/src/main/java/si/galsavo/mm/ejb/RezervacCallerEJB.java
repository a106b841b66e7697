/*
 * Checks boats out in a batch and saves preliminary receptions in one call. Listed boats are
 * checked out through the reservation bean, and when a checkout date is given each reservation's
 * end moves to that day and its parts are cut. Each preliminary reception that has a vessel name
 * or a type is then saved.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.utils.data.FastBoatCheckData;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class RezervacCallerEJB extends BaseEJB {

	@EJB
	private RezervacEJB rezervac;

	public void performFastCheckinOrCheckoutForBoats(MarinaProxy marinaProxy, FastBoatCheckData data) {
		if (data.getBoats() != null) {
			for (VPlovila boat : data.getBoats()) {
				// Only a boat whose actual in-marina flag is the YES value is skipped; any other
				// value, null included, goes on to checkout.
				if (YesNoKey.YES.engVal().equals(boat.getInMarinaActual())) {
					continue;
				}
				for (Rezervac checkedIn : rezervac.getAllRezervacCheckinPresentByIdPlovila(boat.getId())) {
					rezervac.performManualReservationCheckout(marinaProxy, checkedIn.getId());
					if (data.getCheckoutDate() != null) {
						// The reservation is read again after the checkout so the new end is set
						// on the state the checkout left, and cutParts then works from that
						// changed end.
						Rezervac stored = em.find(Rezervac.class, checkedIn.getId());
						stored.setDatumDo(toDate(data.getCheckoutDate()));
						rezervac.cutParts(stored);
					}
				}
			}
		}
		if (data.getPreliminaryReceptions() != null) {
			for (Prespr prespr : data.getPreliminaryReceptions()) {
				if (BeanSupport.isEmpty(prespr.getImePlovila()) && BeanSupport.isEmpty(prespr.getType())) {
					continue;
				}
				if (prespr.getStatus() == null) {
					prespr.setStatus(Prespr.Status.NEW.getCode());
				}
				BeanSupport.save(em, prespr, prespr.getId() == null);
			}
		}
	}

	/**
	 * Midnight of the given day in the server's default zone.
	 */
	private static Date toDate(LocalDate date) {
		return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}
}
