/*
 * Drives the single-record file form for inserting or editing a FileData. The constructor decides
 * between insert and edit from whether the entity has an id, fills defaults, builds the view and
 * then sets the field rules. Confirm validates and saves through the EJB proxy, closes the form
 * and announces the saved entity on the global bus, while cancel just closes the form. An upload
 * whose id is "idFileData" copies the file's name, extension and bytes into the same FileData,
 * zipping any file not accepted as an image, and then rebinds the form to it.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.io.FilenameUtils;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.FileDataType;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FileDataEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;

public class FileDataFormPresenter extends BasePresenter{
	
	private FileDataFormView view;
	private FileData fileData;
	/**
	 * Fixed at construction, so a later change to the entity's id does not switch the mode.
	 */
	private boolean insertOperation;

	public FileDataFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FileDataFormView view, FileData fileData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fileData = fileData;
		// A null id means the entity has never been stored, so the form runs as an insert.
		this.insertOperation = Objects.isNull(fileData.getIdFileData());
		init();
	}
	
	private void init(){
		view.setViewCaption(getViewCaption());
		// Defaults go into the bean before view.init so that the form shows them. The field
		// setters after view.init need the form fields that init creates, because the view looks
		// them up in a form that is null until then.
		setDefaultValues();
		view.init(fileData, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption(){
		// Produces, for example, the FILE_NS translation, then " - ", then the INSERT_V or EDIT_V
		// translation.
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("FILE_NS"))).append(" - ").toString();
		if(insertOperation){
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("INSERT_V")).toString();
		}else{
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	private void setDefaultValues(){
		// Existing records keep their stored values; only new records get defaults.
		if(!insertOperation){
			return;
		}
		// The location is prefilled only when the locations module is on, and it uses the user's
		// current location.
		if(Objects.isNull(fileData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)){
			fileData.setNnlocationId(getProxy().getLocationId());
		}
		if(StringUtils.isBlank(fileData.getAct())){
			fileData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * Keys are form property IDs: "nnlocationId" offers the user's active locations, and "type"
	 * offers the active FileDataType entries ordered by description.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", 
				new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("type", 
				new ListDataSource<FileDataType>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
						FileDataType.class, "active", YesNoKey.YES.engVal(), "description"), FileDataType.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields(){
		view.setNameFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled(){
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		// The fileId field can be edited only while the entity has no id.
		view.setFileIdFieldEnabled(fileData.getIdFileData() == null);
	}
	
	private void setFieldsVisibility(){
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event){
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event){
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick(){
		tryToCheckAndInsertOrUpdateFileData();
	}
	
	/**
	 * A CheckException leaves the form open and shows its message as a warning, so the user can
	 * correct the input and confirm again.
	 */
	private void tryToCheckAndInsertOrUpdateFileData(){
		try{
			checkAndInsertOrUpdateFileData();
		}catch(CheckException e){
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateFileData() throws CheckException{
		resetIdIfNeeded();
		// If this throws, the notification, the close and the event below are all skipped.
		getEjbProxy().getFileData().checkAndInsertOrUpdateFileData(getMarinaProxy(), fileData);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// FileDataManagerPresenter has a handler for this event type that reruns its search from
		// the first page.
		getGlobalEventBus().post(new FileDataEvents.FileDataWriteToDBSuccessEvent().setEntity(fileData));	
	}
	
	private void resetIdIfNeeded(){
		// Forces a null id for inserts just before saving, so the record is stored as new.
		if(insertOperation){
			fileData.setIdFileData(null);
		}
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event){
		// Only uploads from the component created with the id "idFileData" are handled.
		if(StringUtils.areTrimmedUpperStrEql(event.getId(), "idFileData")){
			doActionOnFileUpload(event.getFile());
		}
	}
	
	/**
	 * Example: "Report.PDF" gives the name "Report", the extension "PDF" and the built file name
	 * "Report.pdf". If reading the file throws, nothing on the entity has changed yet, and an
	 * error is shown instead.
	 */
	private void doActionOnFileUpload(File file){
		try{
			byte[] byteData = FileUtils.convertFileToByteArray(file);
			fileData.setName(FilenameUtils.getBaseName(file.getName()));
			fileData.setExtension(FilenameUtils.getExtension(file.getName()).toUpperCase());
			String filename = new StringBuilder(String.valueOf(fileData.getName())).append(".")
					.append(StringUtils.emptyIfNull(fileData.getExtension()).toLowerCase()).toString(); 
			// The raw bytes are stored first; non-image files then replace them with a zip built
			// from the file name and bytes.
			fileData.setData(byteData);
			if(!FileUtils.isFileExtensionOK(file, FileType.IMAGE)){
				byte[] byteDataZipped = FileUtils.zipFileByteData(new FileByteData(filename, byteData));
				fileData.setData(byteDataZipped);
			}
			// Rebinding the form makes the fields show the new name and extension, and the fileId
			// enable state is then recomputed.
			view.setFileDataFormDataSource(fileData);
			setFieldsEnabledOrDisabled();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (IOException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		}
	}
}
