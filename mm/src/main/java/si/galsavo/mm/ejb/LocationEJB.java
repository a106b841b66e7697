/*
 * Manages marina locations and their file rows: paged filtering, checked and unchecked saves,
 * replacing a user's assigned locations, and lookups of a location by code, company, berth or
 * user. A user with no active assigned location is shown every active location. SettingsEJB
 * supplies the default berth location for reservations when a location has none. File rows are
 * created per blob type code and filled with bytes through saveLocationFilesBlobByIdAndType.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VPrivezLocation;

import si.galsavo.mm.entities.UserLocation;
import java.util.ArrayList;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mm.entities.Nnlocation;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class LocationEJB extends BaseEJB {

	@EJB
	private SettingsEJB settings;

	public List<NnlocationFiles> getLocationFilesFilterResultList(MarinaProxy marinaProxy, int start, int count, NnlocationFiles filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NnlocationFiles.class, filter, start, count, sortStates);
	}

	public Long getLocationFilesFilterResultsCount(MarinaProxy marinaProxy, NnlocationFiles filter) {
		return countFilterResults(NnlocationFiles.class, filter);
	}

	public List<Nnlocation> getLocationFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnlocation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnlocation.class, filter, start, count, sortStates);
	}

	public Long getLocationFilterResultsCount(MarinaProxy marinaProxy, Nnlocation filter) {
		return countFilterResults(Nnlocation.class, filter);
	}

	public List<Nnlocation> getActiveLocationsForUser(Nuser nuser) {
		// A null user gives an empty list here, which then falls back to all active locations
		// below.
		List<Nnlocation> locations = nuser == null ? new ArrayList<>() : em.createQuery("SELECT l FROM Nnlocation l, UserLocation u"
				+ " WHERE u.nuser = :nuser AND l.id = u.nnlocationId AND l.akt = 'Y' ORDER BY l.opis, l.id", Nnlocation.class)
				.setParameter("nuser", nuser.getNuser()).getResultList();
		// An empty result means the user is not restricted, so the user gets every location with
		// akt 'Y'.
		return locations.isEmpty() ? em.createQuery("SELECT l FROM Nnlocation l WHERE l.akt = 'Y' ORDER BY l.opis, l.id", Nnlocation.class)
				.getResultList() : locations;
	}

	public void insertOrUpdateLocationsForUser(MarinaProxy marinaProxy, Nuser nuser, List<Nnlocation> locations) {
		// This replaces the whole assignment: the old rows are deleted in bulk, then one
		// UserLocation is persisted per entry. Passing an empty list leaves the user with no rows,
		// which getActiveLocationsForUser treats as access to every active location.
		em.createQuery("DELETE FROM UserLocation u WHERE u.nuser = :nuser").setParameter("nuser", nuser.getNuser()).executeUpdate();
		for (Nnlocation location : locations) {
			UserLocation userLocation = new UserLocation();
			userLocation.setNuser(nuser.getNuser());
			userLocation.setNnlocationId(location.getId());
			em.persist(userLocation);
		}
	}

	public Long getLocationIdBySifra(String sifra) {
		// sifra may repeat, so the lowest id wins. The result is null when no location has that
		// code.
		List<Long> ids = em.createQuery("SELECT l.id FROM Nnlocation l WHERE l.sifra = :sifra ORDER BY l.id", Long.class)
				.setParameter("sifra", sifra).setMaxResults(1).getResultList();
		return ids.isEmpty() ? null : ids.get(0);
	}

	public void checkAndInsertOrUpdateLocation(MarinaProxy marinaProxy, Nnlocation nnlocation) throws CheckException {
		// Code and description are both required and are checked in that order before the save.
		EjbChecks.required(marinaProxy, nnlocation.getSifra(), "CODE_NS");
		EjbChecks.required(marinaProxy, nnlocation.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nnlocation);
	}

	public void updateLocation(MarinaProxy marinaProxy, Nnlocation nnlocation) {
		// This saves without the required-field checks that checkAndInsertOrUpdateLocation makes.
		EntitySupport.save(em, nnlocation);
	}

	public void checkAndCreateExistingLocationFilesTypes(NnlocationFiles locationFiles) {
		// Without a location id there is nothing to attach rows to.
		if (locationFiles == null || locationFiles.getNnlocationId() == null) {
			return;
		}
		// This ensures one row exists for every LocationBlobType of the location. Types that
		// already have a row are left alone, so repeated calls add nothing. The passed object is
		// only read for its location id.
		for (NnlocationFiles.LocationBlobType type : NnlocationFiles.LocationBlobType.values()) {
			Long count = em.createQuery("SELECT COUNT(f) FROM NnlocationFiles f WHERE f.nnlocationId = :location AND f.type = :type", Long.class)
					.setParameter("location", locationFiles.getNnlocationId()).setParameter("type", type.getCode()).getSingleResult();
			if (count == 0) {
				NnlocationFiles files = new NnlocationFiles();
				files.setNnlocationId(locationFiles.getNnlocationId());
				files.setType(type.getCode());
				em.persist(files);
			}
		}
	}

	public List<Nnlocation> getActiveLocationsForCompany(Long nnfirmaId) {
		// Unlike getActiveLocationsForUser, a null akt counts as active here.
		return em.createQuery("SELECT l FROM Nnlocation l WHERE l.nnfirmaId = :company AND (l.akt IS NULL OR l.akt = 'Y') ORDER BY l.opis, l.id",
				Nnlocation.class).setParameter("company", nnfirmaId).getResultList();
	}

	public String getDefaultReservationBerthLocationForLocation(Long nnlocationId) {
		Nnlocation location = nnlocationId == null ? null : em.find(Nnlocation.class, nnlocationId);
		// The settings value is used when the id is null, the location does not exist, or it has
		// no default berth location.
		return location == null || location.getDefaultBerthLocation() == null ? settings.getDefaultBerthLocationForReservations(false)
				: location.getDefaultBerthLocation();
	}

	public Long getLocationIdForBerth(Long idPrivez) {
		// The result is null for a null id or an unknown berth.
		Nnprivez berth = idPrivez == null ? null : em.find(Nnprivez.class, idPrivez);
		return berth == null ? null : berth.getIdLocation();
	}

	public VPrivezLocation getPrivezLocationForBerth(Long idPrivez) {
		// The berth id is used as the key of VPrivezLocation.
		return idPrivez == null ? null : em.find(VPrivezLocation.class, idPrivez);
	}

	public void saveLocationFilesBlobByIdAndType(Long id, String type, Long nnlocationId, NnlocationFiles.LocationBlobType blobType, byte[] content) {
		// If no row has this id, a new one is created for nnlocationId. It takes the explicit type
		// string when one is given and otherwise the code of blobType.
		NnlocationFiles files = id == null ? null : em.find(NnlocationFiles.class, id);
		if (files == null) {
			files = new NnlocationFiles();
			files.setNnlocationId(nnlocationId);
			files.setType(type == null ? blobType.getCode() : type);
			em.persist(files);
		}
		// The bytes are written to fileData both for a found row and for a newly persisted one.
		EntitySupport.set(em, files, "fileData", content);
	}
}
