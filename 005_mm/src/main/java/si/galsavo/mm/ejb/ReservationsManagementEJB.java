package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VReservation;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ReservationsManagementEJB extends BaseEJB {

	public List<VReservation> getReservationFilterResultList(MarinaProxy marinaProxy, int start, int count, VReservation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VReservation.class, filter, start, count, sortStates);
	}

	public Long getReservationFilterResultsCount(MarinaProxy marinaProxy, VReservation filter) {
		return countFilterResults(VReservation.class, filter);
	}
}
