/*
 * Adds confirm, insert and edit buttons to the file search window and places them in the table's
 * page navigation bar, ahead of the navigation controls. The setters toggle these buttons, so
 * initView must run before any of them. Opening the form is handed to the view shower together
 * with this window's presenter bus.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FileData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FileDataEvents;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FileDataManagerViewImpl extends FileDataSearchViewImpl implements FileDataManagerView{

	private ConfirmButton confirmSelectionButton;
	private InsertButton insertFileDataButton;
	private EditButton editFileDataButton;
	
	public FileDataManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView(){
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button is given the presenter bus and the event instance that matches one of
		// FileDataManagerPresenter's handlers.
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), new FileDataEvents.ConfirmFileDataSelectionEvent());
		insertFileDataButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new FileDataEvents.InsertFileDataEvent());
		editFileDataButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new FileDataEvents.EditFileDataEvent());
		buttonsLayout.addComponents(new Component[]{confirmSelectionButton, insertFileDataButton, editFileDataButton});
		
		// Needs the table to be added already; the search presenter does this in its constructor
		// before FileDataManagerPresenter calls initView.
		getFileDataTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView(){
		close();
	}
	
	@Override
	public void setConfirmSelectionButtonVisible(boolean visible){
		confirmSelectionButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmSelectionButtonEnabled(boolean b) {
		confirmSelectionButton.setEnabled(b);	
	}

	@Override
	public void setInsertFileDataButtonEnabled(boolean b) {
		insertFileDataButton.setEnabled(b);	
	}

	@Override
	public void setEditFileDataButtonEnabled(boolean b) {
		editFileDataButton.setEnabled(b);
	}

	@Override
	public void showFileDataFormView(FileData fileData) {
		getProxy().getViewShower().showFileDataFormView(getPresenterEventBus(), fileData);
	}
	
}
