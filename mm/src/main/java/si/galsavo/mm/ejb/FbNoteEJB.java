/*
 * Serves F&B notes. It gives paged lists of stored notes and of the VFbNote view, and saves a note
 * after checking that it has text. An extra filter predicate lets a VFbNote filter ask for notes
 * without a priority. It also returns the location of a given note.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import si.galsavo.mm.entities.FbLocation;

import si.galsavo.mm.entities.VFbNote;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.FbNote;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

@Stateless
@LocalBean
public class FbNoteEJB extends BaseEJB {

	/**
	 * This overload and the VFbNote one below are chosen by the filter's static type, so each
	 * queries its own entity.
	 */
	public List<FbNote> getFbNoteFilterResultList(MarinaProxy marinaProxy, int start, int count, FbNote filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(FbNote.class, filter, start, count, sortStates);
	}

	public Long getFbNoteFilterResultsCount(MarinaProxy marinaProxy, FbNote filter) {
		return countFilterResults(FbNote.class, filter);
	}

	/**
	 * The note text is required. save then persists a new note or merges a stored one.
	 */
	public void checkAndInsertOrUpdateFbNote(MarinaProxy marinaProxy, FbNote fbNote) throws CheckException {
		EjbChecks.required(marinaProxy, fbNote.getNote(), "NOTE");
		EntitySupport.save(em, fbNote);
	}

	public List<VFbNote> getFbNoteFilterResultList(MarinaProxy marinaProxy, int start, int count, VFbNote filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFbNote.class, filter, start, count, sortStates);
	}

	/** A filter whose filterEmptyPriority is set keeps the notes without a priority (the last step of choosing notes by priority). */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		// No condition is added for FbNote filters or when the flag is off.
		when(list, filter instanceof VFbNote && ((VFbNote) filter).isFilterEmptyPriority(), () -> cb.isNull(root.get("priority")));
		return list;
	}

	/**
	 * Returns a list of at most one location. It is empty for a null id, a missing note, a note
	 * without idFbLocation, or a location id that no longer exists.
	 */
	public List<FbLocation> getFbLocationsForNote(Long idFbNote) {
		FbNote note = idFbNote == null ? null : em.find(FbNote.class, idFbNote);
		if (note == null || note.getIdFbLocation() == null) {
			return new ArrayList<>();
		}
		FbLocation location = em.find(FbLocation.class, note.getIdFbLocation());
		List<FbLocation> list = new ArrayList<>();
		if (location != null) {
			list.add(location);
		}
		return list;
	}
}
