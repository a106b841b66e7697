/*
 * Manages resource types, their properties, the details of those properties, and resources of four
 * kinds (boat, room, instructor and custom) through the inherited entity manager em. Each kind
 * follows the same cycle: a paged list and a count built by filterResultList and
 * countFilterResults from an example filter entity, a doCheck that validates through
 * BeanSupport.check, a save that marks an entity as new when its id is null, and a delete. Deletes
 * cascade by hand down the chain of type, property and detail: the child rows are removed in bulk
 * before the parent row goes. A property refers to its type by the type id held as text, while a
 * detail refers to its property as an entity.
 */
package si.galsavo.mm.ejb.stc;

import static si.galsavo.mm.ejb.BeanSupport.check;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;
import static si.galsavo.mm.ejb.BeanSupport.remove;
import static si.galsavo.mm.ejb.BeanSupport.save;

import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.ejb.BaseEJB;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.ScBoatResource;
import si.galsavo.mm.entities.ScCustomResource;
import si.galsavo.mm.entities.ScInstructorResource;
import si.galsavo.mm.entities.ScRTPDet;
import si.galsavo.mm.entities.ScRTProp;
import si.galsavo.mm.entities.ScResType;
import si.galsavo.mm.entities.ScResource;
import si.galsavo.mm.entities.ScRoomResource;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class STCResourceEJB extends BaseEJB {

	public List<ScResType> getAllResTypes() {
		// Sorted by name and returned without paging, unlike getResTypesResultList.
		return em.createQuery("SELECT t FROM ScResType t ORDER BY t.name", ScResType.class).getResultList();
	}

	public List<ScResType> getResTypesResultList(Integer start, Integer count, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(ScResType.class, null, start, count, sortStates);
	}

	public Long getResTypesResultsCount() {
		return countFilterResults(ScResType.class, null);
	}

	public void doCheckResType(MarinaProxy marinaProxy, ScResType resType) throws CheckException {
		// The presence check comes first because the duplicate query below calls trim() on the
		// name.
		check(!isEmpty(resType.getName()), marinaProxy, "SC_NAME_REQUIRED");
		// The match ignores case and trims the incoming name, and :id IS NULL lets a new type be
		// compared with every row while an edited type skips its own row. For example, editing id
		// 5 from 'Kayak' to ' kayak ' counts no row, but a new type named ' kayak ' counts the
		// existing one.
		Long same = em.createQuery("SELECT COUNT(t) FROM ScResType t WHERE UPPER(t.name) = UPPER(:name)"
				+ " AND (:id IS NULL OR t.id <> :id)", Long.class).setParameter("name", resType.getName().trim())
				.setParameter("id", resType.getId()).getSingleResult();
		check(same == 0, marinaProxy, "SC_NAME_ALREADY_EXISTS");
	}

	public void saveResType(MarinaProxy marinaProxy, ScResType resType) {
		// The flag is true exactly when the type has no id yet, which tells save that the entity
		// is new.
		save(em, resType, resType.getId() == null);
	}

	public void deleteResType(MarinaProxy marinaProxy, ScResType resType) throws CheckException {
		// Predefined types are refused before any usage counting.
		check(!resType.isPredefined(), marinaProxy, "SC_RES_TYPE_PREDEFINED");
		// Usage adds references from resources and from event resource rows, so a link from either
		// side blocks the delete.
		Long used = em.createQuery("SELECT COUNT(r) FROM ScResource r WHERE r.scResType = :type", Long.class)
				.setParameter("type", resType).getSingleResult()
				+ em.createQuery("SELECT COUNT(e) FROM ScEvRes e WHERE e.scResType = :type", Long.class)
				.setParameter("type", resType).getSingleResult();
		check(used == 0, marinaProxy, "SC_RES_TYPE_IN_USE");
		// Properties hold the type id as a string, so the id is converted before matching; they
		// are removed in bulk before the type itself.
		em.createQuery("DELETE FROM ScRTProp p WHERE p.scResType = :type").setParameter("type", String.valueOf(resType.getId()))
				.executeUpdate();
		remove(em, resType);
	}

	private static ScRTProp propFilter(Long resTypeId) {
		ScRTProp filter = new ScRTProp();
		// A null id leaves the type unset on the example filter; otherwise the id is turned into
		// the same text form that properties store.
		filter.setScResType(resTypeId == null ? null : String.valueOf(resTypeId));
		return filter;
	}

	public List<ScRTProp> getResPropsResultList(Integer start, Integer count, Long resTypeId,
			LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(ScRTProp.class, propFilter(resTypeId), start, count, sortStates);
	}

	public Long getResPropsResultsCount(Long resTypeId) {
		return countFilterResults(ScRTProp.class, propFilter(resTypeId));
	}

	public void doCheckRTProp(MarinaProxy marinaProxy, ScRTProp rtProp) throws CheckException {
		check(!isEmpty(rtProp.getScResType()), marinaProxy, "SC_RES_TYPE_REQUIRED");
		check(!isEmpty(rtProp.getName()), marinaProxy, "SC_NAME_REQUIRED");
	}

	public void saveRTProp(MarinaProxy marinaProxy, ScRTProp rtProp) {
		save(em, rtProp, rtProp.getId() == null);
	}

	public void deleteRTProp(MarinaProxy marinaProxy, ScRTProp rtProp) {
		// Details point at the property entity, so they are deleted in bulk first and the property
		// row after them.
		em.createQuery("DELETE FROM ScRTPDet d WHERE d.scRTProp = :prop").setParameter("prop", rtProp).executeUpdate();
		remove(em, rtProp);
	}

	/**
	 * Not static because the filter needs the property entity loaded through em; an id with no
	 * matching row gives a null property, the same as a null id.
	 */
	private ScRTPDet detFilter(Long resPropId) {
		ScRTPDet filter = new ScRTPDet();
		filter.setScRTProp(resPropId == null ? null : em.find(ScRTProp.class, resPropId));
		return filter;
	}

	public List<ScRTPDet> getResPropDetsResultList(Integer start, Integer count, Long resPropId,
			LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(ScRTPDet.class, detFilter(resPropId), start, count, sortStates);
	}

	public Long getResPropDetsResultsCount(Long resPropId) {
		return countFilterResults(ScRTPDet.class, detFilter(resPropId));
	}

	public void doCheckRTPDet(MarinaProxy marinaProxy, ScRTPDet rtpDet) throws CheckException {
		check(rtpDet.getScRTProp() != null, marinaProxy, "SC_RES_PROPERTY_REQUIRED");
		check(!isEmpty(rtpDet.getName()), marinaProxy, "SC_NAME_REQUIRED");
	}

	public void saveRTPDet(MarinaProxy marinaProxy, ScRTPDet rtpDet) {
		save(em, rtpDet, rtpDet.getId() == null);
	}

	public void deleteRTPDet(MarinaProxy marinaProxy, ScRTPDet rtpDet) {
		remove(em, rtpDet);
	}

	public <T extends ScResource> List<T> getResources(Class<T> resourceClass, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(resourceClass, null, 0, -1, sortStates);
	}

	/**
	 * The query names the base class ScResource, so it returns rows of every resource subclass
	 * that have this type, ordered by id.
	 */
	public List<ScResource> getResourcesForResType(ScResType resType) {
		return em.createQuery("SELECT r FROM ScResource r WHERE r.scResType = :type ORDER BY r.id", ScResource.class)
				.setParameter("type", resType).getResultList();
	}

	/**
	 * Builds an example filter of the requested subclass by reflection, which needs an accessible
	 * no-argument constructor; reflection failures are rethrown unchecked as
	 * IllegalArgumentException.
	 */
	private static <T extends ScResource> T resourceFilter(Class<T> resourceClass, ScResType resType) {
		try {
			T filter = resourceClass.newInstance();
			filter.setScResType(resType);
			return filter;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public <T extends ScResource> Long getResourcesCount(Class<T> resourceClass, ScResType resType) {
		return countFilterResults(resourceClass, resourceFilter(resourceClass, resType));
	}

	public <T extends ScResource> List<T> getResourcesList(Class<T> resourceClass, ScResType resType, Integer start,
			Integer count, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(resourceClass, resourceFilter(resourceClass, resType), start, count, sortStates);
	}

	/**
	 * Shared rule for every resource kind: the type is checked first, then hasTarget, which each
	 * caller computes for its own subclass.
	 */
	private void checkResource(MarinaProxy marinaProxy, ScResource resource, boolean hasTarget) throws CheckException {
		check(resource.getScResType() != null, marinaProxy, "SC_RES_TYPE_REQUIRED");
		check(hasTarget, marinaProxy, "SC_RESOURCE_REQUIRED");
	}

	public void doCheckBoat(MarinaProxy marinaProxy, ScBoatResource resource) throws CheckException {
		checkResource(marinaProxy, resource, resource.getScPlovila() != null);
	}

	public void doCheckRoom(MarinaProxy marinaProxy, ScRoomResource resource) throws CheckException {
		// Rooms, like boats, must point at a vessel record through getScPlovila.
		checkResource(marinaProxy, resource, resource.getScPlovila() != null);
	}

	public void doCheckInstructor(MarinaProxy marinaProxy, ScInstructorResource resource) throws CheckException {
		checkResource(marinaProxy, resource, resource.getScKupci() != null);
	}

	public void doCheckCustomRes(MarinaProxy marinaProxy, ScCustomResource resource) throws CheckException {
		// A custom resource links to no record, so it must have a non-empty name instead.
		checkResource(marinaProxy, resource, !isEmpty(resource.getName()));
	}

	public void doSaveBoat(MarinaProxy marinaProxy, ScBoatResource resource) {
		// Copies the vessel's current name onto the resource before saving. This needs scPlovila
		// to be set, as doCheckBoat requires, and a Plovila row with the same id, because em.find
		// returns null for a missing row.
		resource.setBoatName(em.find(Plovila.class, resource.getScPlovila().getId()).getName());
		save(em, resource, resource.getId() == null);
	}

	public void doSaveRoom(MarinaProxy marinaProxy, ScRoomResource resource) {
		// Rooms keep their vessel name in the same boatName field that boats use.
		resource.setBoatName(em.find(Plovila.class, resource.getScPlovila().getId()).getName());
		save(em, resource, resource.getId() == null);
	}

	public void doSaveInstructor(MarinaProxy marinaProxy, ScInstructorResource resource) {
		// Copies the name from the Kupci row whose id matches the linked ScKupci.
		resource.setKupciName(em.find(Kupci.class, resource.getScKupci().getId()).getName());
		save(em, resource, resource.getId() == null);
	}

	public void doSaveCustomRes(MarinaProxy marinaProxy, ScCustomResource resource) {
		save(em, resource, resource.getId() == null);
	}
}
