/*
 * Builds the Vaadin window for editing a reservation kind. init binds the NvrstaRezervac to a
 * BeanFieldGroup and creates a FieldCreator over it. It then lays out the code, description,
 * internal description and activeLastDay fields in a grid, followed by the common buttons. The
 * required and enabled setters look fields up in that same field group by property name, so they
 * depend on init having run first.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NvrstaRezervac;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ReservationKindFormViewImpl extends BaseViewWindowImpl implements ReservationKindFormView {

	private BeanFieldGroup<NvrstaRezervac> nvrstaRezervacForm;
	private FieldCreator<NvrstaRezervac> nvrstaRezervacFieldCreator;

	public ReservationKindFormViewImpl(EventBus eventBus, ProxyViewData proxyView) {
		super(eventBus, proxyView, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(NvrstaRezervac nvrstaRezervac, Map<String, ListDataSource<?>> dsMap) {
		// Order matters: initLayout uses the field creator built here and would meet a null one if
		// run first.
		initFormsAndFieldCreators(nvrstaRezervac, dsMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NvrstaRezervac nvrstaRezervac, Map<String, ListDataSource<?>> dsMap) {
		nvrstaRezervacForm = getProxy().getWebUtilityManager().createFormForBean(NvrstaRezervac.class, nvrstaRezervac);
		// The creator shares the form, the data source map and the presenter event bus, so the
		// components it builds go through the same form the setters below query.
		nvrstaRezervacFieldCreator = new FieldCreator<>(NvrstaRezervac.class, nvrstaRezervacForm, dsMap, getPresenterEventBus(),
				nvrstaRezervac, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid uses columns 0 to 1 and rows 0 to 2: code alone on row 0, description and
		// internal description side by side on row 1, and activeLastDay on row 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		Component codeField = nvrstaRezervacFieldCreator.createComponentByPropertyID("code");
		Component descriptionField = nvrstaRezervacFieldCreator.createComponentByPropertyID("description");
		Component internalDescriptionField = nvrstaRezervacFieldCreator.createComponentByPropertyID("internalDescription");
		Component activeLastDayField = nvrstaRezervacFieldCreator.createComponentByPropertyID("activeLastDay");
		int row = 0;
		contentGrid.addComponent(codeField, 0, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(internalDescriptionField, 1, row);
		row++;
		contentGrid.addComponent(activeLastDayField, 0, row);
		// The buttons share the presenter event bus, where the presenter subscribes to
		// ButtonConfirmClickedEvent and ButtonCancelClickedEvent.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String message) {
		// Warnings and errors pass the presenter event bus to the window manager, while
		// notifications do not.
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
	public void setCodeFieldInputRequired() {
		// The property name must match the one passed to createComponentByPropertyID, or getField
		// has no matching field to mark.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nvrstaRezervacForm.getField("code"));
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nvrstaRezervacForm.getField("description"));
	}
	
	@Override
	public void setCodeFieldEnabled(boolean enabled) {
		nvrstaRezervacForm.getField("code").setEnabled(enabled);
	}
}
