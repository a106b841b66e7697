package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.FinalDeparture;
import si.galsavo.mm.entities.NnfinalDepartureStatus;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mm.entities.NndepartureReason;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselFinalDepartureEJB extends BaseEJB {

	public List<VFinalDeparture> getFinalDepartureFilterResultList(MarinaProxy marinaProxy, int start, int count, VFinalDeparture filter, LinkedHashMap<String, Boolean> sortStates) {
		return filter(filter).list(em, VFinalDeparture.class, start, count, sortStates, "id");
	}

	public Long getFinalDepartureFilterResultsCount(MarinaProxy marinaProxy, VFinalDeparture filter) {
		return filter(filter).count(em);
	}

	private static JpqlFilter filter(VFinalDeparture f) {
		JpqlFilter filter = new JpqlFilter(VFinalDeparture.class);
		return f == null ? filter : filter.eq("id", f.getId()).eq("status", f.getStatus()).eq("idPlovila", f.getIdPlovila()).like("plovilaIme", f.getPlovilaIme())
				.add("v.id IN (SELECT d.idFinalDeparture FROM FinalDeparture d WHERE d.departureDate >= :p)", f.getDepartureDateFromFilter())
				.add("v.id IN (SELECT d.idFinalDeparture FROM FinalDeparture d WHERE d.departureDate < :p)", f.getDepartureDateToFilter() == null ? null
						: Date.from(f.getDepartureDateToFilter().toInstant().plus(1, ChronoUnit.DAYS)));
	}

	public List<NndepartureReason> getNndepartureReasonFilterResultList(MarinaProxy marinaProxy, int start, int count, NndepartureReason filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NndepartureReason.class, filter, start, count, sortStates);
	}

	public Long getNndepartureReasonFilterResultsCount(MarinaProxy marinaProxy, NndepartureReason filter) {
		return countFilterResults(NndepartureReason.class, filter);
	}

	public void checkAndInsertOrUpdateNndepartureReason(MarinaProxy marinaProxy, NndepartureReason nndepartureReason) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, nndepartureReason, null);
	}

	public void cancelFinalDeparture(MarinaProxy marinaProxy, Long idFinalDeparture) {
		FinalDeparture departure = idFinalDeparture == null ? null : em.find(FinalDeparture.class, idFinalDeparture);
		if (departure != null) {
			departure.setStatus(String.valueOf(NnfinalDepartureStatus.FinalDepartureStatus.CANCELLED.getCode()));
		}
	}
}
