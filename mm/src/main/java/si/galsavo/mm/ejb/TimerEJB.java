/*
 * Drives the container's calendar timers from timer rows and runs their scheduled work. Rows
 * become calendar timers whose info is the row's timer id. When a timer fires, each active row
 * with that id runs its active linked items: data exports, reports, SMS sends, work orders from
 * templates, alarm checks or system commands, and each item adds a line to the log. Other methods
 * list, cancel and fire timers for inspection, and write the timers found in the container back to
 * the rows. The timer id string, compared through String.valueOf of the timer info, is the only
 * link between a timer and its rows.
 */
package si.galsavo.mm.ejb;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.utils.data.SmsTemplateData;
import si.galsavo.mm.utils.data.TimerMemoryData;

import javax.annotation.Resource;
import java.util.HashSet;
import java.util.Set;
import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Command;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.PorocilaPar;
import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.entities.WorkOrderTemplateBoat;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.LocalBean;
import javax.ejb.NoMoreTimeoutsException;
import javax.ejb.ScheduleExpression;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerConfig;
import javax.ejb.TimerService;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

@Stateless
@LocalBean
public class TimerEJB extends BaseEJB {

	/**
	 * The container timer service; every timer this bean creates, cancels or lists goes through
	 * it.
	 */
	@Resource
	private TimerService timerService;

	@EJB
	DataExportEJB dataExport;

	@EJB
	ReportEJB report;

	@EJB
	CrystalReportsEJB crystalReports;

	@EJB
	EmailTemplateEJB emailTemplate;

	@EJB
	EmailsEJB emails;

	@EJB
	SmsTemplateEJB smsTemplate;

	@EJB
	WorkOrderTemplateEJB workOrderTemplate;

	@EJB
	WorkOrderEJB workOrder;

	@EJB
	AlarmEJB alarm;

	/**
	 * Cancels the timers of the row's timer id and of its former one, then sets the row's calendar timer going when it is active; a
	 * schedule the timer service refuses is refused with its message.
	 */
	public void scheduleTimer(TimerData timerData, boolean active, String formerTimerId) throws CheckException {
		// Cancelling first keeps one timer per timer id when a row is saved again; a null former
		// id matches nothing.
		for (Timer timer : timerService.getAllTimers()) {
			String info = timer.getInfo() == null ? null : String.valueOf(timer.getInfo());
			if (info != null && (info.equals(timerData.getTimerId()) || info.equals(formerTimerId))) {
				timer.cancel();
			}
		}
		// A row without a timer id, or an inactive row, ends with its timers cancelled and no new
		// one created.
		if (timerData.getTimerId() == null || !active) {
			return;
		}
		// Blank fields are left out and keep ScheduleExpression's defaults: second, minute and
		// hour are 0 and the rest are *. So a row with only hour '6' fires once a day at 06:00:00.
		ScheduleExpression schedule = new ScheduleExpression();
		if (timerData.getSecond() != null && !timerData.getSecond().trim().isEmpty()) {
			schedule.second(timerData.getSecond().trim());
		}
		if (timerData.getMinute() != null && !timerData.getMinute().trim().isEmpty()) {
			schedule.minute(timerData.getMinute().trim());
		}
		if (timerData.getHour() != null && !timerData.getHour().trim().isEmpty()) {
			schedule.hour(timerData.getHour().trim());
		}
		if (timerData.getDayOfWeek() != null && !timerData.getDayOfWeek().trim().isEmpty()) {
			schedule.dayOfWeek(timerData.getDayOfWeek().trim());
		}
		if (timerData.getDayOfMonth() != null && !timerData.getDayOfMonth().trim().isEmpty()) {
			schedule.dayOfMonth(timerData.getDayOfMonth().trim());
		}
		if (timerData.getMonth() != null && !timerData.getMonth().trim().isEmpty()) {
			schedule.month(timerData.getMonth().trim());
		}
		if (timerData.getYear() != null && !timerData.getYear().trim().isEmpty()) {
			schedule.year(timerData.getYear().trim());
		}
		// Only 'Y' asks for a persistent timer; null or any other value gives a non-persistent
		// one.
		boolean persistent = "Y".equals(timerData.getPersistent());
		try {
			timerService.createCalendarTimer(schedule, new TimerConfig(timerData.getTimerId(), persistent));
		} catch (IllegalArgumentException e) {
			throw new CheckException(e.getMessage());
		} catch (EJBException e) {
			// A failing non-persistent timer passes the EJBException on; a persistent one is
			// retried once as non-persistent.
			if (!persistent) {
				throw e;
			}
			// without the data grid (--nohazelcast) there is no persistent timer store; the active rows set their timers going at every start
			Logger.getLogger(TimerEJB.class.getName()).warning(timerData.getTimerId() + ": " + (e.getCause() == null ? e : e.getCause()).getMessage());
			timerService.createCalendarTimer(schedule, new TimerConfig(timerData.getTimerId(), false));
		}
	}

