/*
 * Vaadin window that shows the web resource form. init builds a BeanFieldGroup over the given
 * entity and a FieldCreator that makes one bound component per property. It then lays out six of
 * those components in a two-column grid, with the common button bar below. The required-field
 * methods and setWebResourceFormDataSource use the field group and creator made in init, so init
 * has to run first. Warnings and errors go through the window manager along with the presenter
 * bus; success notices are tray notifications.
 */
package si.galsavo.mmweb.views.resource;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.WebResource;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WebResourceFormViewImpl extends BaseViewWindowImpl implements WebResourceFormView {

	private BeanFieldGroup<WebResource> webResourceFilterForm;
	private FieldCreator<WebResource> webResourceFilterFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public WebResourceFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(WebResource webResource, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(webResource, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The FieldCreator receives the same field group, the option map, the presenter bus and the
	 * entity, so the components it creates are tied to this form's bean.
	 */
	private void initFormsAndFieldCreators(WebResource webResource, Map<String, ListDataSource<?>> dataSourceMap) {
		webResourceFilterForm =  getProxy()
				.getWebUtilityManager().createFormForBean(WebResource.class, webResource);
		webResourceFilterFieldCreator = new FieldCreator<>(WebResource.class, webResourceFilterForm, 
				dataSourceMap, getPresenterEventBus(), webResource, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		Component idField = webResourceFilterFieldCreator.createComponentByPropertyID("id");
		Component sortField = webResourceFilterFieldCreator.createComponentByPropertyID("sort");
		Component nameField = webResourceFilterFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component typeField = webResourceFilterFieldCreator.createComponentByPropertyID("type");
		typeField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component urlField = webResourceFilterFieldCreator.createComponentByPropertyID("url");
		urlField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		urlField.setHeight(80, Sizeable.Unit.POINTS);
		Component actField = webResourceFilterFieldCreator.createComponentByPropertyID("act");
		
		// The grid has two columns and five rows, and row advances by post-increment inside the
		// calls. Arguments are read left to right: for the name field with row at 1, the call
		// receives columns 0 to 1 and rows 1 to 1, and row then becomes 2. Traced through, id and
		// sort share row 0; name, type and url each span both columns on rows 1 to 3; act sits
		// alone in column 0 of row 4, which fills all five rows.
		int row = 0;
		basicDataGL.addComponent(idField, 0, row);
		basicDataGL.addComponent(sortField, 1, row++);
		basicDataGL.addComponent(nameField, 0, row, 1, row++);
		basicDataGL.addComponent(typeField, 0, row, 1, row++);
		basicDataGL.addComponent(urlField, 0, row, 1, row++);
		basicDataGL.addComponent(actField, 0, row);
		basicDataGL.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		// The common buttons are built with the presenter bus; the form presenter subscribes to
		// the cancel and confirm click events.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(basicDataGL, commonButtonsLayout);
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
		// A tray notification appears without blocking the window, so it stays visible after the
		// form has closed.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setIdFieldInputRequired() {
		// getField returns the component bound to "id" in initLayout; if called before init, the
		// field group has not been created yet.
		webResourceFilterFieldCreator.setInputRequiredForField(webResourceFilterForm.getField("id"));
	}

	@Override
	public void setNameFieldInputRequired() {
		webResourceFilterFieldCreator.setInputRequiredForField(webResourceFilterForm.getField("name"));
	}

	@Override
	public void setUrlFieldInputRequired() {
		webResourceFilterFieldCreator.setInputRequiredForField(webResourceFilterForm.getField("url"));
	}

	@Override
	public void setTypeFieldInputRequired() {
		webResourceFilterFieldCreator.setInputRequiredForField(webResourceFilterForm.getField("type"));
	}

	/**
	 * Points the existing field group at another entity, so the same components show and write
	 * that bean's values.
	 */
	@Override
	public void setWebResourceFormDataSource(WebResource webResource) {
		webResourceFilterForm.setItemDataSource(webResource);
	}
	
}
