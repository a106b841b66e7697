/*
 * Builds a window for editing a PrintPrevod entity. init first creates a bean field group bound to
 * the given entity and a field creator over that group, then lays out eight fields in a grid above
 * a button row. The presenter then calls the setters to mark fields required, enable or hide the
 * location field, show or hide delete, and set text values. These setters use the field group and
 * button layout built in init, so they only work after it. Warnings, errors and questions go
 * through the window manager with the presenter event bus, so the answers reach the presenter's
 * subscribers.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrintPrevod;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Window showing the print translation form: a two-column, five-row grid of bound fields and a
 * cancel/delete/confirm button row.
 */
public class PrintTranslationFormViewImpl extends BaseViewWindowImpl implements PrintTranslationFormView {

	private BeanFieldGroup<PrintPrevod> printPrevodForm;
	private FieldCreator<PrintPrevod> printPrevodFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public PrintTranslationFormViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(PrintPrevod printPrevod, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(printPrevod, dataSourceMap);
		initLayout();
	}

	@SuppressWarnings("unchecked")
	private void initFormsAndFieldCreators(PrintPrevod printPrevod, Map<String, ListDataSource<?>> dataSourceMap) {
		// The bean field group binds fields directly to this entity, so edits write into the same
		// object the presenter saves.
		printPrevodForm = getProxy().getWebUtilityManager().createFormForBean(PrintPrevod.class, printPrevod);
		// The creator shares printPrevodForm, so fields it builds by property id can later be
		// found with printPrevodForm.getField under the same id, as the setters below do.
		printPrevodFieldCreator = new FieldCreator<>(PrintPrevod.class, printPrevodForm, dataSourceMap, getPresenterEventBus(), printPrevod,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by five rows fits the layout below, which uses rows 0 to 4. Row 4 holds only
		// the active field, in column 0.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		Component jezikField = printPrevodFieldCreator.createComponentByPropertyID("jezik");
		Component poljejezikField = printPrevodFieldCreator.createComponentByPropertyID("poljejezik");
		Component crFileField = printPrevodFieldCreator.createComponentByPropertyID("crFile");
		crFileField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component idEmailTemplateField = printPrevodFieldCreator.createComponentByPropertyID("idEmailTemplate");
		Component nnlocationIdField = printPrevodFieldCreator.createComponentByPropertyID("nnlocationId");
		Component filtersField = printPrevodFieldCreator.createComponentByPropertyID("filters");
		Component filterTypeField = printPrevodFieldCreator.createComponentByPropertyID("filterType");
		Component activeField = printPrevodFieldCreator.createComponentByPropertyID("active");

		// row is advanced after each filled row, so inserting a new row only needs one more
		// increment and a matching grid height.
		int row = 0;
		contentGrid.addComponent(jezikField, 0, row);
		contentGrid.addComponent(poljejezikField, 1, row);
		row++;
		// The file field spans both columns on its own row, which is why it is set to full width.
		contentGrid.addComponent(crFileField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(idEmailTemplateField, 0, row);
		contentGrid.addComponent(nnlocationIdField, 1, row);
		row++;
		contentGrid.addComponent(filtersField, 0, row);
		contentGrid.addComponent(filterTypeField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);

		// The buttons post to the presenter event bus, so cancel, delete and confirm clicks reach
		// the presenter, not this view.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL,
				CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete starts enabled here; the presenter then decides whether it is visible at all.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);

		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String caption) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), caption);
	}

	@Override
	public void showError(String caption) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), caption);
	}

	@Override
	public void showNotification(String caption) {
		getProxy().getWindowManager().showNotification(caption);
	}

	@Override
	public void showQuestion(String senderID, String caption) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderID, caption);
	}

	@Override
	public void closeView() {
		// Closing the window drops the form. Any edits already written through the bound fields
		// stay on the PrintPrevod object.
		close();
	}

	@Override
	public void setJezikFieldInputRequired() {
		// Like the other field setters, this looks the field up by property id in the group built
		// in init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(printPrevodForm.getField("jezik"));
	}

	@Override
	public void setCrFileFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(printPrevodForm.getField("crFile"));
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Only valid after init, as the field group is created there.
		printPrevodForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		printPrevodForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		// The button is taken from commonButtonsLayout, which exists only after initLayout has
		// run.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void setTextFieldValueById(String property, String value) {
		((TextField) printPrevodForm.getField(property)).setValue(value);
	}

}
