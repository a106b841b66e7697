/*
 * Looks up and maintains warehouses (SLokacije). The JPQL queries narrow them by the proxy's
 * location, a selectable flag, an excluded id or the central flag. A save fills in the warehouse's
 * text id from its generated key. One method resolves which warehouse a line uses: the document's
 * warehouse first, then the article's, then the proxy's default, and an error when none of them is
 * set.
 */
package si.galsavo.mm.ejb;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.entities.SLokacije;
import javax.persistence.TypedQuery;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSLokacije;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseEJB extends BaseEJB {

	public List<VSLokacije> getSLokacijeFilterResultList(MarinaProxy marinaProxy, int start, int count, VSLokacije filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSLokacije.class, filter, start, count, sortStates);
	}

	public Long getSLokacijeFilterResultsCount(MarinaProxy marinaProxy, VSLokacije filter) {
		return countFilterResults(VSLokacije.class, filter);
	}

	/**
	 * A null location in the proxy means no location filter. Otherwise the query returns that
	 * location's warehouses plus those with no location. Only onlySelectable TRUE adds the
	 * selectable filter, which keeps rows whose flag is null or 'Y'. Sorting by name and then id
	 * keeps the order stable among equal names.
	 */
	public List<SLokacije> getWarehousesByProxyFilter(MarinaProxy marinaProxy, Boolean onlySelectable) {
		Long locationId = marinaProxy.getLocationId();
		TypedQuery<SLokacije> query = em.createQuery("SELECT s FROM SLokacije s WHERE 1 = 1"
				+ (Boolean.TRUE.equals(onlySelectable) ? " AND (s.selectable IS NULL OR s.selectable = 'Y')" : "")
				+ (locationId == null ? "" : " AND (s.nnlocationId = :location OR s.nnlocationId IS NULL)")
				+ " ORDER BY s.naziv, s.id", SLokacije.class);
		// The parameter is bound only when its clause was added. JPA throws
		// IllegalArgumentException for a parameter name the query does not declare.
		if (locationId != null) {
			query.setParameter("location", locationId);
		}
		return query.getResultList();
	}

	/**
	 * Gives the warehouse of that location with the lowest id. It gives null for a null location
	 * or when no warehouse matches.
	 */
	public SLokacije getFirstWarehouseByLocation(Long nnlocationId) {
		if (nnlocationId == null) {
			return null;
		}
		List<SLokacije> list = em.createQuery("SELECT s FROM SLokacije s WHERE s.nnlocationId = :location ORDER BY s.id", SLokacije.class)
				.setParameter("location", nnlocationId).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public void checkAndInsertOrUpdateSLokacije(MarinaProxy marinaProxy, SLokacije sLokacije, Boolean insertOperation) throws CheckException {
		// the fields the form marks required: the name, and the central warehouse of one that is not central
		EjbChecks.required(marinaProxy, sLokacije.getNaziv(), "NAME_NS");
		if (!StringUtils.getBoolFromEngStr(sLokacije.getCentral())) {
			EjbChecks.required(marinaProxy, sLokacije.getIdCentral(), "CENTRAL_NS");
		}
		// Whether this is an insert is read before the save, because the save may assign the id.
		boolean insert = sLokacije.getId() == null;
		SLokacije stored = EntitySupport.save(em, sLokacije);
		// The flush forces the insert so the generated id exists. It is then copied as text, for
		// example id 42 becomes idLokacija "42". The same happens for an existing row whose
		// idLokacija is null or blank.
		if (insert || stored.getIdLokacija() == null || stored.getIdLokacija().trim().isEmpty()) {
			em.flush();
			stored.setIdLokacija(String.valueOf(stored.getId()));
		}
	}

	/**
	 * Each filter value that is null switches its clause off. With a location set, rows of that
	 * location match, and rows with no location also match when locationCanBeEmpty is TRUE. The
	 * exclude value drops one idLokacija, and central must match exactly.
	 */
	public List<SLokacije> getWarehousesByFilterData(MarinaProxy marinaProxy, VSLokacije filter) {
		return em.createQuery("SELECT l FROM SLokacije l WHERE (:location IS NULL OR l.nnlocationId = :location OR (:empty = TRUE AND l.nnlocationId IS NULL))"
				+ " AND (:exclude IS NULL OR l.idLokacija <> :exclude) AND (:central IS NULL OR l.central = :central) ORDER BY l.naziv, l.id", SLokacije.class)
				.setParameter("location", filter.getNnlocationId()).setParameter("empty", Boolean.TRUE.equals(filter.getLocationCanBeEmpty()))
				.setParameter("exclude", filter.getIdLokacijaExclude()).setParameter("central", filter.getCentral()).getResultList();
	}

	/**
	 * Precedence: a non-blank document warehouse id, then the article's idLokacija as text, then
	 * the proxy's warehouse id. With none of these, a CheckException carries the translated
	 * FIELD_IS_REQUIRED message for WAREHOUSE_NS. For example, a blank document id with an article
	 * in warehouse 7 gives "7".
	 */
	public String getWarehouseIdFromArticleOrDocumentOrDefault(MarinaProxy marinaProxy, Long idArtikel, String documentWarehouseId) throws CheckException {
		if (documentWarehouseId != null && !documentWarehouseId.trim().isEmpty()) {
			return documentWarehouseId;
		}
		// Taking the first result of getResultList copes with zero or several articles for the id,
		// where getSingleResult would throw.
		SArtikli artikel = idArtikel == null ? null : em.createQuery("SELECT a FROM SArtikli a WHERE a.idArtikel = :id", SArtikli.class)
				.setParameter("id", idArtikel).getResultList().stream().findFirst().orElse(null);
		if (artikel != null && artikel.getIdLokacija() != null) {
			return String.valueOf(artikel.getIdLokacija());
		}
		if (marinaProxy.getWarehouseId() != null) {
			return marinaProxy.getWarehouseId();
		}
		throw new CheckException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation("WAREHOUSE_NS")));
	}
}
