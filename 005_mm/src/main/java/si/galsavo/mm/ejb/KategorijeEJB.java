package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.MNnsklopi;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.MNnkateg;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class KategorijeEJB extends BaseEJB {

	public List<MNnkateg> getMNnkategFilterResultList(MarinaProxy marinaProxy, int start, int count, MNnkateg filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(MNnkateg.class, filter, start, count, sortStates);
	}

	public Long getMNnkategFilterResultsCount(MarinaProxy marinaProxy, MNnkateg filter) {
		return countFilterResults(MNnkateg.class, filter);
	}

	public void checkAndInsertOrUpdateMNnkateg(MarinaProxy marinaProxy, MNnkateg mNnkateg) throws CheckException {
		TailSupport.save(em, mNnkateg);
	}

	public MNnsklopi getFirstSklopiByKategorija(Long id) {
		List<MNnsklopi> list = em.createQuery("SELECT e FROM MNnsklopi e WHERE e.kategorija = :p0 ORDER BY e.sifraSklopa", MNnsklopi.class).setParameter("p0", id).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public List<MNnkateg> getMNnkategListBySifraSklopaAndNivo(String value, Integer number) {
		return em.createQuery("SELECT e FROM MNnkateg e WHERE e.sifraSklopa = :p0 AND e.nivo = :p1 ORDER BY e.idKat", MNnkateg.class).setParameter("p0", value).setParameter("p1", number).getResultList();
	}
}
