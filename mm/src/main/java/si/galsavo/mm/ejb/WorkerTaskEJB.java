/*
 * Stateless bean for worker tasks (Delavci entities, searched through the VDelavci view), their
 * statuses and their periodic series. Searches pass through allSources, which can blank the
 * filter's source fields for the duration of the query, and through the extraPredicates hook,
 * which limits tasks to the filter's date range. A periodic series is one WorkerTaskPeriod row
 * plus one task per occurrence, each holding the period's id. Later updates and deletes can spread
 * to the siblings dated after a given task. The bean also approves hours, sums hours and prices,
 * builds timeline time slots from two settings read through SettingsEJB, and expands {property}
 * tags into task names.
 */
package si.galsavo.mm.ejb;

import static si.galsavo.mm.ejb.BeanSupport.check;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.WorkerTaskPeriod;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mm.entities.VDelavci;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

@Stateless
@LocalBean
public class WorkerTaskEJB extends BaseEJB {

	@EJB
	SettingsEJB settings;

	public List<VDelavci> getDelavciFilterResultList(MarinaProxy marinaProxy, int start, int count, VDelavci filter, LinkedHashMap<String, Boolean> sortStates) {
		return allSources(filter, () -> filterResultList(VDelavci.class, filter, start, count, sortStates));
	}

	public Long getDelavciFilterResultsCount(MarinaProxy marinaProxy, VDelavci filter) {
		return allSources(filter, () -> countFilterResults(VDelavci.class, filter));
	}

	/** The tasks of the filter's days. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VDelavci) {
			list.addAll(days(cb, root, "datum", ((VDelavci) filter).getDateFromFilter(), ((VDelavci) filter).getDateToFilter()));
		}
		return list;
	}

	// a filter whose filterTasksBySource is false (the calendars' box unticked) keeps the tasks of every source: its
	// source fields then only name the source of new tasks
	private static <T> T allSources(VDelavci filter, Supplier<T> query) {
		// A null filter, or filterTasksBySource set to true or left null, runs the query
		// unchanged. Only an explicit FALSE strips the source fields.
		if (filter == null || !Boolean.FALSE.equals(filter.getFilterTasksBySource())) {
			return query.get();
		}
		String type = filter.getSourceTypeCode();
		String number = filter.getWorkOrderNumber();
		Long idDn = filter.getIdDn();
		Long idStoritve = filter.getIdStoritve();
		Long checklist = filter.getMaintenanceTaskId();
		// The five source fields are nulled so that the inherited filter matching ignores them.
		// They are put back in the finally block even when the query throws, so the caller's
		// filter object ends up as it was.
		filter.setSourceTypeCode(null);
		filter.setWorkOrderNumber(null);
		filter.setIdDn(null);
		filter.setIdStoritve(null);
		filter.setMaintenanceTaskId(null);
		try {
			return query.get();
		} finally {
			filter.setSourceTypeCode(type);
			filter.setWorkOrderNumber(number);
			filter.setIdDn(idDn);
			filter.setIdStoritve(idStoritve);
			filter.setMaintenanceTaskId(checklist);
		}
	}

	public List<WorkerTaskStatus> getWorkerTaskStatusFilterResultList(MarinaProxy marinaProxy, int start, int count, WorkerTaskStatus filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(WorkerTaskStatus.class, filter, start, count, sortStates);
	}

	public Long getWorkerTaskStatusFilterResultsCount(MarinaProxy marinaProxy, WorkerTaskStatus filter) {
		return countFilterResults(WorkerTaskStatus.class, filter);
	}

	/**
	 * Matches a tag such as {hours}: braces around one or more word characters, with group 1
	 * holding the property name.
	 */
	private static final Pattern NAME_TAG = Pattern.compile("\\{(\\w+)\\}");

	public void checkAndInsertOrUpdateWorkerTaskStatus(MarinaProxy marinaProxy, WorkerTaskStatus status) throws CheckException {
		// A description is required, and a null active flag defaults to 'Y'. The save counts as an
		// insert when the id is null, and the stored id is copied back onto the passed object.
		check(!isEmpty(status.getDescription()), marinaProxy, "DESCRIPTION_REQUIRED");
		if (status.getActive() == null) {
			status.setActive("Y");
		}
		status.setIdWorkerTaskStatus(BeanSupport.save(em, status, status.getIdWorkerTaskStatus() == null).getIdWorkerTaskStatus());
	}

