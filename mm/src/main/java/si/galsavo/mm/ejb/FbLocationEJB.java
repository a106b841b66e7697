/*
 * Manages F&B locations and tables. It gives paged lists and counts through the inherited filter
 * helpers, and a list of active locations for the current user's marina location. It also
 * validates and saves locations and tables, fills in defaults for a new location, and finds the
 * warehouse id of the proxy's current F&B location.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.FbTable;

import javax.persistence.TypedQuery;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.FbLocation;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class FbLocationEJB extends BaseEJB {

	@EJB
	SettingsEJB settings;

	public List<FbLocation> getFbLocationFilterResultList(MarinaProxy marinaProxy, int start, int count, FbLocation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(FbLocation.class, filter, start, count, sortStates);
	}

	public Long getFbLocationFilterResultsCount(MarinaProxy marinaProxy, FbLocation filter) {
		return countFilterResults(FbLocation.class, filter);
	}

	public List<VFbTable> getFbTableFilterResultList(MarinaProxy marinaProxy, int start, int count, VFbTable filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFbTable.class, filter, start, count, sortStates);
	}

	public Long getFbTableFilterResultsCount(MarinaProxy marinaProxy, VFbTable filter) {
		return countFilterResults(VFbTable.class, filter);
	}

	/**
	 * Only locations with active 'Y' are listed. When the proxy has a location, the list keeps
	 * that location's entries plus those bound to no location. Sorting by description and then id
	 * keeps entries with the same description in a stable order.
	 */
	public List<FbLocation> getFbLocationsByProxyFilter(MarinaProxy marinaProxy) {
		Long locationId = marinaProxy.getLocationId();
		TypedQuery<FbLocation> query = em.createQuery("SELECT f FROM FbLocation f WHERE f.active = 'Y'"
				+ (locationId == null ? "" : " AND (f.nnlocationId = :location OR f.nnlocationId IS NULL)")
				+ " ORDER BY f.description, f.idFbLocation", FbLocation.class);
		// The location parameter is bound only when its clause is in the query, because JPA
		// rejects a value for a missing parameter.
		if (locationId != null) {
			query.setParameter("location", locationId);
		}
		return query.getResultList();
	}

	/**
	 * idLokacija and description must both be present before save persists or merges the location.
	 */
	public void checkAndInsertOrUpdateFbLocation(MarinaProxy marinaProxy, FbLocation fbLocation) throws CheckException {
		EjbChecks.required(marinaProxy, fbLocation.getIdLokacija(), "ID_LOKACIJA");
		EjbChecks.required(marinaProxy, fbLocation.getDescription(), "DESCRIPTION");
		EntitySupport.save(em, fbLocation);
	}

	public void checkAndInsertOrUpdateFbTable(MarinaProxy marinaProxy, FbTable fbTable) throws CheckException {
		// the form shows and marks the location only with the marina locations module on
		if (Boolean.TRUE.equals(settings.isMarinaLocationsModule(false))) {
			// The location check depends on the module setting, while the description below is
			// required in every case.
			EjbChecks.required(marinaProxy, fbTable.getNnlocationId(), "NNLOCATION_ID");
		}
		EjbChecks.required(marinaProxy, fbTable.getDescription(), "DESCRIPTION");
		EntitySupport.save(em, fbTable);
	}

	/**
	 * Returns the current location's idLokacija as text. It returns null when the proxy has no F&B
	 * location, the location does not exist, or idLokacija is unset.
	 */
	public String getWarehouseIdFromCurrentFbLocation(MarinaProxy marinaProxy) {
		FbLocation location = marinaProxy.getFbLocationId() == null ? null : em.find(FbLocation.class, marinaProxy.getFbLocationId());
		return location == null || location.getIdLokacija() == null ? null : String.valueOf(location.getIdLokacija());
	}

	/**
	 * Only empty fields are filled: active becomes "Y" and the location comes from the proxy.
	 * Values already set are kept.
	 */
	public void setDefaultFbLocationValues(MarinaProxy marinaProxy, FbLocation location) {
		if (location.getActive() == null) {
			location.setActive("Y");
		}
		if (location.getNnlocationId() == null) {
			location.setNnlocationId(marinaProxy.getLocationId());
		}
	}
}
