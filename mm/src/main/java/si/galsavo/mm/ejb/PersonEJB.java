/*
 * Lists and saves persons (Osebe). The filter hooks match the text filter against priimek and
 * name, narrow by id and vessel, and can keep only persons with an active registration. Saving
 * first checks eight required fields.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import si.galsavo.mm.entities.Osebe;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VOsebeBase;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class PersonEJB extends BaseEJB {

	public List<VOsebeBase> getPersonFilterResultList(MarinaProxy marinaProxy, int start, int count, VOsebe filter, LinkedHashMap<String, Boolean> sortStates) {
		// Copied into a new list to widen the element type to VOsebeBase.
		return new ArrayList<>(filterResultList(VOsebe.class, filter, start, count, sortStates));
	}

	public Long getPersonFilterResultsCount(MarinaProxy marinaProxy, VOsebe filter) {
		return countFilterResults(VOsebe.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		return "priimek name";
	}

	/** The search's id and vessel, 0 standing for any; only registered persons: a guest registration that is not checked out. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		// A filter of another type, or null, is replaced by an empty VOsebe, so the conditions
		// below see empty values.
		VOsebe f = filter instanceof VOsebe ? (VOsebe) filter : new VOsebe();
		when(list, f.getId() != null && f.getId() != 0L, () -> cb.equal(root.get("id"), f.getId()));
		when(list, f.getIdPlovila() != null && f.getIdPlovila() != 0L, () -> cb.equal(root.get("idPlovila"), f.getIdPlovila()));
		if (f.isPrijavljeni()) {
			// The ids of persons with a registration that is not checked out are loaded first. An
			// empty result gives a disjunction, which is always false, so no person matches; it
			// also avoids an IN with an empty list, which JPA providers may reject.
			List<Long> ids = em.createQuery("SELECT p.idOsebe FROM Prijave p WHERE p.odjava = FALSE AND p.idOsebe IS NOT NULL", Long.class).getResultList();
			list.add(ids.isEmpty() ? cb.disjunction() : root.get("id").in(ids));
		}
		return list;
	}

	public void checkAndInsertOrUpdatePerson(MarinaProxy marinaProxy, Osebe osebe, Boolean insertOperation) throws CheckException {
		// The fields are checked in this order, and the first missing one rejects the person with
		// its message.
		EjbChecks.required(marinaProxy, osebe.getPriimek(), "SURNAME_NS");
		EjbChecks.required(marinaProxy, osebe.getIme(), "NAME_NS");
		EjbChecks.required(marinaProxy, osebe.getVrstaDokumenta(), "TYPE_DOKUMENTA_NS");
		EjbChecks.required(marinaProxy, osebe.getNdokumenta(), "NDOKUMENTA_NS");
		EjbChecks.required(marinaProxy, osebe.getDatumRojstva(), "DATE_BIRTH_NS");
		EjbChecks.required(marinaProxy, osebe.getDrzavaRojstva(), "COUNTRY_BIRTH_NS");
		EjbChecks.required(marinaProxy, osebe.getNdrzava(), "NDRZAVA_NS");
		EjbChecks.required(marinaProxy, osebe.getSpol(), "SPOL_NS");
		EntitySupport.save(em, osebe);
	}
}
