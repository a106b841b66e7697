/*
 * Filters server broadcasts for the current user session and turns each accepted one into a UI
 * action. handleBroadcast drops messages that have no command or no logged-in user. It also drops
 * them on non-PC clients when mobile push notifications are enabled, and for another location when
 * the locations module is on. It then checks the user and department recipients and dispatches on
 * the command. Most handlers read named parameters and pass them to the view, which opens windows.
 * Long-operation and shortcut updates go to the MainPresenter, which must be set through
 * setMainPresenter or those commands are ignored.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.BroadcastData;
import si.galsavo.common.data.BroadcastDataParam;
import si.galsavo.common.data.BroadcastDataParam.BroadcastParamName;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.enums.MobileRequest;
import si.galsavo.common.enums.SoundType;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.LongOperation;
import si.galsavo.mm.entities.NnemailStatus.EmailStatus;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MobileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.main.MainPresenter;

public class BroadcastProxyPresenter extends BasePresenter {

	private BroadcastProxyView view;
	/**
	 * Optional and set after construction; while it is null, handleLongOperationUpdate and
	 * handleUserShortcutUpdate return without effect.
	 */
	private MainPresenter mainPresenter;

	public BroadcastProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BroadcastProxyView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
	}

	@Subscribe
	public void handleEvent(MobileEvents.MobileResponseEvent event) {
	}

	public MainPresenter getMainPresenter() {
		return mainPresenter;
	}

	public void setMainPresenter(MainPresenter mainPresenter) {
		this.mainPresenter = mainPresenter;
	}

	public void handleBroadcast(BroadcastData broadcastData) {
		// A null command would make the enum switch in handleBroadcastForUser throw
		// NullPointerException, so it is rejected here first.
		if (Objects.isNull(broadcastData.getCommand())) {
			return;
		}
		if (StringUtils.isBlank(getProxy().getUser())) {
			return;
		}
		// PC clients always pass this check; other clients drop the broadcast when mobile push
		// notifications are enabled.
		if (!getProxy().isPcVersion()) {
			if (getEjbProxy().getSettings().isEnableMobilePushNotifications(false)) {
				return;
			}
		}
		// The location filter applies only when the broadcast names a location and the locations
		// module is on; otherwise the user's location is not compared.
		if (Objects.nonNull(broadcastData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			if(NumberUtils.isNotEqualTo(broadcastData.getNnlocationId(), getProxy().getLocationId())) {
				return;				
			}
		}
		if (isUserPresentInRecipientList(broadcastData.getRecipients(), broadcastData.getDepartmentRecipients())) {
			handleBroadcastForUser(broadcastData);
		}
	}

	/**
	 * Null or empty lists on both sides mean the broadcast is for everyone. Otherwise the user
	 * qualifies by name in the user list or by belonging to any listed department. For example,
	 * users [a] with departments [] and current user b gives false, while both lists null gives
	 * true.
	 */
	private boolean isUserPresentInRecipientList(List<String> userRecipientList, List<String> departmentRecipientList) {
		if (Utils.isNullOrEmpty(userRecipientList) && Utils.isNullOrEmpty(departmentRecipientList)) {
			return true;
		}
		if (Utils.isNotNullOrEmpty(userRecipientList) && userRecipientList.contains(getProxy().getUser())) {
			return true;
		}
		if (Utils.isNotNullOrEmpty(departmentRecipientList) && getProxy().doesUserBelongToAnyOfDepartments(departmentRecipientList)) {
			return true;
		}
		return false;
	}

	private void handleBroadcastForUser(BroadcastData broadcastData) {
		// Commands not listed here reach default and are ignored.
		switch (broadcastData.getCommand()) {
		case SHOW_INFO:
			handleShowInfo(broadcastData);
			break;
		case SHOW_WARNING:
			handleShowWarning(broadcastData);
			break;
		case SHOW_FILE:
			handleShowFile(broadcastData);
			break;
		case SEND_EMAIL:
			handleSendEmail(broadcastData);
			break;
		case SEND_EMAIL_FROM_TEMPLATE:
			handleSendEmailFromTemplate(broadcastData);
			break;
		case SHOW_EMAIL_LOG:
			handleShowEmailLog(broadcastData);
			break;
		case SHOW_ALARM:
			handleShowAlarm(broadcastData);
			break;
		case LONG_OPERATION_UPDATE:
			handleLongOperationUpdate(broadcastData);
			break;
		case USER_SHORTCUT_UPDATE:
			handleUserShortcutUpdate(broadcastData);
			break;
		default:
			break;
		}
	}

	private void handleShowInfo(BroadcastData broadcastData) {
		BroadcastDataParam infoParam = broadcastData.getBroadcastParamByName(BroadcastParamName.INFO);
		// A missing parameter or value skips both the message and the sound request.
		if (infoParam == null || infoParam.getValue() == null) {
			return;
		} else {
			view.showInfo(infoParam.getValue().toString());
			generateRequestForPlaySound(SoundType.INFO.getCode());
		}
	}

	private void handleShowWarning(BroadcastData broadcastData) {
		BroadcastDataParam infoParam = broadcastData.getBroadcastParamByName(BroadcastParamName.WARNING);
		if (infoParam == null || infoParam.getValue() == null) {
			return;
		} else {
			view.showWarning(infoParam.getValue().toString());
			generateRequestForPlaySound(SoundType.WARNING.getCode());
		}
	}

	private void generateRequestForPlaySound(String soundType){
		// Only non-PC clients get a sound request: one soundType parameter, serialized to JSON
		// with Gson and handed to the view.
		if(getProxy().isPcVersion()){
			return;
		}
		MobileRequestData requestData = new MobileRequestData(MobileRequest.PLAY_SOUND);
		MobileParamData mobileParam = new MobileParamData("soundType", soundType);
		requestData.setParameters(Arrays.asList(mobileParam));
		view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));		
	}

	private void handleShowFile(BroadcastData broadcastData) {
		BroadcastDataParam fileParam = broadcastData.getBroadcastParamByName(BroadcastParamName.FILE);
		if (fileParam == null || fileParam.getValue() == null) {
			return;
		} else {
			// Expects the FILE value to be a FileByteData; any other type fails this cast.
			view.showFileShowView((FileByteData) fileParam.getValue());
		}
	}

	private void handleSendEmail(BroadcastData broadcastData) {
		// Opens a blank Email prefilled with each FILE attachment and OWNER_ID found among the
		// parameters.
		view.showEmailFormView(new Email(), getEmailAttachmentsFromBroadcastData(broadcastData), getOwnerIdsFromBroadcastData(broadcastData));
	}
	
	private List<Long> getOwnerIdsFromBroadcastData(BroadcastData broadcastData){
		List<Long> ownerIdList = new ArrayList<>();
		for(BroadcastDataParam broadcastParam : broadcastData.getParameters()){
			// Scans every parameter instead of looking one up by name, so several OWNER_ID entries
			// each add an id; values that are not Long are skipped.
			if(broadcastParam.getName() == BroadcastParamName.OWNER_ID && (broadcastParam.getValue() instanceof Long)){
				ownerIdList.add((Long) broadcastParam.getValue());
			}
		}
		return ownerIdList;
	}

	private List<EmailsAttach> getEmailAttachmentsFromBroadcastData(BroadcastData broadcastData) {
		List<EmailsAttach> emailAttachList = new ArrayList<>();
		// Attachment ids are numbered from 1 in parameter order. For example, two FILE parameters
		// give ids 1 and 2, and a FILE value that is not FileByteData is skipped without using a
		// number.
		Long idCounter = 1L;
		for (BroadcastDataParam broadcastParam : broadcastData.getParameters()) {
			if (broadcastParam.getName() == BroadcastParamName.FILE && broadcastParam.getValue() instanceof FileByteData) {
				FileByteData fileByteData = (FileByteData) broadcastParam.getValue();
				EmailsAttach emailAttachment = new EmailsAttach(idCounter++, fileByteData.getFileData(), fileByteData.getFilename());
				emailAttachList.add(emailAttachment);
			}
		}
		return emailAttachList;
	}

	private void handleSendEmailFromTemplate(BroadcastData broadcastData) {
		EmailTemplateData emailTemplateData = getEmailTemplateDataFromBroadcastData(broadcastData);
		// The tester opens only when a template id exists and the ID parameter was present, since
		// only then is the parameter list non-null with one entry.
		if (Objects.nonNull(emailTemplateData.getIdEmailTemplate()) && Utils.isNotNullOrEmpty(emailTemplateData.getParameters())) {
			view.showEmailTemplateTesterProxyView(emailTemplateData);
		}
	}

	private EmailTemplateData getEmailTemplateDataFromBroadcastData(BroadcastData broadcastData) {
		EmailTemplateData emailTemplateData = new EmailTemplateData();

		BroadcastDataParam emailTemplateIdParam = broadcastData.getBroadcastParamByName(BroadcastParamName.EMAIL_TEMPLATE_ID);
		// The value is cast to Long; without the parameter the id stays null and nothing is shown.
		emailTemplateData.setIdEmailTemplate(Objects.nonNull(emailTemplateIdParam) ? (Long) emailTemplateIdParam.getValue() : null);

		BroadcastDataParam idParam = broadcastData.getBroadcastParamByName(BroadcastParamName.ID);
		emailTemplateData
				.setParameters(Objects.nonNull(idParam)
						? Arrays.asList(new QueryParameterData("ID", idParam.getValue())) : null);
		return emailTemplateData;
	}

	private void handleShowEmailLog(BroadcastData broadcastData) {
		// Mobile clients never open the email log.
		if (getProxy().isMobileVersion()) {
			return;
		}
		BroadcastDataParam emailStatusParam = broadcastData.getBroadcastParamByName(BroadcastParamName.STATUS);
		if (emailStatusParam == null || emailStatusParam.getValue() == null) {
			return;
		} else {
			// The STATUS value is cast to Long and mapped to an EmailStatus.
			EmailStatus emailStatus = EmailStatus.fromCode((Long) emailStatusParam.getValue());
			if (emailStatus.isError() && !StringUtils.getBoolFromEngStr(getProxy().getNuser().getNotSentEmailsLog())) {
				return;// Configurable for mail failures, display or not to user
			}
			// The email manager opens filtered by the status group carrying that status code.
			VEmail emailFilterData = new VEmail();
			emailFilterData.setStatusGroup(emailStatus.getCode());
			view.showEmailManagerView(emailFilterData);
		}
	}

	private void handleShowAlarm(BroadcastData broadcastData) {
		BroadcastDataParam alarmIdParam = broadcastData.getBroadcastParamByName(BroadcastParamName.ALARM_ID);
		if (alarmIdParam == null || alarmIdParam.getValue() == null) {
			return;
		} else {
			// Looks up the alarm as received by the current user; if the lookup returns null, no
			// window opens.
			VAlarmReceive alarmReceive = getEjbProxy().getAlarm().getAlarmReceiveDetailViewByIdAlarmAndUserReceive((Long) alarmIdParam
					.getValue(), getProxy().getUser());
			if (Objects.nonNull(alarmReceive)) {
				view.showAlarmShowFormView(alarmReceive);
			}
		}
	}

	private void handleLongOperationUpdate(BroadcastData broadcastData) {
		if (Objects.isNull(mainPresenter)) {
			return;
		}
		BroadcastDataParam longOperationParam = broadcastData.getBroadcastParamByName(BroadcastParamName.LONG_OPERATION);
		if (Objects.isNull(longOperationParam) || Objects.isNull(longOperationParam.getValue())) {
			return;
		} else {
			// The value must be a LongOperation; the main presenter uses it to update its
			// long-operations menu for that operation.
			LongOperation longOperation = (LongOperation) longOperationParam.getValue();
			mainPresenter.updateLongOperationsMenuForOperation(longOperation);
		}
	}
	
	private void handleUserShortcutUpdate(BroadcastData broadcastData) {
		if (Objects.isNull(mainPresenter)) {
			return;
		}
		// The broadcast's parameters are ignored; any shortcut update just asks the main presenter
		// to refresh and add the user's shortcuts.
		mainPresenter.refreshAndAddUserShortcuts(true);
	}

}
