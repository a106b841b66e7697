/*
 * Asks the mobile client for a file and turns its reply into an upload event. Off the PC version,
 * the constructor sends a JSON request for camera or file-system upload; on PC nothing is sent.
 * The reply arrives as a MobileResponseEvent on the presenter bus. Failures show a translated
 * error. Success decodes the Base64 content, writes it under a unique temporary directory, and
 * posts a FileUploadedEvent with the file, bytes and id on the global bus.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.MobileParameterName;
import si.galsavo.common.enums.MobileRequest;
import si.galsavo.common.enums.MobileResponseStatus;
import si.galsavo.common.utils.Base64;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MobileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FileUploadedEvent;

public class FileUploadPresenter extends BasePresenter {

	private FileUploadView view;

	private FileSourceType fileSourceType;
	private String fileExtension;
	/**
	 * Passed unchanged into the FileUploadedEvent; it is null when the six-argument constructor is
	 * used.
	 */
	private String id;

	public FileUploadPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FileUploadView view, FileSourceType fileSourceType, String fileExtension) {
		this(globalEventBus, presenterEventBus, proxy, view, fileSourceType, fileExtension, null);
	}

	public FileUploadPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FileUploadView view, FileSourceType fileSourceType, String fileExtension, String id) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fileSourceType = fileSourceType;
		this.fileExtension = fileExtension;
		this.id = id;
		init();
	}

	private void init() {
		if (getProxy().isPcVersion()) {
			// no upload request is sent on the PC version
		} else {
			sendFileUploadRequestForMobile();
		}
	}

	public void sendFileUploadRequestForMobile() {
		// Any source type other than CAMERA, including null, selects the file-system request.
		MobileRequest request = fileSourceType == FileSourceType.CAMERA
				? MobileRequest.UPLOAD_FILE_FROM_CAMERA : MobileRequest.UPLOAD_FILE_FROM_FILE_SYSTEM;
		MobileRequestData requestData = new MobileRequestData(request);
		List<MobileParamData> paramList = new LinkedList<>();
		// The only parameter carries the constructor's fileExtension under the key fileName.
		paramList.add(new MobileParamData("fileName", fileExtension));
		requestData.setParameters(paramList);

		String jsonToSend = new GsonBuilder().create().toJson(requestData);
		view.sendMobileRequestData(jsonToSend);
	}

	@Subscribe
	public void handleEvent(MobileEvents.MobileResponseEvent event) {
		// A null response data is reported as an error and does not reach the success path.
		if (event.getMobileResponseData() == null) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
			return;
		}
		// Any status other than OK is an error. Its text is looked up from the TRANS_KEY
		// parameter, and getTranslation receives null if that parameter is missing.
		if (event.getMobileResponseData().getStatus() != MobileResponseStatus.OK) {
			MobileParamData transKeyParam = MobileParamData.getMobileParamDataFromListByName(event.getMobileResponseData().getParameters(),
					MobileParameterName.TRANS_KEY.name());
			view.showError(getProxy().getTranslation(transKeyParam == null ? null : (String) transKeyParam.getValue()));
		} else {
			doActionOnFileCaptureSuccess(event);
		}
	}

	private void doActionOnFileCaptureSuccess(MobileEvents.MobileResponseEvent event) {
		List<MobileParamData> parameters = event.getMobileResponseData().getParameters();
		MobileParamData fileNameParam = MobileParamData.getMobileParamDataFromListByName(parameters, "fileName");
		MobileParamData fileEncodedParam = MobileParamData.getMobileParamDataFromListByName(parameters, "fileEncoded");
		// Both parameters must be present; if either is missing, the method stops with an error
		// before any decoding.
		if (fileNameParam == null || fileEncodedParam == null) {
			view.showError(getProxy().getTranslation("NO_PARAMETERS_SPECIFIED"));
			return;
		}

		// getName drops any directory part before the name is appended to the temporary directory
		// path. For example, "a/b/photo.jpg" becomes "photo.jpg" and "../x" becomes "x".
		String fileName = FilenameUtils.getName((String) fileNameParam.getValue());
		byte[] byteArray = Base64.decode((String) fileEncodedParam.getValue());
		File imageFile = FileUtils.convertByteArrayToFileWithoutException(byteArray, CommonUtils.getUniqueTemporaryDirectoryPath() + fileName);
		// A null file means the write did not succeed; an error is shown and no event is posted.
		if (imageFile == null) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
			return;
		}
		// This is the only place the upload event is posted, so subscribers see only fully written
		// files.
		getGlobalEventBus().post(new FileUploadedEvent(imageFile, byteArray, id));
	}
}
