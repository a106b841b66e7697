/*
 * Loads the files stored for the vessel whose id is given at construction and shows each one with
 * an image extension as a photo sized to the view. If none qualifies, a no-photos label is shown
 * instead. All of this runs once from the constructor, so the view must already report its final
 * width and height.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class CameraPresenter extends BasePresenter {
	
	
	private CameraView view;
	private Long idPlovila;
	
	public CameraPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, 
			CameraView view, Long idPlovila) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.idPlovila = idPlovila;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("CAMERA_NS"));
		showVesselPhoto();
	}
	
	private void showVesselPhoto() {
		// Only the filter built in getDatotekePlovilFilterData narrows this query. An empty result
		// leaves photoFound false, so the label is shown.
		List<VDatotekePlovil> datotekePlovilList = getProxy().getEjbProxy().getVesselFile()
				.getDatotekePlovilFilterResultList(getMarinaProxy(), 0, 1, getDatotekePlovilFilterData(), null);
		boolean photoFound = false;
		for(VDatotekePlovil datotekePlovil : datotekePlovilList) {
			// Entries whose type is not an image extension are skipped silently, so a vessel that
			// has only documents also ends with the label.
			if(FileUtils.isFileExtensionOK(datotekePlovil.getTip(), FileType.IMAGE)) {
				FileByteData imageByteData = datotekePlovil.getFileData();
				// Each image is resized to the view's current width and height, and the entry's
				// type string is passed along as the image format.
				byte[] imageByteDataResized = getProxy().getEjbProxy().getImage().resizeImageByteData(imageByteData.getFileData(), 
						datotekePlovil.getTip(), view.getViewWidth(), view.getViewHeight());
				view.addPhoto(imageByteDataResized);
				photoFound = true;
			}
		}
		view.setNoPhotosLabelVisible(!photoFound);
	}
	
	private VDatotekePlovil getDatotekePlovilFilterData() {
		VDatotekePlovil datotekePlovilFilterData = new VDatotekePlovil();
		datotekePlovilFilterData.setId(idPlovila);
		// Only the master portal sets the latest-by-document-type flag; elsewhere it stays unset.
		if(getProxy().getMarinaProxy().isMarinaMasterPortal()) {
			datotekePlovilFilterData.setLatestByDocumenttype(YesNoKey.YES.engVal());
		}
		return datotekePlovilFilterData;
	}
	
}
