package si.galsavo.mm.ejb;

import javax.persistence.TypedQuery;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKupciBalance;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerBalanceEJB extends BaseEJB {

	public List<VKupciBalance> getKupciBalanceFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupciBalance filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciBalance.class, filter, start, count, sortStates);
	}

	public Long getKupciBalanceFilterResultsCount(MarinaProxy marinaProxy, VKupciBalance filter) {
		return countFilterResults(VKupciBalance.class, filter);
	}

	public VKupciBalance getOwnerBalance(MarinaProxy marinaProxy, Long idKupca) {
		Long locationId = marinaProxy == null ? null : marinaProxy.getLocationId();
		TypedQuery<VKupciBalance> query = em.createQuery("SELECT b FROM VKupciBalance b WHERE b.kupciId = :id"
				+ (locationId == null ? "" : " AND (b.nnlocationId = :location OR b.nnlocationId IS NULL)")
				+ " ORDER BY b.nnlocationId DESC", VKupciBalance.class).setParameter("id", idKupca);
		if (locationId != null) {
			query.setParameter("location", locationId);
		}
		List<VKupciBalance> list = query.setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}
}
