/*
 * Opens an upload dialog for a berth file and, when asked to, stores the uploaded file at once.
 * The constructor shows the upload view. A FileUploadedEvent attaches the file to the entity. If
 * saveValuesAfterFileUpload is set, the presenter then inserts the entity through the berth file
 * service, posts a success event on the global bus and shows a notification. Failures become a
 * warning or a translated error message.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.ImageExtension;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FileUploadedEvent;

public class BerthFileFormProxyPresenter extends BasePresenter {

	private BerthFileFormProxyView view;
	private DatotekePrivezov datotekePrivezov;
	private boolean saveValuesAfterFileUpload;
	private FileSourceType fileSourceType;

	public BerthFileFormProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthFileFormProxyView view, DatotekePrivezov datotekePrivezov, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.datotekePrivezov = datotekePrivezov;
		this.saveValuesAfterFileUpload = saveValuesAfterFileUpload;
		this.fileSourceType = fileSourceType;
		init();
	}
	
	private void init() {
		// A null source falls back to the camera, and only the JPG extension is offered.
		view.showFileUploadView(Objects.nonNull(fileSourceType) ? fileSourceType : FileSourceType.CAMERA, ImageExtension.JPG.getExt());
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		// The file is attached even when saving is off, so the caller's entity carries it either
		// way.
		datotekePrivezov.setDatotekaFile(event.getFile());
		if(saveValuesAfterFileUpload) {
			tryToSaveDatotekePlovil();
		}
	}
	
	private void tryToSaveDatotekePlovil() {
		try {
			saveDatotekePlovil();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (InternalException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		} catch(IrmException ie) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		}
	}
	
	private void saveDatotekePlovil() throws IrmException {
		getEjbProxy().getBerthFile().insertBerthFile(getMarinaProxy(), datotekePrivezov);
		getGlobalEventBus().post(new BerthFileEvents.BerthFileWriteToDBSuccessEvent().setEntity(datotekePrivezov));
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
	}
}
