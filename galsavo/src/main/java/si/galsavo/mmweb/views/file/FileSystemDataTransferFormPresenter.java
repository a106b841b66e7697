/*
 * Drives a dialog that moves stored files from the database to the file system. On construction it
 * sets the caption, fills the FileData bean with five default transfer tables, and passes that
 * bean plus a data source of selectable tables to the view, which binds a field to it. Button
 * events on the presenter bus either close the dialog or start the transfer with the tables the
 * bean holds at that moment, then show an error or a completion notice.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class FileSystemDataTransferFormPresenter extends BasePresenter {
	
	private FileSystemDataTransferFormView view;
	
	private FileData fileData;
	
	public FileSystemDataTransferFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FileSystemDataTransferFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// With a new bean, setDefaultValues fills the table set unless the FileData constructor
		// already gave it one.
		this.fileData = new FileData();
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("TRANSFER_NS"));
		// Defaults must be in the bean before view.init, since the view binds its field to the
		// bean as it is then.
		setDefaultValues();
		view.init(fileData, getDataSourceMap());
	}

	private void setDefaultValues() {
		if (Objects.isNull(fileData.getFileTransferTables())) {
			// LinkedHashSet keeps insertion order and drops duplicates, so the preselection holds
			// each of the five table names once, in this order.
			LinkedHashSet<String> tables = new LinkedHashSet<>();
			tables.add(FileData.FileTransferTable.BOAT_FILES.getTableName());
			tables.add(FileData.FileTransferTable.OWNER_FILES.getTableName());
			tables.add(FileData.FileTransferTable.BERTH_FILES.getTableName());
			tables.add(FileData.FileTransferTable.EMAILS.getTableName());
			tables.add(FileData.FileTransferTable.EMAIL_ATTACHMENTS.getTableName());
			fileData.setFileTransferTables(tables);
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key matches the property id the view asks its field creator for; options are
		// FileTransferTable values for the current locale, as NameValueData items.
		dataSourceMap.put("fileTransferTables", new ListDataSource<>(FileData.FileTransferTable.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			// The table set is read from the bean when confirm is clicked, not copied at init.
			getEjbProxy().getFileData().transferAllFilesWithFileSystemSupportFromDatabaseToFileSystem(getMarinaProxy(), fileData.getFileTransferTables());
		} catch (Exception e) {
			// Any exception stops here and is shown by its message only, and the completion notice
			// is skipped; neither branch closes the dialog.
			view.showError(e.getMessage());
			return;
		}
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
}
