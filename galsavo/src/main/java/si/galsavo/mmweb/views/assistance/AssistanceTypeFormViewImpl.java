/*
 * Builds the edit window for one Nnassistance record. init first binds a field group to the given
 * bean and wraps it in a FieldCreator, then lays ten generated fields into a bordered two-column
 * grid above the shared button bar. The form and creator fields are set only by init, so
 * setOpisFieldInputRequired and setCommentBuildFieldValue must be called after it. Warnings and
 * errors go through the window manager together with the presenter bus.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextArea;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AssistanceTypeFormViewImpl extends BaseViewWindowImpl implements AssistanceTypeFormView {
	
	private BeanFieldGroup<Nnassistance> assistanceForm;
	private FieldCreator<Nnassistance> assistanceFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public AssistanceTypeFormViewImpl(EventBus presenterBus, ProxyViewData proxy) {
		super(presenterBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnassistance nnassistance, Map<String, ListDataSource<?>> listDataSourcesMap) {
		initFormsAndFieldCreators(nnassistance, listDataSourcesMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnassistance nnassistance,
			Map<String, ListDataSource<?>> listDataSourcesMap) {
		// The field group is built around the passed bean itself, and the FieldCreator below
		// receives both that group and the same bean, so the fields it creates are bound to this
		// one instance.
		assistanceForm = getProxy().getWebUtilityManager().createFormForBean(Nnassistance.class, nnassistance);
		assistanceFieldCreator = new FieldCreator<>(Nnassistance.class, assistanceForm,
				listDataSourcesMap, getPresenterEventBus(), nnassistance, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns and ten rows match the placement below exactly: ten fields, one per row,
		// with three of them spanning both columns.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 10, getProxy().getStyleGenerator());
		
		Component typeField = assistanceFieldCreator.createComponentByPropertyID("type");
		Component opisField = assistanceFieldCreator.createComponentByPropertyID("opis");
			// opis gets a fixed width in points, while the next two text fields take the full grid
			// width; all three share the same 50 point height.
			opisField.setWidth(260, Sizeable.Unit.POINTS);
			opisField.setHeight(50, Sizeable.Unit.POINTS);
		Component interniOpisField = assistanceFieldCreator.createComponentByPropertyID("interniOpis");
			interniOpisField.setWidth(100, Sizeable.Unit.PERCENTAGE);
			interniOpisField.setHeight(50, Sizeable.Unit.POINTS);
		Component commentBuildField = assistanceFieldCreator.createComponentByPropertyID("commentBuild");
			commentBuildField.setWidth(100, Sizeable.Unit.PERCENTAGE);
			commentBuildField.setHeight(50, Sizeable.Unit.POINTS);
		Component commentBuildTagField = assistanceFieldCreator.createComponentByPropertyID("commentBuildTag");
		Component alarmField = assistanceFieldCreator.createComponentByPropertyID("alarm");
		Component sendEmailField = assistanceFieldCreator.createComponentByPropertyID("email");
		Component sendSMSField = assistanceFieldCreator.createComponentByPropertyID("sms");
		Component showInPortalField = assistanceFieldCreator.createComponentByPropertyID("showInPortal");
		Component aktField = assistanceFieldCreator.createComponentByPropertyID("akt");
		
		// Java evaluates arguments left to right, so in addComponent(opisField, 0, ++row, 1, row)
		// the increment runs first. row goes from 0 to 1 and the later row also reads 1, giving an
		// area from column 0 to 1 within a single row. Fields placed at column 0 alone leave
		// column 1 of their row empty.
		int row = 0;
		contentGrid.addComponent(typeField, 0, row);
		contentGrid.addComponent(opisField, 0, ++row, 1, row);
		contentGrid.addComponent(interniOpisField, 0, ++row, 1, row);
		contentGrid.addComponent(commentBuildField, 0, ++row, 1, row);
		contentGrid.addComponent(commentBuildTagField, 0, ++row);
		contentGrid.addComponent(alarmField, 0, ++row);
		contentGrid.addComponent(sendEmailField, 0, ++row);
		contentGrid.addComponent(sendSMSField, 0, ++row);
		contentGrid.addComponent(showInPortalField, 0, ++row);
		contentGrid.addComponent(aktField, 0, ++row);
		
		// The button bar is given the presenter bus, so its actions reach the presenter as events
		// rather than being handled in this class.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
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
		// Unlike warnings and errors, this notification is shown directly through Vaadin without
		// the window manager or the presenter bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setOpisFieldInputRequired() {
		// Looks the field up by property id in the bound group, so it marks the same component
		// that initLayout placed in the grid.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(assistanceForm.getField("opis"));
	}

	@Override
	public void setCommentBuildFieldValue(String value) {
		// Relies on the component generated for commentBuild being a TextArea; any other field
		// type makes this cast throw ClassCastException.
		TextArea commentBuildField = (TextArea) assistanceForm.getField("commentBuild");
		commentBuildField.setValue(value);
	}
}
