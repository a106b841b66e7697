/*
 * Handles owner notes and their type and subtype lists: a paged note search over the VKupcibelezke
 * view with extra conditions, saving notes, types and subtypes after required checks, soft
 * deletion of types and subtypes, and active subtype lookups. It also joins an owner's visible
 * notes into one text. The search's extra conditions are built in extraPredicates and combined by
 * the base class with the view's own column filters.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.Locale;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.NkupcibelezkeType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerNoteEJB extends BaseEJB {

	public List<VKupcibelezke> getKupciBelezkeFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupcibelezke filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupcibelezke.class, filter, start, count, sortStates);
	}

	public Long getKupciBelezkeFilterResultsCount(MarinaProxy marinaProxy, VKupcibelezke filter) {
		return countFilterResults(VKupcibelezke.class, filter);
	}

	/** The note search's conditions that are not columns of the view: the note date's range, chosen types and subtypes, the owner's name. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VKupcibelezke) {
			VKupcibelezke f = (VKupcibelezke) filter;
			// The date range is checked against the Kupcibelezke table's datumkreiranja through
			// idsInDays, and view rows are matched by idKpbelezke.
			list.addAll(idsInDays(cb, root, "idKpbelezke", Kupcibelezke.class, "idKpbelezke", "datumkreiranja", f.getDateFromFilter(), f.getDateToFilter()));
			list.addAll(narrowing(cb, root, "type", f.getTypeIdList(), "subtype", f.getSubtypeIdList()));
			// A blank owner text adds no condition. Otherwise the text is trimmed, lower-cased and
			// matched anywhere in "surname name". For example, 'nov' matches an owner with surname
			// Novak. A missing part counts as empty.
			if (f.getOwnerFilter() != null && !f.getOwnerFilter().trim().isEmpty()) {
				List<Long> owners = em.createQuery("SELECT k.id FROM Kupci k WHERE LOWER(CONCAT(COALESCE(k.priimek, ''), ' ', COALESCE(k.ime, '')))"
						+ " LIKE :name", Long.class).setParameter("name", "%" + f.getOwnerFilter().trim().toLowerCase() + "%").getResultList();
				// When no owner matches, an always-false disjunction keeps the result empty
				// instead of building an empty IN list.
				list.add(owners.isEmpty() ? cb.disjunction() : root.get("idkupca").in(owners));
			}
		}
		return list;
	}

	public List<NkupcibelezkeType> getNkupcibelezkeTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, NkupcibelezkeType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NkupcibelezkeType.class, filter, start, count, sortStates);
	}

	public Long getNkupcibelezkeTypeFilterResultsCount(MarinaProxy marinaProxy, NkupcibelezkeType filter) {
		return countFilterResults(NkupcibelezkeType.class, filter);
	}

	public void checkAndInsertOrUpdateKupciBelezke(MarinaProxy marinaProxy, Kupcibelezke kupcibelezke) throws CheckException {
		// The creation date and the note text are both required.
		EntitySupport.requireText(marinaProxy, kupcibelezke.getDatumkreiranja(), "DATUMKREIRANJA");
		EntitySupport.requireText(marinaProxy, kupcibelezke.getBelezka(), "BELEZKA");
		EntitySupport.save(em, kupcibelezke);
	}

	public void checkAndInsertOrUpdateNkupcibelezkeSubtype(MarinaProxy marinaProxy, NkupcibelezkeSubtype nkupcibelezkeSubtype) throws CheckException {
		EjbChecks.required(marinaProxy, nkupcibelezkeSubtype.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nkupcibelezkeSubtype);
	}

	public void checkAndInsertOrUpdateNkupcibelezkeType(MarinaProxy marinaProxy, NkupcibelezkeType nkupcibelezkeType) throws CheckException {
		EjbChecks.required(marinaProxy, nkupcibelezkeType.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nkupcibelezkeType);
	}

	public List<NkupcibelezkeSubtype> getActiveOwnerNoteSubtypesByType(Long id) {
		// Which subtypes count as active is decided by EntitySupport.activeClause for the subtype
		// entity.
		return em.createQuery("SELECT e FROM NkupcibelezkeSubtype e WHERE e.type = :type" + EntitySupport.activeClause(em, NkupcibelezkeSubtype.class, "e") + " ORDER BY e.id", NkupcibelezkeSubtype.class).setParameter("type", id).getResultList();
	}

	public void markNkupcibelezkeSubtypeAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, NkupcibelezkeSubtype.class, id);
	}

	public void markNkupcibelezkeTypeAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, NkupcibelezkeType.class, id);
	}

	public List<NkupcibelezkeSubtype> getActiveOwnerNoteSubtypesByTypes(List<Long> types) {
		// Null or empty types give an empty list without a query. Otherwise subtypes whose act is
		// null or 'Y' are returned, sorted by description.
		if (types == null || types.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT s FROM NkupcibelezkeSubtype s WHERE s.type IN :types AND (s.act IS NULL OR s.act = 'Y') ORDER BY s.opis",
				NkupcibelezkeSubtype.class).setParameter("types", types).getResultList();
	}

	public String getAllValidAndUnhiddenNotesInString(Long idKupca, Locale locale) {
		// Valid means veljavna is null or 'Y', and unhidden means hidden is null or anything but
		// 'Y'. The texts are joined one per line in creation order, and an owner with no such
		// notes yields an empty string.
		return String.join("\n", em.createQuery("SELECT b.belezka FROM Kupcibelezke b WHERE b.idkupca = :owner AND (b.veljavna IS NULL OR b.veljavna = 'Y')"
				+ " AND (b.hidden IS NULL OR b.hidden <> 'Y') AND b.belezka IS NOT NULL ORDER BY b.datumkreiranja, b.idKpbelezke", String.class)
				.setParameter("owner", idKupca).getResultList());
	}
}
