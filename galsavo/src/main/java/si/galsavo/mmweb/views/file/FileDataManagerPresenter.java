/*
 * Extends the file search screen with record management. It tracks the row selected in the table,
 * enables confirm and edit only while a row is selected, and opens the file form either for a new
 * record or for the selected one. In selection mode, confirm posts the chosen FileData on the
 * global bus and closes the view; otherwise, picking a row opens its form right away. A successful
 * save reruns the search from the first page.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.FileData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FileDataEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FileDataManagerPresenter extends FileDataSearchPresenter{

	private FileDataManagerView view;
	
	private FileData selectedFileData;
	private boolean showConfirmSelectionOption = false;
	
	public FileDataManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FileDataManagerView view,
			boolean showConfirmSelectionOption, FileData fileDataFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, fileDataFilterData);
		this.view = view;
		this.showConfirmSelectionOption = showConfirmSelectionOption;
		// The superclass constructor has already built the view, added the table and run the first
		// search, so only the button setup happens here.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled(){
		view.setConfirmSelectionButtonEnabled(Objects.nonNull(selectedFileData));
		view.setInsertFileDataButtonEnabled(true);
		view.setEditFileDataButtonEnabled(Objects.nonNull(selectedFileData));
	}
	
	private void setFieldsVisibility(){
		view.setConfirmSelectionButtonVisible(showConfirmSelectionOption);
	}
	
	@Subscribe
	public void handleEvent(FileDataEvents.ConfirmFileDataSelectionEvent event){
		getGlobalEventBus().post(new FileDataEvents.FileDataSelectionSuccessEvent().setEntity(selectedFileData));
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(FileDataEvents.InsertFileDataEvent event){
		FileData fileData = new FileData();
		// New records start with the type that the list is filtered by.
		fileData.setType(getFileDataFilterData().getType());
		view.showFileDataFormView(fileData);
	}
	
	@Subscribe
	public void handleEvent(FileDataEvents.EditFileDataEvent event){
		showFileDataFormViewFromSelectedObject();
	}
	
	private void showFileDataFormViewFromSelectedObject(){
		// Reloads the record by its id, so the form works on an entity fetched afresh rather than
		// on the table's row object.
		FileData fileData = getEjbProxy().getUtils().findEntity(FileData.class, selectedFileData.getIdFileData());
		view.showFileDataFormView(fileData);
	}
	
	@Subscribe
	public void handleEvent(FileDataEvents.FileDataWriteToDBSuccessEvent event){
		getFileDataTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event){
		// A null bean, or a selection of any other class, clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(FileData.class)){
			selectedFileData = (FileData) event.getSelectedBean();
		}else{
			selectedFileData = null;
		}
		view.setConfirmSelectionButtonEnabled(selectedFileData != null);
		view.setEditFileDataButtonEnabled(selectedFileData != null);
		// Without the confirm option, a single selection opens the edit form directly.
		if(selectedFileData != null && !showConfirmSelectionOption){
			showFileDataFormViewFromSelectedObject();
		}
	}
}
