/*
 * Builds the shortcut editing window with Vaadin. init first binds the given UserShortcut to a
 * BeanFieldGroup and wraps that form in a FieldCreator. It then lays out the name, viewId, webApp,
 * mobileApp and sort fields in a bordered grid, above a shared button bar that gains a delete
 * button. The other setters act on those fields and that button, so they depend on init having
 * run; before it, the form, creator and stored components are null. Warnings and errors go through
 * the proxy's window manager together with the presenter event bus.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class UserShortcutFormViewImpl extends BaseViewWindowImpl implements UserShortcutFormView {

	/**
	 * Holds the bound fields; setFieldEnabledById, setSortFieldVisible and the required-input
	 * setters find fields here by property name.
	 */
	private BeanFieldGroup<UserShortcut> userShortcutForm;
	private FieldCreator<UserShortcut> userShortcutFieldCreator;
	/**
	 * Stored so their visibility can be toggled on the created component without a lookup in the
	 * form.
	 */
	private Component webAppField;
	private Component mobileAppField;
	private DeleteButton deleteUserShortcutButton;

	public UserShortcutFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(UserShortcut userShortcut, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: the layout step creates its components from the field creator that
		// the first call sets up.
		initFormsAndFieldCreators(userShortcut, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(UserShortcut userShortcut, Map<String, ListDataSource<?>> dataSourceMap) {
		userShortcutForm = getProxy().getWebUtilityManager().createFormForBean(UserShortcut.class, userShortcut);
		userShortcutFieldCreator = new FieldCreator<>(UserShortcut.class, userShortcutForm, dataSourceMap, getPresenterEventBus(), userShortcut,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The placements below use columns 0 to 2 and rows 0 to 1, which matches the 3 and 2
		// passed here.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 2, getProxy().getStyleGenerator());

		Component nameField = userShortcutFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(260, Sizeable.Unit.POINTS);
		Component viewIdField = userShortcutFieldCreator.createComponentByPropertyID("viewId");
		webAppField = userShortcutFieldCreator.createComponentByPropertyID("webApp");
		mobileAppField = userShortcutFieldCreator.createComponentByPropertyID("mobileApp");
		Component sortField = userShortcutFieldCreator.createComponentByPropertyID("sort");

		int currentRow = 0;
		// Row 0: name spans columns 0 to 1 in Vaadin's column1, row1, column2, row2 form, and
		// viewId takes column 2.
		contentGrid.addComponent(nameField, 0, currentRow, 1, currentRow);
		contentGrid.addComponent(viewIdField, 2, currentRow);
		currentRow++;
		// Row 1 puts the two app fields and sort side by side, and the two app fields are aligned
		// to the bottom-left of their cells.
		contentGrid.addComponent(webAppField, 0, currentRow);
		contentGrid.addComponent(mobileAppField, 1, currentRow);
		contentGrid.addComponent(sortField, 2, currentRow);
		contentGrid.setComponentAlignment(webAppField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(mobileAppField, Alignment.BOTTOM_LEFT);

		getLayout().addComponent(contentGrid);

		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		deleteUserShortcutButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale());
		// The delete button sits right after the cancel button in the shared bar and gets the same
		// presenter event bus.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, deleteUserShortcutButton);

		getLayout().addComponents(commonButtonsLayout);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setNameFieldInputRequired() {
		userShortcutFieldCreator.setInputRequiredForField(userShortcutForm.getField("name"));
	}

	@Override
	public void setViewIdFieldInputRequired() {
		userShortcutFieldCreator.setInputRequiredForField(userShortcutForm.getField("viewId"));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// Vaadin's getField returns null for an id that is not bound, so an unknown id ends in a
		// NullPointerException here.
		userShortcutForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setSortFieldVisible(boolean visible) {
		// Sort is found through the form, while the two app fields use the components stored at
		// layout time.
		userShortcutForm.getField("sort").setVisible(visible);
	}

	@Override
	public void setWebAppFieldVisible(boolean visible) {
		webAppField.setVisible(visible);
	}

	@Override
	public void setMobileAppFieldVisible(boolean visible) {
		mobileAppField.setVisible(visible);
	}

	@Override
	public void setDeleteUserShortcutButtonVisible(boolean visible) {
		deleteUserShortcutButton.setVisible(visible);
	}
}
