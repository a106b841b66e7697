/*
 * Drives a dialog in which the counter state of one attachment (Nnpriklj) is entered and saved.
 * The attachment is loaded either directly by id or through a WebCall whose parameters point to a
 * Priklj, and the view is closed at once if none is found. Defaults are then filled in before the
 * view binds the entity, and confirm, cancel, field-change and dialog-answer events drive the
 * rest. A confirm calls updateAttachmentState with the decisions gathered so far, and on success
 * completes the web call, closes the view and posts a success event on the global bus.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.Priklj;
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class CounterInventoryStateFormPresenter extends BasePresenter{
	
	private CounterInventoryStateFormView view;
	private Nnpriklj nnpriklj;
	private WebCall webCall;
	/**
	 * Answers the user has given to yes/no questions raised during saving; it lives as long as the
	 * presenter, so a retried confirm passes earlier answers again.
	 */
	private UserDecisions userDecisions;
	
	public CounterInventoryStateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CounterInventoryStateFormView view, 
			Long nnprikljId, Long idWebCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init(nnprikljId, idWebCall);
	}
	
	
	/**
	 * Order matters: the entity must exist before defaults are set, and the view must build its
	 * form before enabling or visibility is changed, because the view looks fields up in that
	 * form.
	 */
	private void init(Long nnprikljId, Long idWebCall) {
		initObjects(nnprikljId, idWebCall);
		if(nnpriklj == null) {
			view.closeView();
			return;
		}
		setDefaultValues();
		
		view.setViewCaption(getViewCaption());
		view.init(nnpriklj);
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void initObjects(Long nnprikljId, Long idWebCall) {
		userDecisions = new UserDecisions();
		// A web call id takes precedence and decides which attachment is loaded.
		if(idWebCall != null) {
			initObjectsFromWebCall(nnprikljId, idWebCall);
		}else {
			nnpriklj = getProxy().getEjbProxy().getEntityManager().find(Nnpriklj.class, nnprikljId);
		}
	}
	
	/**
	 * Parameters are read by position: the first number value is the Priklj id and the second
	 * string value is copied into occupyNewAttachment. With no parameters or no matching Priklj,
	 * nnpriklj stays null and init closes the view.
	 */
	private void initObjectsFromWebCall(Long nnprikljId, Long idWebCall) {
		webCall = getEjbProxy().getUtils().findEntity(WebCall.class, idWebCall);
		List<WebCallParam> webCallParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCall(idWebCall);
		if(Utils.isNullOrEmpty(webCallParams)) {
			return;
		}
		Priklj priklj = getEjbProxy().getUtils().findEntity(Priklj.class,
				webCall == null ? null : Long.valueOf(webCallParams.get(0).getNumberValue().longValue()));
		if(priklj == null) {
			return;
		}
		nnpriklj = getEjbProxy().getAttachments().getAttachmentById(priklj.getNnprikljId());
		nnpriklj.setOccupyNewAttachment(webCallParams.get(1).getStringValue());
	}
	
	/**
	 * When no attachment has today's change date, the daily read date setting is first rewritten
	 * to today and then read back. The read date falls back to today if the setting is empty, so
	 * extDate always gets a value. For example, with yesterday stored and one attachment already
	 * changed today, extDate becomes yesterday.
	 */
	private void setDefaultValues() {
		Date currentDate = getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		List<Nnpriklj> attachmentsChangedToday = getProxy().getEjbProxy().getAttachments().getAllAttachmentsByDatumSpremembe(
				DateUtils.convertDateToLocalDate(currentDate));
				
		if(Utils.isNullOrEmpty(attachmentsChangedToday)) {
			getEjbProxy().getSettings().addOrUpdateSetting(getMarinaProxy(), 
					SNastavitveNaziv.COUNTER_INVENTORY_DAILY_READ_DATE.getName(), currentDate, false);
		}
		
		Date lastReadDate = getEjbProxy().getSettings().getCounterInventoryDailyReadDate(true);
		nnpriklj.setExtDate(lastReadDate == null ? DateUtils.convertDateToLocalDateTime(currentDate) : DateUtils.convertDateToLocalDateTime(lastReadDate));
		// A value taken from the web call is kept; otherwise the default is yes.
		if(StringUtils.isBlank(nnpriklj.getOccupyNewAttachment())) {
			nnpriklj.setOccupyNewAttachment(YesNoKey.YES.engVal());
		}
		if(StringUtils.isBlank(nnpriklj.getInvoiceAttachment())) {
			// The default comes from the prepare-services setting, turned into a string.
			nnpriklj.setInvoiceAttachment(StringUtils.getStringFromBoolean(getEjbProxy().getSettings().isPrepareServicesOnCounterInventory(false), true));
		}
	}
	
	private String getViewCaption() {
		// Builds "type - berth - attachment"; any missing part becomes empty, giving for example
		// "X -  - Y" when the berth is not found.
		Npriklj npriklj = getEjbProxy().getUtils().findEntity(Npriklj.class, nnpriklj.getOznaka());
		Nnprivez nnprivez = getEjbProxy().getUtils().findEntity(Nnprivez.class, nnpriklj.getIdPrivez());
		
		return new StringBuilder(StringUtils.emptyIfNull(npriklj == null ? null : npriklj.getOpis())).append(" - ")
				.append(StringUtils.emptyIfNull(nnprivez == null ? null : nnprivez.getNPriveza())).append(" - ")
				.append(StringUtils.emptyIfNull(nnpriklj.getOpis())).toString();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setKoncnoStanjeFieldEnabled(true);
		view.setMeterHwValueFieldEnabled(false);
	}
	
	/**
	 * Exactly one of the two fields is shown, depending on whether metering is online; the
	 * hardware value is shown read-only, as it is disabled above.
	 */
	private void setFieldsVisibility() {
		view.setKoncnoStanjeFieldVisible(!getEjbProxy().getAttachments().isOnlineMeteringSystem());
		view.setMeterHwValueFieldVisible(getEjbProxy().getAttachments().isOnlineMeteringSystem());
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnConfirm();
	}
	
	/**
	 * Maps each failure to the view. A UserInputRequiredException opens a yes/no dialog tagged
	 * with its key, and the answer comes back through the DialogButtonClickedEvent handler.
	 */
	private void doActionOnConfirm() {
		try {
			tryToUpdateAttachmentState();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (UserInputRequiredException e) {
			view.showYesNoQuestionDialog(e.getMessage(), e.getKey());
		} catch (InternalException e) {
			view.showError(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void tryToUpdateAttachmentState() throws IrmException {
		getProxy().getEjbProxy().getAttachments().updateAttachmentState(getProxy().getMarinaProxy(), userDecisions, nnpriklj, null);
		// Reached only when the update returns normally, so a failed save leaves the web call open
		// and the form visible.
		setWebCallSuccess();
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new AttachmentEvents.CounterStateWriteToDBSuccessEvent().setEntity(nnpriklj));
	}
	
	private void setWebCallSuccess() {
		// Only forms opened from a web call have one to complete.
		if(webCall == null) {
			return;
		}
		getEjbProxy().getWebcall().fillSecondIdAndCompleteWebcall(webCall.getIdWebCall(), "OK");
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only changes to extDate are acted on.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "extDate")) {
			doActionOnExtDateChange();
		}
	}
	
	private void doActionOnExtDateChange() {
		Date lastDailyReadDateFromSettings = getEjbProxy().getSettings().getCounterInventoryDailyReadDate(true);
		// Compares dates only, ignoring time, and stores the new date when it differs; a cleared
		// extDate stores null.
		if(!Utils.isEqualWithoutTimeInstance(DateUtils.convertLocalDateTimeToDate(nnpriklj.getExtDate()), lastDailyReadDateFromSettings)) {
			getEjbProxy().getSettings().addOrUpdateSetting(getMarinaProxy(), SNastavitveNaziv.COUNTER_INVENTORY_DAILY_READ_DATE.getName(),
					Objects.isNull(nnpriklj.getExtDate()) ? null : nnpriklj.getExtDate().toLocalDate(), false);
		}
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only answers to the NOTHING_TO_CHARGE question are handled here.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), "NOTHING_TO_CHARGE")) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				// The decision is recorded before saving is retried, so updateAttachmentState
				// receives the yes answer; a no is recorded and the form stays open.
				userDecisions.makeYesDecision("NOTHING_TO_CHARGE");
				doActionOnConfirm();
			}else {
				userDecisions.makeNoDecision("NOTHING_TO_CHARGE");
			}
		}
	}

}
