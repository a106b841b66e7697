/*
 * Drives the file list of one berth. At construction it builds the caption, sets the default
 * filter, creates the table presenter and runs the first search. A left click on a row shows its
 * comment and a resized image preview, and a double click on the image opens the full file.
 * Subclasses reach the table through getBerthFileTablePresenter to reload it or read its results.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ImageDoubleClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class BerthFileSearchPresenter extends BasePresenter {
	
	private BerthFileSearchView view;
	private BerthFileTablePresenter berthFileTablePresenter;
	private VDatotekePrivezov datotekePrivezovFilterData;
	private VDatotekePrivezov selectedDatotekePrivezov;
	
	public BerthFileSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthFileSearchView view, VDatotekePrivezov datotekePrivezovFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.datotekePrivezovFilterData = datotekePrivezovFilterData;
		view.setViewCaption(getViewCaption());
		// The valid filter gets its default before the view and the table receive the filter data,
		// so the first search already uses it.
		setDefaultFilterValues();
		view.init(datotekePrivezovFilterData, null);
		berthFileTablePresenter = view.addBerthFileTable(getProxy(), datotekePrivezovFilterData);
		berthFileTablePresenter.goToFirstPageAndSearch();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		// The caption is the translated BERTH_FILES text, with the berth name appended when the
		// berth exists and its name is not blank; for example "Berth files" and "A12" give "Berth
		// files - A12".
		Nnprivez berth = getEjbProxy().getUtils().findEntity(Nnprivez.class, datotekePrivezovFilterData.getIdPrivez());
		String caption = getProxy().getTranslation("BERTH_FILES");
		if (berth != null && !StringUtils.isBlank(berth.getNPriveza())) {
			caption += " - " + berth.getNPriveza();
		}
		return caption;
	}
	
	private void setDefaultFilterValues() {
		// A blank valid filter is set to the YES value; a value already given by the caller is
		// kept.
		if(StringUtils.isBlank(datotekePrivezovFilterData.getValid())) {
			datotekePrivezovFilterData.setValid(YesNoKey.YES.engVal());
		}
	}

	private void setFieldsVisibility() {
		// Filters and their buttons are shown only to marina master users.
		view.setFiltersVisible(getProxy().isMarinaMaster());
		view.setFilterButtonsVisible(getProxy().isMarinaMaster());
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// A new search always starts on the first page.
		berthFileTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public BerthFileTablePresenter getBerthFileTablePresenter() {
		return berthFileTablePresenter;
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VDatotekePrivezov.class)) {
			selectedDatotekePrivezov = (VDatotekePrivezov)event.getSelectedBean();
			view.setKomentarFieldValue(selectedDatotekePrivezov.getKomentar());
			// Images are resized to 490 by 270 for the preview; any other type sends an empty
			// array so the previous image is replaced.
			if(FileUtils.isFileExtensionOK(selectedDatotekePrivezov.getKoncnica(), FileType.IMAGE)) {
				FileByteData imageByteData = selectedDatotekePrivezov.getFileData();
				byte[] imageByteDataResized = getProxy().getEjbProxy().getImage().resizeImageByteData(imageByteData.getFileData(), selectedDatotekePrivezov.getKoncnica(), 490, 270);
				view.refreshImage(imageByteDataResized);
			} else {
				view.refreshImage(new byte[0]);
			}
		}
	}

	@Subscribe
	public void handleEvent(ImageDoubleClickEvent event) {
		// Nothing happens until a row has been left-clicked, and the preview also needs file
		// bytes.
		if(Objects.isNull(selectedDatotekePrivezov)) {
			return;
		}
		FileByteData fileData = selectedDatotekePrivezov.getFileData();
		if (fileData.isFileDataFilled()) {
			view.showImagePreviewView(fileData.getFileData(), selectedDatotekePrivezov.getKoncnica());
		}
	}

}
