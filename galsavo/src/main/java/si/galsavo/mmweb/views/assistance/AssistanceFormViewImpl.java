/*
 * Vaadin window for one assistance. `init` binds a form to the entity and lays it out in a
 * bordered grid of 2 columns by 3 rows: date and type in the first row, the comment across both
 * columns in the second, and the insert-service and files buttons in the third. The common confirm
 * and cancel buttons go below the grid. Buttons post events on the presenter bus, which
 * `AssistanceFormPresenter` handles. The required-field and visibility setters use fields and
 * buttons made in `init`, so they must be called after it.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextArea;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.file.DocumentFileManagerPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AssistanceFormViewImpl extends BaseViewWindowImpl implements AssistanceFormView {
	
	private BeanFieldGroup<Assistance> assistanceForm;
	private FieldCreator<Assistance> assistanceFieldCreator;
	
	private InsertButton insertServicesButton;
	private FileButton showFilesButton;
	private CommonButtonsLayout commonButtonsLayout;
	
	public AssistanceFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(Assistance assistance, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(assistance, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Assistance assistance, Map<String, ListDataSource<?>> dataSourceMap) {
		assistanceForm = getProxy().getWebUtilityManager().createFormForBean(Assistance.class, assistance);
		assistanceFieldCreator = new FieldCreator<Assistance>(Assistance.class, assistanceForm, 
				dataSourceMap, getPresenterEventBus(), assistance, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(
				2, 3, getProxy().getStyleGenerator());
		Component assistanceDateField = assistanceFieldCreator.createComponentByPropertyID("assistanceDate");
		Component assistanceTypeField = assistanceFieldCreator.createComponentByPropertyID("assistanceType");
		Component assistanceCommentField = assistanceFieldCreator.createComponentByPropertyID("assistanceComment");
		// Full width and 80 points tall, to give room for one line per added service.
		assistanceCommentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		assistanceCommentField.setHeight(80, Sizeable.Unit.POINTS);
		
		insertServicesButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SERVICE"),
				new ServiceEvents.ShowServiceCodeSelectionViewEvent());
		showFilesButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("UPLOAD_SHOW_FILES"),
				new DocumentFileEvents.ShowDocumentFileManagerViewEvent());
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(insertServicesButton, showFilesButton);
		
		int row = 0;
		contentGrid.addComponent(assistanceDateField, 0, row);
		contentGrid.addComponent(assistanceTypeField, 1, row);
		row++;
		// Spans columns 0 to 1 of the same row.
		contentGrid.addComponent(assistanceCommentField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(buttonsLayout, 0, row);
		
		// Placed outside the bordered grid, below it.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager, which gets the presenter bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		// A tray notification that does not block the form.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setAssistanceDateFieldInputRequired() {
		// The property id must match a field bound in `init`.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(assistanceForm.getField("assistanceDate"));
	}
	
	@Override
	public void setAssistanceTypeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(assistanceForm.getField("assistanceType"));
	}
	
	@Override
	public void setInsertServiceButtonVisible(boolean visible) {
		insertServicesButton.setVisible(visible);
	}
	
	@Override
	public void setShowFilesButtonVisible(boolean visible) {
		showFilesButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// Hides or shows only the confirm button of the common layout; cancel stays as it is.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}
	
	/**
	 * The cast relies on the comment property being built as a `TextArea`; setting the field
	 * updates what the user sees at once.
	 */
	@Override
	public void setAssistanceCommentFieldValue(String value) {
		((TextArea) assistanceForm.getField("assistanceComment")).setValue(value);
	}
	
	@Override
	public void showServiceCodeSelectionView(MNnstomar serviceCodeFilterData) {
		getProxy().getViewShower().showServiceCodeSelectionView(getPresenterEventBus(), serviceCodeFilterData);
	}
	
	@Override
	public DocumentFileManagerPresenter showDocumentFileManagerView(DocumentFile documentFileFilterData) {
		return getProxy().getViewShower().showDocumentFileManagerView(getPresenterEventBus(), documentFileFilterData);
	}
	
}
