/*
 * Edits timer rows and their linked queries and keeps the container timers in step with them. Each
 * insert or update saves the row and then asks TimerEJB to cancel and recreate the timer for the
 * row's timer id. Query links are kept unique per pair of timer row and query.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.VTimerDataQuery;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.entities.TimerDataQuery;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TimerDataEJB extends BaseEJB {

	public List<TimerData> getTimerDataFilterResultList(MarinaProxy marinaProxy, int start, int count, TimerData filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(TimerData.class, filter, start, count, sortStates);
	}

	public Long getTimerDataFilterResultsCount(MarinaProxy marinaProxy, TimerData filter) {
		return countFilterResults(TimerData.class, filter);
	}

	@EJB
	TimerEJB timer;

	/**
	 * Timer id, description and type are checked; both insert and update run this before saving.
	 */
	private void check(MarinaProxy marinaProxy, TimerData timerData) throws CheckException {
		EjbChecks.required(marinaProxy, timerData.getTimerId(), "TIMER_ID_NS");
		EjbChecks.required(marinaProxy, timerData.getDescription(), "DESCRIPTION_NS");
		EjbChecks.required(marinaProxy, timerData.getIdType(), "TYPE_NS");
	}

	public void insertTimerDataAndTimer(MarinaProxy marinaProxy, TimerData timerData) throws CheckException {
		check(marinaProxy, timerData);
		EntitySupport.save(em, timerData);
		// Only act 'N' leaves the timer off; a null act schedules it.
		timer.scheduleTimer(timerData, !"N".equals(timerData.getAct()), null);
	}

	/** The flag is the row's active value: the timer of the row's timer id, and of its former one, is replaced, or cancelled when inactive. */
	public void updateTimerDataAndTimer(MarinaProxy marinaProxy, TimerData timerData, Boolean flag) throws CheckException {
		check(marinaProxy, timerData);
		// The stored row is read before the save, while it still holds the old timer id, so that a
		// changed timer id also gets its old timer cancelled.
		TimerData stored = timerData.getIdTimerData() == null ? null : em.find(TimerData.class, timerData.getIdTimerData());
		String formerTimerId = stored == null ? null : stored.getTimerId();
		EntitySupport.save(em, timerData);
		// Only an explicit false flag leaves the timer off; a null flag counts as active.
		timer.scheduleTimer(timerData, !Boolean.FALSE.equals(flag), formerTimerId);
	}

	/**
	 * Returns rows created by a user (createdByUser set) whose act is null or 'Y'. A null type
	 * binds null and matches nothing.
	 */
	public List<TimerData> getActiveUserCreatedTimerDataByIdType(TimerData.TimerIdType idType) {
		return em.createQuery("SELECT t FROM TimerData t WHERE t.idType = :type AND t.createdByUser IS NOT NULL AND (t.act IS NULL OR t.act = 'Y')"
				+ " ORDER BY t.name, t.idTimerData", TimerData.class).setParameter("type", idType == null ? null : idType.getCode()).getResultList();
	}

	public List<VTimerDataQuery> getTimerDataQueriesByIdTimerData(Long idTimerData) {
		return em.createQuery("SELECT q FROM VTimerDataQuery q WHERE q.idTimerData = :id ORDER BY q.id", VTimerDataQuery.class)
				.setParameter("id", idTimerData).getResultList();
	}

	/**
	 * Does nothing when the pair is already linked, so repeated calls leave a single link.
	 */
	public void insertTimerDataQuery(MarinaProxy marinaProxy, Long idTimerData, Long idQuery) {
		if (em.createQuery("SELECT q FROM TimerDataQuery q WHERE q.idTimerData = :timer AND q.idQuery = :query", TimerDataQuery.class)
				.setParameter("timer", idTimerData).setParameter("query", idQuery).getResultList().isEmpty()) {
			TimerDataQuery query = new TimerDataQuery();
			query.setIdTimerData(idTimerData);
			query.setIdQuery(idQuery);
			em.persist(query);
		}
	}

	public void deleteTimerDataQuery(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, TimerDataQuery.class, id);
	}
}
