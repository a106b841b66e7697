/*
 * Renders the parameter add/edit window as a bordered one-column grid of name, type and act fields
 * above the shared cancel and confirm buttons. init first binds the given entity in a
 * BeanFieldGroup and builds a FieldCreator over it, then lays out the fields. The layout and the
 * required-field setters both read these objects, so init must run before either. The buttons are
 * given the presenter bus, on which the presenter handles cancel and confirm clicks.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryParameter;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class QueryParameterFormViewImpl extends BaseViewWindowImpl implements QueryParameterFormView {

	private BeanFieldGroup<QueryParameter> queryParameterForm;
	private FieldCreator<QueryParameter> queryParameterFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public QueryParameterFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(QueryParameter queryParameter, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(queryParameter, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(QueryParameter queryParameter, Map<String, ListDataSource<?>> dataSourceMap) {
		queryParameterForm = getProxy().getWebUtilityManager().createFormForBean(QueryParameter.class, queryParameter);
		// The data source map supplies the choices for selection fields, such as the data type
		// list under the key type.
		queryParameterFieldCreator = new FieldCreator<>(QueryParameter.class, queryParameterForm, dataSourceMap, 
				getPresenterEventBus(), queryParameter, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// One column and three rows, one row for each field added below.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 3, getProxy().getStyleGenerator());

		Component nameTF = queryParameterFieldCreator.createComponentByPropertyID("name", true);
		Component typeCB = queryParameterFieldCreator.createComponentByPropertyID("type", true);
		Component actCB = queryParameterFieldCreator.createComponentByPropertyID("act", true);

		int row = 0;
		basicDataGL.addComponent(nameTF, 0, row);
		++row;
		basicDataGL.addComponent(typeCB, 0, row);
		++row;
		basicDataGL.addComponent(actCB, 0, row);
		basicDataGL.setComponentAlignment(actCB, Alignment.BOTTOM_LEFT);

		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(new Component[]{basicDataGL, commonButtonsLayout});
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
		// Unlike warnings and errors, which go through the window manager, success notices use a
		// Vaadin tray notification directly.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setNameFieldInputRequired() {
		// The field is looked up by property id in the bound form, so the id must match the one
		// used in initLayout.
		queryParameterFieldCreator.setInputRequiredForField(queryParameterForm.getField("name"));
	}

	@Override
	public void setTypeFieldInputRequired() {
		queryParameterFieldCreator.setInputRequiredForField(queryParameterForm.getField("type"));
	}

}
