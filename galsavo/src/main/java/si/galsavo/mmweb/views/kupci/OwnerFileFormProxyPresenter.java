/*
 * Opens a file-upload view for a DatotekeKupcev record, limited to the JPG extension. It uses the
 * given source type, or the camera when none is given. When an upload arrives, the file is
 * attached to the entity. If saveValuesAfterFileUpload is set, the entity is then inserted through
 * the backend, a success event is posted on the global bus and a notification is shown.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.ImageExtension;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FileUploadedEvent;

public class OwnerFileFormProxyPresenter extends BasePresenter {

	private OwnerFileFormProxyView view;
	private DatotekeKupcev datotekeKupcev;
	private boolean saveValuesAfterFileUpload;
	private FileSourceType fileSourceType;
	
	public OwnerFileFormProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerFileFormProxyView view,
			DatotekeKupcev datotekeKupcev, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.datotekeKupcev = datotekeKupcev;
		this.fileSourceType = fileSourceType;
		this.saveValuesAfterFileUpload = saveValuesAfterFileUpload;
		init();
	}

	private void init() {
		view.showFileUploadView(Objects.nonNull(fileSourceType) ? fileSourceType : 
			FileSourceType.CAMERA, ImageExtension.JPG.getExt());
	}

	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		// The file is attached even when saving is off, so the entity object passed in by the
		// caller carries it either way.
		datotekeKupcev.setDatotekaFile(event.getFile());
		
		if(saveValuesAfterFileUpload) {
			tryToSaveDatotekeKupcev();
		}
	}
	
	private void tryToSaveDatotekeKupcev() {
		// CheckException shows its own message as a warning; InternalException and any other
		// IrmException both show the same translated internal-error text.
		try {
			saveDatotekeKupcev();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (InternalException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		} catch (IrmException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		}
	}

	private void saveDatotekeKupcev() throws IrmException {
		getEjbProxy().getOwnerFile().insertOwnerFile(getMarinaProxy(), datotekeKupcev);
		// The event is posted only after the insert returns without throwing.
		getGlobalEventBus().post(new OwnerFileEvents.OwnerFileWriteToDBSuccessEvent().setEntity(datotekeKupcev));
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
	}
	
}
