/*
 * Serves service codes and service filters, and manages the links from service codes to work types
 * and locations. The list methods run through BaseEJB's filter helpers. extraPredicates adds the
 * conditions, carried by a code or service filter object, that plain column matching cannot
 * express. Saving a service code validates and trims the code, inserts or merges it, sets its
 * location when exactly one was chosen, and relinks work types so that only the chosen ones point
 * to the code. The active lookups share one query that treats a null active flag as active.
 */
package si.galsavo.mm.ejb;

import static si.galsavo.mm.ejb.BeanSupport.check;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;

import java.math.BigDecimal;
import java.util.ArrayList;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.entities.Nnstofilter;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

@Stateless
@LocalBean
public class ServiceCodeEJB extends BaseEJB {

	public List<VMNnstomar> getServiceCodeFilterResultList(MarinaProxy marinaProxy, int start, int count, VMNnstomar filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VMNnstomar.class, filter, start, count, sortStates);
	}

	public Long getServiceCodeFilterResultsCount(MarinaProxy marinaProxy, VMNnstomar filter) {
		return countFilterResults(VMNnstomar.class, filter);
	}

	/**
	 * The conditions that are not columns: the code filter (a code table's filter value or several), the text typed in a service
	 * field (code or description), the codes to choose from and those left out.
	 */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		// A code-table filter value is first resolved to its service codes. An empty result
		// becomes a disjunction, which is always false, so no rows match instead of the query
		// building an empty IN list.
		if (filter instanceof VMNnstomar && ((VMNnstomar) filter).getFilter() != null) {
			List<String> codes = em.createQuery("SELECT m.sifra FROM MNnstomar m WHERE m.filter = :filter", String.class)
					.setParameter("filter", ((VMNnstomar) filter).getFilter()).getResultList();
			list.add(codes.isEmpty() ? cb.disjunction() : root.get("sifra").in(codes));
		}
		if (filter instanceof MNnstomar) {
			MNnstomar f = (MNnstomar) filter;
			// Typed text is matched against both the code column and the description column.
			RightsEJB.addCommonFilter(cb, list, f.getCommonFilter(), root.get("sifra"), root.get("opis"));
			list.addAll(narrowing(cb, root, "sifra", f.getCodes(), "filter", f.getFilters()));
			// The exclusion is added only for a non-empty list, which keeps an empty list out of
			// the IN clause.
			when(list, f.getExcludeCodes() != null && !f.getExcludeCodes().isEmpty(), () -> cb.not(root.get("sifra").in(f.getExcludeCodes())));
			// For price updates, only services that appear in at least one MNncenmar price row are
			// offered. If there are none, no rows match.
			if (Boolean.TRUE.equals(f.getSelectionOnPriceUpdate())) {
				List<String> priced = em.createQuery("SELECT DISTINCT c.storitev FROM MNncenmar c WHERE c.storitev IS NOT NULL", String.class).getResultList();
				list.add(priced.isEmpty() ? cb.disjunction() : root.get("sifra").in(priced));
			}
		}
		return list;
	}

	public List<Nnstofilter> getServiceFilterFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnstofilter filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnstofilter.class, filter, start, count, sortStates);
	}

	public Long getServiceFilterFilterResultsCount(MarinaProxy marinaProxy, Nnstofilter filter) {
		return countFilterResults(Nnstofilter.class, filter);
	}

	private static final String ACTIVE = "Y";

	/**
	 * The condition is pasted into the JPQL text, so it must start with " AND". Each caller below
	 * passes a fixed string.
	 */
	private List<MNnstomar> active(String condition) {
		return em.createQuery("SELECT s FROM MNnstomar s WHERE (s.akt IS NULL OR s.akt = 'Y')" + condition + " ORDER BY s.opis",
				MNnstomar.class).getResultList();
	}

	public List<MNnstomar> getAllActiveServiceCodes() {
		return active("");
	}

	public List<MNnstomar> getAllActiveServiceCodesForCranePlannerColor() {
		// Both null and empty colours are excluded.
		return active(" AND s.cranePlannerColor IS NOT NULL AND s.cranePlannerColor <> ''");
	}

	public List<MNnstomar> getAllActiveServiceCodesForPriceUpdate() {
		// Only services with a planned price in domestic or foreign currency qualify.
		return active(" AND s.sifra IN (SELECT c.storitev FROM MNncenmar c WHERE c.planDomacaValuta IS NOT NULL OR c.planTujaValuta IS NOT NULL)");
	}

	public List<MNnstomar> getAllActiveServiceCodesForWebApp() {
		return active(" AND s.webAppUse = 'Y'");
	}

	public List<MNnstomar> getAllServiceCodesByIdList(List<String> codes) {
		// Returning early keeps an empty list out of the IN parameter.
		if (codes == null || codes.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT s FROM MNnstomar s WHERE s.sifra IN :codes ORDER BY s.opis", MNnstomar.class)
				.setParameter("codes", codes).getResultList();
	}

	public List<MNnstomar> getMNnstomarResultList(MarinaProxy marinaProxy, Integer start, Integer count, MNnstomar filter,
			LinkedHashMap<String, Boolean> sortStates) {
		// A null start or count becomes -1, the same value getAllMNnstomarResultList passes to ask
		// for every row.
		return filterResultList(MNnstomar.class, filter, start == null ? -1 : start, count == null ? -1 : count, sortStates);
	}

	public List<MNnstomar> getAllMNnstomarResultList(MarinaProxy marinaProxy, MNnstomar filter) {
		return getMNnstomarResultList(marinaProxy, -1, -1, filter, null);
	}

	public List<Nnstofilter> getAllServiceFiltersForServicesInGroup(String group) {
		// Returns the filters used by at least one service in the group. A filter shared by many
		// services appears only once.
		return em.createQuery("SELECT f FROM Nnstofilter f WHERE f.id IN (SELECT s.filter FROM MNnstomar s WHERE s.ngrupa = :group)"
				+ " ORDER BY f.opis", Nnstofilter.class).setParameter("group", group).getResultList();
	}

	public Long countServiceWorkTypesByServiceCode(String serviceCode) {
		return em.createQuery("SELECT COUNT(t) FROM Tipservis t WHERE t.serviceCode = :code", Long.class)
				.setParameter("code", serviceCode).getSingleResult();
	}

	public Long countServiceWorkTypesByWorkTypeCode(String workTypeCode) {
		// Counts only work types that are already linked to some service.
		return em.createQuery("SELECT COUNT(t) FROM Tipservis t WHERE t.sifra = :code AND t.serviceCode IS NOT NULL", Long.class)
				.setParameter("code", workTypeCode).getSingleResult();
	}

	public List<Tipservis> getWorkTypesForService(String serviceCode) {
		return em.createQuery("SELECT t FROM Tipservis t WHERE t.serviceCode = :code ORDER BY t.opis", Tipservis.class)
				.setParameter("code", serviceCode).getResultList();
	}

	public List<Long> getServiceLocationIdsForService(String serviceCode) {
		List<Long> ids = new ArrayList<>();
		// Returns at most one id, the service's own location. A null or unknown code gives an
		// empty list.
		MNnstomar service = serviceCode == null ? null : em.find(MNnstomar.class, serviceCode);
		if (service != null && service.getNnlocationId() != null) {
			ids.add(service.getNnlocationId());
		}
		return ids;
	}

	public void setDefaultServiceCodeValues(MarinaProxy marinaProxy, MNnstomar service) {
		// Defaults fill only fields that are null. The location falls back to the proxy's location
		// only when a proxy is given.
		if (service.getAkt() == null) {
			service.setAkt(ACTIVE);
		}
		if (service.getQuantity() == null) {
			service.setQuantity(BigDecimal.ONE);
		}
		if (service.getNnlocationId() == null && marinaProxy != null) {
			service.setNnlocationId(marinaProxy.getLocationId());
		}
	}

	public void checkAndInsertOrUpdateServiceCode(MarinaProxy marinaProxy, MNnstomar service, Boolean insertOperation) throws CheckException {
		check(!isEmpty(service.getSifra()), marinaProxy, "SERVICE_CODE_REQUIRED");
		check(!isEmpty(service.getOpis()), marinaProxy, "DESCRIPTION_REQUIRED");
		// The code is trimmed after the checks and before the duplicate lookup, so " A1 " is both
		// stored and looked up as "A1".
		service.setSifra(service.getSifra().trim());
		if (Boolean.TRUE.equals(insertOperation)) {
			// On insert, a duplicate code fails before anything is persisted. On update, merge is
			// used, and the passed object itself stays unmanaged.
			check(em.find(MNnstomar.class, service.getSifra()) == null, marinaProxy, "SERVICE_CODE_ALREADY_EXISTS");
			em.persist(service);
		} else {
			em.merge(service);
		}
		if (service.getLocationIds() != null && service.getLocationIds().size() == 1) {
			// The entity is fetched again because after a merge the passed object is not the
			// managed instance. With zero or several location ids, the location is not changed
			// here.
			em.find(MNnstomar.class, service.getSifra()).setNnlocationId(service.getLocationIds().get(0));
		}
		// A null work type list leaves existing links alone, while an empty list unlinks every
		// work type from this code.
		if (service.getWorkTypes() != null) {
			List<String> chosen = new ArrayList<>();
			for (Tipservis workType : service.getWorkTypes()) {
				chosen.add(workType.getSifra());
			}
			// Work types that are no longer chosen are unlinked first, then every chosen one is
			// linked. Linking also moves a work type away from any other service it pointed to,
			// and unknown ids are skipped.
			for (Tipservis workType : getWorkTypesForService(service.getSifra())) {
				if (!chosen.contains(workType.getSifra())) {
					workType.setServiceCode(null);
				}
			}
			for (String id : chosen) {
				Tipservis workType = em.find(Tipservis.class, id);
				if (workType != null) {
					workType.setServiceCode(service.getSifra());
				}
			}
		}
	}

	public void checkAndInsertOrUpdateServiceFilter(MarinaProxy marinaProxy, Nnstofilter filter) throws CheckException {
		check(!isEmpty(filter.getOpis()), marinaProxy, "DESCRIPTION_REQUIRED");
		if (filter.getActive() == null) {
			filter.setActive(ACTIVE);
		}
		// The id returned by the save is copied back, so the caller's object holds the id of the
		// saved record, including new ones.
		filter.setId(BeanSupport.save(em, filter, filter.getId() == null).getId());
	}
}
