/*
 * Reads and maintains MNnkateg categories and looks up MNnsklopi groups. Each category belongs to
 * a group through sifraSklopa and has a level (nivo), and several queries return categories in
 * sort then opis order. Groups are found by their kategorija value.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import si.galsavo.common.data.NameValueData;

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
		EjbChecks.required(marinaProxy, mNnkateg.getOpis(), "OPIS");
		EntitySupport.save(em, mNnkateg);
	}

	public void deleteMNnkateg(MarinaProxy marinaProxy, Long idKat) {
		EntitySupport.remove(em, MNnkateg.class, idKat);
	}

	public MNnsklopi getFirstSklopiByKategorija(Long id) {
		// Returns the group with the lowest sifraSklopa for the category, or null when there is
		// none.
		List<MNnsklopi> list = em.createQuery("SELECT e FROM MNnsklopi e WHERE e.kategorija = :kategorija ORDER BY e.sifraSklopa", MNnsklopi.class).setParameter("kategorija", id).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public List<MNnkateg> getMNnkategListBySifraSklopaAndNivo(String sifraSklopa, Integer nivo) {
		// Unlike the list variant below, this query orders by idKat.
		return em.createQuery("SELECT e FROM MNnkateg e WHERE e.sifraSklopa = :sifraSklopa AND e.nivo = :nivo ORDER BY e.idKat", MNnkateg.class).setParameter("sifraSklopa", sifraSklopa).setParameter("nivo", nivo).getResultList();
	}

	public List<MNnkateg> getMNnkategListBySifraSklopaListAndNivo(List<String> sifraSklopaList, Integer nivo) {
		// A null or empty list returns an empty list without running a query, so no IN clause is
		// built with no values.
		if (sifraSklopaList == null || sifraSklopaList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT k FROM MNnkateg k WHERE k.sifraSklopa IN :groups AND k.nivo = :nivo ORDER BY k.sort, k.opis", MNnkateg.class)
				.setParameter("groups", sifraSklopaList).setParameter("nivo", nivo).getResultList();
	}

	public List<MNnkateg> getMNnkategListBySifraSklopaOrderedBySortAndOpis(String sifraSklopa) {
		// Includes inactive categories.
		return getMNnkategListBySifraSklopaOrderedBySortAndOpis(sifraSklopa, false);
	}

	public List<MNnkateg> getMNnkategListBySifraSklopaOrderedBySortAndOpis(String sifraSklopa, Boolean onlyActive) {
		// With onlyActive TRUE, a null active flag counts as active; any other non-null value
		// besides "Y" is left out.
		return em.createQuery("SELECT k FROM MNnkateg k WHERE k.sifraSklopa = :group" + (Boolean.TRUE.equals(onlyActive)
				? " AND (k.active IS NULL OR k.active = 'Y')" : "") + " ORDER BY k.sort, k.opis", MNnkateg.class).setParameter("group", sifraSklopa)
				.getResultList();
	}

	/**
	 * Gives each distinct non-null range once, as both name and value, in the group's category
	 * order. The noneMatch scan keeps the first occurrence of each range.
	 */
	public List<NameValueData> getRangeValuesForSifraSklopa(MarinaProxy marinaProxy, String sifraSklopa) {
		List<NameValueData> list = new ArrayList<>();
		for (MNnkateg kateg : getMNnkategListBySifraSklopaOrderedBySortAndOpis(sifraSklopa)) {
			if (kateg.getRange() != null && list.stream().noneMatch(value -> kateg.getRange().equals(value.getValue()))) {
				list.add(new NameValueData<>(kateg.getRange(), kateg.getRange()));
			}
		}
		return list;
	}

	public List<MNnsklopi> getSklopiByKategorija(Long kategorija) {
		// A null kategorija matches every group, because the IS NULL branch is then true for all
		// rows.
		return em.createQuery("SELECT s FROM MNnsklopi s WHERE (:kategorija IS NULL OR s.kategorija = :kategorija) ORDER BY s.opis, s.sifraSklopa",
				MNnsklopi.class).setParameter("kategorija", kategorija).getResultList();
	}
}
