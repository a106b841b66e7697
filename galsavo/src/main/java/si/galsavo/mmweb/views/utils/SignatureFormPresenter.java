/*
 * Drives a signature form in which the signature is drawn on a JS canvas component or uploaded as
 * a file. The result is either stored through the document file service or handed back on the
 * global bus. With a web call id, owner, contract and work order ids are read from the web call
 * parameters and saving is forced before the regular setup runs. On confirm, an uploaded file is
 * used first. Otherwise the canvas is checked, which leads to SignatureCheckSuccessEvent, then a
 * base64 request, then SignatureAsBase64ReadyEvent, and finally a save or forward. Closing the
 * form completes the web call, if one exists.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.Base64;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.js.signature.SignatureComponentJS;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;

public class SignatureFormPresenter extends BasePresenter {
	
	/**
	 * The id a FileUploadedEvent must carry for its file to be taken as the signature.
	 */
	public static final String SIGNATURE_UPLOAD_ID = "signatureUploadId";
	
	private CommonParam commonParam;
	private SignatureFormView view;
	private SignatureComponentJS signatureComponent;
	/**
	 * Set only by a matching upload. While non-null, confirm saves this file and skips the canvas
	 * check.
	 */
	private FileByteData uploadedSignatureData;

	public SignatureFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SignatureFormView view, CommonParam commonParam) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		if(commonParam.getIdWebCall() != null) {
			initFromWebCall(commonParam);
		} else {
			initFromRegularCall(commonParam);
		}
	}
	
	private void initFromWebCall(CommonParam commonParam) {
		List<WebCallParam> signatureWebCallParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCall(commonParam.getIdWebCall());
		// Each id comes from the parameter whose stringValue2 equals the group code. If no
		// parameter matches, the id is set to null.
		commonParam.setIdKupca(getWebCallParamLongValueByStringValue2FromList(signatureWebCallParams, WebCall.WebCallIdGroupType.OWNER.getCode()));
		commonParam.setIdPogodbe(getWebCallParamLongValueByStringValue2FromList(signatureWebCallParams, WebCall.WebCallIdGroupType.CONTRACT.getCode()));
		commonParam.setIdDn(getWebCallParamLongValueByStringValue2FromList(signatureWebCallParams, WebCall.WebCallIdGroupType.WORK_ORDER.getCode()));
		// Web call forms always save the signature instead of handing it back.
		commonParam.setSave(true);
		initFromRegularCall(commonParam);
	}
	
	private Long getWebCallParamLongValueByStringValue2FromList(List<WebCallParam> signatureWebCallParams, String stringValue2) {
		// findAny means that if several parameters share the code, which one is used is not fixed.
		Optional<WebCallParam> webCallParam = signatureWebCallParams.stream().filter(wcp -> StringUtils.areTrimmedStrEql(wcp.getStringValue2(), stringValue2)).findAny();
		return webCallParam.isPresent() ? Long.valueOf(webCallParam.get().getNumberValue().longValue()) : null;
	}
	
	private void initFromRegularCall(CommonParam commonParam) {
		this.commonParam = commonParam;
		view.setViewCaption(getProxy().getTranslation("ADD_SIGNATURE"));
		signatureComponent = new SignatureComponentJS(getPresenterEventBus());
		view.addSignatureView(signatureComponent);
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		// The upload control is shown for marina master users, or when the portal signature-upload
		// setting is enabled.
		view.setUploadComponentVisible(getProxy().isMarinaMaster() || 
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_ENABLE_SIGNATURE_UPLOAD));
	}
	
	@Subscribe
	public void handleEvent(SignatureEvents.EraseSignatureEvent event) {
		signatureComponent.clearSignature();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if(Objects.nonNull(uploadedSignatureData)) {
			tryToSaveSignature(uploadedSignatureData);
		} else {
			signatureComponent.checkSignature();
		}
	}
	
	private void tryToSaveSignature(FileByteData fileData) {
		try {
			// On success, posts the new signature id with commonParam and closes the form. On
			// IrmException, shows the message and leaves the form open so the user can retry.
			Long idSignature = getEjbProxy().getDocumentFile().insertSignatureFromFileDataAndSendNotifications(getMarinaProxy(), fileData, commonParam);
			getGlobalEventBus().post(new SignatureEvents.SignatureWriteSuccessEvent(commonParam, idSignature));
			view.closeView();
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(SignatureEvents.SignatureCheckSuccessEvent event) {
		// An empty canvas only warns. Otherwise the component is asked for base64 data, which
		// arrives later as SignatureAsBase64ReadyEvent.
		if(event.isSignatureInserted()){
			signatureComponent.requestSaveToBase64();
		} else {
			view.showWarning(getProxy().getTranslation("SIGNATURE_IS_REQUIRED"));
		}
	}
	
	@Subscribe
	public void handleEvent(SignatureEvents.SignatureAsBase64ReadyEvent event) {
		// When not saving, the same event gets commonParam's id and is reposted on the global bus
		// for the caller to handle.
		if(commonParam.isSave()) {
			FileByteData signatureData = getSignatureFileDataFromBase64StringAndFileExtension(event.getSignatureBase64(), event.getExtension());
			tryToSaveSignature(signatureData);
		} else {
			event.setId(commonParam.getId());
			getGlobalEventBus().post(event);
			view.closeView();
		}
	}
	
	private FileByteData getSignatureFileDataFromBase64StringAndFileExtension(String base64, String fileExtension) {
		// strips a data URL prefix such as "data:image/png;base64," if present
		byte[] fileArray = Base64.decode(base64.substring(base64.lastIndexOf(",") + 1));
		// For example, reference "12/2" with extension "png" gives "signature12_2.png", assuming
		// each slash is replaced.
		return new FileByteData("signature" + StringUtils.replaceString(commonParam.getReferenceNumber(), "/", "_") + "." + fileExtension, fileArray); 
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		// Uploads from other components on the same bus are ignored.
		if(StringUtils.areTrimmedStrEql(event.getId(), SIGNATURE_UPLOAD_ID)) {
			uploadedSignatureData = event.getFileByteDataFromFile();
			view.setUploadedDocumentLabelValue(event.getFile().getName());
		}
	}
	
	@Subscribe
	public void handleEvent(SignatureEvents.SignatureFormViewCloseEvent event) {
		// Only web-call forms complete their web call when the form closes.
		if(commonParam.getIdWebCall() != null) {
			getEjbProxy().getWebcall().completeWebcall(commonParam.getIdWebCall());
		}
	}
	
	@Subscribe
	public void handleEvent(WindowFocusedEvent event) {
		// Resizes the canvas when the window gains focus, if the component has been created.
		if(Objects.nonNull(signatureComponent)) {
			signatureComponent.resizeCanvas();
		}
	}
}
