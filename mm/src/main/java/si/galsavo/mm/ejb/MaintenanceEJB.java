/*
 * Manages maintenance statuses, types and tasks: paged filtered lists through the inherited
 * BaseEJB filter methods, validated saves, series of periodic tasks, deletion, and lookups used by
 * planning. extraPredicates overrides a BaseEJB hook to add task-specific conditions when the
 * filter is a VMaintenanceTask. A periodic series is linked through a shared MaintenanceTaskPeriod
 * row. checkAndInsertPeriodicMaintenanceTasks creates that row and its tasks, while later updates
 * and deletions find the series through periodicSiblings. Deletion sets the status described as
 * DELETED when one exists and removes the row otherwise.
 */
package si.galsavo.mm.ejb;

import static si.galsavo.mm.ejb.BeanSupport.check;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.MaintenanceTaskPeriod;
import si.galsavo.mm.entities.WorkerTaskPeriod;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.ColorRGBData;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.entities.MaintenanceStatus;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class MaintenanceEJB extends BaseEJB {

	public List<MaintenanceStatus> getMaintenanceStatusFilterResultList(MarinaProxy marinaProxy, int start, int count, MaintenanceStatus filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(MaintenanceStatus.class, filter, start, count, sortStates);
	}

	public Long getMaintenanceStatusFilterResultsCount(MarinaProxy marinaProxy, MaintenanceStatus filter) {
		return countFilterResults(MaintenanceStatus.class, filter);
	}

	public List<VMaintenanceTask> getMaintenanceTaskFilterResultList(MarinaProxy marinaProxy, int start, int count, VMaintenanceTask filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VMaintenanceTask.class, filter, start, count, sortStates);
	}

	public Long getMaintenanceTaskFilterResultsCount(MarinaProxy marinaProxy, VMaintenanceTask filter) {
		return countFilterResults(VMaintenanceTask.class, filter);
	}

	/** A task filter's flags: tasks on an asset with a lift code, reaching the from-date, starting by the to-date's day, not deleted or cancelled, and not in an excluded status. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// Only VMaintenanceTask filters get extra conditions; any other filter yields an empty
		// list.
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VMaintenanceTask) {
			VMaintenanceTask f = (VMaintenanceTask) filter;
			when(list, f.isAssetLiftCodePresent(), () -> cb.isNotNull(root.get("assetLiftCode")));
			// A task without dateTo is judged by its dateFrom. For example, a from-filter of 10
			// March keeps an open-ended task starting 12 March and a task that ran 8 to 11 March.
			when(list, f.getDateFromFilter() != null, () -> cb.greaterThanOrEqualTo(
					cb.coalesce(root.<LocalDateTime>get("dateTo"), root.<LocalDateTime>get("dateFrom")), f.getDateFromFilter()));
			// The isNull branch is needed because NOT IN on a null status is unknown in SQL, which
			// would drop tasks that have no status.
			when(list, f.isActiveStatus(), () -> cb.or(cb.isNull(root.get("idStatus")),
					cb.not(root.get("idStatus").in(MaintenanceStatus.Status.DELETED.getCode(), MaintenanceStatus.Status.CANCELLED.getCode()))));
			// Comparing with the start of the next day takes in the whole to-date. A to-filter of
			// 5 March 14:00 becomes earlier than 6 March 00:00, so a task starting 5 March 23:30
			// is kept.
			when(list, f.getDateToFilter() != null,
					() -> cb.lessThan(root.<LocalDateTime>get("dateFrom"), f.getDateToFilter().toLocalDate().plusDays(1).atStartOfDay()));
			// Uses the same null handling as the active-status condition, here for a caller-chosen
			// list of status ids.
			when(list, f.getIdStatusExcludeList() != null && !f.getIdStatusExcludeList().isEmpty(),
					() -> cb.or(cb.isNull(root.get("idStatus")), cb.not(root.get("idStatus").in(f.getIdStatusExcludeList()))));
		}
		return list;
	}

	public List<MaintenanceType> getMaintenanceTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, MaintenanceType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(MaintenanceType.class, filter, start, count, sortStates);
	}

	public Long getMaintenanceTypeFilterResultsCount(MarinaProxy marinaProxy, MaintenanceType filter) {
		return countFilterResults(MaintenanceType.class, filter);
	}

	/**
	 * The value given to active when a status or type is saved without one.
	 */
	private static final String ACTIVE = "Y";

	/**
	 * Description is required, and a null id means insert. The saved entity's id is copied back so
	 * the caller's object carries the generated key after an insert.
	 */
	public void checkAndInsertOrUpdateMaintenanceStatus(MarinaProxy marinaProxy, MaintenanceStatus status) throws CheckException {
		check(!isEmpty(status.getDescription()), marinaProxy, "DESCRIPTION_REQUIRED");
		if (status.getActive() == null) {
			status.setActive(ACTIVE);
		}
		status.setIdMaintenanceStatus(BeanSupport.save(em, status, status.getIdMaintenanceStatus() == null).getIdMaintenanceStatus());
	}

	/**
	 * Follows the same rules as statuses, applied to types.
	 */
	public void checkAndInsertOrUpdateMaintenanceType(MarinaProxy marinaProxy, MaintenanceType type) throws CheckException {
		check(!isEmpty(type.getDescription()), marinaProxy, "DESCRIPTION_REQUIRED");
		if (type.getActive() == null) {
			type.setActive(ACTIVE);
		}
		type.setIdMaintenanceType(BeanSupport.save(em, type, type.getIdMaintenanceType() == null).getIdMaintenanceType());
	}

	/**
	 * A dateTo equal to dateFrom passes; only a dateTo earlier than dateFrom is rejected. Both
	 * task save paths run this first.
	 */
	private void checkTask(MarinaProxy marinaProxy, MaintenanceTask task) throws CheckException {
		check(task.getIdType() != null, marinaProxy, "MAINTENANCE_TYPE_REQUIRED");
		check(task.getDateFrom() != null, marinaProxy, "DATE_FROM_REQUIRED");
		check(task.getDateTo() == null || !task.getDateTo().isBefore(task.getDateFrom()), marinaProxy, "DATE_TO_BEFORE_DATE_FROM");
	}

	/**
	 * After saving, an existing task whose updatePeriodicTasks is TRUE pushes its type, asset,
	 * checklist, manager and comment to later tasks in the same series. Later means starting after
	 * its saved dateFrom. Earlier tasks are untouched, and dates and statuses are never copied.
	 */
	public void checkAndInsertOrUpdateMaintenanceTask(MarinaProxy marinaProxy, MaintenanceTask task) throws CheckException {
		checkTask(marinaProxy, task);
		boolean isNew = task.getIdMaintenanceTask() == null;
		task.setIdMaintenanceTask(BeanSupport.save(em, task, isNew).getIdMaintenanceTask());
		if (!isNew && Boolean.TRUE.equals(task.getUpdatePeriodicTasks())) {
			for (MaintenanceTask other : periodicSiblings(task.getIdMaintenanceTask())) {
				// The siblings come from a query, so they are managed and the setter changes are
				// written when the transaction commits, without a save call. The edited task
				// itself is excluded by id.
				if (!other.getIdMaintenanceTask().equals(task.getIdMaintenanceTask()) && other.getDateFrom().isAfter(task.getDateFrom())) {
					other.setIdType(task.getIdType());
					other.setIdAsset(task.getIdAsset());
					other.setIdChecklist(task.getIdChecklist());
					other.setManager(task.getManager());
					other.setComment(task.getComment());
				}
			}
		}
	}

	/**
	 * Builds a whole series from one template task, which is itself never persisted. The series
	 * ends at periodDateTo, which must not be before the start date.
	 */
	public void checkAndInsertPeriodicMaintenanceTasks(MarinaProxy marinaProxy, MaintenanceTask task) throws CheckException {
		checkTask(marinaProxy, task);
		WorkerTaskPeriod.FrequencyType frequency = WorkerTaskPeriod.FrequencyType.fromCode(task.getFrequency());
		check(frequency != null, marinaProxy, "MAINTENANCE_FREQUENCY_NOT_VALID");
		check(task.getPeriodDateTo() != null && !task.getPeriodDateTo().isBefore(task.getDateFrom().toLocalDate()), marinaProxy,
				"MAINTENANCE_PERIOD_DATE_TO_NOT_VALID");
		MaintenanceTaskPeriod period = new MaintenanceTaskPeriod();
		period.setFrequency(frequency.getCode());
		period.setDateTo(task.getPeriodDateTo());
		// The period is flushed first so its generated id exists before any task is linked to it.
		em.persist(period);
		em.flush();
		// Each copy keeps the template's length in minutes. For example, 09:00 to 10:30 gives 90,
		// so every copy ends 90 minutes after its own start; with no dateTo, the copies have none.
		long length = task.getDateTo() == null ? 0 : ChronoUnit.MINUTES.between(task.getDateFrom(), task.getDateTo());
		LocalDateTime from;
		// from is assigned inside the condition. Occurrence n is computed from the original start,
		// and the loop stops at the first occurrence whose date is after periodDateTo, so an
		// occurrence on periodDateTo itself is still created.
		for (int n = 0; !(from = frequency.nth(task.getDateFrom(), n)).toLocalDate().isAfter(task.getPeriodDateTo()); n++) {
			MaintenanceTask copy = copyOf(task);
			copy.setDateFrom(from);
			copy.setDateTo(task.getDateTo() == null ? null : from.plusMinutes(length));
			em.persist(copy);
			// The flush assigns the copy's id, which the bulk update needs. Being a bulk JPQL
			// update, it changes the row but does not refresh the managed copy object in memory.
			em.flush();
			em.createQuery("UPDATE MaintenanceTask t SET t.idMaintenanceTaskPeriod = :period WHERE t.idMaintenanceTask = :id")
					.setParameter("period", period.getIdMaintenanceTaskPeriod()).setParameter("id", copy.getIdMaintenanceTask()).executeUpdate();
			// The template takes the first copy's id when it had none, so afterwards the caller's
			// object refers to the first created task.
			if (task.getIdMaintenanceTask() == null) {
				task.setIdMaintenanceTask(copy.getIdMaintenanceTask());
			}
		}
	}

	/**
	 * Dates are not copied here; the loop sets them for each occurrence. Every copy is marked
	 * periodic.
	 */
	private static MaintenanceTask copyOf(MaintenanceTask task) {
		MaintenanceTask copy = new MaintenanceTask();
		copy.setIdType(task.getIdType());
		copy.setIdStatus(task.getIdStatus());
		copy.setIdAsset(task.getIdAsset());
		copy.setIdChecklist(task.getIdChecklist());
		copy.setAllDay(task.getAllDay());
		copy.setNnlocationId(task.getNnlocationId());
		copy.setManager(task.getManager());
		copy.setComment(task.getComment());
		copy.setPeriodic(true);
		return copy;
	}

	/**
	 * Returns all tasks in the same series, the given one included, earliest first. For a task
	 * with no period the subquery gives null, and equality with null is never true, so the list is
	 * empty.
	 */
	private List<MaintenanceTask> periodicSiblings(Long idMaintenanceTask) {
		return em.createQuery("SELECT t FROM MaintenanceTask t WHERE t.idMaintenanceTaskPeriod IS NOT NULL AND t.idMaintenanceTaskPeriod ="
				+ " (SELECT o.idMaintenanceTaskPeriod FROM MaintenanceTask o WHERE o.idMaintenanceTask = :id) ORDER BY t.dateFrom",
				MaintenanceTask.class).setParameter("id", idMaintenanceTask).getResultList();
	}

	public MaintenanceTaskPeriod getMaintenanceTaskPeriodForMaintenanceTask(Long idMaintenanceTask) {
		return BeanSupport.first(em.createQuery("SELECT p FROM MaintenanceTaskPeriod p, MaintenanceTask t"
				+ " WHERE p.idMaintenanceTaskPeriod = t.idMaintenanceTaskPeriod AND t.idMaintenanceTask = :id", MaintenanceTaskPeriod.class)
				.setParameter("id", idMaintenanceTask).getResultList());
	}

	/**
	 * A task without an id has not been saved, so it is reported as not periodic without a query.
	 * Otherwise a null period means not periodic.
	 */
	public Boolean isMaintenanceTaskPeriodic(MaintenanceTask task) {
		return task.getIdMaintenanceTask() != null && getMaintenanceTaskPeriodForMaintenanceTask(task.getIdMaintenanceTask()) != null;
	}

	/**
	 * The deleted status is found by its description, compared upper-cased, so renaming that
	 * status changes how deletion behaves.
	 */
	private Long deletedStatus() {
		return BeanSupport.first(em.createQuery("SELECT s.idMaintenanceStatus FROM MaintenanceStatus s WHERE UPPER(s.description) = 'DELETED'",
				Long.class).getResultList());
	}

	/**
	 * Soft-deletes by switching to the deleted status; the row is removed only when no such status
	 * exists. An unknown id does nothing.
	 */
	public void markMaintenanceTaskAsDeleted(MarinaProxy marinaProxy, Long idMaintenanceTask) {
		MaintenanceTask task = em.find(MaintenanceTask.class, idMaintenanceTask);
		if (task != null) {
			Long deleted = deletedStatus();
			if (deleted != null) {
				task.setIdStatus(deleted);
			} else {
				em.remove(task);
			}
		}
	}

	/**
	 * Deletes the given task and every later task of its series, keeping earlier ones. The sibling
	 * list already contains the task itself, so the final call covers tasks that are not in a
	 * series. em.contains is false for a task the loop removed, which skips a second removal; a
	 * soft-deleted task simply gets the same status again.
	 */
	public void markAllPeriodicMaintenanceTasksAsDeleted(MarinaProxy marinaProxy, Long idMaintenanceTask) {
		MaintenanceTask task = em.find(MaintenanceTask.class, idMaintenanceTask);
		for (MaintenanceTask other : periodicSiblings(idMaintenanceTask)) {
			if (task == null || !other.getDateFrom().isBefore(task.getDateFrom())) {
				markMaintenanceTaskAsDeleted(marinaProxy, other.getIdMaintenanceTask());
			}
		}
		if (task != null && em.contains(task)) {
			markMaintenanceTaskAsDeleted(marinaProxy, idMaintenanceTask);
		}
	}

	public void setDefaultMaintenanceTaskValues(MarinaProxy marinaProxy, MaintenanceTask task) {
		if (task.getDateFrom() == null) {
			// Start defaults to the next full hour, so 14:37 becomes 15:00. End defaults to one
			// hour after the start, here 16:00.
			task.setDateFrom(LocalDateTime.now().withMinute(0).withSecond(0).withNano(0).plusHours(1));
		}
		if (task.getDateTo() == null) {
			task.setDateTo(task.getDateFrom().plusHours(1));
		}
		if (task.getIdStatus() == null) {
			task.setIdStatus(MaintenanceStatus.Status.OPEN.getCode());
		}
		// The location comes from the proxy only when a proxy is given.
		if (task.getNnlocationId() == null && marinaProxy != null) {
			task.setNnlocationId(marinaProxy.getLocationId());
		}
		if (task.getPeriodic() == null) {
			task.setPeriodic(false);
		}
	}

	/**
	 * A missing status id, or one that is not found, gives a colour object with null colours.
	 */
	public ColorRGBData getColorDataForMaintenanceTask(MarinaProxy marinaProxy, VMaintenanceTask task) {
		MaintenanceStatus status = task.getIdStatus() == null ? null : em.find(MaintenanceStatus.class, task.getIdStatus());
		return status == null ? new ColorRGBData(null, null) : new ColorRGBData(status.getColor(), status.getTextColor());
	}

	public LocalDate getMaintenanceDateFromDnAndAsset(Long idDn, Long idAsset) {
		// An asset parameter of -1 matches any asset, so a null idAsset matches every task of the
		// work order. The earliest start is used, or today when no task exists.
		LocalDateTime date = BeanSupport.first(em.createQuery("SELECT t.dateFrom FROM MaintenanceTask t WHERE t.idDn = :dn"
				+ " AND (:asset = -1 OR t.idAsset = :asset) ORDER BY t.dateFrom", LocalDateTime.class).setParameter("dn", idDn)
				.setParameter("asset", idAsset == null ? -1L : idAsset).setMaxResults(1).getResultList());
		return date == null ? LocalDate.now() : date.toLocalDate();
	}

	/**
	 * When several tasks share one work order, the lowest id wins.
	 */
	public Long getMaintenanceTaskIdForWorkOrder(MarinaProxy marinaProxy, Long idDn) {
		return BeanSupport.first(em.createQuery("SELECT t.idMaintenanceTask FROM MaintenanceTask t WHERE t.idDn = :dn"
				+ " ORDER BY t.idMaintenanceTask", Long.class).setParameter("dn", idDn).setMaxResults(1).getResultList());
	}

	/**
	 * Uses the same lowest-id rule for tasks linked to a service.
	 */
	public MaintenanceTask getMaintenanceTaskForService(Long idStoritve) {
		return BeanSupport.first(em.createQuery("SELECT t FROM MaintenanceTask t WHERE t.idStoritve = :service"
				+ " ORDER BY t.idMaintenanceTask", MaintenanceTask.class).setParameter("service", idStoritve).setMaxResults(1).getResultList());
	}

	private MaintenanceType type(Long idType) {
		return idType == null ? null : em.find(MaintenanceType.class, idType);
	}

	public Delavci.TimeUnit getMaintenancePlanningTimeUnit(Long idType) {
		MaintenanceType type = type(idType);
		// The type's time unit is turned into a string code. A missing type, a missing unit, or a
		// code that fromCode maps to null all give HOUR.
		Delavci.TimeUnit unit = type == null || type.getTimeUnit() == null ? null : Delavci.TimeUnit.fromCode(String.valueOf(type.getTimeUnit()));
		return unit == null ? Delavci.TimeUnit.HOUR : unit;
	}

	/**
	 * Accepts a LocalTime or a LocalDateTime, so either column type works. Anything else,
	 * including null, gives the fallback.
	 */
	private static LocalTime timeOf(Object value, LocalTime fallback) {
		if (value instanceof LocalTime) {
			return (LocalTime) value;
		}
		if (value instanceof LocalDateTime) {
			return ((LocalDateTime) value).toLocalTime();
		}
		return fallback;
	}

	public LocalTime getMaintenancePlanningWorkTimeFrom(Long idType) {
		MaintenanceType type = type(idType);
		// Without a type or a stored value, the working day starts at 00:00.
		return timeOf(type == null ? null : type.getWorkTimeFrom(), LocalTime.MIN);
	}

	public LocalTime getMaintenancePlanningWorkTimeTo(Long idType) {
		MaintenanceType type = type(idType);
		// Without a type or a stored value, the working day ends at 23:00.
		return timeOf(type == null ? null : type.getWorkTimeTo(), LocalTime.of(23, 0));
	}
}