	/** At the program's start: the active timer rows set their timers going. */
	public void scheduleActiveTimers() {
		// Each row is scheduled on its own, so one refused schedule is logged and the remaining
		// rows still start.
		for (TimerData timerData : em.createQuery("SELECT t FROM TimerData t WHERE t.timerId IS NOT NULL AND (t.act IS NULL OR t.act = 'Y')", TimerData.class)
				.getResultList()) {
			try {
				scheduleTimer(timerData, true, null);
			} catch (CheckException | RuntimeException e) {
				Logger.getLogger(TimerEJB.class.getName()).log(Level.WARNING, timerData.getTimerId() + ": " + e.getMessage(), e);
			}
		}
	}

	/**
	 * With no transaction here, one failing item cannot roll back the others. The collected lines
	 * are logged at INFO once all the work has run.
	 */
	@Timeout
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void timeout(Timer timer) {
		StringBuilder output = new StringBuilder();
		runTimerWork(timer.getInfo() == null ? null : String.valueOf(timer.getInfo()), output);
		Logger.getLogger(TimerEJB.class.getName()).info(output.toString());
	}

	/** Runs the work of the active rows linked to the active timer rows of this timer id, each in its beans' own transaction; what ran is written to the output. */
	void runTimerWork(String timerId, StringBuilder output) {
		// One proxy, built from this class's simple name and MARINA_MASTER, is shared by every
		// item of this run.
		MarinaProxy marinaProxy = new MarinaProxy(TimerEJB.class.getSimpleName(), ActSfapp.MARINA_MASTER);
		for (TimerData timerData : em.createQuery("SELECT t FROM TimerData t WHERE t.timerId = :timerId AND (t.act IS NULL OR t.act = 'Y')", TimerData.class)
				.setParameter("timerId", timerId).getResultList()) {
			// A type that matches none of the branches below runs nothing, though its row still
			// writes its timer id and type code line.
			TimerData.TimerIdType type = TimerData.TimerIdType.fromCode(timerData.getIdType());
			output.append("\n").append(timerData.getTimerId()).append(" (").append(timerData.getIdType()).append(")");
			if (type == TimerData.TimerIdType.DATA_EXPORT) {
				// Each item's line is its name followed by what run returns: the work's result
				// text or, on failure, the error message.
				for (NndataExport export : linked(NndataExport.class, "active", timerData)) {
					output.append("\n").append(export.getName()).append(": ").append(run(() -> runDataExport(marinaProxy, export)));
				}
			} else if (type == TimerData.TimerIdType.REPORT_GENERATE) {
				for (Porocila porocila : linked(Porocila.class, "active", timerData)) {
					output.append("\n").append(porocila.getNaslovPor()).append(": ").append(run(() -> runReport(marinaProxy, porocila)));
				}
			} else if (type == TimerData.TimerIdType.SMS_SEND) {
				// SMS templates keep their activity in the act field rather than in active; their
				// result line is 'SMS ' followed by what the send returns.
				for (SmsTemplate template : linked(SmsTemplate.class, "act", timerData)) {
					output.append("\n").append(template.getName()).append(": ").append(run(() -> "SMS " + smsTemplate.createAndInsertSmsMessagesOnUserExecution(marinaProxy,
							new SmsTemplateData(template.getIdSmsTemplate(), null))));
				}
			} else if (type == TimerData.TimerIdType.WORK_ORDER_GENERATE) {
				// Passing null makes linked select work-order templates by its deletion and date
				// test instead of an active field.
				for (WorkOrderTemplate template : linked(WorkOrderTemplate.class, null, timerData)) {
					output.append("\n").append(template.getName()).append(": ").append(run(() -> runWorkOrderTemplate(marinaProxy, template)));
				}
			} else if (type == TimerData.TimerIdType.ALARM_CHECK) {
				for (AlarmCheck check : linked(AlarmCheck.class, "active", timerData)) {
					output.append("\n").append(check.getSifra()).append(": ").append(run(() -> runAlarmCheck(marinaProxy, check)));
				}
			} else if (type == TimerData.TimerIdType.COMMAND_EXECUTE) {
				for (Command command : linked(Command.class, "active", timerData)) {
					// The command text runs through Runtime.exec, which splits it on whitespace
					// and does not wait for the process to finish; the line records the command
					// itself, not its outcome.
					output.append("\n").append(command.getName()).append(": ").append(run(() -> {
						Runtime.getRuntime().exec(command.getCommand());
						return command.getCommand();
					}));
				}
			}
		}
	}

