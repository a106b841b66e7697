package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKontOsbLastnik;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerContactPersonEJB extends BaseEJB {

	public List<VKontOsbLastnik> getKontOsbLastnikFilterResultList(MarinaProxy marinaProxy, int start, int count, VKontOsbLastnik filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKontOsbLastnik.class, filter, start, count, sortStates);
	}

	public Long getKontOsbLastnikFilterResultsCount(MarinaProxy marinaProxy, VKontOsbLastnik filter) {
		return countFilterResults(VKontOsbLastnik.class, filter);
	}

	public void checkAndInsertOrUpdateKontOsbLastnik(MarinaProxy marinaProxy, KontOsbLastnik kontOsbLastnik) throws CheckException {
		TailSupport.save(em, kontOsbLastnik);
	}

	public void deleteKontOsbLastnik(MarinaProxy marinaProxy, Long id) {
		TailSupport.remove(em, KontOsbLastnik.class, id);
	}
}
