/*
 * Builds the manager window by adding import, export, insert and edit controls to the search
 * window built by WebPageTemplateSearchViewImpl. It routes messages and questions to the proxy's
 * window manager. Each button posts its WebPageTemplateEvents event on the presenter bus, where a
 * presenter reacts. Table changes go through the lazy table that the superclass created. initView
 * depends on the superclass having already built its search buttons layout and results table. It
 * must therefore run after the search presenter's init, or the getters return null and it fails.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WebPageTemplateEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class WebPageTemplateManagerViewImpl extends WebPageTemplateSearchViewImpl implements WebPageTemplateManagerView {

	/**
	 * These four controls are created in initView and stay null until then, so the enable setters
	 * below fail with a NullPointerException if called earlier.
	 */
	private UploadComponent importWebPageTemplatesUploadComponent;
	private FileDownloadButton exportWebPageTemplatesButton;
	private InsertButton insertWebPageTemplateButton;
	private EditButton editWebPageTemplateButton;

	public WebPageTemplateManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		// The upload is limited to FileType.SER. It gets its own IndependentWindowManager wrapped
		// around the proxy's window manager.
		importWebPageTemplatesUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.SER, new IndependentWindowManager(getProxy().getWindowManager()));
		importWebPageTemplatesUploadComponent.setButtonCaption(getProxy().getTranslation("IMPORT_V"));
		exportWebPageTemplatesButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getTranslation("EXPORT_V"), new WebPageTemplateEvents.ExportWebPageTemplatesEvent());
		// Import and export sit in the right part of the search buttons row, which the
		// superclass's initLayout creates.
		getSearchButtonsLayout().getRightLayout().addComponents(new Component[]{importWebPageTemplatesUploadComponent, exportWebPageTemplatesButton});
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertWebPageTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WebPageTemplateEvents.InsertWebPageTemplateEvent());
		editWebPageTemplateButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WebPageTemplateEvents.EditWebPageTemplateEvent());
		
		buttonsLayout.addComponents(new Component[]{insertWebPageTemplateButton, editWebPageTemplateButton});
		// Insert and edit are placed in the table's page navigation bar, ahead of the navigation
		// controls, so the table must already exist.
		getWebPageTemplateTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		// Closes this window through the superclass's window close.
		close();
	}
	
	@Override
	public void showWarning(String msg) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), msg);
	}

	@Override
	public void showError(String msg) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), msg);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String questionId, String questionMsg, FileByteData fileData) {
		// Always passes true as the last argument to the window manager, alongside the id, message
		// and file data.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), questionId, questionMsg, fileData, true);
	}
	
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VWebPageTemplate> selectedObjectList) {
		// The generator gets the presenter bus and the given list, which marks the rows shown as
		// checked.
		CheckBoxColumnGenerator<VWebPageTemplate> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// The column is added to the table created in addWebPageTemplateTable. Calling this before
		// that table exists fails.
		getWebPageTemplateTableView().getLazyCustomTable().getCustomTable().addExtraColumns(new TableExtraColumn[]{selectedExtraColumn});
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String newCaption) {
		// The propertyId must name a column of the same table, for example the one added by
		// addTableCheckBoxExtraColumn.
		getWebPageTemplateTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, newCaption);
	}
	
	@Override
	public void setInsertWebPageTemplateButtonEnabled(boolean enabled) {
		insertWebPageTemplateButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditWebPageTemplateButtonEnabled(boolean enabled) {
		editWebPageTemplateButton.setEnabled(enabled);
	}
	
	@Override
	public void setExportWebPageTemplatesButtonButtonEnabled(boolean enabled) {
		// Toggles the FileDownloadButton built in initView.
		exportWebPageTemplatesButton.setEnabled(enabled);
	}
	
	@Override
	public void showWebPageTemplateFormView(WebPageTemplate webPageTemplate) {
		// The form view receives the presenter bus and the template, which is passed through
		// unchanged.
		getProxy().getViewShower().showWebPageTemplateFormView(getPresenterEventBus(), webPageTemplate);
	}
	
}
