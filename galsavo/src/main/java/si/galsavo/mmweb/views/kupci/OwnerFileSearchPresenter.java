/*
 * Drives the owner-file search window. Construction runs a fixed sequence: caption, default filter
 * values, view setup with dropdown sources, adding the file table and searching its first page,
 * then field enabling and visibility. The filter object passed in is changed in place and handed
 * to both the view and the table presenter. A left-click on a table row stores that row, shows its
 * comment and refreshes the preview image. A double-click on the image opens a full preview of the
 * stored row's file.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ImageDoubleClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class OwnerFileSearchPresenter extends BasePresenter {
	
	private OwnerFileSearchView view;
	private OwnerFileTablePresenter ownerFileTablePresenter;
	private VDatotekeKupcev datotekeKupcevFilterData;
	private VDatotekeKupcev selectedDatotekeKupcev;
	
	public OwnerFileSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, OwnerFileSearchView view, VDatotekeKupcev datotekeKupcevFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.datotekeKupcevFilterData = datotekeKupcevFilterData;
		init();
	}
	
	/**
	 * Defaults are filled in before view.init and the first search, so both see them.
	 * ownerFileTablePresenter stays null until addOwnerFileTableAndPerformSearch runs.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(datotekeKupcevFilterData, getDataSourceMap());
		addOwnerFileTableAndPerformSearch();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * The owner is looked up by the filter's owner id. If none is found, the caption is only the
	 * OWNER_FILES translation; otherwise " - " and the owner's name formatted from first name and
	 * surname are appended.
	 */
	protected String getViewCaption() {
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, datotekeKupcevFilterData.getIdKupca());
		String caption = getProxy().getTranslation("OWNER_FILES"); 
		if(owner != null) {
			caption += " - " + CommonUtils.getOwnerFromNameAndSurname(owner.getIme(), owner.getPriimek());
		}
		return caption;
	}

	/**
	 * Keys must match form field ids. Locations are the user's active ones, and file kinds are the
	 * entries whose "akt" column equals YES.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		
		ListDataSource<NndatotekeKupcevVrsta> datotekeKupcevVrstaDS = new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntries(
				NndatotekeKupcevVrsta.class, "akt", YesNoKey.YES.engVal(), false), NndatotekeKupcevVrsta.class);
		dataSourceMap.put("vrsta", datotekeKupcevVrstaDS);
		return dataSourceMap;
	}
	
	/**
	 * Each default fills only a missing value, so values set by the caller are kept. The location
	 * defaults to the proxy's current location, and only when the locations module is on.
	 */
	private void setDefaultFilterValues() {
		if(Objects.isNull(datotekeKupcevFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			datotekeKupcevFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(datotekeKupcevFilterData.getLocationCanBeEmpty())) {
			datotekeKupcevFilterData.setLocationCanBeEmpty(true);
		}
		if(StringUtils.isBlank(datotekeKupcevFilterData.getValid())) {
			datotekeKupcevFilterData.setValid(YesNoKey.YES.engVal());
		}
	}
	
	private void addOwnerFileTableAndPerformSearch() {
		ownerFileTablePresenter = view.addOwnerFileTable(getProxy(), datotekeKupcevFilterData);
		ownerFileTablePresenter.goToFirstPageAndSearch();
	}

	private void setFieldsEnabledOrDisabled() {	
		// The location filter is editable only for users who hold the SWITCH_LOCATION right.
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// The owner filter is hidden when the filter already identifies the owner, and the filter
		// panel is shown only to marina master users.
		view.setFieldVisibleById("owner", !datotekeKupcevFilterData.isOwnerKnown());
		view.setFiltersVisible(getProxy().isMarinaMaster());
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Every search starts again from the first page, so stale paging does not hide new
		// results.
		ownerFileTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public OwnerFileTablePresenter getOwnerFileTablePresenter() {
		return ownerFileTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Clicks without a bean, or whose target class is not VDatotekeKupcev or one of its
		// supertypes, are ignored.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VDatotekeKupcev.class)) {
			selectedDatotekeKupcev = (VDatotekeKupcev)event.getSelectedBean();
			view.setKomentarFieldValue(selectedDatotekeKupcev.getKomentar());
			// Images are resized to 490 by 270 for the preview. Any other file type clears the
			// preview with an empty array.
			if(FileUtils.isFileExtensionOK(selectedDatotekeKupcev.getKoncnica(), FileType.IMAGE)) {
				FileByteData imageByteData = selectedDatotekeKupcev.getFileData();
				byte[] imageByteDataResized = getProxy().getEjbProxy().getImage().resizeImageByteData(imageByteData.getFileData(), selectedDatotekeKupcev.getKoncnica(), 490, 270);
				view.refreshImage(imageByteDataResized);
			}else {
				view.refreshImage(new byte[0]);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(ImageDoubleClickEvent event) {
		// Nothing happens until a row has been left-clicked.
		if(Objects.isNull(selectedDatotekeKupcev)) {
			return;
		}
		FileByteData fileData = selectedDatotekeKupcev.getFileData();
		// The preview receives the full stored bytes, not the resized copy, and only when file
		// data is present.
		if(fileData.isFileDataFilled()) {
			view.showImagePreviewView(fileData.getFileData(), selectedDatotekeKupcev.getKoncnica());
		}
	}
}
