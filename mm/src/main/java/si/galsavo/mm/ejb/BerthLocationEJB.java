/*
 * Handles Nnobjekt areas. It lists and saves them with three required fields, and lists them per
 * location or without exits. It also builds the list of areas each user may see. A user's area
 * rows are rewritten as a whole on save. A user with none assigned sees every area unless the
 * caller asks that empty mean none.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.Nnprivez;

import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.UserArea;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nnobjekt;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BerthLocationEJB extends BaseEJB {

	public List<Nnobjekt> getNnobjektFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnobjekt filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnobjekt.class, filter, start, count, sortStates);
	}

	public Long getNnobjektFilterResultsCount(MarinaProxy marinaProxy, Nnobjekt filter) {
		return countFilterResults(Nnobjekt.class, filter);
	}

	public void checkAndInsertOrUpdateNnobjekt(MarinaProxy marinaProxy, Nnobjekt nnobjekt, Boolean insertOperation) throws CheckException {
		EjbChecks.required(marinaProxy, nnobjekt.getSifra(), "CODE_NS");
		EjbChecks.required(marinaProxy, nnobjekt.getOpis(), "DESCRIPTION_NS");
		EjbChecks.required(marinaProxy, nnobjekt.getInterniOpis(), "INTERNAL_DESCRIPTION_NS");
		EntitySupport.save(em, nnobjekt);
	}

	public void insertOrUpdateAreasForUser(MarinaProxy marinaProxy, Nuser nuser, List<Nnobjekt> list) {
		EntitySupport.save(em, nuser);
		// The user is saved first, then all of the user's area rows are deleted and one row is
		// added per given area. The list therefore replaces the earlier set, and an empty list
		// leaves the user with no areas.
		em.createQuery("DELETE FROM UserArea u WHERE u.nuser = :nuser").setParameter("nuser", nuser.getNuser()).executeUpdate();
		for (Nnobjekt area : list) {
			UserArea userArea = new UserArea();
			// Each row links the user's key to the area's sifra, not to entity references.
			userArea.setNuser(nuser.getNuser());
			userArea.setObjekt(area.getSifra());
			em.persist(userArea);
		}
	}

	public List<Nnobjekt> getAllObjectsOnLocation(Long nnlocationId) {
		// A null location lists every area; otherwise only areas that some Nnprivez at that
		// location names in its objekt field.
		return em.createQuery("SELECT o FROM Nnobjekt o WHERE (:location IS NULL OR o.sifra IN"
				+ " (SELECT p.objekt FROM Nnprivez p WHERE p.idLocation = :location)) ORDER BY o.opis, o.sifra", Nnobjekt.class)
				.setParameter("location", nnlocationId).getResultList();
	}

	public List<Nnobjekt> getAllObjectsWithoutExit() {
		return em.createQuery("SELECT o FROM Nnobjekt o WHERE o.objectType IS NULL OR o.objectType <> 'EXIT'"
				+ " ORDER BY o.opis, o.sifra", Nnobjekt.class).getResultList();
	}

	public List<String> getAreaCodesForUser(Nuser nuser, Boolean emptyMeansNone) {
		// the areas assigned to the user (the user's form keeps its current one, areaCode, among them)
		List<String> codes = nuser == null ? new ArrayList<>() : em.createQuery("SELECT u.objekt FROM UserArea u WHERE u.nuser = :nuser ORDER BY u.id",
				String.class).setParameter("nuser", nuser.getNuser()).getResultList();
		// With no assigned codes and emptyMeansNone not TRUE (null counts as false), every area's
		// code is used. This includes the case of a null user.
		if (codes.isEmpty() && !Boolean.TRUE.equals(emptyMeansNone)) {
			for (Nnobjekt area : getAllObjectsOnLocation(null)) {
				codes.add(area.getSifra());
			}
		}
		return codes;
	}

	public List<Nnobjekt> getAreasForUser(Nuser nuser) {
		return getAreasForUser(nuser, false);
	}

	public List<Nnobjekt> getAreasForUser(Nuser nuser, Boolean emptyMeansNone) {
		List<String> codes = getAreaCodesForUser(nuser, emptyMeansNone);
		// An empty code list returns an empty list without running the IN query.
		if (codes.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT o FROM Nnobjekt o WHERE o.sifra IN :codes ORDER BY o.opis, o.sifra", Nnobjekt.class).setParameter("codes", codes)
				.getResultList();
	}
}
