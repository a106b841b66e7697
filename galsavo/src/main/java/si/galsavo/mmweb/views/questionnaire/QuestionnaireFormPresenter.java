/*
 * Drives the create-or-edit form for a questionnaire entity, where a null id means insert. The
 * constructor fills in defaults on new entities, loads the lookup lists for the combo fields and
 * hands both to the view. It then sets the required, enabled and visible states, and only after
 * that does it react to field changes. A change to the type field refreshes the user-log value and
 * the visibility of the duplicate-check fields. Confirm saves through the questionnaire service
 * and, on success, shows a notification, closes the view and posts a write-success event on the
 * global bus; cancel only closes the view.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.PrevodJeziki;
import si.galsavo.mm.entities.PrintModuleType;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class QuestionnaireFormPresenter extends BasePresenter {
	
	private QuestionnaireFormView view;
	
	private Questionnaire questionnaire;
	private boolean insertOperation;
	/**
	 * Set only after init returns, so field-change events posted while the view is being filled
	 * are ignored.
	 */
	private boolean viewInitialized;
	
	public QuestionnaireFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QuestionnaireFormView view, Questionnaire questionnaire) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.questionnaire = questionnaire;
		this.insertOperation = questionnaire.getId() == null;
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults come before view.init so they show in the form, and before the data source map
		// is built, because the email template list is filtered by the questionnaire's location.
		setDefaultValues();
		view.init(questionnaire, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
		
	private String getViewCaption() {
		// Produces, for example, "<QUESTIONNAIRE_NS text> - <INSERT_V text>" for a new entity and
		// "<QUESTIONNAIRE_NS text> - <EDIT_V text>" for an existing one.
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("QUESTIONNAIRE_NS"))).append(" - ")
				.toString();
		if (insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V"))
					.toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V"))
					.toString();
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Existing questionnaires keep their stored values untouched.
		if (!insertOperation) {
			return;
		}
		// set default location
		if (Objects.isNull(questionnaire.getNnlocationId()) 
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			questionnaire.setNnlocationId(getProxy().getLocationId());
		}
		// The type is defaulted to REGULAR before the user-log check below, which reads the
		// questionnaire type.
		if (Objects.isNull(questionnaire.getType())) {
			questionnaire.setType(QuestionnaireType.Type.REGULAR.getCode());
		}
		// User log is switched on only when it is still blank and the type asks for it.
		if(StringUtils.isBlank(questionnaire.getUserLog()) && questionnaire.getQuestionnaireType().isUserLog()) {
			questionnaire.setUserLog(YesNoKey.YES.engVal());
		}
		if (StringUtils.isBlank(questionnaire.getAct())) {
			questionnaire.setAct(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", 
				new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("type", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllActiveEntriesOrdered(QuestionnaireType.class, "act", YesNoKey.YES.engVal(), "opis"), QuestionnaireType.class));
		
		// A single query feeds both web page template fields.
		List<WebPageTemplate> webPageTemplates = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(WebPageTemplate.class, "active", YesNoKey.YES.engVal(), "name");
		dataSourceMap.put("idWebPageTemplate", new ListDataSource<>(webPageTemplates, WebPageTemplate.class));
		dataSourceMap.put("idWebPageTemplateSuccess", new ListDataSource<>(webPageTemplates, WebPageTemplate.class));
		
		dataSourceMap.put("idEmailTemplate", new ListDataSource<>(getEmailTemplates(), VEmailTemplate.class));
		dataSourceMap.put("idPrintModule", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllActiveEntriesOrdered(PrintModuli.class, "moduleType", PrintModuleType.Type.QUESTIONNAIRE.getCode(), "opis"), PrintModuli.class));
		dataSourceMap.put("languageCode", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllActiveEntriesOrdered(PrevodJeziki.class, "active", YesNoKey.YES.engVal(), "opis"), PrevodJeziki.class));
		dataSourceMap.put("idDuplicateCheckOwner", new ListDataSource<>(
				getEjbProxy().getDuplicateCheck().getDuplicateChecksByType(DuplicateCheck.Type.OWNER), DuplicateCheck.class));
		dataSourceMap.put("idDuplicateCheckBoat", new ListDataSource<>(
				getEjbProxy().getDuplicateCheck().getDuplicateChecksByType(DuplicateCheck.Type.BOAT), DuplicateCheck.class));
		return dataSourceMap;
	}

	private List<VEmailTemplate> getEmailTemplates() {
		return getEjbProxy().getEmailTemplate().getAllEmailTemplateFilterResultList(getMarinaProxy(), getEmailTemplateFilterData());
	}
	
	private VEmailTemplate getEmailTemplateFilterData() {
		// Asks for active templates at the questionnaire's location and also allows templates that
		// have no location.
		VEmailTemplate emailTemplateFilterData = new VEmailTemplate();
		emailTemplateFilterData.setNnlocationId(questionnaire.getNnlocationId());
		emailTemplateFilterData.setLocationCanBeEmpty(true);
		emailTemplateFilterData.setAct(YesNoKey.YES.engVal());
		return emailTemplateFilterData;
	}

	private void setRequiredFields() {
		view.setNameFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Only users with the switch-location right may change the location.
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		// Location is shown only when the locations module is on, and each duplicate-check field
		// only when the current type supports that check.
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setFieldVisibleById("idDuplicateCheckOwner", QuestionnaireType.Type.fromCode(questionnaire.getType()).isOwnerDuplicate());
		view.setFieldVisibleById("idDuplicateCheckBoat", QuestionnaireType.Type.fromCode(questionnaire.getType()).isBoatDuplicate());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// Only a change to the type field triggers anything here.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "type")) {
			doActionOnTypeFieldValueChange();
		}
	}
	
	private void doActionOnTypeFieldValueChange() {
		// Reads the type from the entity rather than from the event, then reapplies field
		// visibility for that type.
		view.setUserLogFieldValue(questionnaire.getQuestionnaireType().isUserLog());
		setFieldsVisibility();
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
			if (insertOperation) {
				// Forces a null id so the service receives the entity as new.
				questionnaire.setId(null);
			}
			getEjbProxy().getQuestionnaire().checkAndInsertOrUpdateQuestionnaire(getProxy().getMarinaProxy(), questionnaire);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted after the view closes, carrying the saved entity.
			getGlobalEventBus().post(new QuestionnaireEvents.QuestionnaireWriteToDBSuccessEvent().setEntity(questionnaire));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

}
