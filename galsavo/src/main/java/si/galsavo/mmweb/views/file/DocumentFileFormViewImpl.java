/*
 * Builds the Vaadin window for one DocumentFile: a bean field group bound to the entity, a
 * FieldCreator that makes the bound components, and a grid holding the filename and user comment
 * fields above shared confirm and cancel buttons. init must run before the filename methods,
 * because they look the field up in the field group created there. Messages and closing go through
 * the proxy's window manager and the window itself.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class DocumentFileFormViewImpl extends BaseViewWindowImpl implements DocumentFileFormView {

	/**
	 * Bound to the entity passed to init, so field edits land on that same object, which the
	 * presenter then saves.
	 */
	private BeanFieldGroup<DocumentFile> documentFileForm;
	/**
	 * Receives the presenter bus, so the components it creates can post events to the presenter.
	 */
	private FieldCreator<DocumentFile> documentFileFieldCreator;

	public DocumentFileFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(DocumentFile documentFile, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms come first, because initLayout asks the field creator for components.
		initFormsAndFieldCreators(documentFile, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(DocumentFile documentFile, Map<String, ListDataSource<?>> dataSourceMap) {
		documentFileForm = getProxy().getWebUtilityManager().createFormForBean(DocumentFile.class, documentFile);
		documentFileFieldCreator = new FieldCreator<>(DocumentFile.class, documentFileForm, dataSourceMap,
				getPresenterEventBus(), documentFile, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by two rows; each field below takes one full row.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());

		Component filenameField = documentFileFieldCreator.createComponentByPropertyID("filename");
		filenameField.setWidth(260, Sizeable.Unit.POINTS);
		
		Component userCommentField = documentFileFieldCreator.createComponentByPropertyID("userComment");
		userCommentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		userCommentField.setHeight(70, Sizeable.Unit.POINTS);
		
		int row = 0;
		// Spans columns 0 to 1 of the row, so the field stretches across both columns.
		mainContentGrid.addComponent(filenameField, 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(userCommentField, 0, row, 1, row);

		// The button bar gets the presenter bus, where the form presenter listens for confirm and
		// cancel clicks.
		getLayout().addComponents(mainContentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);		
	}
	
	@Override
	public void showWarning(String warning) {
			getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	
	@Override
	public void closeWindow() {
		close();
	}
	
	@Override
	public void showError(String error) {		
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);			
	}

	@Override
	public void setFilenameFieldInputRequired() {
		// Fails if init has not built the field group yet, since getField would find nothing.
		documentFileFieldCreator.setInputRequiredForField(documentFileForm.getField("filename"));
	}
	
	/**
	 * Casts to TextField, so it relies on the field creator having made a TextField for filename.
	 */
	@Override
	public void setFilenameFieldValue(String value) {
		((TextField) documentFileForm.getField("filename")).setValue(value);
	}
}
