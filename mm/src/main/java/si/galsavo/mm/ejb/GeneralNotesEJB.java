/*
 * Lists and saves general notes, which are attached to a record through a table name and a master
 * id. The VNotes list and count use the inherited filter methods, to which this class adds a date
 * range taken from Notes.dateCreate. Saving requires a creation date and the note text.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Notes;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNotes;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import java.util.ArrayList;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

@Stateless
@LocalBean
public class GeneralNotesEJB extends BaseEJB {

	public List<VNotes> getNotesFilterResultList(MarinaProxy marinaProxy, int start, int count, VNotes filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNotes.class, filter, start, count, sortStates);
	}

	public Long getNotesFilterResultsCount(MarinaProxy marinaProxy, VNotes filter) {
		return countFilterResults(VNotes.class, filter);
	}

	/** The note date's range, which is not a column of the view. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VNotes) {
			// Passes the view's idNotes, the Notes entity with its idNotes and dateCreate
			// attributes, and the filter's from and to dates, so view rows are limited by the
			// Notes dates.
			list.addAll(idsInDays(cb, root, "idNotes", Notes.class, "idNotes", "dateCreate", ((VNotes) filter).getDateFromFilter(), ((VNotes) filter).getDateToFilter()));
		}
		return list;
	}

	public void checkAndInsertOrUpdateNotes(MarinaProxy marinaProxy, Notes notes) throws CheckException {
		EjbChecks.required(marinaProxy, notes.getDateCreate(), "DATE_CREATE_NS");
		EjbChecks.required(marinaProxy, notes.getNote(), "NOTE_NS");
		EntitySupport.save(em, notes);
	}

	public Long countActiveNotesByTablenameAndIdMaster(String tablename, Long idMaster) {
		// Counts the notes of one record; a null active flag counts as active, so only rows with
		// another value are left out, and a record without notes gives 0.
		return em.createQuery("SELECT COUNT(n) FROM Notes n WHERE n.tablename = :table AND n.idMaster = :master AND (n.active IS NULL"
				+ " OR n.active = 'Y')", Long.class).setParameter("table", tablename).setParameter("master", idMaster).getSingleResult();
	}
}