	private void checkDelavci(MarinaProxy marinaProxy, Delavci task) throws CheckException {
		// Shared by single and periodic saves. A task needs a worker by code or id, a date
		// (planned start or task date), a planned end not before a planned start when both are
		// set, and non-negative actual and planned hours (null hours pass). Each failing check
		// rejects the task with its message key.
		check(!isEmpty(task.getSifra()) || task.getNndelavcId() != null, marinaProxy, "WORKER_REQUIRED");
		check(task.getDateFromPlanned() != null || task.getDatum() != null, marinaProxy, "DATE_REQUIRED");
		check(task.getDateToPlanned() == null || task.getDateFromPlanned() == null || !task.getDateToPlanned().isBefore(task.getDateFromPlanned()),
				marinaProxy, "DATE_TO_BEFORE_DATE_FROM");
		check(task.getSteviloUr() == null || task.getSteviloUr().signum() >= 0, marinaProxy, "HOURS_MUST_NOT_BE_NEGATIVE");
		check(task.getHoursPlanned() == null || task.getHoursPlanned().signum() >= 0, marinaProxy, "HOURS_MUST_NOT_BE_NEGATIVE");
	}

	public void checkAndInsertOrUpdateDelavci(MarinaProxy marinaProxy, Delavci task) throws CheckException {
		checkDelavci(marinaProxy, task);
		// isNew is read before the save because the save assigns the id.
		boolean isNew = task.getIdDelavci() == null;
		task.setIdDelavci(BeanSupport.save(em, task, isNew).getIdDelavci());
		// The change spreads only on an update with updatePeriodicWorkerTasks set. Siblings of the
		// same period dated strictly after this task take its worker, work type, planned hours,
		// planned start hour and comment. The task itself and earlier siblings are skipped, and
		// dates, sources and actual hours are not copied. If either date is null, that sibling is
		// skipped.
		if (!isNew && Boolean.TRUE.equals(task.getUpdatePeriodicWorkerTasks())) {
			for (Delavci other : periodicSiblings(task.getIdDelavci())) {
				if (!other.getIdDelavci().equals(task.getIdDelavci()) && other.getDatum() != null && task.getDatum() != null
						&& other.getDatum().isAfter(task.getDatum())) {
					other.setSifra(task.getSifra());
					other.setNndelavcId(task.getNndelavcId());
					other.setIdTipservis(task.getIdTipservis());
					other.setHoursPlanned(task.getHoursPlanned());
					other.setHourFromPlanned(task.getHourFromPlanned());
					other.setKomentar(task.getKomentar());
				}
			}
		}
	}

	public void checkAndInsertPeriodicDelavci(MarinaProxy marinaProxy, Delavci task) throws CheckException {
		checkDelavci(marinaProxy, task);
		// The series starts at the planned start date, or at the task date when there is none.
		// checkDelavci has already ensured that one of them is set.
		LocalDate first = task.getDateFromPlanned() != null ? task.getDateFromPlanned() : task.getDatum();
		WorkerTaskPeriod.FrequencyType frequency = WorkerTaskPeriod.FrequencyType.fromCode(task.getFrequency());
		// An unknown frequency code is rejected here, before frequency is dereferenced. The period
		// end must be set and must not be before the first day.
		check(frequency != null, marinaProxy, "WORKER_TASK_FREQUENCY_NOT_VALID");
		check(task.getPeriodDateTo() != null && !task.getPeriodDateTo().isBefore(first), marinaProxy, "WORKER_TASK_PERIOD_DATE_TO_NOT_VALID");
		WorkerTaskPeriod period = new WorkerTaskPeriod();
		period.setFrequency(frequency.getCode());
		period.setDateTo(task.getPeriodDateTo());
		// The period is persisted and flushed first so that its id exists for every copy to
		// reference.
		em.persist(period);
		em.flush();
		// Each copy keeps the original planned span in days. A task planned from the 3rd to the
		// 5th gives length 2, so an occurrence on the 10th is planned to end on the 12th. With no
		// planned end, the copies get none.
		long length = task.getDateToPlanned() == null ? 0 : ChronoUnit.DAYS.between(first, task.getDateToPlanned());
		LocalDate day;
		// Occurrence n is frequency.nth(first, n), counting from n = 0. The loop stops at the
		// first occurrence after periodDateTo, so the end date is inclusive. The passed task
		// itself is never persisted, only its copies.
		for (int n = 0; !(day = frequency.nth(first, n)).isAfter(task.getPeriodDateTo()); n++) {
			Delavci copy = new Delavci();
			copy.setSifra(task.getSifra());
			copy.setNndelavcId(task.getNndelavcId());
			copy.setIdTipservis(task.getIdTipservis());
			copy.setIdDn(task.getIdDn());
			copy.setIdStoritve(task.getIdStoritve());
			copy.setIdMaintenanceTask(task.getIdMaintenanceTask());
			copy.setHoursPlanned(task.getHoursPlanned());
			copy.setHourFromPlanned(task.getHourFromPlanned());
			copy.setStatusPlan(task.getStatusPlan());
			copy.setKomentar(task.getKomentar());
			copy.setDatum(day);
			copy.setDateFromPlanned(day);
			copy.setDateToPlanned(task.getDateToPlanned() == null ? null : day.plusDays(length));
			copy.setPeriodic("Y");
			copy.setIdWorkerTaskPeriod(period.getId());
			em.persist(copy);
			// Each copy is flushed so its id is known. When the passed task had no id, it takes
			// the first copy's id and so points at the first occurrence of the series.
			em.flush();
			if (task.getIdDelavci() == null) {
				task.setIdDelavci(copy.getIdDelavci());
			}
		}
	}

