/*
 * Maintains owner types and their links to owners: paged listings and counts over three views, and
 * saving type assignments, type attributes and types after required checks. It also looks up an
 * owner's types, the agency and main types, and dated attribute values. Types whose subtype is
 * AGENCY are agency types; types with no subtype are main types. An attribute value is read from
 * the newest active row already in force today.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import si.galsavo.mm.enums.KupciVrstaType;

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

	public void checkAndInsertOrUpdateKupciVrsta(MarinaProxy marinaProxy, KupciVrsta kupciVrsta) throws CheckException {
		// Only the type code is required.
		EjbChecks.required(marinaProxy, kupciVrsta.getVrsta(), "VRSTA");
		EntitySupport.save(em, kupciVrsta);
	}

	public void checkAndInsertOrUpdateNnvrskupAtributi(MarinaProxy marinaProxy, NnvrskupAtributi nnvrskupAtributi) throws CheckException {
		// Both the owner type code and the valid-from date are required.
		// setDefaultNnvrskupAtributiValues fills validFrom with today's date when it is left null.
		EjbChecks.required(marinaProxy, nnvrskupAtributi.getSifraVrskup(), "OWNER_TYPE_NS");
		EjbChecks.required(marinaProxy, nnvrskupAtributi.getValidFrom(), "VALID_FROM_NS");
		EntitySupport.save(em, nnvrskupAtributi);
	}

	public void deleteKupciVrsta(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, KupciVrsta.class, id);
	}

	public KupciVrsta getKupciVrstaByIdKupcaAndVrsta(Long id, String value) {
		// When several rows match, the one with the lowest id is returned; null is returned when
		// there is none.
		List<KupciVrsta> list = em.createQuery("SELECT e FROM KupciVrsta e WHERE e.idKupca = :idKupca AND e.vrsta = :vrsta ORDER BY e.idKupciVrsta", KupciVrsta.class).setParameter("idKupca", id).setParameter("vrsta", value).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public void checkAndInsertOrUpdateNnvrskup(MarinaProxy marinaProxy, Nnvrskup nnvrskup) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, nnvrskup, null);
	}

	public List<Nnvrskup> getAllActiveOwnerAgencyTypes() {
		// A null active flag counts as active, and only types whose subtype equals AGENCY are
		// listed.
		return em.createQuery("SELECT n FROM Nnvrskup n WHERE (n.active IS NULL OR n.active = 'Y') AND n.subtype = :subtype ORDER BY n.opis", Nnvrskup.class)
				.setParameter("subtype", AGENCY).getResultList();
	}

	public List<Nnvrskup> getAllActiveOwnerMainTypes() {
		return em.createQuery("SELECT n FROM Nnvrskup n WHERE (n.active IS NULL OR n.active = 'Y') AND n.subtype IS NULL ORDER BY n.opis", Nnvrskup.class)
				.getResultList();
	}

	/**
	 * Subtype code that marks agency owner types; getAllActiveOwnerAgencyTypes reads it.
	 */
	private static final String AGENCY = "AGENCY";

	public List<Nnvrskup> getNnvrskupListByIdKupca(Long idKupca) {
		// Returns the types assigned to the owner through KupciVrsta, sorted by description.
		// Because the match uses IN, a type assigned twice appears once.
		return em.createQuery("SELECT n FROM Nnvrskup n WHERE n.sifra IN (SELECT v.vrsta FROM KupciVrsta v WHERE v.idKupca = :id) ORDER BY n.opis",
				Nnvrskup.class).setParameter("id", idKupca).getResultList();
	}

	public boolean isOwnerOfSubtype(Long idKupca, KupciVrstaType type) {
		// Returns false without a query when either argument is null. Otherwise it is true when at
		// least one of the owner's assigned types has the given subtype code.
		return idKupca != null && type != null && em.createQuery("SELECT COUNT(n) FROM Nnvrskup n WHERE n.subtype = :subtype AND n.sifra IN"
				+ " (SELECT v.vrsta FROM KupciVrsta v WHERE v.idKupca = :id)", Long.class).setParameter("subtype", type.getCode()).setParameter("id", idKupca)
				.getSingleResult() > 0;
	}

	public boolean getValidBooleanAttributeValueBySifraAtributAndSifraVrskup(String sifraAtribut, String sifraVrskup) {
		// Among the active rows already in force, meaning validFrom is null or not after today,
		// the one with the latest validFrom decides. For example, an older row with 'N' and a
		// newer row with 'Y' give true. 'Y' or 'D' mean true; anything else, or no row at all,
		// means false.
		List<NnvrskupAtributi> list = em.createQuery("SELECT a FROM NnvrskupAtributi a WHERE a.sifraAtribut = :attribute AND a.sifraVrskup = :type"
				+ " AND (a.active IS NULL OR a.active = 'Y') AND (a.validFrom IS NULL OR a.validFrom <= CURRENT_DATE) ORDER BY a.validFrom DESC",
				NnvrskupAtributi.class).setParameter("attribute", sifraAtribut).setParameter("type", sifraVrskup).setMaxResults(1).getResultList();
		return !list.isEmpty() && ("Y".equals(list.get(0).getCvrednost()) || "D".equals(list.get(0).getCvrednost()));
	}

	public void setDefaultNnvrskupAtributiValues(MarinaProxy marinaProxy, NnvrskupAtributi atributi) {
		// Only null fields are filled: active becomes 'Y', valid-from becomes today's date, and
		// the location becomes the caller's.
		if (atributi.getActive() == null) {
			atributi.setActive("Y");
		}
		if (atributi.getValidFrom() == null) {
			atributi.setValidFrom(LocalDate.now());
		}
		if (atributi.getNnlocationId() == null) {
			atributi.setNnlocationId(marinaProxy.getLocationId());
		}
	}

	public void setDefaultNnvrskupValues(Nnvrskup nnvrskup) {
		// New types default to active and not blocked.
		if (nnvrskup.getActive() == null) {
			nnvrskup.setActive("Y");
		}
		if (nnvrskup.getBlocked() == null) {
			nnvrskup.setBlocked("N");
		}
	}
}
