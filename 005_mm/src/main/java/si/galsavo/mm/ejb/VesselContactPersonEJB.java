package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.KontOsbPlovila;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKontOsbPlovila;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselContactPersonEJB extends BaseEJB {

	public List<VKontOsbPlovila> getKontOsbPlovilaFilterResultList(MarinaProxy marinaProxy, int start, int count, VKontOsbPlovila filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKontOsbPlovila.class, filter, start, count, sortStates);
	}

	public Long getKontOsbPlovilaFilterResultsCount(MarinaProxy marinaProxy, VKontOsbPlovila filter) {
		return countFilterResults(VKontOsbPlovila.class, filter);
	}

	public void checkAndInsertOrUpdateKontOsbPlovila(MarinaProxy marinaProxy, KontOsbPlovila kontOsbPlovila) {
		TailSupport.save(em, kontOsbPlovila);
	}

	public void deleteKontOsbPlovila(MarinaProxy marinaProxy, Long id) {
		TailSupport.remove(em, KontOsbPlovila.class, id);
	}
}