	private List<Delavci> periodicSiblings(Long idDelavci) {
		// Lists every task of the same period as the given task, itself included, ordered by date.
		// A task with no period gives an empty list: the subquery yields null, and comparing with
		// null matches no row.
		return em.createQuery("SELECT d FROM Delavci d WHERE d.idWorkerTaskPeriod IS NOT NULL AND d.idWorkerTaskPeriod ="
				+ " (SELECT o.idWorkerTaskPeriod FROM Delavci o WHERE o.idDelavci = :id) ORDER BY d.datum", Delavci.class)
				.setParameter("id", idDelavci).getResultList();
	}

	public WorkerTaskPeriod getWorkerTaskPeriodForWorkerTask(Long idDelavci) {
		return BeanSupport.first(em.createQuery("SELECT p FROM WorkerTaskPeriod p, Delavci d WHERE p.id = d.idWorkerTaskPeriod"
				+ " AND d.idDelavci = :id", WorkerTaskPeriod.class).setParameter("id", idDelavci).getResultList());
	}

	public void deleteDelavci(MarinaProxy marinaProxy, Long idDelavci) {
		BeanSupport.remove(em, idDelavci == null ? null : em.find(Delavci.class, idDelavci));
	}

	public void deleteAllPeriodicDelavci(MarinaProxy marinaProxy, Long idDelavci) {
		// Removes this task and every sibling of its period dated on or after it, while earlier
		// occurrences stay. When the task or a compared date is missing, the sibling is removed
		// whatever its date. Example: for a series on the 1st, 8th and 15th, deleting from the 8th
		// removes the 8th and the 15th.
		Delavci task = em.find(Delavci.class, idDelavci);
		for (Delavci other : periodicSiblings(idDelavci)) {
			if (task == null || task.getDatum() == null || other.getDatum() == null || !other.getDatum().isBefore(task.getDatum())) {
				em.remove(other);
			}
		}
		// The task is normally among its siblings and already removed by the loop, and a removed
		// entity is no longer contained. The check therefore removes it only when the loop did
		// not, such as for a task with no period.
		if (task != null && em.contains(task)) {
			em.remove(task);
		}
	}

	public void approveWorkerTasksHours(MarinaProxy marinaProxy, List<Long> idDelavciList, Boolean approvePlan, Boolean approveActual)
			throws CheckException {
		// The id list must not be empty, and unknown ids are skipped. Approving planned hours
		// requires planned hours, and approving actual hours requires actual hours. A task missing
		// the needed value stops the loop at that task.
		check(idDelavciList != null && !idDelavciList.isEmpty(), marinaProxy, "NO_WORKER_TASK_SELECTED");
		// The approving user is recorded on each approved side, and it is null when there is no
		// session proxy.
		String user = marinaProxy == null ? null : marinaProxy.getUser();
		for (Long id : idDelavciList) {
			Delavci task = em.find(Delavci.class, id);
			if (task == null) {
				continue;
			}
			if (Boolean.TRUE.equals(approvePlan)) {
				check(task.getHoursPlanned() != null, marinaProxy, "WORKER_TASK_PLANNED_HOURS_MISSING");
				task.setApprovedPlan("Y");
				task.setStatusPlan(WorkerTaskStatus.Status.APPROVED.getCode());
				task.setDateApprovedPlan(LocalDate.now());
				task.setUserApprovedPlan(user);
			}
			if (Boolean.TRUE.equals(approveActual)) {
				check(task.getSteviloUr() != null, marinaProxy, "WORKER_TASK_ACTUAL_HOURS_MISSING");
				task.setApprovedActual("Y");
				task.setStatusActual(WorkerTaskStatus.Status.APPROVED.getCode());
				task.setDateApprovedActual(LocalDate.now());
				task.setUserApprovedActual(user);
			}
		}
	}

	public BigDecimal getSumOfActualWorkerHoursOnDate(String sifra, LocalDate datum, Long excludedIdDelavci) {
		// Sums the actual hours of the worker's other tasks on that day, leaving out the task
		// being edited. A null exclusion is replaced by -1 because a comparison with a null
		// parameter would match no row at all.
		BigDecimal sum = em.createQuery("SELECT SUM(d.steviloUr) FROM Delavci d WHERE d.sifra = :worker AND d.datum = :day"
				+ " AND d.idDelavci <> :excluded", BigDecimal.class).setParameter("worker", sifra).setParameter("day", datum)
				.setParameter("excluded", excludedIdDelavci == null ? -1L : excludedIdDelavci).getSingleResult();
		// SUM over no rows returns null, which is reported as zero.
		return sum == null ? BigDecimal.ZERO : sum;
	}

