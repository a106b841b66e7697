package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.FbReservation;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.FbReservationStatus;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class FbReservationEJB extends BaseEJB {

	public List<VFbReservation> getFbReservationFilterResultList(MarinaProxy marinaProxy, int start, int count, VFbReservation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFbReservation.class, filter, start, count, sortStates);
	}

	public Long getFbReservationFilterResultsCount(MarinaProxy marinaProxy, VFbReservation filter) {
		return countFilterResults(VFbReservation.class, filter);
	}

	public List<FbReservationStatus> getFbReservationStatusFilterResultList(MarinaProxy marinaProxy, int start, int count, FbReservationStatus filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(FbReservationStatus.class, filter, start, count, sortStates);
	}

	public Long getFbReservationStatusFilterResultsCount(MarinaProxy marinaProxy, FbReservationStatus filter) {
		return countFilterResults(FbReservationStatus.class, filter);
	}

	public void checkAndInsertOrUpdateFbReservation(MarinaProxy marinaProxy, FbReservation fbReservation) {
		TailSupport.save(em, fbReservation);
	}

	public void checkAndInsertOrUpdateFbReservationStatus(MarinaProxy marinaProxy, FbReservationStatus fbReservationStatus) {
		TailSupport.save(em, fbReservationStatus);
	}

	public void markFbReservationAsDeleted(MarinaProxy marinaProxy, Long id) {
		TailSupport.markDeleted(em, FbReservation.class, id);
	}
}
