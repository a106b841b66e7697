/*
 * Stateless bean for MPriceList headers and their MNncenmar price rows. It lists and counts price
 * lists, loads the rows for given storitev codes on a list, and saves edited rows. It also copies
 * one storitev's rows either to other locations of the same list or to other price lists. Copying
 * reads the source rows first; for each target it then bulk-deletes that target's rows for the
 * storitev and persists fresh copies, so the target ends up holding the source rows. The filter
 * overrides keep idPriceListExclude out of plain matching and turn it into a not-equal condition.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import java.util.Arrays;
import si.galsavo.mm.entities.MNncenmar;
import si.galsavo.mm.entities.Nnlocation;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Objects;
import si.galsavo.mm.entities.MPriceList;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CenikEJB extends BaseEJB {

	public List<MPriceList> getMPriceListFilterResultList(MarinaProxy marinaProxy, int start, int count, MPriceList filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(MPriceList.class, filter, start, count, sortStates);
	}

	public Long getMPriceListFilterResultsCount(MarinaProxy marinaProxy, MPriceList filter) {
		return countFilterResults(MPriceList.class, filter);
	}

	/** A price list filter's idPriceListExclude names a list to leave out (the one being copied from), not a value to match. */
	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// For MPriceList only the five listed attribute names feed plain matching, so
		// idPriceListExclude is never matched as a value. Any other class gets null.
		return entityClass == MPriceList.class ? "idPricelist act description fromDate toDate" : null;
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof MPriceList) {
			Long exclude = ((MPriceList) filter).getIdPriceListExclude();
			// With idPriceListExclude 7, rows whose idPricelist is 7 are left out. A null exclude
			// adds no condition.
			when(list, exclude != null, () -> cb.notEqual(root.get("idPricelist"), exclude));
		}
		return list;
	}

	public List<MPriceList> getAllActivePriceLists() {
		return EntitySupport.all(em, MPriceList.class, true);
	}

	public void insertOrUpdateMPriceList(MarinaProxy marinaProxy, MPriceList mPriceList) throws CheckException {
		// Defaults are applied only to a list without an id, so saving an existing list never
		// refills act.
		if (mPriceList.getIdPricelist() == null) {
			setDefaultMPriceListValues(mPriceList);
		}
		EntitySupport.save(em, mPriceList);
	}

	public void setDefaultMPriceListValues(MPriceList mPriceList) {
		// A new list starts with act 'Y' unless the caller already set it.
		if (mPriceList.getAct() == null) {
			mPriceList.setAct("Y");
		}
	}

	public List<MNncenmar> getAllMNncenmarByServiceCodeListForPriceList(Long idPricelist, List<String> storitve) {
		// A null or empty code list returns a new empty list without querying, rather than binding
		// an empty collection to IN.
		if (storitve == null || storitve.isEmpty()) {
			return new ArrayList<>();
		}
		// Ordering by storitev, kat, timekat keeps the rows of one code together.
		return em.createQuery("SELECT c FROM MNncenmar c WHERE c.idPricelist = :list AND c.storitev IN :services ORDER BY c.storitev, c.kat, c.timekat",
				MNncenmar.class).setParameter("list", idPricelist).setParameter("services", storitve).getResultList();
	}

	public List<MNncenmar> getAllMNncenmarByServiceCodeListAndLocationForPriceList(Long idPricelist, List<String> storitve, Long nnlocationId) {
		if (storitve == null || storitve.isEmpty()) {
			return new ArrayList<>();
		}
		// Rows with no location are returned along with rows of the given location. One storitev
		// may therefore yield both a location-less row and a location row for the same kat and
		// timekat.
		return em.createQuery("SELECT c FROM MNncenmar c WHERE c.idPricelist = :list AND c.storitev IN :services"
				+ " AND (c.nnlocationId IS NULL OR c.nnlocationId = :location) ORDER BY c.storitev, c.kat, c.timekat", MNncenmar.class)
				.setParameter("list", idPricelist).setParameter("services", storitve).setParameter("location", nnlocationId).getResultList();
	}

	public void insertOrUpdatePriceList(MarinaProxy marinaProxy, List<MNncenmar> prices) {
		// Each row is saved on its own through EntitySupport.save, and no check runs on the rows.
		for (MNncenmar price : prices) {
			EntitySupport.save(em, price);
		}
	}

	/**
	 * Builds a new MNncenmar carrying kat, timekat, idPricelist, nnlocationId, storitev and the
	 * eight price amounts of the source row. No id is copied, so persist adds a row. replace then
	 * overrides idPricelist and, for a location copy, nnlocationId.
	 */
	private static MNncenmar copy(MNncenmar price) {
		MNncenmar copy = new MNncenmar();
		copy.setKat(price.getKat());
		copy.setTimekat(price.getTimekat());
		copy.setIdPricelist(price.getIdPricelist());
		copy.setNnlocationId(price.getNnlocationId());
		copy.setStoritev(price.getStoritev());
		copy.setBrutoTujaValuta(price.getBrutoTujaValuta());
		copy.setNetoTujaValuta(price.getNetoTujaValuta());
		copy.setBrutoDomacaValuta(price.getBrutoDomacaValuta());
		copy.setNetoDomacaValuta(price.getNetoDomacaValuta());
		copy.setPlanTujaValuta(price.getPlanTujaValuta());
		copy.setPlanNetoTujaValuta(price.getPlanNetoTujaValuta());
		copy.setPlanDomacaValuta(price.getPlanDomacaValuta());
		copy.setPlanNetoDomacaValuta(price.getPlanNetoDomacaValuta());
		return copy;
	}

	/**
	 * Deletes the target's rows for the storitev, and then persists a copy of every source row
	 * moved to idPricelist and, when byLocation is set, to nnlocationId. The bulk delete has to
	 * come first; run after the inserts, it would also match the copies once they are flushed.
	 */
	private void replace(MarinaProxy marinaProxy, List<MNncenmar> source, Long idPricelist, String storitev, Long nnlocationId, boolean byLocation) {
		// Without byLocation the delete has no location condition, so it clears the storitev's
		// rows on the target list for every location.
		javax.persistence.Query delete = em.createQuery("DELETE FROM MNncenmar c WHERE c.idPricelist = :list AND c.storitev = :service"
				+ (byLocation ? " AND c.nnlocationId = :location" : "")).setParameter("list", idPricelist).setParameter("service", storitev);
		if (byLocation) {
			delete.setParameter("location", nnlocationId);
		}
		delete.executeUpdate();
		for (MNncenmar price : source) {
			MNncenmar copy = copy(price);
			copy.setIdPricelist(idPricelist);
			if (byLocation) {
				copy.setNnlocationId(nnlocationId);
			}
			em.persist(copy);
		}
	}

	public void copyPricesForServiceToOtherLocations(MarinaProxy marinaProxy, Long idPricelist, String storitev, List<Nnlocation> locations) {
		List<MNncenmar> source = getAllMNncenmarByServiceCodeListAndLocationForPriceList(idPricelist, Arrays.asList(storitev), marinaProxy.getLocationId());
		// When a storitev has both a location-less row and a location row for the same kat and
		// timekat, the location-less one is dropped, so the location-specific price is the one
		// copied. Example: rows (kat A, no location) and (kat A, location 3) leave only the
		// second, while a lone (kat B, no location) stays and is copied with the target's
		// location.
		source.removeIf(p -> p.getNnlocationId() == null && source.stream().anyMatch(s -> s.getNnlocationId() != null
				&& Objects.equals(s.getKat(), p.getKat()) && Objects.equals(s.getTimekat(), p.getTimekat())));
		for (Nnlocation location : locations) {
			// The session's own location is the source, so it is skipped; every other location in
			// the list has its rows replaced.
			if (!location.getId().equals(marinaProxy.getLocationId())) {
				replace(marinaProxy, source, idPricelist, storitev, location.getId(), true);
			}
		}
	}

	public void copyPricesForServiceToOtherPriceLists(MarinaProxy marinaProxy, Long idPricelist, String storitev, List<MPriceList> priceLists) {
		List<MNncenmar> source = getAllMNncenmarByServiceCodeListForPriceList(idPricelist, Arrays.asList(storitev));
		for (MPriceList priceList : priceLists) {
			// The target id is read through PersistenceUnitUtil.getIdentifier. A null id or the
			// source list's own id is skipped.
			Long target = (Long) em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(priceList);
			if (target != null && !target.equals(idPricelist)) {
				// byLocation false replaces the storitev's rows on the target list across all
				// locations, and each copy keeps its source row's nnlocationId.
				replace(marinaProxy, source, target, storitev, null, false);
			}
		}
	}
}
