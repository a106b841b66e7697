/*
 * Builds the column form dialog as a window. init binds the given QueryColumn to a bean field
 * group and creates one field per property through a field creator fed with the lookup lists. It
 * then lays these out in a bordered grid above the shared buttons. Message and close calls go to
 * the window manager and the window itself. The required-field setters look fields up in the bound
 * group, so they work only after init.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class QueryColumnFormViewImpl extends BaseViewWindowImpl implements QueryColumnFormView {

	private BeanFieldGroup<QueryColumn> queryColumnForm;
	private FieldCreator<QueryColumn> queryColumnFieldCreator;

	private CommonButtonsLayout commonButtonsLayout;

	public QueryColumnFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String captionText) {
		setCaption(captionText);
	}

	@Override
	public void init(QueryColumn queryColumn, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(queryColumn, dataSourceMap);
		initLayout();
	}

	@SuppressWarnings("unchecked")
	private void initFormsAndFieldCreators(QueryColumn queryColumn, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created first because the field creator is constructed with it and with the
		// same bean.
		queryColumnForm = getProxy().getWebUtilityManager().createFormForBean(QueryColumn.class, queryColumn);
		queryColumnFieldCreator = new FieldCreator<>(QueryColumn.class, queryColumnForm, dataSourceMap, getPresenterEventBus(), queryColumn,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Grid sized 2 by 4 to hold the four rows used below, with at most two fields per row.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());

		Component nameField = queryColumnFieldCreator.createComponentByPropertyID("name");
		Component descriptionField = queryColumnFieldCreator.createComponentByPropertyID("description");
		Component typeField = queryColumnFieldCreator.createComponentByPropertyID("type");
		Component idTypeField = queryColumnFieldCreator.createComponentByPropertyID("idType");
		Component positionField = queryColumnFieldCreator.createComponentByPropertyID("position");
		Component actField = queryColumnFieldCreator.createComponentByPropertyID("act");

		// row counts up so each group lands on its own line: name and description at 0, type and
		// idType at 1, position at 2, act at 3.
		int row = 0;
		basicDataGL.addComponent(nameField, 0, row);
		basicDataGL.addComponent(descriptionField, 1, row);
		row++;
		basicDataGL.addComponent(typeField, 0, row);
		basicDataGL.addComponent(idTypeField, 1, row);
		row++;
		basicDataGL.addComponent(positionField, 0, row);
		row++;
		basicDataGL.addComponent(actField, 0, row);
		basicDataGL.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);

		// Given the presenter bus, on which the presenter handles the confirm and cancel click
		// events.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponents(basicDataGL, commonButtonsLayout);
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
		// getField returns the field bound to the property, so these setters must follow init.
		queryColumnFieldCreator.setInputRequiredForField(queryColumnForm.getField("name"));
	}

	@Override
	public void setTypeFieldInputRequired() {
		queryColumnFieldCreator.setInputRequiredForField(queryColumnForm.getField("type"));
	}

	@Override
	public void setPositionFieldInputRequired() {
		queryColumnFieldCreator.setInputRequiredForField(queryColumnForm.getField("position"));
	}

}
