/*
 * Lists, counts and saves assistance records and assistance types, and creates new assistance
 * entries for an owner. Filtering goes through BaseEJB, with the assistance-date range added
 * through the Assistance table because the view lacks that column. New entries are built by
 * createAssistance with the current time and notifications turned on. An entry is made either for
 * the first type of a given kind, or from a list of chosen menus under the OTHER type, with the
 * menu names as its comment.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDateTime;
import java.util.ArrayList;
import si.galsavo.mm.entities.VMenu;

import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mm.entities.Nnassistance;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

@Stateless
@LocalBean
public class AssistanceEJB extends BaseEJB {

	public List<VAssistance> getAssistanceFilterResultList(MarinaProxy marinaProxy, int start, int count, VAssistance filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VAssistance.class, filter, start, count, sortStates);
	}

	public Long getAssistanceFilterResultsCount(MarinaProxy marinaProxy, VAssistance filter) {
		return countFilterResults(VAssistance.class, filter);
	}

	/** The assistance date's range, which is not a column of the view. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VAssistance) {
			// The arguments map the view's id to Assistance.id and name assistanceDate as the
			// column the from/to range applies to.
			list.addAll(idsInDays(cb, root, "id", Assistance.class, "id", "assistanceDate", ((VAssistance) filter).getAssistanceDateFrom(), ((VAssistance) filter).getAssistanceDateTo()));
		}
		return list;
	}

	public List<Nnassistance> getAssistanceTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnassistance filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnassistance.class, filter, start, count, sortStates);
	}

	public Long getAssistanceTypeFilterResultsCount(MarinaProxy marinaProxy, Nnassistance filter) {
		return countFilterResults(Nnassistance.class, filter);
	}

	public void checkAndInsertOrUpdateAssistance(MarinaProxy marinaProxy, Assistance assistance) throws CheckException {
		EjbChecks.required(marinaProxy, assistance.getAssistanceDate(), "ASSISTANCE_DATE");
		EjbChecks.required(marinaProxy, assistance.getAssistanceType(), "ASSISTANCE_TYPE");
		EntitySupport.save(em, assistance);
	}

	public void checkAndInsertOrUpdateNnassistance(MarinaProxy marinaProxy, Nnassistance nnassistance) throws CheckException {
		EjbChecks.required(marinaProxy, nnassistance.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nnassistance);
	}

	public Nnassistance getNnassistanceByType(Nnassistance.NnassistanceType nnassistanceType) {
		// When several types share a code, the lowest id wins. A null kind binds a null parameter,
		// which an = comparison never matches in SQL, so the result is then null.
		List<Nnassistance> list = em.createQuery("SELECT e FROM Nnassistance e WHERE e.type = :type ORDER BY e.id", Nnassistance.class).setParameter("type", nnassistanceType == null ? null : nnassistanceType.getCode()).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public List<Nnassistance> getAssistanceTypesForPortal() {
		// Only types whose showInPortal is exactly Y are listed, in id order.
		return em.createQuery("SELECT n FROM Nnassistance n WHERE n.showInPortal = 'Y' ORDER BY n.id", Nnassistance.class).getResultList();
	}

	/**
	 * Stamps the current local time and sets sendNotifications to TRUE before persisting. No
	 * required-field checks run here, unlike checkAndInsertOrUpdateAssistance.
	 */
	private void createAssistance(Long idLastnika, Long type, String comment) {
		Assistance assistance = new Assistance();
		assistance.setIdLastnika(idLastnika);
		assistance.setAssistanceDate(LocalDateTime.now());
		assistance.setAssistanceType(type);
		assistance.setAssistanceComment(comment);
		assistance.setSendNotifications(Boolean.TRUE);
		em.persist(assistance);
	}

	public void createImmediateAssistanceForOwnerByType(MarinaProxy marinaProxy, Long idLastnika, Nnassistance.NnassistanceType type) throws CheckException {
		Nnassistance nnassistance = getNnassistanceByType(type);
		// A missing owner and a missing type of that kind both give ENTRY_NOT_FOUND.
		if (idLastnika == null || nnassistance == null) {
			throw new CheckException(marinaProxy.getTranslation("ENTRY_NOT_FOUND"));
		}
		createAssistance(idLastnika, nnassistance.getId(), null);
	}

	public void createAssistanceFromSelectedMenus(MarinaProxy marinaProxy, Long idLastnika, List<VMenu> menus) throws CheckException {
		if (idLastnika == null || menus == null || menus.isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("ENTRY_NOT_FOUND"));
		}
		// If no OTHER type exists, the entry is still created, with a null type.
		Nnassistance nnassistance = getNnassistanceByType(Nnassistance.NnassistanceType.OTHER);
		List<String> names = new ArrayList<>();
		for (VMenu menu : menus) {
			names.add(menu.getMenuName());
		}
		// Example: menus named Fuel and Water give the comment "Fuel, Water". A null menu name
		// appears as the text null.
		createAssistance(idLastnika, nnassistance == null ? null : nnassistance.getId(), String.join(", ", names));
	}
}
