/*
 * Manages folder types (Nmape) and the folders placed for a boat and owner pair (Mape). The VMape
 * list goes through the inherited filter methods, which this class tunes by naming filter
 * attributes and adding a date range. The VNmape list is built in memory from one JPQL query, with
 * optional removal of types already assigned and paging by hand, and its count is taken from that
 * same list. Folder rows are matched by type, owner and boat, where a null owner or boat matches
 * only rows that hold null there.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.entities.Nmape;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VNmape;
import si.galsavo.mm.entities.VMape;
import javax.persistence.criteria.*;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class FolderEJB extends BaseEJB {

	public Long getMapeFilterResultsCount(MarinaProxy marinaProxy, VMape filter) {
		return countFilterResults(VMape.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// Names the VMape attributes handed to the base filter as a space-separated list; for any
		// other class null is returned.
		return entityClass == VMape.class ? "idMape idPlovila idLastnika nmaplok nmapeNMape" : null;
	}

	// folders placed (or last moved) in the days dateFrom..dateTo
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// A filter that is not a VMape is replaced by an empty one, so both date bounds are null.
		VMape f = filter instanceof VMape ? (VMape) filter : new VMape();
		return days(cb, root, "dateFrom", f.getDateFrom(), null, "dateTo", null, f.getDateTo());
	}

	public Long getNmapeFilterResultsCount(MarinaProxy marinaProxy, VNmape filter) {
		// The count loads the full list, so it applies the same location and unassigned filters as
		// the list itself.
		return (long) getNmapeResultList(marinaProxy, filter).size();
	}

	public void checkAndInsertOrUpdateNmape(MarinaProxy marinaProxy, Nmape nmape) throws CheckException {
		EjbChecks.required(marinaProxy, nmape.getNMape(), "FOLDER_NS");
		EntitySupport.save(em, nmape);
	}

	public void deleteNmape(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, Nmape.class, id);
	}

	public List<VMape> getMapeResultList(MarinaProxy marinaProxy, Integer start, Integer count, VMape filter, LinkedHashMap<String, Boolean> sortStates) {
		// A null start becomes 0 and a null count becomes -1, the value that
		// getNmapeResultList(filter) passes for an unlimited page.
		return filterResultList(VMape.class, filter, start == null ? 0 : start, count == null ? -1 : count, sortStates);
	}

	public List<VNmape> getNmapeResultList(MarinaProxy marinaProxy, VNmape filter) {
		return getNmapeResultList(marinaProxy, 0, -1, filter, null);
	}

	public List<VNmape> getNmapeResultList(MarinaProxy marinaProxy, Integer start, Integer count, VNmape filter, LinkedHashMap<String, Boolean> sortStates) {
		List<VNmape> list = new ArrayList<>();
		StringBuilder order = new StringBuilder(" ORDER BY ");
		if (sortStates != null) {
			sortStates.forEach((property, ascending) -> {
				// Only whitelisted names reach the ORDER BY string, since they are concatenated
				// into the JPQL; only an explicit FALSE sorts descending. The trailing ", " is
				// always followed by the fixed NMape and idNmape keys, so with no sort states the
				// query orders by those alone.
				if (Arrays.asList("idNmape", "idWebCall", "nnlocationId", "idPlovila", "idLastnika", "NMape", "nmaplok").contains(property)) {
					order.append("n.").append(property).append(Boolean.FALSE.equals(ascending) ? " DESC, " : " ASC, ");
				}
			});
		}
		// A null location parameter lets every row through; otherwise the rows of that location
		// and the shared rows with no location are kept.
		for (VNmape folder : em.createQuery("SELECT n FROM VNmape n WHERE (:location IS NULL OR n.nnlocationId = :location OR n.nnlocationId IS NULL)"
				+ order + "n.NMape, n.idNmape", VNmape.class).setParameter("location", filter == null ? null : filter.getNnlocationId()).getResultList()) {
			// With unassignedToBoat set, folder types already used for the filter's owner and boat
			// are dropped.
			if (filter != null && filter.isUnassignedToBoat() && isAssigned(folder.getIdNmape(), filter.getIdLastnika(), filter.getIdPlovila())) {
				continue;
			}
			list.add(folder);
		}
		// With 25 rows, start 20 and count 10 gives rows 20 to 24; start 30 is clamped to 25 and
		// gives an empty list. The sublist is copied into a new ArrayList before it is returned.
		int from = Math.min(start == null ? 0 : start, list.size());
		int to = count == null || count < 0 ? list.size() : Math.min(list.size(), from + count);
		return new ArrayList<>(list.subList(from, to));
	}

	private boolean isAssigned(Long idNmape, Long idLastnika, Long idPlovila) {
		// Uses the same matching as folders, but only counts.
		return em.createQuery("SELECT COUNT(m) FROM Mape m WHERE m.idNmape = :folder AND (m.idLastnika = :owner OR (:owner IS NULL AND m.idLastnika IS NULL))"
				+ " AND (m.idPlovila = :boat OR (:boat IS NULL AND m.idPlovila IS NULL))", Long.class).setParameter("folder", idNmape)
				.setParameter("owner", idLastnika).setParameter("boat", idPlovila).getSingleResult() > 0;
	}

	private List<Mape> folders(Long idPlovila, Long idLastnika, Long idNmape) {
		return em.createQuery("SELECT m FROM Mape m WHERE m.idNmape = :folder AND (m.idLastnika = :owner OR (:owner IS NULL AND m.idLastnika IS NULL))"
				+ " AND (m.idPlovila = :boat OR (:boat IS NULL AND m.idPlovila IS NULL))", Mape.class).setParameter("folder", idNmape)
				.setParameter("owner", idLastnika).setParameter("boat", idPlovila).getResultList();
	}

	public void insertNewFolder(MarinaProxy marinaProxy, Long idPlovila, Long idLastnika, Long idNmape, String maplok) throws CheckException {
		// The folder type is required and is checked here with a translated FIELD_IS_REQUIRED
		// message.
		if (idNmape == null) {
			throw new CheckException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation("FOLDER_NS")));
		}
		// A second folder of the same type for the same owner and boat is rejected.
		if (!folders(idPlovila, idLastnika, idNmape).isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("ENTRY_ALREADY_EXISTS"));
		}
		Mape mape = new Mape();
		mape.setIdPlovila(idPlovila);
		mape.setIdLastnika(idLastnika);
		mape.setIdNmape(idNmape);
		mape.setMaplok(maplok);
		Nmape nmape = em.find(Nmape.class, idNmape);
		// The location is copied from the folder type; an unknown type leaves it null.
		mape.setNmaplok(nmape == null ? null : nmape.getNmaplok());
		mape.setDatum(LocalDate.now());
		em.persist(mape);
	}

	public void moveCurrentFolder(MarinaProxy marinaProxy, Long idPlovila, Long idLastnika, Long idNmape, Long nmaplok, String maplok) {
		// Every matching row is a managed entity, so the setters alone update it and no merge is
		// needed; when none match, nothing changes.
		for (Mape mape : folders(idPlovila, idLastnika, idNmape)) {
			mape.setNmaplok(nmaplok);
			mape.setMaplok(maplok);
			mape.setDatum(LocalDate.now());
		}
	}

	public void removeCurrentFolder(MarinaProxy marinaProxy, Long idPlovila, Long idLastnika, Long idNmape, String maplok) {
		// Removes every row matching the type, owner and boat.
		for (Mape mape : folders(idPlovila, idLastnika, idNmape)) {
			em.remove(mape);
		}
	}
}