	public BigDecimal getWorkersSalePriceSumForService(MarinaProxy marinaProxy, Long idStoritve) {
		// Adds up the worker sale prices of all tasks attached to the service. With no tasks the
		// null SUM becomes zero.
		BigDecimal sum = em.createQuery("SELECT SUM(d.workerSalesPrice) FROM Delavci d WHERE d.idStoritve = :service", BigDecimal.class)
				.setParameter("service", idStoritve).getSingleResult();
		return sum == null ? BigDecimal.ZERO : sum;
	}

	public List<NameValueData> getWorkerTaskSelectionTimesByTimeUnit(Object timeUnit) {
		// The unit arrives untyped and is looked up by its string form. No unit, an unknown one or
		// a day unit gives hourly steps. Example with the default range of 00:00 to 23:00 and a
		// 30-minute unit: 00:00, 00:30, … 23:00, which is 47 entries.
		Delavci.TimeUnit unit = timeUnit == null ? null : Delavci.TimeUnit.fromCode(String.valueOf(timeUnit));
		int step = unit == null || unit.isDay() ? 60 : unit.getMinutes();
		List<NameValueData> times = new ArrayList<>();
		for (LocalTime time = getWorkerTaskTimelineTimeFrom(); ; time = time.plusMinutes(step)) {
			String text = time.format(DateTimeFormatter.ofPattern("HH:mm"));
			times.add(new NameValueData<>(text, text));
			// LocalTime arithmetic wraps at midnight, so 23:30 plus 60 minutes gives 00:30. The
			// isBefore test catches that wrap and ends the list. Otherwise, with a late end time,
			// the loop would start over from the early hours.
			if (time.plusMinutes(step).isBefore(time) || time.plusMinutes(step).isAfter(getWorkerTaskTimelineTimeTo())) {
				break;
			}
		}
		return times;
	}

	// the working hours the Settings form saves ("8:00" or "08:00"); an empty or unreadable one shows the whole day
	private LocalTime time(SNastavitveNaziv naziv, LocalTime defaultTime) {
		String value = settings.getMarinaMarinaStringSetting(naziv);
		try {
			// A four-character value such as 8:00 gets a leading zero, because LocalTime.parse
			// needs two-digit hours. Longer values are parsed as given.
			return value == null || value.trim().isEmpty() ? defaultTime : LocalTime.parse(value.trim().length() == 4 ? "0" + value.trim() : value.trim());
		} catch (DateTimeParseException e) {
			return defaultTime;
		}
	}

	public LocalTime getWorkerTaskTimelineTimeFrom() {
		// Start of the timeline; when unset or unreadable it is midnight.
		return time(SNastavitveNaziv.WORKER_TIMESHEET_TIME_FROM, LocalTime.MIN);
	}

	public LocalTime getWorkerTaskTimelineTimeTo() {
		// End of the timeline; when unset or unreadable it is 23:00, which is then the last slot
		// offered.
		return time(SNastavitveNaziv.WORKER_TIMESHEET_TIME_TO, LocalTime.of(23, 0));
	}

	public String generateWorkerTaskNameFromInstruction(MarinaProxy marinaProxy, VDelavci task, String instruction) {
		// Each {tag} is replaced by the value of the VDelavci property of that name, read from
		// task. An unknown property, a null value or a reflection failure gives an empty string.
		// Text outside tags is kept and the result is trimmed. Example: 'Wash {x}' with property x
		// equal to 5 gives 'Wash 5'.
		Matcher matcher = NAME_TAG.matcher(instruction);
		StringBuffer name = new StringBuffer();
		while (matcher.find()) {
			Object value = null;
			try {
				// The bean info is looked up again for every tag. If several descriptors match,
				// the last one with a getter wins.
				for (java.beans.PropertyDescriptor descriptor : java.beans.Introspector.getBeanInfo(VDelavci.class).getPropertyDescriptors()) {
					if (descriptor.getName().equals(matcher.group(1)) && descriptor.getReadMethod() != null) {
						value = descriptor.getReadMethod().invoke(task);
					}
				}
			} catch (ReflectiveOperationException | java.beans.IntrospectionException e) {
				value = null;
			}
			// quoteReplacement stops '$' and '\' in property values from being read as group
			// references by appendReplacement.
			matcher.appendReplacement(name, Matcher.quoteReplacement(value == null ? "" : String.valueOf(value)));
		}
		matcher.appendTail(name);
		return name.toString().trim();
	}
}