	/**
	 * A piece of work that returns a line for the output and may throw any exception.
	 */
	private interface Work {
		String run() throws Exception;
	}

	/**
	 * Failures never leave this method. The exception is logged with its stack, and its message
	 * becomes the item's line (for an EJBException with a cause, the cause's message), so later
	 * items still run.
	 */
	private static String run(Work work) {
		try {
			return work.run();
		} catch (Exception e) {
			Logger.getLogger(TimerEJB.class.getName()).log(Level.WARNING, e.getMessage(), e);
			Throwable cause = e instanceof EJBException && e.getCause() != null ? e.getCause() : e;
			return cause.getMessage();
		}
	}

	/** The rows linked to the timer row that are active (their active field ticked) or, a work-order template, not deleted and not past its date to. */
	private <T> List<T> linked(Class<T> type, String activeField, TimerData timerData) {
		// activeField is written into the JPQL text, so it must name a field of the entity; the
		// calls above pass 'active', 'act' or null.
		String where = activeField != null ? " AND r." + activeField + " = 'Y'"
				: EntitySupport.activeClause(em, type, "r") + " AND (r.dateTo IS NULL OR r.dateTo >= CURRENT_DATE)";
		// The entity name comes from the metamodel because JPQL needs the entity name, which can
		// differ from the class's simple name.
		return em.createQuery("SELECT r FROM " + em.getMetamodel().entity(type).getName() + " r WHERE r.idTimerData = :id" + where, type)
				.setParameter("id", timerData.getIdTimerData()).getResultList();
	}

	/** As Tools > Exports: an API export posts to its address, the others write the export file into the export file path. */
	private String runDataExport(MarinaProxy marinaProxy, NndataExport export) throws Exception {
		// The API branch reports the export file path as its line.
		if (export.getExportFormatType() == NndataExport.ExportFormatType.API) {
			dataExport.exportDataFromDataExportCodeListViaApi(marinaProxy, export);
			return export.getExportFilePath();
		}
		// The path is required only for file exports. A null file from the export is reported with
		// the NO_RESULTS translation, and nothing is written.
		EjbChecks.required(marinaProxy, export.getExportFilePath(), "EXPORT_FILE_PATH_NS");
		FileByteData file = dataExport.createExportFileFromDataExportCodelist(marinaProxy, export);
		return file == null ? marinaProxy.getTranslation("NO_RESULTS") : write(export.getExportFilePath(), file);
	}

