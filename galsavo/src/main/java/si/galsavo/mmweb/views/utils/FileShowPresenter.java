/*
 * Decides how to show one file, all from the constructor. If the file data fails the emptiness
 * check, a translated warning is shown. A PDF extension opens a window on the PC version and
 * becomes a JSON request elsewhere. An image extension opens an image preview. A file matching
 * neither type leads to no view call at all.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.google.gson.GsonBuilder;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.enums.MobileRequest;
import si.galsavo.common.utils.Base64;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class FileShowPresenter extends BasePresenter {

	private FileShowView view;

	public FileShowPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FileShowView view, FileByteData fileByteData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		initFromFileByteData(fileByteData);
	}

	/**
	 * If the data check fails, only the warning is shown and the extension is never examined.
	 */
	private void initFromFileByteData(FileByteData fileByteData) {
		if (Utils.isNullOrEmpty(fileByteData.getFileData())) {
			view.showWarning(getProxy().getTranslation("NO_FILES_FOUND"));
			return;
		}
		// FilenameUtils.getExtension turns "report.pdf" into "pdf". That value is checked against
		// FileType.PDF first, then against FileType.IMAGE.
		String extension = FilenameUtils.getExtension(fileByteData.getFilename());
		if (FileUtils.isFileExtensionOK(extension, FileType.PDF)) {
			showFile(fileByteData);	
			
		} else if (FileUtils.isFileExtensionOK(extension, FileType.IMAGE)) {
			view.showImagePreviewView(fileByteData.getFileData(), extension);
		}	
	}

	private void showFile(FileByteData fileByteData) {
		// PDFs alone take this PC/mobile split; images always go to the preview view.
		if (getProxy().isPcVersion()) {
			view.showFile(fileByteData);
		} else {
			sendFileShowRequestForMobile(fileByteData);
		}
	}
	
	/**
	 * Builds a SHOW_FILE request with two parameters, fileName and the Base64 text of the bytes.
	 * It serialises the request with a default Gson and hands the JSON string to the view. The
	 * method is public, so it can also be called directly.
	 */
	public void sendFileShowRequestForMobile(FileByteData fileByteData) {
		String pdfEncoded = Base64.encodeToString(fileByteData.getFileData(), false);
		MobileRequestData requestData = new MobileRequestData(MobileRequest.SHOW_FILE);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("fileName", fileByteData.getFilename()));
		paramList.add(new MobileParamData("fileEncoded", pdfEncoded));
		requestData.setParameters(paramList);
		
		String jsonToSend = new GsonBuilder().create().toJson(requestData);
		view.sendMobileRequestData(jsonToSend);
	}
}
