/*
 * Reads and cancels reservation periods. A period counts as cancelled only when its storno flag is
 * exactly Y. Cancelling one also puts its reservation into the cancelled status.
 */
package si.galsavo.mm.ejb;

import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.RezervacPeriod;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class RezervacPeriodEJB extends BaseEJB {

	/**
	 * The active period is the lowest-id one whose storno is null or anything other than Y; null
	 * when there is none.
	 */
	public RezervacPeriod getRezervacPeriodForRezervac(Long idRezervac) {
		List<RezervacPeriod> list = em.createQuery("SELECT p FROM RezervacPeriod p WHERE p.idRezervac = :id AND (p.storno IS NULL OR p.storno <> 'Y')"
				+ " ORDER BY p.id", RezervacPeriod.class).setParameter("id", idRezervac).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public void stornoRezervacPeriod(MarinaProxy marinaProxy, Long idRezervacPeriod, String note) throws CheckException {
		RezervacPeriod period = idRezervacPeriod == null ? null : em.find(RezervacPeriod.class, idRezervacPeriod);
		if (period == null) {
			throw new CheckException(marinaProxy.getTranslation("RESERVATION_PERIOD_NOT_FOUND"));
		}
		// A second cancellation is refused, so the first note is never overwritten.
		if ("Y".equals(period.getStorno())) {
			throw new CheckException(marinaProxy.getTranslation("RESERVATION_PERIOD_ALREADY_CANCELLED"));
		}
		period.setStorno("Y");
		period.setStornoNote(note);
		// A period with no reservation id is still cancelled; only the reservation's status update
		// is skipped.
		Rezervac rezervac = period.getIdRezervac() == null ? null : em.find(Rezervac.class, period.getIdRezervac());
		if (rezervac != null) {
			rezervac.setStatusRezervac(RezervacStatusRezervac.REZERVACIJA_STORNO.getCode());
		}
	}
}
