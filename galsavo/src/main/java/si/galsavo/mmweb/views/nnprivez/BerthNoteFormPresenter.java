/*
 * Drives the window that inserts or edits one Privezibelezke; whether it is an insert is decided
 * once, from whether the entity has an id. Confirm saves through the EJB proxy. On success the
 * window closes and a success event is posted on the global bus, while a CheckException is shown
 * as a warning and the window stays open. The create-activity path asks a yes/no/cancel question
 * and saves, and only a successful save opens an owner activity form built from belezka. On
 * BerthNoteFormViewCloseEvent the pending web call is completed, if the entity carries one.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class BerthNoteFormPresenter extends BasePresenter {
	
	private static final String QUESTION_DELETE_NOTE_ID = "QUESTION_DELETE_NOTE_ID";
	private BerthNoteFormView view;
	private Privezibelezke priveziBelezke;
	
	private boolean insertOperation;
	private Long idCompany;
	
	public BerthNoteFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			BerthNoteFormView view, Privezibelezke priveziBelezke) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.priveziBelezke = priveziBelezke;
		this.insertOperation = priveziBelezke.getIdPrbelezke() == null;
		this.idCompany = getEjbProxy().getKupci().getCompanyId(getMarinaProxy());
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// Defaults are set before binding so that the form shows them. The required-field and
		// visibility calls come after binding because the belezka field and the create-activity
		// button exist only once the view has been initialised.
		view.init(priveziBelezke, null);
		setRequiredFields();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("NOTE_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		if (priveziBelezke.getDatumkreiranja() == null) {
			priveziBelezke.setDatumkreiranja(getEjbProxy().getUtils().getCurrentDBLocalDateTime());
		}
		if (StringUtils.isBlank(priveziBelezke.getVeljavna())) {
			priveziBelezke.setVeljavna(YesNoKey.YES.engVal());
		}
	}

	private void setRequiredFields() {
		view.setBelezkaFieldInputRequired();
	}
	
	private void setFieldsVisibility() {
		// The create-activity button is shown only to a marina master with a known company id, so
		// a request that comes from this button always reaches the activity form with idCompany
		// set.
		view.setCreateActivityFromNoteButtonVisible(getProxy().isMarinaMaster() && Objects.nonNull(idCompany));
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private boolean doActionOnButtonConfirmClick() {
		try {
			if (insertOperation) {
				// On an insert the id is cleared before every save attempt, so a retry after a
				// warning is still sent without an id.
				priveziBelezke.setIdPrbelezke(null);
			}
			getEjbProxy().getBerthNote().checkAndInsertOrUpdatePriveziBelezke(getMarinaProxy(), priveziBelezke);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new BerthNoteEvents.BerthNoteWriteToDBSuccessEvent().setEntity(priveziBelezke));
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}
	
	@Subscribe
	public void handleEvent(BerthNoteEvents.CreateActivityFromNoteEvent event) {
		view.showQuestion(DialogType.YES_NO_CANCEL, getProxy().getTranslation("DO_YOU_WANT_TO_DELETE_CURRENT_NOTE"), QUESTION_DELETE_NOTE_ID);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), QUESTION_DELETE_NOTE_ID)) {
			doActionOnQuestionDeleteNoteDialogClick(event);
		}
	}
	
	private void doActionOnQuestionDeleteNoteDialogClick(DialogButtonClickedEvent event) {
		// CANCEL leaves the note untouched and does nothing more. YES sets veljavna to NO before
		// the save, and NO saves the note as it is. Only a save that passes the checks leads on to
		// the activity form; a warning stops the path here.
		if (event.getDialogButtonType() == DialogButtonType.CANCEL) {
			return;
		}
		if (event.getDialogButtonType() == DialogButtonType.YES) {
			priveziBelezke.setVeljavna(YesNoKey.NO.engVal());
		}	
		if (doActionOnButtonConfirmClick()) {
			showOwnerActivityFormView();
		}
	}

	private void showOwnerActivityFormView() {
		Activity activity = new Activity();
		activity.setSource(Activity.SourceType.BERTH_NOTE.getCode());
		activity.setDescription(priveziBelezke.getBelezka());
		view.showOwnerActivityFormView(idCompany, activity);
	}
	
	@Subscribe
	public void handleEvent(BerthNoteEvents.BerthNoteFormViewCloseEvent event) {
		if (priveziBelezke.getIdWebCall() != null) {
			getEjbProxy().getWebcall().completeWebcall(priveziBelezke.getIdWebCall());
		}
	}
}