	/** As Tools > Reports with the parameters' default values, into the generated document file path, and sent with the report's e-mail template when it has one. */
	private String runReport(MarinaProxy marinaProxy, Porocila porocila) throws Exception {
		EjbChecks.required(marinaProxy, porocila.getGeneratedDocumentFilePath(), "GENERATED_DOCUMENT_FILE_PATH_NS");
		List<PorocilaPar> parameters = report.getAllReportParameters(porocila.getIdPorocila());
		// Parameters take their default values, since no one enters them when a timer fires.
		report.setDefaultValuesToReportParameters(marinaProxy, porocila, parameters);
		FileByteData file = crystalReports.generateReportFromReportData(marinaProxy, porocila, parameters, false);
		// The file is written before any mail is sent, so a mail failure still leaves the document
		// on disk.
		String written = write(porocila.getGeneratedDocumentFilePath(), file);
		EmailTemplate template = porocila.getIdEmailTemplate() == null ? null : em.find(EmailTemplate.class, porocila.getIdEmailTemplate());
		if (template != null) {
			Email email = emailTemplate.getEmailFromEmptyTemplate(marinaProxy, template);
			// An empty sender from the template is replaced by the default address for the proxy's
			// user.
			if (email.getPosiljatelj() == null || email.getPosiljatelj().trim().isEmpty()) {
				email.setPosiljatelj(emails.getDefaultFromEmailAddress(marinaProxy.getUser()));
			}
			emails.insertOrUpdateEmailWithAttachmentsAndSend(marinaProxy, email, Collections.singletonList(new EmailsAttach(null, file.getFileData(), file.getFilename())),
					null);
			// The line lists the written path followed by the recipient field.
			written += ", " + email.getPrejemnik();
		}
		return written;
	}

	private static String write(String folder, FileByteData file) throws IOException {
		// Builds the path from the trimmed folder and the generated file name. Missing folders are
		// created, and an existing file of that name is overwritten.
		Path path = Paths.get(folder.trim()).resolve(file.getFilename());
		Files.createDirectories(path.toAbsolutePath().getParent());
		Files.write(path, file.getFileData());
		return path.toString();
	}

	/** One work order for each of the template's boats, for the boat's owner, or one without a boat when it lists none. */
	private String runWorkOrderTemplate(MarinaProxy marinaProxy, WorkOrderTemplate template) throws CheckException {
		List<WorkOrderTemplateBoat> boats = workOrderTemplate.getAllWorkOrderTemplateBoatsForTemplate(template.getId());
		List<Object> created = new ArrayList<>();
		// Math.max(1, size) makes the loop run once when there are no boats, with boat and owner
		// then null; with three boats it makes three orders, each for that boat's owner. The line
		// is the list of created ids.
		for (int i = 0; i < Math.max(1, boats.size()); i++) {
			MDeNa param = new MDeNa();
			// A link without a boat id, or one whose boat is not found, gives an order with no
			// boat and no owner.
			Plovila boat = boats.isEmpty() || boats.get(i).getIdPlovila() == null ? null : em.find(Plovila.class, boats.get(i).getIdPlovila());
			param.setIdPlovila(boat == null ? null : boat.getId());
			param.setIdLastnika(boat == null ? null : boat.getIdLastnika());
			created.add(workOrder.createWorkOrderWithServicesAndIssuesFromTemplate(marinaProxy, template.getId(), param).getIdDn());
		}
		return created.toString();
	}

	/** The check raises its alarm, with its message and priority, to all users. */
	private String runAlarmCheck(MarinaProxy marinaProxy, AlarmCheck check) throws CheckException {
		AlarmData alarmData = new AlarmData();
		alarmData.setSfalarm(check.getSifra());
		// The alarm is marked as raised on schedule and due now; a missing priority stays null.
		alarmData.setSftrigger(AlarmData.AlarmTrigger.ON_SCHEDULE.getCode());
		alarmData.setDatumZapadlost(new Date());
		alarmData.setPriority(check.getPriority() == null ? null : String.valueOf(check.getPriority()));
		// A blank message falls back to the check's description.
		alarmData.setUserMessage(check.getMessage() != null && !check.getMessage().trim().isEmpty() ? check.getMessage() : check.getOpis());
		alarmData.setReceiveAllUsers(true);
		alarm.checkAndinsertAlarm(marinaProxy, alarmData);
		return alarmData.getUserMessage();
	}

