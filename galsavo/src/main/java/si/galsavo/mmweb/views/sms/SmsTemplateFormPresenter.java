/*
 * Drives the insert or edit window for one SmsTemplate. The constructor decides between insert and
 * edit from whether the template has an id. init then fills defaults, hands the template and
 * lookup lists to the view, and applies the required, enabled and visible field rules. Cancel
 * closes the window; confirm saves through the SMS template service and announces success on the
 * global bus. Each add-tag event opens the query manager and is remembered, so a later query
 * selection appends a tag to the field that asked for it.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnsmsTemplateType;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.events.main.SmsTemplateEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class SmsTemplateFormPresenter extends BasePresenter {
	
	private SmsTemplateFormView view;
	
	private SmsTemplate smsTemplate;
	private boolean insertOperation;
	/**
	 * Last add-tag event received. It is never cleared, so later selections keep going to the same
	 * field until another add-tag event arrives.
	 */
	private Object queryCallerEvent;
	
	public SmsTemplateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SmsTemplateFormView view, SmsTemplate smsTemplate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.smsTemplate = smsTemplate;
		// A template without an id is treated as new. This flag picks the caption, gates the
		// defaults and decides whether the id is nulled on save.
		this.insertOperation = smsTemplate.getIdSmsTemplate() == null;

		init();
	}
	
	/**
	 * Defaults must be set before view.init binds the template. The field rules must come after
	 * it, because they look up fields the view creates in init.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(smsTemplate, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// The caption is the translations of TEMPLATE_NS and SMS joined by "/", then " - ", then
		// the translation of INSERT_V or EDIT_V.
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("TEMPLATE_NS"))).append("/")
				.append(getProxy().getTranslation("SMS")).append(" - ").toString();
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Only a new template with no location gets the current user's location, and only when the
		// marina locations module is on.
		if(Objects.isNull(smsTemplate.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			smsTemplate.setNnlocationId(getProxy().getLocationId());
		}
		// A blank active flag defaults to the English value of the YES key.
		if(StringUtils.isBlank(smsTemplate.getAct())) {
			smsTemplate.setAct(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * Keys match SmsTemplate property ids and go to the view's field creator. They hold the user's
	 * active locations, active user-created SMS_SEND timers, and active template types filtered on
	 * "akt" and ordered by "opis".
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId",
				new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("idTimerData",
				new ListDataSource<>(getProxy().getEjbProxy().getTimerData().getActiveUserCreatedTimerDataByIdType(TimerData.TimerIdType.SMS_SEND), TimerData.class));
		dataSourceMap.put("type",
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnsmsTemplateType.class,
						"akt", YesNoKey.YES.engVal(), false, "opis", true), NnsmsTemplateType.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setNameFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location field is editable only for users holding SWITCH_LOCATION.
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		// All three tag buttons need both marina-master status and the QUERIES right. The location
		// field shows only when the locations module is on.
		boolean hasUserQueryManagementRight = getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.QUERIES);
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setAddValueTagButtonVisible(hasUserQueryManagementRight);
		view.setAddReceiverTagButtonVisible(hasUserQueryManagementRight);
		view.setAddContentTagButtonVisible(hasUserQueryManagementRight);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick(){
		try {
			if(insertOperation) {
				smsTemplate.setIdSmsTemplate(null);
			}
			// A CheckException leaves the window open and shows its message as a warning. The
			// notification, close and success event run only when the save returns.
			getProxy().getEjbProxy().getSmsTemplate().insertOrUpdateSmsTemplate(getProxy().getMarinaProxy(), smsTemplate);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Listeners on the global bus receive the saved template with the event.
			getGlobalEventBus().post(new SmsTemplateEvents.SmsTemplateWriteToDBSuccessEvent().setEntity(smsTemplate));
		}catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(SmsTemplateEvents.AddValueTagEvent event) {
		// Remembers which field asked for a tag, then opens the query manager with selection
		// confirm enabled and an empty QueryDB filter.
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());
	}
	
	@Subscribe
	public void handleEvent(SmsTemplateEvents.AddReceiverTagEvent event) {
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());
	}
	
	@Subscribe
	public void handleEvent(SmsTemplateEvents.AddContentTagEvent event) {
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.QuerySelectionSuccessEvent event) {
		// A selection that arrives with no earlier add-tag event is ignored.
		if(queryCallerEvent == null) {
			return;
		}
		// A query named Balance becomes the tag ##Balance###, and a null name gives #####.
		String tagName = StringUtils.concat("##", StringUtils.emptyIfNull(event.getEntity().getName()), "###");
		// The check holds when the stored event's class equals, or is a supertype of, the named
		// class. The matching field gets the tag appended to its end.
		if(queryCallerEvent.getClass().isAssignableFrom(SmsTemplateEvents.AddValueTagEvent.class)) {
			smsTemplate.setValue(StringUtils.concat(smsTemplate.getValue(), tagName));
		} else if(queryCallerEvent.getClass().isAssignableFrom(SmsTemplateEvents.AddReceiverTagEvent.class)) {
			smsTemplate.setReceiver(StringUtils.concat(smsTemplate.getReceiver(), tagName));
		} else if(queryCallerEvent.getClass().isAssignableFrom(SmsTemplateEvents.AddContentTagEvent.class)) {
			smsTemplate.setContent(StringUtils.concat(smsTemplate.getContent(), tagName));
		}
		// Rebinding the form to the changed template makes the new tag appear in the field.
		view.setSmsTemplateDatasource(smsTemplate);
	}
	
}
