/*
 * Stateless bean for vessel notes and their types and subtypes. It lists and counts the
 * VPlovilabelezke view and NplovilabelezkeType, saves notes, types and subtypes after a required
 * check, soft-deletes types and subtypes, and reads active subtypes and valid notes. The owner
 * part of a note search is resolved in two steps: a query first turns the owner name into Kupci
 * ids, then the view's kupciId is matched against them.
 */
package si.galsavo.mm.ejb;

import javax.persistence.criteria.Root;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.CriteriaBuilder;
import java.util.ArrayList;

import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.Locale;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.NplovilabelezkeType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselNoteEJB extends BaseEJB {

	public List<NplovilabelezkeType> getNplovilabelezkeTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, NplovilabelezkeType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NplovilabelezkeType.class, filter, start, count, sortStates);
	}

	public Long getNplovilabelezkeTypeFilterResultsCount(MarinaProxy marinaProxy, NplovilabelezkeType filter) {
		return countFilterResults(NplovilabelezkeType.class, filter);
	}

	public List<VPlovilabelezke> getPlovilabelezkeFilterResultList(MarinaProxy marinaProxy, int start, int count, VPlovilabelezke filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPlovilabelezke.class, filter, start, count, sortStates);
	}

	public Long getPlovilabelezkeFilterResultsCount(MarinaProxy marinaProxy, VPlovilabelezke filter) {
		return countFilterResults(VPlovilabelezke.class, filter);
	}

	/** The note search's conditions that are not columns of the view: the note date's range, chosen types, subtypes and vessels, the owner's name. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		// A filter of any other type adds no extra predicates.
		if (filter instanceof VPlovilabelezke) {
			VPlovilabelezke f = (VPlovilabelezke) filter;
			// The date range is built by EmailsEJB.createdBetween over the datum column, and all
			// of its predicates are added as returned.
			list.addAll(EmailsEJB.createdBetween(cb, root.get("datum"), f.getDateFromFilter(), f.getDateToFilter()));
			// Each of the type, subtype and vessel lists restricts its column only when it holds
			// at least one id. A null or empty list leaves that column unrestricted.
			in(list, root.get("type"), f.getTypeIdList());
			in(list, root.get("subtype"), f.getSubtypeIdList());
			in(list, root.get("idplovila"), f.getIdPlovilaList());
			if (f.getOwnerFilter() != null && !f.getOwnerFilter().trim().isEmpty()) {
				// The owner text is trimmed, lower-cased and matched anywhere in "surname name".
				// COALESCE keeps a null part from nulling the whole string, so " Nov " matches a
				// surname Novak with first name Ana.
				List<Long> owners = em.createQuery("SELECT k.id FROM Kupci k WHERE LOWER(CONCAT(COALESCE(k.priimek, ''), ' ', COALESCE(k.ime, '')))"
						+ " LIKE :name", Long.class).setParameter("name", "%" + f.getOwnerFilter().trim().toLowerCase() + "%").getResultList();
				// When no customer matches, the predicate matches nothing, so the search returns
				// no notes instead of dropping the owner condition.
				list.add(owners.isEmpty() ? cb.disjunction() : root.get("kupciId").in(owners));
			}
		}
		return list;
	}

	/**
	 * Adds an IN predicate only for a non-empty list, so an IN over no values is never built.
	 */
	private static void in(List<Predicate> list, Expression<?> expression, List<Long> values) {
		if (values != null && !values.isEmpty()) {
			list.add(expression.in(values));
		}
	}

	public void checkAndInsertOrUpdateNplovilabelezkeSubtype(MarinaProxy marinaProxy, NplovilabelezkeSubtype nplovilabelezkeSubtype) throws CheckException {
		EjbChecks.required(marinaProxy, nplovilabelezkeSubtype.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nplovilabelezkeSubtype);
	}

	public void checkAndInsertOrUpdateNplovilabelezkeType(MarinaProxy marinaProxy, NplovilabelezkeType nplovilabelezkeType) throws CheckException {
		EjbChecks.required(marinaProxy, nplovilabelezkeType.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nplovilabelezkeType);
	}

	public void checkAndInsertOrUpdatePlovilaBelezke(MarinaProxy marinaProxy, Plovilabelezke plovilabelezke) throws CheckException {
		EjbChecks.required(marinaProxy, plovilabelezke.getBelezka(), "NOTE_NS");
		EntitySupport.save(em, plovilabelezke);
	}

	public void markNplovilabelezkeTypeAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, NplovilabelezkeType.class, id);
	}

	public List<NplovilabelezkeSubtype> getActiveVesselNoteSubtypesByType(Long id) {
		// Activity is decided by the JPQL fragment from EntitySupport.activeClause for alias e,
		// appended after the type condition; results are sorted by id.
		return em.createQuery("SELECT e FROM NplovilabelezkeSubtype e WHERE e.type = :type" + EntitySupport.activeClause(em, NplovilabelezkeSubtype.class, "e") + " ORDER BY e.id", NplovilabelezkeSubtype.class).setParameter("type", id).getResultList();
	}

	public void markNplovilabelezkeSubtypeAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, NplovilabelezkeSubtype.class, id);
	}

	public List<NplovilabelezkeSubtype> getActiveVesselNoteSubtypesByTypes(List<Long> types) {
		// A null or empty type list returns a new empty list without querying.
		if (types == null || types.isEmpty()) {
			return new ArrayList<>();
		}
		// Here activity is tested directly as act null or 'Y', and results are sorted by
		// description rather than by id.
		return em.createQuery("SELECT s FROM NplovilabelezkeSubtype s WHERE s.type IN :types AND (s.act IS NULL OR s.act = 'Y') ORDER BY s.opis",
				NplovilabelezkeSubtype.class).setParameter("types", types).getResultList();
	}

	public String getAllValidAndUnhiddenNotesInString(Long idPlovila, Locale locale) {
		// A note counts when valid is null or 'Y', hidden is null or anything but 'Y', and the
		// text is present. The notes are joined with newlines in id order, and no notes gives an
		// empty string.
		List<String> notes = em.createQuery("SELECT b.belezka FROM Plovilabelezke b WHERE b.idplovila = :boat AND (b.veljavna IS NULL OR b.veljavna = 'Y')"
				+ " AND (b.hidden IS NULL OR b.hidden <> 'Y') AND b.belezka IS NOT NULL ORDER BY b.idPlbelezke", String.class).setParameter("boat", idPlovila)
				.getResultList();
		return String.join("\n", notes);
	}

	public List<VPlovilabelezke> getValidVesselNotesForVessels(MarinaProxy marinaProxy, List<Long> idPlovilaList) {
		if (idPlovilaList == null || idPlovilaList.isEmpty()) {
			return new ArrayList<>();
		}
		// Sorted by vessel and then note id, so each vessel's notes come together. Hidden notes
		// are not excluded here.
		return em.createQuery("SELECT b FROM VPlovilabelezke b WHERE b.idplovila IN :boats AND (b.veljavna IS NULL OR b.veljavna = 'Y')"
				+ " ORDER BY b.idplovila, b.idPlbelezke", VPlovilabelezke.class).setParameter("boats", idPlovilaList).getResultList();
	}
}
