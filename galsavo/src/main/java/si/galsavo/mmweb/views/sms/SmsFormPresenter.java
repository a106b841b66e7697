/*
 * Drives the SMS entry form: it builds an Sms draft from given values or from web call parameters,
 * fills defaults, configures the view, then reacts to field, button and owner-selection events.
 * The owner id list decides the receiver default, which templates are offered, whether the
 * recipients button and owner tag are usable, and what is passed when testing or saving. A null
 * Sms id means insert mode, and in edit mode the inputs are disabled and confirm is hidden.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.NnsmsStatus;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.exceptions.SmsException;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mm.utils.data.SmsTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class SmsFormPresenter extends BasePresenter {
	
	private SmsFormView view;
	
	private Sms sms;
	private boolean insertOperation;
	/**
	 * Stays false until init finishes, so field change events raised while the view builds and
	 * binds its fields are ignored.
	 */
	private boolean viewInitialized;
	private List<Long> idKupciList;	
	
	public SmsFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			SmsFormView view, Long idWebCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		initializeFromWebCall(view, idWebCall);
	}

	/**
	 * Reads owner ids from the web call parameters matched by "K" and message texts from those
	 * matched by "S". Only the first text becomes the content, or null when there is none.
	 */
	private void initializeFromWebCall(SmsFormView view, Long idWebCall) {
		List<WebCallParam> webCallOwnerParameters = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue(
				idWebCall, "K", true);
		List<Long> idKupciList = getEjbProxy().getWebcall().getLongWebCallValuesFromParameterList(webCallOwnerParameters);
		
		List<WebCallParam> webCallSmsParameters = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue(
				idWebCall, "S", true);
		List<String> smsList = getEjbProxy().getWebcall().getString2WebCallValuesFromParameterList(webCallSmsParameters);
		
		Sms sms = new Sms();
		sms.setContent(Utils.isNullOrEmpty(smsList) ? null : smsList.get(0));
		
		initialize(view, sms, idKupciList);
	}

	public SmsFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SmsFormView view, Sms sms, List<Long> idKupciList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		initialize(view, sms, idKupciList);
	}
	
	private void initialize(SmsFormView view, Sms sms, List<Long> idKupciList){
		this.view = view;
		this.sms = sms;
		this.idKupciList = idKupciList;
		// Insert mode is decided once, here: a null id means a new SMS.
		insertOperation = sms.getId() == null;
		
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults go into the bean before view.init binds it, so the fields open showing them.
		// The later steps look up fields and buttons that view.init creates, so they must run
		// after it.
		setDefaultValues();
		view.init(sms, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption(){
		String caption = getProxy().getTranslation("SMS") + " - ";
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Only a new SMS gets defaults, and each one fills only an empty value. Status becomes
	 * NOT_SENT. The receiver becomes the GSM number of the only owner, or the translated
	 * AUTOMATICALLY_CREATED text when there are several owners. The content becomes the SMS
	 * signature.
	 */
	private void setDefaultValues(){
		if(!insertOperation){
			return;
		}
		if(sms.getStatus() == null){
			sms.setStatus(NnsmsStatus.SmsStatus.NOT_SENT.getCode());
		}

		if(!Utils.isNullOrEmpty(idKupciList) && StringUtils.isBlank(sms.getReceiver())){
			if(idKupciList.size() == 1){
				Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, idKupciList.get(0));
				sms.setReceiver(getEjbProxy().getKupci().getGsmNumberForOwner(kupci));
			}else{
				sms.setReceiver(getProxy().getTranslation("AUTOMATICALLY_CREATED"));
			}
		}
		
		String smsSignature = getEjbProxy().getSettings().getSmsSignature(true);
		if(!StringUtils.isBlank(smsSignature) && StringUtils.isBlank(sms.getContent())){
			sms.setContent(smsSignature);
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idSmsTemplate", new ListDataSource<>(getSmsTemplates(), VSmsTemplate.class));
		dataSourceMap.put("ownerTag", new ListDataSource<>(Kupci.KupciInstructionTag.getAvailableTypes(), NameValueData.class));
		return dataSourceMap;
	}
	
	private List<VSmsTemplate> getSmsTemplates(){
		List<VSmsTemplate> smsTemplates = getEjbProxy().getSmsTemplate().getSmsTemplateFilterResultList(getMarinaProxy(), -1, -1, getSmsTemplateFilterData(), null);
		
		//jasno, da prazna referenca ne pustimo
		Predicate<VSmsTemplate> knownQueryButUndefinedOwners = t -> StringUtils.isNotBlank(t.getTemplateValue()) && Utils.isNullOrEmpty(idKupciList);
		// With no owners, templates that have a non-blank template value are dropped. With owners,
		// every template returned is kept.
		return smsTemplates.stream().filter(knownQueryButUndefinedOwners.negate()).collect(Collectors.toList());
	}
	
	private VSmsTemplate getSmsTemplateFilterData(){
		VSmsTemplate smsTemplateFilterData = new VSmsTemplate();
		smsTemplateFilterData.setNnlocationId(getProxy().getLocationId());
		smsTemplateFilterData.setLocationCanBeEmpty(true);
		smsTemplateFilterData.setUserSelectable(YesNoKey.YES.engVal());
		smsTemplateFilterData.setAct(YesNoKey.YES.engVal());
		return smsTemplateFilterData;
	}

	private void setRequiredFields(){
		view.setReceiverFieldInputRequired();
		view.setContentFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled(){
		// The recipients button needs between 1 and 1000 owners: 1000 owners enable it and 1001
		// disable it.
		view.setShowRecipientsButtonEnabled(!Utils.isNullOrEmpty(idKupciList) && idKupciList.size() <= 1000);
		
		view.setFieldEnabledById("idSmsTemplate", insertOperation);
		// The receiver is typed by hand only for a new SMS without owners. Otherwise it comes from
		// the owners or is fixed.
		view.setFieldEnabledById("receiver", insertOperation && Utils.isNullOrEmpty(idKupciList));
		view.setFieldEnabledById("content", insertOperation);
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("ownerTag", !Utils.isNullOrEmpty(idKupciList));
		view.setConfirmButtonVisible(insertOperation);
	}
	
	@Subscribe
	public void handleEvent(final FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}

		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idSmsTemplate")) {
			doActionOnIdSmsTemplateChange();
		}else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "ownerTag")) {
			doActionOnOwnerTagChange();
		}
	}
	
	/**
	 * A cleared template selection does nothing. Choosing a template closes this form and opens
	 * the template tester. PARAM is passed as a single id for one owner and as the whole id list
	 * for several owners, and it is left out when there are no owners.
	 */
	private void doActionOnIdSmsTemplateChange() {
		if(Objects.isNull(sms.getIdSmsTemplate())){
			return;
		}
		
		view.closeView();
		List<QueryParameterData> parameters = new ArrayList<>();
		if(!Utils.isNullOrEmpty(idKupciList)){
			//cimer imamo enega -> vncni param posljemo kot single value
			parameters.add(new QueryParameterData("PARAM", idKupciList.size() == 1 ? 
					idKupciList.get(0) : idKupciList));
		}
		
		SmsTemplateData smsTemplateData = new SmsTemplateData(sms.getIdSmsTemplate(), parameters);
		view.showSmsTemplateTesterProxyView(smsTemplateData);
	}
	
	private void doActionOnOwnerTagChange() {
		// Appends the chosen tag to the current content, treating nulls as empty: content "Hi "
		// and tag "X" give "Hi X".
		view.setContentFieldValue(StringUtils.emptyIfNull(sms.getContent()) + StringUtils.emptyIfNull(sms.getOwnerTag()));
	}
	
	@Subscribe
	public void handleEvent(final ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(final ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
		
	private void doActionOnButtonConfirmClick() {
		// A SmsException from either call leaves the form open and shows its message as a warning.
		// Other exceptions are not caught here.
		try{
			if(insertOperation){
				sms.setId(null);
			}
			
			// The check runs first and can throw before anything is inserted or sent. On success
			// the form shows a notification, closes, and posts SmsWriteToDBSuccessEvent on the
			// global bus.
			getEjbProxy().getSms().checkSms(getMarinaProxy(), sms, true, idKupciList);
			getEjbProxy().getSms().checkInsertAndSendSmsMessage(getProxy().getMarinaProxy(), sms, idKupciList);
			
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new SmsEvents.SmsWriteToDBSuccessEvent().setEntity(sms));
		}catch(SmsException e){
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(final OwnerEvents.ShowOwnerSelectionViewEvent event){
		// The selection view gets the SMS mailing code as the activity filter and the current
		// owner ids. It is passed an empty owner list when there are no owners, and null
		// otherwise.
		VKupci kupciFilterData = new VKupci();
		kupciFilterData.setNnactivity(sms.getMailingCode());
		kupciFilterData.setIdList(idKupciList);
		view.showOwnerSelectionView(kupciFilterData, Utils.isNullOrEmpty(idKupciList) ? new ArrayList<>() : null);
	}
	
	@Subscribe
	public void handleEvent(final OwnerEvents.OwnersSelectionSuccessEvent event){
		idKupciList = event.getIdKupciList();
	}

}