	public List<TimerMemoryData> getListOfAllTimersInMemory() {
		List<TimerMemoryData> list = new ArrayList<>();
		for (Timer timer : timerService.getAllTimers()) {
			TimerMemoryData data = new TimerMemoryData();
			data.setTimer(timer);
			data.setInfo(timer.getInfo() == null ? null : String.valueOf(timer.getInfo()));
			// The identity hash of the timer object returned by this call, used to tell entries
			// apart.
			data.setInternalId(String.valueOf(System.identityHashCode(timer)));
			try {
				// getNextTimeout throws NoMoreTimeoutsException when the timer will not fire
				// again, and that shows as no next time.
				data.setNextTimeout(timer.getNextTimeout());
			} catch (NoMoreTimeoutsException e) {
				data.setNextTimeout(null);
			}
			// Calendar timers without info count as not created by this program; every other timer
			// counts as created.
			data.setCreatedProgramatically(!timer.isCalendarTimer() || timer.getInfo() != null);
			if (timer.isCalendarTimer()) {
				ScheduleExpression schedule = timer.getSchedule();
				data.setDebugInfo("second=" + schedule.getSecond() + ", minute=" + schedule.getMinute() + ", hour=" + schedule.getHour() + ", dayOfWeek="
						+ schedule.getDayOfWeek() + ", dayOfMonth=" + schedule.getDayOfMonth() + ", month=" + schedule.getMonth() + ", year=" + schedule.getYear()
						+ ", persistent=" + timer.isPersistent());
			}
			list.add(data);
		}
		return list;
	}

	/**
	 * Cancels every timer whose info text equals the given id; a null id cancels nothing.
	 */
	public void cancelTimerById(String info) {
		for (Timer timer : timerService.getAllTimers()) {
			if (info != null && info.equals(timer.getInfo() == null ? null : String.valueOf(timer.getInfo()))) {
				timer.cancel();
			}
		}
	}

	/**
	 * Runs the timer's work at once in the calling thread, like timeout, but writes the timer's
	 * state and all output into the builder instead of the log. A null timer only adds
	 * 'info=null'.
	 */
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void performTimerTimeoutForDebugPurposes(Timer timer, StringBuilder debugInfo) {
		debugInfo.append("info=").append(timer == null ? null : timer.getInfo());
		if (timer != null) {
			try {
				debugInfo.append(", nextTimeout=").append(timer.getNextTimeout()).append(", timeRemaining=").append(timer.getTimeRemaining());
			} catch (NoMoreTimeoutsException e) {
				debugInfo.append(", no more timeouts");
			}
			runTimerWork(timer.getInfo() == null ? null : String.valueOf(timer.getInfo()), debugInfo);
		}
	}

	/**
	 * Brings the rows in line with the timers found in the container. Every timer with info gets a
	 * row, set active and given the timer's persistent flag; a row named after the id is created
	 * when none exists, and when several rows share an id only the first found is updated. Rows
	 * not created by a user whose timer id has no timer are then set inactive. Changed rows are
	 * managed, so their changes are written when the transaction ends.
	 */
	public void updateTimerDataFromTimers(MarinaProxy marinaProxy) {
		Set<String> running = new HashSet<>();
		for (Timer timer : timerService.getAllTimers()) {
			// Timers without info cannot be tied to a row, so they are skipped and do not count as
			// running.
			if (timer.getInfo() == null) {
				continue;
			}
			String info = String.valueOf(timer.getInfo());
			running.add(info);
			List<TimerData> found = em.createQuery("SELECT t FROM TimerData t WHERE t.timerId = :info", TimerData.class).setParameter("info", info)
					.getResultList();
			TimerData data = found.isEmpty() ? new TimerData() : found.get(0);
			if (found.isEmpty()) {
				data.setTimerId(info);
				data.setName(info);
			}
			data.setPersistent(timer.isPersistent() ? "Y" : "N");
			data.setAct("Y");
			if (found.isEmpty()) {
				em.persist(data);
			}
		}
		for (TimerData data : em.createQuery("SELECT t FROM TimerData t WHERE t.createdByUser IS NULL AND t.timerId IS NOT NULL", TimerData.class)
				.getResultList()) {
			if (!running.contains(data.getTimerId())) {
				data.setAct("N");
			}
		}
	}
}
