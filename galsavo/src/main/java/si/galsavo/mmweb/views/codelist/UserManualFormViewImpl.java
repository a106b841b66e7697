/*
 * Builds the window for editing one UserManual. init binds the given bean to a field group, a
 * FieldCreator makes the location, description, sort and active fields from it, and these go into
 * a bordered grid next to a file button, with common buttons and a create button below. Buttons
 * post their events on the presenter event bus, and the presenter drives the window back through
 * the setters, which look fields up in the field group by property name. init must run before any
 * setter, because the form, the file button and the buttons are only created there.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.UserManual;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.UserManualEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class UserManualFormViewImpl extends BaseViewWindowImpl implements UserManualFormView {

	/**
	 * The field group is bound to the edited UserManual, and the setters fetch fields from it by
	 * property id, so those ids must match the ones passed to createComponentByPropertyID.
	 */
	private BeanFieldGroup<UserManual> userManualForm;

	private FieldCreator<UserManual> userManualFieldCreator;
	private FileButton userManualFilesButton;
	private CommonButtonsLayout commonButtonsLayout;
	private InsertButton createUserManualButton;

	public UserManualFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(UserManual userManualFormData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters here: the field creator must exist before initLayout asks it for
		// components.
		initFormsAndFieldCreators(userManualFormData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(UserManual userManualFormData, Map<String, ListDataSource<?>> dataSourceMap) {
		userManualForm = getProxy().getWebUtilityManager().createFormForBean(UserManual.class, userManualFormData);
		userManualFieldCreator = new FieldCreator<>(UserManual.class, userManualForm, dataSourceMap, getPresenterEventBus(),
				userManualFormData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The placements below use columns 0–1 and rows 0–2, which matches the 2 and 3 passed
		// here.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		getLayout().addComponent(contentGrid);

		Component nnlocationIdField = userManualFieldCreator.createComponentByPropertyID("nnlocationId");
		Component descriptionField = userManualFieldCreator.createComponentByPropertyID("description");
		Component sortField = userManualFieldCreator.createComponentByPropertyID("sort");
		Component activeField = userManualFieldCreator.createComponentByPropertyID("active");
		// A click posts this single ShowDocumentFileManagerViewEvent instance, created once here,
		// on the presenter event bus.
		userManualFilesButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("FILE_NP"),
				new DocumentFileEvents.ShowDocumentFileManagerViewEvent());
		userManualFilesButton.setWidth(130.0f, Sizeable.Unit.POINTS);

		// Rows are filled as follows: row 0 holds the location alone, row 1 holds description and
		// sort, and row 2 holds the files button and active.
		int row = 0;

		contentGrid.addComponent(nnlocationIdField, 0, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(sortField, 1, row);
		row++;
		contentGrid.addComponent(userManualFilesButton, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		// The active field is pinned to the bottom of its cell so it lines up low in the row
		// rather than at the top.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);

		addButtons();
	}

	private void addButtons() {
		// setConfirmButtonVisible later looks up CONFIRM in this layout, so it only works after
		// init has run.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(commonButtonsLayout);

		createUserManualButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_V"),
				new UserManualEvents.CreateUserManualEvent());
		// The create button is inserted right after the CANCEL button in the common button row.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createUserManualButton);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		// This fetches the field bound to "description" from the field group and hands it to the
		// utility manager to be marked as required.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(userManualForm.getField("description"));
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		userManualForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		userManualForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setUserManualFilesButtonVisible(boolean visible) {
		userManualFilesButton.setVisible(visible);
	}

	@Override
	public void setCreateUserManualButtonVisible(boolean visible) {
		createUserManualButton.setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// The CONFIRM button belongs to the common buttons layout and has no field of its own, so
		// it is found by its type.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void showDocumentFileManagerView(DocumentFile documentFileFilterData) {
		// The document file manager opens with the given filter on this window's presenter event
		// bus.
		getProxy().getViewShower().showDocumentFileManagerView(getPresenterEventBus(), documentFileFilterData);
	}

}
