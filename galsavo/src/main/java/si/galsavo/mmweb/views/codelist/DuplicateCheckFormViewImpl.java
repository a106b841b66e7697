/*
 * Builds the edit window for one DuplicateCheck: a bean-bound form laid out in a grid, a container
 * for a nested table of its DuplicateCheckField rows, and common buttons, all posting to the
 * presenter event bus. init must run first, because it creates the form, the field creator and the
 * table container that later calls rely on. addDuplicateCheckFieldTable then builds the nested
 * table on its own local event bus with its own presenter, adds an insert button to its footer and
 * a delete column, and places it in the container. The other methods let the presenter show or
 * hide that table, enable the insert button, mark required fields and open a field form.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mm.entities.DuplicateCheckField;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DuplicateCheckEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class DuplicateCheckFormViewImpl extends BaseViewWindowImpl implements DuplicateCheckFormView {

	/**
	 * Form bound to the edited bean; setFieldInputRequiredById looks fields up here by property
	 * ID, so it only works after init.
	 */
	private BeanFieldGroup<DuplicateCheck> duplicateCheckForm;
	/**
	 * Creates components for properties of the bound bean, taking choice lists for selection
	 * fields from the data source map passed to init.
	 */
	private FieldCreator<DuplicateCheck> duplicateCheckFieldCreator;

	/**
	 * Empty placeholder added in initLayout so the nested table, added later, lands between the
	 * grid and the common buttons.
	 */
	private VerticalLayout duplicateCheckFieldTableLayout;
	private DuplicateCheckFieldTableViewImpl duplicateCheckFieldTableViewImpl;
	/**
	 * Created only when addDuplicateCheckFieldTable builds the table footer, so
	 * setInsertDuplicateCheckFieldButtonEnabled needs that call to have happened first.
	 */
	private InsertButton insertDuplicateCheckFieldButton;
	
	public DuplicateCheckFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(DuplicateCheck duplicateCheck, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout asks the creator for components.
		initFormsAndFieldCreators(duplicateCheck, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(DuplicateCheck duplicateCheck, Map<String, ListDataSource<?>> dataSourceMap) {
		duplicateCheckForm = getProxy().getWebUtilityManager().createFormForBean(DuplicateCheck.class, duplicateCheck);
		duplicateCheckFieldCreator = new FieldCreator<>(DuplicateCheck.class, duplicateCheckForm, dataSourceMap,
				getPresenterEventBus(), duplicateCheck, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Three columns by two rows: row 0 holds the type and a description spanning columns 1 to
		// 2, and row 1 holds the two flag fields in columns 0 and 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 2, getProxy().getStyleGenerator());

		Component idTypeField = duplicateCheckFieldCreator.createComponentByPropertyID("idType");
		Component descriptionField = duplicateCheckFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(260, Sizeable.Unit.POINTS);
		Component insertInactiveDuplicateField = duplicateCheckFieldCreator.createComponentByPropertyID("insertInactiveDuplicate");
		Component activeField = duplicateCheckFieldCreator.createComponentByPropertyID("active");

		int row = 0;
		contentGrid.addComponent(idTypeField, 0, row);
		contentGrid.addComponent(descriptionField, 1, row, 2, row);
		row++;
		contentGrid.addComponent(insertInactiveDuplicateField, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		contentGrid.setComponentAlignment(insertInactiveDuplicateField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);

		duplicateCheckFieldTableLayout = new VerticalLayout();
		
		// The order sets the vertical placement: grid first, then the table container, then the
		// common buttons.
		getLayout().addComponents(contentGrid, duplicateCheckFieldTableLayout,
				new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
	public DuplicateCheckFieldTablePresenter addDuplicateCheckFieldTable(ProxyData proxyData,
			DuplicateCheckField duplicateCheckFieldFilterData, int numRows) {
		// A fresh bus per table lets the nested table's view and presenter talk without their
		// events reaching this window's presenter bus, which is handed to the table presenter as
		// its outer bus.
		EventBus localEventBus = new EventBus();
		duplicateCheckFieldTableViewImpl = new DuplicateCheckFieldTableViewImpl(localEventBus, getProxy());
		DuplicateCheckFieldTablePresenter tablePresenter = new DuplicateCheckFieldTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, duplicateCheckFieldTableViewImpl, duplicateCheckFieldFilterData, numRows);
		// Building the footer here also creates the insert button; the footer sits before the page
		// navigation controls.
		duplicateCheckFieldTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(createTableFooter());
		duplicateCheckFieldTableViewImpl.getLazyCustomTable().setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		// The delete buttons post to this window's presenter bus rather than the table's local
		// bus, so deletes are handled by the form's presenter.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("DELETED",
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, true));
		duplicateCheckFieldTableViewImpl.getLazyCustomTable().getCustomTable().addExtraColumns(deleteExtraColumn);
		duplicateCheckFieldTableLayout.addComponent(duplicateCheckFieldTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	private HorizontalLayout createTableFooter() {
		HorizontalLayout tableFooterLayout = new HorizontalLayout();
		tableFooterLayout.setSpacing(true);
		insertDuplicateCheckFieldButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_V"),
				new DuplicateCheckEvents.InsertDuplicateCheckFieldEvent());
		
		tableFooterLayout.addComponents(insertDuplicateCheckFieldButton);
		return tableFooterLayout;
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		// Requires init to have run and id to be a property bound in duplicateCheckForm.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(duplicateCheckForm.getField(id));
	}

	@Override
	public void setDuplicateCheckFieldTableLayoutVisible(boolean visible) {
		duplicateCheckFieldTableLayout.setVisible(visible);
	}

	@Override
	public void setInsertDuplicateCheckFieldButtonEnabled(boolean enabled) {
		insertDuplicateCheckFieldButton.setEnabled(enabled);
	}

	@Override
	public void showDuplicateCheckFieldFormView(DuplicateCheckField duplicateCheckField) {
		// Opens the field's own form on this window's presenter bus, passing the given
		// DuplicateCheckField.
		getProxy().getViewShower().showDuplicateCheckFieldFormView(getPresenterEventBus(), duplicateCheckField);
	}
}
