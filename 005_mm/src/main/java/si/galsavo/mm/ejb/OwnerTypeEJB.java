package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mm.entities.NnvrskupAtributi;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mm.entities.VKupciVrsta;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerTypeEJB extends BaseEJB {

	public List<VKupciVrsta> getKupciVrstaFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupciVrsta filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciVrsta.class, filter, start, count, sortStates);
	}

	public Long getKupciVrstaFilterResultsCount(MarinaProxy marinaProxy, VKupciVrsta filter) {
		return countFilterResults(VKupciVrsta.class, filter);
	}

	public List<VNnvrskupAtributi> getNnvrskupAtributiFilterResultList(MarinaProxy marinaProxy, int start, int count, VNnvrskupAtributi filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNnvrskupAtributi.class, filter, start, count, sortStates);
	}

	public Long getNnvrskupAtributiFilterResultsCount(MarinaProxy marinaProxy, VNnvrskupAtributi filter) {
		return countFilterResults(VNnvrskupAtributi.class, filter);
	}

	public List<VNnvrskup> getOwnerTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, VNnvrskup filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNnvrskup.class, filter, start, count, sortStates);
	}

	public Long getOwnerTypeFilterResultsCount(MarinaProxy marinaProxy, VNnvrskup filter) {
		return countFilterResults(VNnvrskup.class, filter);
	}

	public void checkAndInsertOrUpdateKupciVrsta(MarinaProxy marinaProxy, KupciVrsta kupciVrsta) {
		TailSupport.save(em, kupciVrsta);
	}

	public void checkAndInsertOrUpdateNnvrskupAtributi(MarinaProxy marinaProxy, NnvrskupAtributi nnvrskupAtributi) {
		TailSupport.save(em, nnvrskupAtributi);
	}

	public void deleteKupciVrsta(MarinaProxy marinaProxy, Long id) {
		TailSupport.remove(em, KupciVrsta.class, id);
	}

	public KupciVrsta getKupciVrstaByIdKupcaAndVrsta(Long id, String value) {
		List<KupciVrsta> list = em.createQuery("SELECT e FROM KupciVrsta e WHERE e.idKupca = :p0 AND e.vrsta = :p1 ORDER BY e.idKupciVrsta", KupciVrsta.class).setParameter("p0", id).setParameter("p1", value).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public void checkAndInsertOrUpdateNnvrskup(MarinaProxy marinaProxy, Nnvrskup nnvrskup) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, nnvrskup, null);
	}

	public List<Nnvrskup> getAllActiveOwnerAgencyTypes() {
		return TailSupport.all(em, Nnvrskup.class, true);
	}

	public List<Nnvrskup> getAllActiveOwnerMainTypes() {
		return TailSupport.all(em, Nnvrskup.class, true);
	}
}
