/*
 * Stateless bean for alarms. Alarm checks and received alarms are listed through BaseEJB. For
 * VAlarmReceive, filterAttributes and extraPredicates add the text and day-range conditions.
 * Inserting an alarm checks it, stamps it, persists it and flushes it. It then creates one
 * unconfirmed receive row per distinct recipient. Later calls set the alarm's status, confirm a
 * user's receive rows, look up a user's row, or build an email for the alarm's owner.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Kupci;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.AlarmReceive;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.AlarmCheck;
import javax.persistence.criteria.*;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class AlarmEJB extends BaseEJB {

	public List<AlarmCheck> getAlarmCheckFilterResultList(MarinaProxy marinaProxy, int start, int count, AlarmCheck filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(AlarmCheck.class, filter, start, count, sortStates);
	}

	public Long getAlarmCheckFilterResultsCount(MarinaProxy marinaProxy, AlarmCheck filter) {
		return countFilterResults(AlarmCheck.class, filter);
	}

	public List<VAlarmReceive> getAlarmReceiveFilterResultList(MarinaProxy marinaProxy, int start, int count, VAlarmReceive filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VAlarmReceive.class, filter, start, count, sortStates, "datumKreiranja", "id");
	}

	public Long getAlarmReceiveFilterResultsCount(MarinaProxy marinaProxy, VAlarmReceive filter) {
		return countFilterResults(VAlarmReceive.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// Any entity class other than VAlarmReceive gets null here.
		return entityClass == VAlarmReceive.class ? "=userRecieve =unconfirmed userKreiranja idAlarm userComment userMessage kupciKodaJezika =kupciNdrzava"
				+ " sfalarm nnlocationId =status plovilaId kupciId =asociatedTable =asociatedData" : null;
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// Any other filter type is replaced by a fresh VAlarmReceive, so the days call always gets
		// an object to read bounds from.
		VAlarmReceive f = filter instanceof VAlarmReceive ? (VAlarmReceive) filter : new VAlarmReceive();
		return days(cb, root, "datumKreiranja", f.getDatumKreiranjaOd(), f.getDatumKreiranjaDo(), "datumZapadlost", f.getDatumZapadlostOd(), f.getDatumZapadlostDo());
	}

	public void checkAndinsertAlarm(MarinaProxy marinaProxy, AlarmData alarmData) throws CheckException {
		EjbChecks.required(marinaProxy, alarmData.getSftrigger(), "SFTRIGGER");
		// The due date is required only when the trigger code maps to ON_SCHEDULE.
		if (AlarmData.AlarmTrigger.fromCode(alarmData.getSftrigger()) == AlarmData.AlarmTrigger.ON_SCHEDULE) {
			EjbChecks.required(marinaProxy, alarmData.getDatumZapadlost(), "DATUM_ZAPADLOST");
		}
		EjbChecks.required(marinaProxy, alarmData.getUserMessage(), "USER_MESSAGE");
		// Creator and creation time are always overwritten with the current user and time,
		// whatever the caller set.
		alarmData.setUserKreiranja(marinaProxy.getUser());
		alarmData.setDatumKreiranja(new Date());
		if (alarmData.getNnlocationId() == null) {
			alarmData.setNnlocationId(marinaProxy.getLocationId());
		}
		if (alarmData.getStatus() == null) {
			// The alarms log lists active alarms unless another status is searched for.
			alarmData.setStatus(AlarmData.AlarmStatus.ACTIVE.getCode());
		}
		em.persist(alarmData);
		// Flushing writes the alarm now, so getIdAlarm can be read for the receive rows below.
		em.flush();
		// A LinkedHashSet drops duplicates across the three sources, so a user named directly and
		// also found through a department gets one receive row.
		Set<String> users = new LinkedHashSet<>();
		if (Boolean.TRUE.equals(alarmData.getReceiveAllUsers())) {
			// Counts as active any user whose akt is null or anything but 'N'.
			users.addAll(em.createQuery("SELECT u.nuser FROM Nuser u WHERE u.akt IS NULL OR u.akt <> 'N'", String.class).getResultList());
		}
		if (alarmData.getReceiveUserList() != null) {
			users.addAll(alarmData.getReceiveUserList());
		}
		// Skipped when the department list is null or empty, so the IN query only runs with at
		// least one department.
		if (alarmData.getReceiveDepartmentList() != null && !alarmData.getReceiveDepartmentList().isEmpty()) {
			users.addAll(em.createQuery("SELECT d.nuser FROM Nuserdep d WHERE d.ndepartment IN :deps", String.class)
					.setParameter("deps", alarmData.getReceiveDepartmentList()).getResultList());
		}
		for (String user : users) {
			AlarmReceive receive = new AlarmReceive();
			receive.setIdAlarm(alarmData.getIdAlarm());
			receive.setUserRecieve(user);
			// Each receive row starts unconfirmed.
			receive.setConfirmed("N");
			em.persist(receive);
		}
	}

	public void checkAndInsertOrUpdateAlarmCheck(MarinaProxy marinaProxy, AlarmCheck alarmCheck, Boolean insertOperation) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, alarmCheck, insertOperation);
	}

	private static final String COMPLETED = "COMPLETED";
	private static final String RETIRED = "RETIRED";

	/**
	 * A null id or an unknown alarm is ignored without error.
	 */
	private void status(Long idAlarm, String status) {
		AlarmData alarm = idAlarm == null ? null : em.find(AlarmData.class, idAlarm);
		if (alarm != null) {
			alarm.setStatus(status);
		}
	}

	public void completeAlarm(Long idAlarm, String user, String userComment) {
		// The whole alarm becomes COMPLETED, but only the rows belonging to this user are
		// confirmed below; other recipients' rows keep their state.
		status(idAlarm, COMPLETED);
		for (AlarmReceive receive : em.createQuery("SELECT r FROM AlarmReceive r WHERE r.idAlarm = :id AND r.userRecieve = :user", AlarmReceive.class)
				.setParameter("id", idAlarm).setParameter("user", user).getResultList()) {
			receive.setConfirmed("Y");
			receive.setUserComment(userComment);
			receive.setDatumPotrditve(new Date());
		}
	}

	public void completeAlarms(List<Long> idAlarms, String user) {
		// Each id is completed in turn with no comment.
		for (Long idAlarm : idAlarms) {
			completeAlarm(idAlarm, user, null);
		}
	}

	public void retireAlarm(Long idAlarm) {
		status(idAlarm, RETIRED);
	}

	public VAlarmReceive getAlarmReceiveDetailViewByIdAlarmAndUserReceive(Long idAlarm, String user) {
		// Ordered by id and limited to one row, so when several rows match, the lowest id is
		// returned; no match returns null.
		List<VAlarmReceive> list = em.createQuery("SELECT a FROM VAlarmReceive a WHERE a.idAlarm = :id AND a.userRecieve = :user ORDER BY a.id",
				VAlarmReceive.class).setParameter("id", idAlarm).setParameter("user", user).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The email is only built, not persisted. The recipient is null when the alarm has no owner id
	 * or the customer is not found.
	 */
	public Email getEmailFromAlarmData(MarinaProxy marinaProxy, AlarmData alarmData) {
		Email email = new Email();
		email.setKupciId(alarmData.getIdLastnika());
		email.setZadeva(alarmData.getSfalarm());
		email.setTekst(alarmData.getUserMessage());
		Kupci kupci = alarmData.getIdLastnika() == null ? null : em.find(Kupci.class, alarmData.getIdLastnika());
		email.setPrejemnik(kupci == null ? null : kupci.getEmail());
		return email;
	}

	public boolean completeAlarmForUnknownUserByIdHash(MarinaProxy marinaProxy, String idHash) {
		// A null hash, a hash that maps to no id, or no alarm with that id all end in false.
		Long idAlarm = idHash == null ? null : EjbChecks.idFromHash("ALARM", idHash);
		AlarmData alarm = idAlarm == null ? null : em.find(AlarmData.class, idAlarm);
		// Already completed alarms return false and are left untouched. Unlike completeAlarm, no
		// receive rows are confirmed here.
		if (alarm == null || COMPLETED.equals(alarm.getStatus())) {
			return false;
		}
		alarm.setStatus(COMPLETED);
		return true;
	}
}
