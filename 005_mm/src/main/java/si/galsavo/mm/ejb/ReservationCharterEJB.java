package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.entities.CharterStatus;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ReservationCharterEJB extends BaseEJB {

	public List<CharterStatus> getCharterStatusFilterResultList(MarinaProxy marinaProxy, int start, int count, CharterStatus filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(CharterStatus.class, filter, start, count, sortStates);
	}

	public Long getCharterStatusFilterResultsCount(MarinaProxy marinaProxy, CharterStatus filter) {
		return countFilterResults(CharterStatus.class, filter);
	}

	public List<VRezervacije> getRezervacijeFilterResultList(MarinaProxy marinaProxy, int start, int count, VRezervacije filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VRezervacije.class, filter, start, count, sortStates);
	}

	public Long getRezervacijeFilterResultsCount(MarinaProxy marinaProxy, VRezervacije filter) {
		return countFilterResults(VRezervacije.class, filter);
	}
}
