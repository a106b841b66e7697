/*
 * Runs the first step of adding a vessel file. It opens an upload view, and once a file arrives it
 * attaches the file to the DatotekePlovil record. Depending on saveValuesAfterFileUpload, the
 * record is then either saved at once through the vessel file service or passed to the full files
 * form for more input. A direct save posts the same success event that the form posts, so
 * listeners refresh either way.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.ImageExtension;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FileUploadedEvent;

public class VesselFilesFormProxyPresenter extends BasePresenter {

	private VesselFilesFormProxyView view;
	private DatotekePlovil datotekePlovil;
	private FileSourceType fileSourceType;
	private boolean saveValuesAfterFileUpload;
	
	public VesselFilesFormProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			VesselFilesFormProxyView view, DatotekePlovil datotekePlovil, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.datotekePlovil = datotekePlovil;
		this.fileSourceType = fileSourceType;
		this.saveValuesAfterFileUpload = saveValuesAfterFileUpload;
		init();
	}

	private void init() {
		// With no source type given, the upload view opens in CAMERA mode; the JPG extension is
		// passed in both cases.
		view.showFileUploadView(Objects.nonNull(fileSourceType) ? fileSourceType : FileSourceType.CAMERA, ImageExtension.JPG.getExt());
	}

	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		// Both the file and its byte data are stored; the file's name is what
		// VesselFilesFormPresenter later splits into type and base name.
		datotekePlovil.setDokumentFile(event.getFile());
		datotekePlovil.setDokument(event.getFileByteData());
		if (saveValuesAfterFileUpload) {
			saveDatotekePlovil();
		} else {
			view.showVesselFilesFormView(datotekePlovil);
		}
	}
	
	private void saveDatotekePlovil() {
		try {
			// The record's getId value is used as the vessel key. The vessel's id and name go into
			// the insert along with the record's other fields.
			Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, datotekePlovil.getId());
			getProxy().getEjbProxy().getVesselFile().insertFileComment(getProxy().getMarinaProxy(), plovila.getId(),
					datotekePlovil.getDokumentFile(), null, plovila.getIme(), datotekePlovil.getGrupa(), datotekePlovil.getKomentar(),
					datotekePlovil.getDocumenttype(), datotekePlovil.getIssuer(), datotekePlovil.getDateissue(), datotekePlovil.getValid());

			// The event is posted before the notification; after an exception, neither happens.
			getGlobalEventBus().post(new VesselFileEvents.VesselFileWriteToDBSuccessEvent().setEntity(datotekePlovil));
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (InternalException e) {
			// InternalException and any other IrmException both end in the same generic translated
			// error.
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		} catch (IrmException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		}
	}
}
