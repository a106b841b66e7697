/*
 * Shows a form for one Prespr record, creates it when it has no id and updates it otherwise, and
 * saves it when the user confirms. The constructor does all setup: it decides insert or update,
 * resolves the contract type, sets the caption, then calls init, which fills the view and adjusts
 * it. Insert or update and the contract type are fixed once here and drive later steps. The
 * handlers annotated with Subscribe react to cancel, confirm, close attempts and password checks.
 * Confirm saves through the backend and posts a success event on the global bus.
 */
package si.galsavo.mmweb.views.reception;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nntitle;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.Prespr.TipDog;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PreliminaryReceptionEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.login.CorrectUserPasswordEvent;

public class PreliminaryReceptionFormPresenter extends BasePresenter{

	private PreliminaryReceptionFormView view;
	private Prespr prespr;
	private TipDog tipDog;
	/**
	 * Fixed at construction, so it still says insert after the backend has set an id on the shared
	 * entity.
	 */
	private boolean insertOperation;
	
	public PreliminaryReceptionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, PreliminaryReceptionFormView view, Prespr prespr) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.prespr = prespr;
		// A record without an id is new, so confirming inserts it rather than updating it.
		this.insertOperation = prespr.getId() == null;
		this.tipDog = Prespr.TipDog.fromCode(prespr.getTipDog());
		
		view.setViewCaption(getViewCaption());
		
		init();
	}
	
	private String getViewCaption() {
		// tipDog must not be null, since a switch on a null enum throws NullPointerException;
		// questionnaires get their own caption and every other type the general one.
		switch (tipDog) {
			case QUESTIONNAIRE:
				return getProxy().getTranslation("QUESTIONNAIRE_NS");
			default:
				return getProxy().getTranslation("PRELIMINARY_RECEPTION");
		}
	}
	
	private void init() {
		setDefaultValues();
		// The view builds its field group, grid and button layout here, so every later view call
		// in init depends on this running first.
		view.init(prespr, getDataSourceMap());
		
		if(tipDog == TipDog.QUESTIONNAIRE) {
			addMarinaEventInfo();
		}
		
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		replaceComponents();
	}
	
	private void setDefaultValues() {
		// Only new records get defaults, and an existing status is never overwritten.
		if(!insertOperation) {
			return;
		}
		if(prespr.getStatus() == null) {
			prespr.setStatus(Prespr.Status.NEW.getCode());
		}
	}

	@SuppressWarnings("rawtypes")
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The keys "ntitle" and "ntip" match the property IDs the view creates fields for, so each
		// lookup field finds its list; the raw ListDataSource is why rawtypes is suppressed.
		dataSourceMap.put("ntitle", new ListDataSource(getEjbProxy().getSifranti().getAllEntries(Nntitle.class, "opis", true), Nntitle.class));
		dataSourceMap.put("ntip", new ListDataSource(getEjbProxy().getSifranti().getAllEntries(Nntip.class, "opis", true), Nntip.class));
		return dataSourceMap;
	}
	
	private void addMarinaEventInfo() {
		MarinaEvent marinaEvent = getEjbProxy().getUtils().findEntity(MarinaEvent.class, prespr.getIdMarinaEvent());
		// A missing event is replaced by an empty one, so the title is still built from empty
		// title and date parts rather than failing.
		if(marinaEvent == null) {
			marinaEvent = new MarinaEvent();
		}
		
		// With title "Regatta" this gives "Regatta (from - to)", each date in the locale's short
		// style, shown as an h2 heading.
		String eventTitle = StringUtils.emptyIfNull(marinaEvent.getTitle()) + " ("
				+ FormatUtils.formatLocalDateWithShortStyleByLocale(marinaEvent.getDateFrom(), getProxy().getLocale())
				+ " - "
				+ FormatUtils.formatLocalDateWithShortStyleByLocale(marinaEvent.getDateTo(), getProxy().getLocale())
				+ ")";
		view.addMarinaEventTitle("<h2>" + eventTitle + "</h2>");
		
		// Description and additional info are added only when they are not blank.
		if (!StringUtils.isBlank(marinaEvent.getDescription())) {
			view.addMarinaEventDescription("<h3>" + marinaEvent.getDescription() + "</h3>");
		}
		
		if (!StringUtils.isBlank(marinaEvent.getAdditionalInfo())) {
			view.addMarinaAdditionalInformation(marinaEvent.getAdditionalInfo());
		}	
	}
	
	private void setRequiredFields() {
		view.setNtitleFieldInputRequired();
		view.setImeFieldInputRequired();
		view.setPriimekFieldInputRequired();
		view.setPostaFieldInputRequired();
		view.setEmailFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The back button is disabled for questionnaires.
		view.setBackButtonEnabled(tipDog != TipDog.QUESTIONNAIRE);
	}
	
	private void setFieldsVisibility() {
		// The PC version always shows cancel; otherwise cancel is hidden for questionnaires.
		if(getProxy().isPcVersion()) {
			view.setCancelButtonVisible(true);
		} else {
			view.setCancelButtonVisible(tipDog != TipDog.QUESTIONNAIRE);
		}
	}
	
	private void replaceComponents() {
		if(getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.replaceDolzinaFieldWithDualMeasureComponent(true);
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			// Clearing the id keeps the record on the insert path on every confirm of a new
			// record.
			if(insertOperation) {
				prespr.setId(null);
			}
			// A failing check throws CheckException, which skips the notification, close and
			// event, and leaves the form open showing the warning so the user can correct the
			// input.
			getEjbProxy().getPreliminaryReception().checkAndInsertOrUpdatePrespr(getProxy().getMarinaProxy(), prespr);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			
			// Listeners on the global bus receive the same prespr instance that was just saved.
			getGlobalEventBus().post(new PreliminaryReceptionEvents.PreliminaryReceptionWriteToDBSuccessEvent().setEntity(prespr));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(PreliminaryReceptionEvents.PreliminaryFormViewCloseAttemptEvent event) {
		// Closing the view needs a password; the CorrectUserPasswordEvent handler below then
		// closes it.
		view.showUserPasswordFormView();
	}
	
	@Subscribe
	public void handleEvent(CorrectUserPasswordEvent event) {
		view.closeView();
	}
}
