/*
 * Builds the window for editing one checklist type: a bordered two-column grid holding the
 * description and active fields bound to the entity, with the common buttons bar below. The
 * buttons are built on the presenter bus, where ChecklistTypeFormPresenter listens for confirm and
 * cancel events. init must run before setDescriptionFieldInputRequired, because that method looks
 * the field up in the form that init creates.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

@SuppressWarnings("serial")
public class ChecklistTypeFormViewImpl extends BaseViewWindowImpl implements ChecklistTypeFormView {

	/**
	 * Created in init and bound to the entity that the presenter passes in, so field edits are
	 * applied to that entity.
	 */
	private BeanFieldGroup<ChecklistType> checklistTypeForm;
	private FieldCreator<ChecklistType> checklistTypeFieldCreator;

	public ChecklistTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ChecklistType checklistType, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(checklistType, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(ChecklistType checklistType, Map<String, ListDataSource<?>> dataSourceMap) {
		checklistTypeForm = getProxy().getWebUtilityManager().createFormForBean(ChecklistType.class, checklistType);
		checklistTypeFieldCreator = new FieldCreator<>(ChecklistType.class, checklistTypeForm, dataSourceMap, getPresenterEventBus(), checklistType, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// A 2x2 grid: the description spans both columns of row 0, the active field takes column 0
		// of row 1, and column 1 of row 1 stays empty.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		Component descriptionField = checklistTypeFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(260f, Sizeable.Unit.POINTS);
		Component activeField = checklistTypeFieldCreator.createComponentByPropertyID("active");

		int row = 0;
		// Vaadin's four-index addComponent spans from column 0 to column 1 within row 0.
		contentGrid.addComponent(descriptionField, 0, row, 1, row);

		row++;
		contentGrid.addComponent(activeField, 0, row);

		// The grid is added before the buttons, so the buttons sit below the fields.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Messages go through the shared window manager; warnings and errors take the presenter
		// bus, notifications do not.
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
		// The field is looked up by the description property id in the form, so this needs init to
		// have run.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(checklistTypeForm.getField("description"));
	}
}
